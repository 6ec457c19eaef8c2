/*
 * Each constant copies the view id of the same name from the app's generated R class, so the
 * picker code in this package names those ids through this class. If an id is renamed in a layout,
 * it must be renamed here too, or this class stops compiling.
 */
package app.media;

import com.votars.transcribe.R;

/**
 * View ids of the media picker and of its grid cells.
 */
public final class WorkspaceDialogOwner {
    public static final int gallery_view = R.id.gallery_view;
    public static final int layout_folder = R.id.layout_folder;
    public static final int folder_view = R.id.folder_view;
    public static final int btn_select_folder = R.id.btn_select_folder;
    public static final int select_folder = R.id.select_folder;
    public static final int folder_holder_view = R.id.folder_holder_view;
    public static final int btn_close = R.id.btn_close;
    public static final int title_tv = R.id.title_tv;
    public static final int item_imageview = R.id.item_imageview;
    public static final int item_type_imageview = R.id.item_type_imageview;
    public static final int duration_tv = R.id.duration_tv;
}
