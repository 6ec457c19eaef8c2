package app.media;

import com.votars.transcribe.R;

/**
 * The media picker's theme.
 */
public final class PickerThemes {
    public static final int MediaPicker_FullScreenTheme = R.style.MediaPicker_FullScreenTheme;
}
