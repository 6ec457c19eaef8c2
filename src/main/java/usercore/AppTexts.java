/*
 * Exposes the user module's string resource IDs as constants, so its screens reach these texts
 * through one class instead of the generated resource class.
 */
package usercore;

import com.votars.transcribe.R;

/** Texts of the user module's screens. */
public final class AppTexts {
    public static final int can_not_get_profile = R.string.can_not_get_profile;
    public static final int followers = R.string.followers;
    public static final int following_tab_text = R.string.following_tab_text;
    public static final int user_profile_posts = R.string.user_profile_posts;
    public static final int visitors = R.string.visitors;
}
