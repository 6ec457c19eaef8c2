/*
 * Click handler that slides the dialog's folder panel in or out, keeping the clicked view disabled
 * during the slide.
 */
package app.media;

import android.view.View;

public final class SelectClickListener implements View.OnClickListener {
    public final MediaPickerDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.toggleFolderPanel(view);
    }

    public SelectClickListener(MediaPickerDialog dialog) {
        this.dialog = dialog;
    }
}
