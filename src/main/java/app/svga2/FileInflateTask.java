/*
 * Load callback for the inflated-resource cache: when a file is loaded, it queues work on
 * SvgaParser.threadPool that calls SvgaParser.inflateByFile with the loaded file, the stored file,
 * and the stored size, options and cache key.
 */
package app.svga2;

import java.io.File;

import app.error.ExceptionUtils;
import svga.cache2.InflatedResCache;

public final class FileInflateTask implements InflatedResCache.LoadCallback {

    public final SvgaParser parser;
    public final int width;
    public final int height;
    public final SvgaParser.Completion options;
    public final String cacheKey;
    /**
     * Passed to inflateByFile as its own argument, alongside the file that onLoaded receives.
     */
    public final File file;

    @Override
    public void onLoaded(File file) {
        // The work runs on the pool, not on the caller's thread, and any Throwable is reported
        // through notifyError and logged instead of reaching the pool.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                FileInflateTask task = FileInflateTask.this;
                try {
                    SvgaParser.inflateByFile(task.parser, file, task.width, task.height, task.options, task.cacheKey, task.file);
                } catch (Throwable e) {
                    SvgaParser parser = task.parser;
                    SvgaParser.Completion options = task.options;
                    boolean flag = SvgaParser.flag;
                    parser.notifyError(e, options);
                    ExceptionUtils.logErrorWithKey("SvgaParser inflateByFile", e);
                }

            }
        };
        SvgaParser.threadPool.execute(runnable);
    }

    public FileInflateTask(SvgaParser parser, int width, int height, SvgaParser.Completion options, String cacheKey, File file) {
        this.parser = parser;
        this.width = width;
        this.height = height;
        this.options = options;
        this.cacheKey = cacheKey;
        this.file = file;
    }
}
