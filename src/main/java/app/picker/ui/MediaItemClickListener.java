/*
 * Debounced click handler for one picker cell: it hands the position and item to the adapter's
 * itemClickListener, except for videos of 15 MB or more, which get a toast and are dropped.
 */
package app.picker.ui;

import android.view.View;
import android.widget.Toast;

import app.common.DebouncedClickListener;

import app.media.StringResources;

import com.android.app.media.picker.domain.MediaItem;

import java.io.File;

public final class MediaItemClickListener extends DebouncedClickListener {
        public final MediaAdapter adapter;
        public final MediaItem item;
        public final int position;

        public MediaItemClickListener(MediaAdapter adapter, MediaItem item, int position) {
            this.adapter = adapter;
            this.item = item;
            this.position = position;
        }

        @Override
        public final void onDebouncedClick(View view) {
            // With no listener set the click is ignored, including the size check.
            if (adapter.itemClickListener != null) {
                // Media type 3 is a video; videos of 15 MB or more are rejected.
                if (item.mediaType == 3) {
                    File file = new File(item.path);
                    // 15 * 1024 * 1024 = 15,728,640 bytes; a file that does not exist skips the
                    // check and is passed on.
                    if (file.exists() && file.length() >= 15 * 1024 * 1024) {
                        Toast.makeText(view.getContext(), StringResources.media_video_too_big, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                adapter.itemClickListener.onItemClick(position, item);
            }
        }
}
