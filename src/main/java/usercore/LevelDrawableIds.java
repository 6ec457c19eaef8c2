/*
 * Exposes the user module's drawable resource IDs, the gender icons and the user detail frame, as
 * constants so its screens name these pictures through one class.
 */
package usercore;

import com.votars.transcribe.R;

/** Pictures of the user module's screens. */
public final class LevelDrawableIds {
    public static final int icon_female = R.drawable.icon_female;
    public static final int icon_gender_fe_small = R.drawable.icon_gender_fe_small;
    public static final int icon_gender_ml_small = R.drawable.icon_gender_ml_small;
    public static final int icon_male = R.drawable.icon_male;
    public static final int level_user_detail_frame = R.drawable.level_user_detail_frame;
}
