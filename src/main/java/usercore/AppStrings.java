/*
 * Holds layout resource ids of the user module, each equal to the R.layout field of the same name,
 * ready to pass to setContentView or an inflater.
 */
package usercore;

import com.votars.transcribe.R;

/** Layouts of the user module's screens. */
public final class AppStrings {
    /**
     * The constants follow alphabetical order, like the module's id list; keep new layouts in
     * place.
     */
    public static final int user_core_activity_base_login = R.layout.user_core_activity_base_login;
    public static final int user_core_activity_feedback = R.layout.user_core_activity_feedback;
    public static final int user_core_activity_review_image = R.layout.user_core_activity_review_image;
    public static final int user_core_activity_user_level = R.layout.user_core_activity_user_level;
    public static final int user_core_base_profile_layout = R.layout.user_core_base_profile_layout;
    public static final int user_core_dialog_logout = R.layout.user_core_dialog_logout;
    public static final int user_core_fragment_container = R.layout.user_core_fragment_container;
    public static final int user_core_fragment_level = R.layout.user_core_fragment_level;
    public static final int user_core_platform_button = R.layout.user_core_platform_button;
}
