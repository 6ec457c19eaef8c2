/*
 * Runnable that fetches the cached file for key and gives it to the load callback, or null when
 * there is no cache or the lookup throws. The delivered flag keeps a callback that throws from
 * being called a second time.
 */
package svga.cache2;

import app.error.ExceptionUtils;
import app.svga2.FileInflateTask;
import disk.DiskLruCache;

public final class LoadTask implements Runnable {
    public final InflatedResCache.LoadCallback callback;
    public final String key;
    private boolean delivered;

    public LoadTask(FileInflateTask callback, String str) {
        this.callback = callback;
        this.key = str;
    }

    @Override
    public final void run() {
        try {
            InflatedResCache.LoadCallback loadCallback = this.callback;

            DiskLruCache diskLruCache = InflatedResCache.diskCache;

            loadCallback.onLoaded(delivering(InflatedResCache.diskCache != null ? InflatedResCache.diskCache.get(this.key) : null));
        } catch (Throwable th) {
            if (!this.delivered) {
                this.callback.onLoaded(null);
            }
            ExceptionUtils.logErrorWithKey("InflatedResLruDiskCache loadCache", th);
        }
    }

    /**
     * Sets the flag while the argument is evaluated, just before onLoaded runs, so a throw from
     * get still leaves it false.
     */
    private <T> T delivering(T result) {
        this.delivered = true;
        return result;
    }
}
