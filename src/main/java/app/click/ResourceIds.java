package app.click;

import com.votars.transcribe.R;

/** Colour ids of the common screens. */
public final class ResourceIds {
    public static final int ui_status_bar_color = R.color.ui_status_bar_color;
}
