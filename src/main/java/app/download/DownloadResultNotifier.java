/*
 * Runnable that reports a download result to a callback, posted to the main looper by
 * ImageDownloader.
 */
package app.download;

import java.io.File;

/**
 *
 * 简单的帮助Runnable调用回调函数
 *
 */
public final class DownloadResultNotifier implements Runnable {

    public final ImageDownloader.DownloadCallback callback;
    public final boolean success;
    public final File file;

    public DownloadResultNotifier(ImageDownloader.DownloadCallback callback, boolean success, File file) {
        this.callback = callback;
        this.success = success;
        this.file = file;
    }

    @Override
    public final void run() {
        if (callback != null) {
            String path = "";
            // The path is given only when the download worked and the file is present, e.g.
            // success true but a deleted file still gives "".
            if (success && file != null && file.exists()) {
                path = file.getAbsolutePath();
            }
            // Failure is told as an empty path, not as a separate call; with a null callback
            // nothing runs.
            callback.onComplete(path);
        }
    }
}
