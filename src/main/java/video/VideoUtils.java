package video;

import android.media.MediaMetadataRetriever;

import com.android.app.media.picker.domain.MediaItem;

import java.io.File;

/**
 * Reads a video's length from its file.
 */
public final class VideoUtils {

    /** The length in whole seconds, read from the file's metadata; 0 when it can't be read. */
    public static long getDuration(File file, MediaItem item) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return millis == null ? 0L : Long.parseLong(millis) / 1000L;
        } catch (Throwable e) {
            return 0L;
        } finally {
            try {
                retriever.release();
            } catch (Throwable ignored) {
            }
        }
    }
}
