/*
 * Copies four layout ids into constants so common screens can name them through this class; each
 * value is simply its R.layout counterpart.
 */
package app.click;

import com.votars.transcribe.R;

/** Layout ids of the common screens. */
public final class Layouts {
    public static final int ui_fragment_layout = R.layout.ui_fragment_layout;
    public static final int ui_titlebar_fragment_layout = R.layout.ui_titlebar_fragment_layout;
    public static final int ui_refresh_recycler_layout = R.layout.ui_refresh_recycler_layout;
    public static final int ui_simple_fragment_layout = R.layout.ui_simple_fragment_layout;
}
