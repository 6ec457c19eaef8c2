/*
 * Receives upload progress for one file and only logs it.
 */
package app.upload;

import android.util.Log;

import java.io.File;

public final class UploadProgressListener implements ProgressRequestBody.ProgressListener {

    public final File file;

    public UploadProgressListener(File file) {
        this.file = file;
    }

    @Override
    public final void onProgress(int progress) {
        // Logs at error level with the file's absolute path on every progress callback.
        Log.e("", "### upload progress : " + progress + " for : " + file.getAbsolutePath());
    }
}
