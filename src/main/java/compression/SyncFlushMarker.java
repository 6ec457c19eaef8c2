package compression;

import buffers.Message2;

public final class SyncFlushMarker {
    // Bytes that end a sync-flushed deflate block
    public static final Message2 syncFlush;

    static {
        Message2 empty = Message2.EMPTY;
        // Five bytes, decoded once from hex when the class loads.
        syncFlush = Message2.Companion.fromHex("000000ffff");
    }
}
