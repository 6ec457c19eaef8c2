package media;

import android.content.DialogInterface;

/**
 * Keeps the picture: only closes the delete prompt.
 */
public final class PhotoCancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
