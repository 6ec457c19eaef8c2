package usercore;

import com.votars.transcribe.R;

/** Colours of the user module's widgets. */
public final class AppColors {
    public static final int color_333333 = R.color.color_333333;
}
