package app.media;

import com.votars.transcribe.R;

/**
 * The media picker's layout.
 */
public final class ResourceUtils {
    public static final int mediapicker_dialog = R.layout.mediapicker_dialog;
}
