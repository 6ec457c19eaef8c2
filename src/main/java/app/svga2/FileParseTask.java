/*
 * Save callback for the inflated-resource cache: once a save finishes, parsing moves to
 * SvgaParser.threadPool and SvgaParser.parseInflated gets an already inflated stream. parseSource
 * picks the source, which is the saved file when it exists, or else the compressed stream
 * decompressed on the fly by InflaterInputStream.
 */
package app.svga2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

import app.error.ExceptionUtils;
import resource.Resource;
import svga.cache2.InflatedResCache;

public final class FileParseTask implements InflatedResCache.SaveCallback {
    public final SvgaParser parser;
    public final SvgaParser.Completion options;
    public final int width;
    public final int height;
    public final Resource source;
    public final InputStream compressedStream;

    // reads the saved file when it exists, otherwise inflates the compressed stream
    public final static void parseSource(
            FileParseTask task, File cacheDir
    ) throws FileNotFoundException {
        // A null file, or one that no longer exists, falls back to inflating compressedStream, so
        // parseInflated is still reached.
        if (cacheDir != null && cacheDir.exists()) {
            SvgaParser parser = task.parser;
            // If the file vanishes between exists() and this open, FileNotFoundException is thrown
            // and reaches the catch in onSaved, which reports it through notifyError.
            InputStream inputStream = new FileInputStream(cacheDir);
            int width = task.width;
            int height = task.height;
            SvgaParser.Completion options = task.options;
            Resource resource = task.source;
            boolean flag = SvgaParser.flag;
            parser.parseInflated(width, height, options, resource, inputStream);
        } else {
            SvgaParser parser = task.parser;
            // InflaterInputStream decompresses zlib data as parseInflated reads it, so
            // compressedStream is consumed here and can't be read again.
            InputStream inputStream = new InflaterInputStream(task.compressedStream);
            int width = task.width;
            int height = task.height;
            SvgaParser.Completion options = task.options;
            Resource resource = task.source;
            boolean flag = SvgaParser.flag;
            parser.parseInflated(width, height, options, resource, inputStream);
        }
    }

    @Override
    public void onSaved(File file) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                FileParseTask task = FileParseTask.this;
                try {
                    // Failures are reported and logged on the pool thread, not rethrown.
                    FileParseTask.parseSource(task, file);
                } catch (Throwable e) {
                    SvgaParser parser = task.parser;
                    SvgaParser.Completion options = task.options;
                    boolean flag = SvgaParser.flag;
                    parser.notifyError(e, options);
                    ExceptionUtils.logErrorWithKey("SvgaParser createSaveListener", e);
                }

            }
        };
        SvgaParser.threadPool.execute(runnable);
    }

    /**
     * source is typed StreamResource here but stored as the general Resource that parseInflated
     * receives.
     */
    public FileParseTask(int width, int height, SvgaParser.Completion options, SvgaParser parser, StreamResource source, InputStream compressedStream) {
        this.parser = parser;
        this.options = options;
        this.width = width;
        this.height = height;
        this.source = source;
        this.compressedStream = compressedStream;
    }
}
