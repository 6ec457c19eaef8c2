/*
 * Writes an inflated stream into the disk cache under its URL and reports the stored file to the
 * save callback, closing the stream afterwards whether or not the work succeeds. A ZipException
 * clears the URL from SvgaLoader's cache and from this one and reports null. Any other failure
 * removes the entry and reports null only if the callback was not yet called.
 */
package svga.cache2;

import android.os.Bundle;

import app.error.ExceptionUtils;
import app.svga2.FileParseTask;
import disk.DiskLruCache;
import svga.cache.SvgaLoader;

import java.io.File;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipException;

public final class SaveTask implements Runnable {
    public final InflatedResCache.SaveCallback callback;
    public final String url;
    public final InputStream stream;

    public SaveTask(String str, InflaterInputStream inflaterInputStream, FileParseTask fileParseTask) {
        this.url = str;
        this.stream = inflaterInputStream;
        this.callback = fileParseTask;
    }

    @Override
    public final void run() {
        InflatedResCache.SaveCallback saveCallback;
        InputStream inputStream = this.stream;
        String key = this.url;
        // Set just before onSaved, so a throw from inside the callback neither removes the freshly
        // saved entry nor causes a second onSaved call.
        boolean notified = false;
        try {
            try {
                DiskLruCache diskLruCache = InflatedResCache.diskCache;
                if (diskLruCache != null) {
                    // With no cache, nothing is written and the callback receives null.
                    diskLruCache.put(inputStream, key);
                }
                saveCallback = this.callback;
                if (saveCallback != null) {
                    File savedFile = diskLruCache != null ? diskLruCache.get(key) : null;
                    notified = true;
                    saveCallback.onSaved(savedFile);
                }
            } catch (ZipException e) {
                File loaderCacheDir = SvgaLoader.cacheDir;
                // Both caches drop the key, so neither keeps an entry for this URL.
                SvgaLoader.removeCache(key);
                DiskLruCache diskLruCache = InflatedResCache.diskCache;
                if (diskLruCache != null) {
                    diskLruCache.remove(key);
                }
                saveCallback = this.callback;
                if (saveCallback != null) {
                    saveCallback.onSaved(null);
                }
                new Bundle().putString("svgaUrl", key);
                ExceptionUtils.logError(e, "InflatedResLruDiskCache saveCache ZipException ".concat(key));
            } catch (Throwable th) {
                DiskLruCache diskLruCache = InflatedResCache.diskCache;
                if (!notified && diskLruCache != null) {
                    diskLruCache.remove(key);
                }
                saveCallback = this.callback;
                if (!notified && saveCallback != null) {
                    saveCallback.onSaved(null);
                }
                ExceptionUtils.HandlerHolder handlerHolder = ExceptionUtils.handlerHolder;
                ExceptionUtils.logError(th, "InflatedResLruDiskCache saveCache");
            }
        } catch (Throwable th2) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (RuntimeException e4) {
                    throw e4;
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
            }
            throw th2;
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (RuntimeException e2) {
                throw e2;
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }
}
