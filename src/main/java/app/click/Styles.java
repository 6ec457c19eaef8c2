package app.click;

import com.votars.transcribe.R;

/** Style ids of the common dialogs. */
public final class Styles {
    public static final int UI_BottomDialog_Animation = R.style.UI_BottomDialog_Animation;
}
