/*
 * Re-exposes view ids from the generated resource class under the same names, as constants of this
 * package for the shared screens and dialogs.
 */
package app.click;

import com.votars.transcribe.R;

/** View ids of the common screens and dialogs. */
public final class ViewIds {
    /**
     * Each constant copies its R.id value, so it always equals the id that layouts and
     * findViewById use.
     */
    public static final int fragment_container = R.id.fragment_container;
    public static final int back_button = R.id.back_button;
    public static final int title_textview = R.id.title_textview;
    public static final int swipe_refresh_layout = R.id.swipe_refresh_layout;
    public static final int recycler_view = R.id.recycler_view;
    public static final int empty_view_stub = R.id.empty_view_stub;
    public static final int title = R.id.title;
    public static final int tv_yes = R.id.tv_yes;
    public static final int tv_submit = R.id.tv_submit;
    public static final int tv_cancel = R.id.tv_cancel;
}
