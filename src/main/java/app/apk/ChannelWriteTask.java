/*
 * Copies an APK into the app's cache directory under channelName and stamps channelValue into the
 * copy with ApkChannelWriter. It then hands the copy, or null on any failure, to the callback on
 * the main thread.
 */
package app.apk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.common.CommonUtils;

import java.io.File;

public final class ChannelWriteTask implements Runnable {
    public final String apkPath;
    public final Context context;
    public final String channelName;
    public final String channelValue;
    public final ApkPrepareCallback callback;

    @Override
    public final void run() {
        File result = null;
        try {
            File apk = new File(apkPath);
            File cacheDir = context.getCacheDir();
            // Every .apk file already in the cache directory is deleted first so earlier outputs
            // do not pile up; failed deletes are ignored.
            if (cacheDir != null && cacheDir.exists()) {
                File[] files = cacheDir.listFiles();
                if (files != null && files.length > 0) {
                    for (File f : files) {
                        if (f.getName().endsWith(".apk")) {
                            f.delete();
                        }
                    }
                }
            }
            // channelName is used as the bare file name, so a later run removes this file only if
            // the name ends in .apk.
            result = new File(cacheDir, channelName);
            if (CommonUtils.copyFile(apk, result)) {
                ApkChannelWriter.writeChannel(result, channelValue);
            } else {
                result = null;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            result = null;
        }
        final File finalResult = result;
        // 回到主线程通知结果
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onPrepared(finalResult);
            }
        });
    }

    public ChannelWriteTask(String apkPath, Context context, String channelName, String channelValue, ApkPrepareCallback callback) {
        this.apkPath = apkPath;
        this.context = context;
        this.channelName = channelName;
        this.channelValue = channelValue;
        this.callback = callback;
    }

}
