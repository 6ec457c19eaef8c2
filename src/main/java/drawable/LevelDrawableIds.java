package drawable;

import com.votars.transcribe.R;

/**
 * The icon of the cropper's done button.
 */
public final class LevelDrawableIds {
    public static final int tick_icon = R.drawable.tick_icon;
}
