package app.apk;

import java.io.File;

/**
 * Told, on the main thread, of the APK copy that carries the channel (null when it failed).
 */
public interface ApkPrepareCallback {
    void onPrepared(File apk);
}
