package media;

import android.content.DialogInterface;

import com.app.noteai.ui.transcription.photo.PhotoPreviewActivity;

import app.model.UrlHolder;
import de.greenrobot.event.EventBus;

/**
 * Confirms deleting the picture shown in the preview: its paragraph drops the URL (through
 * UrlHolder) and the preview closes.
 */
public final class PhotoDeleteListener implements DialogInterface.OnClickListener {
    public final PhotoPreviewActivity activity;

    public PhotoDeleteListener(PhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (activity.c >= 0 && activity.c < activity.b.size()) {
            EventBus.getDefault().post(new UrlHolder(activity.b.get(activity.c).getUrl()));
        }
        activity.finish();
    }
}
