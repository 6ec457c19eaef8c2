/*
 * Exposes the BadgeDisplayLayout attribute set: the array goes to obtainStyledAttributes, and each
 * index reads one attribute from the result.
 */
package usercore;

import com.votars.transcribe.R;

/** Styleable attributes of the user module's widgets. */
public final class AppStyleables {
    public static final int[] BadgeDisplayLayout = R.styleable.BadgeDisplayLayout;
    /**
     * The indices are positions in the array above, not attribute ids, so pass them to the
     * TypedArray getters.
     */
    public static final int BadgeDisplayLayout_badge_size = R.styleable.BadgeDisplayLayout_badge_size;
    public static final int BadgeDisplayLayout_badge_spacing = R.styleable.BadgeDisplayLayout_badge_spacing;
    public static final int BadgeDisplayLayout_text_color = R.styleable.BadgeDisplayLayout_text_color;
    public static final int BadgeDisplayLayout_text_size = R.styleable.BadgeDisplayLayout_text_size;
}
