/*
 * Callbacks a media loader makes: one per item, then the folder list.
 */
package app.media;

import com.android.app.media.picker.domain.MediaItem;

import java.util.ArrayList;

public interface MediaObserver {
    void onItemLoaded(MediaItem item);

    void onFoldersLoaded(ArrayList folders);
}
