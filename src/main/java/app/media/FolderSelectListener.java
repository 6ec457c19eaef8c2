/*
 * Handles a tap in the folder list. The folder button shows the chosen folder's name, and the grid
 * is emptied and refilled with that folder's items. The panel then slides closed, with no view to
 * disable.
 */
package app.media;

import app.media.folder.MediaFolder;
import listener.ItemSelectListener;

public final class FolderSelectListener implements ItemSelectListener<MediaFolder> {
    public final MediaPickerDialog dialog;

    @Override
    public final void onSelect(int position, Object object) {
        MediaFolder selectedFolder = (MediaFolder)object;
        dialog.folderButton.setText(selectedFolder.name);
        dialog.galleryAdapter.clearItems();

        if(position == 0) {
            dialog.galleryAdapter.getClass();
        }

        dialog.galleryAdapter.addItems(selectedFolder.items);
        dialog.toggleFolderPanel(null);
    }

    public FolderSelectListener(MediaPickerDialog dialog) {
        this.dialog = dialog;
    }
}
