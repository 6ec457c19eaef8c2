/*
 * Wraps one loaded media item as a Runnable, so the loader can hand it to its observers on the
 * handler's thread.
 */
package app.media;

import com.android.app.media.picker.domain.MediaItem;

public final class DeliverItemTask implements Runnable {
    public final MediaLoader owner;
    public final MediaItem item;

    public DeliverItemTask(MediaLoader owner, MediaItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        owner.dispatchItem(item);
    }
}
