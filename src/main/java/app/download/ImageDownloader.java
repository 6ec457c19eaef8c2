/*
 * Gets an image into a local file and reports the file's path through DownloadCallback. Empty
 * input and strings that are not web URLs are answered at once on the caller's thread. Web URLs
 * are fetched on an IO executor and the result is posted to the main thread.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Patterns;

import b4.FileUtils;

import util.concurrent.IoExecutors;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 图像下载器.
 *
 */
public final class ImageDownloader {

    public static   ImageDownloader instance;

    public final void downloadImage(final String url, final File file, final app.download.ImageDownloader.DownloadCallback callback) {
        // Empty or null URL answers "" at once; callback must be non-null here and in the
        // local-path branch, since both call it directly.
        if (TextUtils.isEmpty(url)) {
            callback.onComplete("");
            return;
        }
        // check if url is local file path.
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            callback.onComplete(url.startsWith("file://") ? url.replace("file://", "") : url);
            return;
        }
        ((ThreadPoolExecutor) IoExecutors.getExecutor()).execute(new Runnable() {
            @Override
            public final void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.connect();
                    // A false result from writeToFile still posts a notifier, which then reports
                    // "".
                    boolean result = FileUtils.writeToFile(file, connection.getInputStream());
                    new Handler(Looper.getMainLooper()).post(new DownloadResultNotifier(callback, result, file));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while connecting or writing ends in the same "" report on the
                    // main thread.
                    new Handler(Looper.getMainLooper()).post(new DownloadResultNotifier(callback, false, file));
                } finally {
                    // Runs on success and failure alike; connection stays null only if opening it
                    // threw.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * 下载结果的返回调用
     */
    public interface DownloadCallback {

        /**
         * See {@link ImageDownloader#downloadImage}.
         *
         * @param filePath # 下载的文件包含它的地址.
         */
        void onComplete(String filePath);
    }


}
