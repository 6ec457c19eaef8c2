/*
 * Receives the outcome of the storage permission request. When permission is granted and the
 * activity is non-null, it builds a MediaPickerDialog fed by a MediaLoader over
 * MediaStoreImageSource, titles it with the media_choose_a_photo string and shows it. The picker
 * reports the chosen picture to a CropListener that points back to this callback. A denial does
 * nothing.
 */
package profileedit;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;

import app.media.MediaLoader;
import app.media.MediaPickerConfig;
import app.media.MediaPickerDialog;
import app.media.MediaSelectListener;
import app.media.StringResources;
import app.media2.MediaStoreImageSource;
import app.permission.ResultCallback;

public final class PhotoPermissionCallback implements ResultCallback {
    public final AppCompatActivity activity;
    public final PendingPhoto pending;
    /** The picture the crop is for: the same PendingPhoto. */
    public final PendingPhoto cropHelper;

    public PhotoPermissionCallback(PendingPhoto pendingPhoto, AppCompatActivity activity) {
        this.pending = pendingPhoto;
        this.cropHelper = pendingPhoto;
        this.activity = activity;
    }

    @Override // app.permission.ResultCallback
    public final void onResult(boolean granted) {
        if (granted) {
            MediaPickerConfig mediaPickerConfig = MediaPickerConfig.INSTANCE;

            MediaSelectListener mediaSelectListener = new CropListener(this);

            mediaPickerConfig.getClass();

            AppCompatActivity hostActivity = this.activity;

            // A null host activity skips the picker entirely, even though the listener has already
            // been built.
            if (hostActivity != null) {
                String string = hostActivity.getString(StringResources.media_choose_a_photo);

                // The loader is bound to the activity's LoaderManager, so loading follows that
                // activity's lifecycle.
                LoaderManager lm = LoaderManager.getInstance(hostActivity);
                MediaStoreImageSource msis = new MediaStoreImageSource();

                MediaLoader ml = new MediaLoader(lm, msis);
                MediaPickerDialog mpd = new MediaPickerDialog(hostActivity, ml);
                mpd.selectListener = mediaSelectListener;
                mpd.title = string;

                mpd.show();
            }
        }
    }

    /** The picker's listener: the chosen picture goes to the cropper for this callback's activity. */
    public static final class CropListener implements MediaSelectListener {
        /**
         * Holds the enclosing callback, through which the activity and the PendingPhoto are
         * reached.
         */
        public final PhotoPermissionCallback this$0;

        public CropListener(PhotoPermissionCallback callback) {
            this.this$0 = callback;
        }
    }
}
