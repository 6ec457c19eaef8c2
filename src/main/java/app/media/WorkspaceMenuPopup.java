package app.media;

import com.votars.transcribe.R;

/**
 * Layouts of the media picker's grid cells.
 */
public final class WorkspaceMenuPopup {
    public static final int media_picker_take_photo_item = R.layout.media_picker_take_photo_item;
    public static final int media_picker_media_item_layout = R.layout.media_picker_media_item_layout;
}
