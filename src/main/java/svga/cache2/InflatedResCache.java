/*
 * Keeps process-wide state for an on-disk cache of inflated SVGA resources: one worker thread and
 * a DiskLruCache in the svga_inflated folder of the app cache directory, both made in the static
 * initializer. If creating the cache throws IOException, the cache stays null, so removeCache and
 * the load and save tasks test it before use. removeCache queues a removal, and the two callback
 * interfaces carry result files back from that work.
 */
package svga.cache2;

import app.error.ExceptionUtils;
import app.rewards.NoteAppUtils;
import app.svga2.LoaderConfig;
import app.svga2.SvgaPlayerSdk;
import common.AppUtils;
import disk.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class InflatedResCache {
    public static final ThreadPoolExecutor executor;
    public static final DiskLruCache diskCache;

    static {
        DiskLruCache diskLruCache = null;

        File file = new File(NoteAppUtils.getCacheDirectory(AppUtils.getContext()), "svga_inflated");
        // One thread and a queue of at most 500 tasks: disk work runs in submission order, and
        // when the queue is full DiscardOldestPolicy drops the oldest waiting task to admit the
        // new one.
        executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(500), CacheThreadFactory.INSTANCE, new ThreadPoolExecutor.DiscardOldestPolicy());
        try {
            LoaderConfig config = SvgaPlayerSdk.config;
            // This IllegalStateException is not caught below, so it aborts class initialization
            // instead of leaving the cache null.
            if (SvgaPlayerSdk.application == null) {
                throw new IllegalStateException("SVGAPlayerSDK Must init first!");
            }
            config.beforeCacheInit();
            // 100 MB disk cache
            diskLruCache = new DiskLruCache(file, 104857600L);
        } catch (IOException e) {
            ExceptionUtils.HandlerHolder handlerHolder = ExceptionUtils.handlerHolder;
            ExceptionUtils.logError(e, "InflatedResLruDiskCache init");
        }
        diskCache = diskLruCache;

        // Runs after an IOException too, since that exception is caught above.
        SvgaPlayerSdk.config.afterCacheInit();
    }

    public static final class CacheThreadFactory implements ThreadFactory {

        public static final CacheThreadFactory INSTANCE;

        static {
            INSTANCE = new CacheThreadFactory();
        }

        @Override
        public final Thread newThread(Runnable runnable) {
            return new Thread(runnable, "svga_res_disk_cache_thread");
        }
    }

    public static void removeCache(final String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                // Errors are logged inside the task; removeCache itself returns as soon as the
                // task is queued.
                try {
                    DiskLruCache diskLruCache = InflatedResCache.diskCache;
                    if (diskLruCache != null) {
                        diskLruCache.remove(url);
                    }
                } catch (Exception e) {
                    ExceptionUtils.HandlerHolder handlerHolder = ExceptionUtils.handlerHolder;
                    ExceptionUtils.logError(e, "InflatedResLruDiskCache removeCache");
                }
            }
        });
    }

    public interface SaveCallback {
        void onSaved(File file);
    }

    public interface LoadCallback {
        void onLoaded(File file);
    }
}
