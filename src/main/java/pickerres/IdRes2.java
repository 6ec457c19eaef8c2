package pickerres;

import com.votars.transcribe.R;

/**
 * View ids of a folder row of the media picker.
 */
public final class IdRes2 {
    public static final int item_imageview = R.id.item_imageview;
    public static final int item_name = R.id.item_name;
    public static final int item_count = R.id.item_count;
}
