/*
 * Lists the status media directory on external storage on each call, turns every file the loader's
 * item factory accepts as an image into a MediaItem with a video duration, stores it in the loader
 * and posts its delivery to the loader's handler.
 */
package app.media;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import video.VideoUtils;
import app.media2.MediaSource;

import com.android.app.media.picker.domain.MediaItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * scan media metadata from WhatsApp status directory
 */
public final class StatusMediaScanner {

    /**
     * Built once, when the class is first initialized, so a later change of the external storage
     * root is not picked up.
     */
    public static final String STATUS_MEDIA_DIRECTORY_PATH = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses";

    static {
        Log.e("", "### whatsapp status media : " + STATUS_MEDIA_DIRECTORY_PATH);
    }

    public static void scanStatuses(final MediaLoader loader) throws IOException {
        final ArrayList<File> fragmentFiles = new ArrayList<>();
        File directory = new File(STATUS_MEDIA_DIRECTORY_PATH);
        // listFiles returns null when the path is missing or is not a directory; that case and an
        // empty listing both end the scan with nothing added.
        File[] files = directory.listFiles();
        if (files != null && files.length != 0) {
            MediaSource mediaSource = loader.itemFactory;
            for (final File file : files) {
                if (mediaSource.isImageFile(file) && !fragmentFiles.contains(file)) {
                    fragmentFiles.add(file);
                    String filePathLowerCase = file.getName().toLowerCase();
                    if (!TextUtils.isEmpty(filePathLowerCase) && !filePathLowerCase.endsWith(".mp4") && !filePathLowerCase.endsWith(".mkv") && !filePathLowerCase.endsWith(".3gp")) {
                        // the result of this extension check is not used
                        filePathLowerCase.endsWith(".webm");
                    }

                    MediaItem item = mediaSource.toMediaItem(file);
                    item.videoDuration = VideoUtils.getDuration(file, item);
                    // The item joins loader.items before its delivery task is posted, so the list
                    // already holds it when the handler runs the task.
                    loader.items.add(item);
                    loader.handler.post(new DeliverItemTask(loader, item));
                }

            }
        }
    }
}
