package compression;

import okio.ByteString;

public final class SyncFlushMarker {
    // Bytes that end a sync-flushed deflate block
    public static final ByteString syncFlush;

    static {
        ByteString empty = ByteString.EMPTY;
        // Five bytes, decoded once from hex when the class loads.
        syncFlush = ByteString.decodeHex("000000ffff");
    }
}
