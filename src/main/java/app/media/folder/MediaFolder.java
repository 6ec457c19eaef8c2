package app.media.folder;

import android.net.Uri;

import androidx.annotation.NonNull;

import app.common.CommonUtils;

import com.android.app.media.picker.domain.MediaItem;

import java.util.LinkedList;
import java.util.List;

public final class MediaFolder {
    public final String name;
    public final List<MediaItem> items;

    public MediaFolder(String folderName, @NonNull LinkedList<MediaItem> mediaItems) {
        this.name = folderName;
        this.items = mediaItems;
    }

    /**
     * Retrieves the URI of the item at the specified index.
     * <p>
     * If the URI is available, it is returned as a String. Otherwise,
     * a file:// path constructed from the item's local path is returned.
     *
     * @param index The 0-based index of the media item.
     * @return A String representing the URI of the item, or an empty string
     * if the list is null/empty or the index is not below the list size.
     */
    public final String getItemUri(int index) {
        List<MediaItem> mediaList = items;

        // Check 1: Safety checks (Null/Empty and Index Bound)
        if (!CommonUtils.isNotNullOrEmpty(mediaList) || index >= mediaList.size()) {
            return "";
        }

        // Get the item once
        MediaItem item = mediaList.get(index);

        // Check 2: Return the URI if it exists.
        Uri uri = item.uri;
        if (uri != null) {
            return uri.toString();
        }

        // Fallback: Construct file:// URI from path.
        return "file://" + item.path;
    }
}
