package pickerres;

import com.votars.transcribe.R;

/**
 * The layout of a folder row of the media picker.
 */
public final class LayoutRes2 {
    public static final int media_picker_folder_item = R.layout.media_picker_folder_item;
}
