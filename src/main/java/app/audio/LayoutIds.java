package app.audio;

import com.votars.transcribe.R;

/**
 * Layout resources of the press-to-record widget.
 */
public final class LayoutIds {
    public static final int layout_audio_record = R.layout.layout_audio_record;

    private LayoutIds() {
    }
}
