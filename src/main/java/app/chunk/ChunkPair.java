package app.chunk;

/**
 * The ID-value area of an APK Signing Block (a ByteBuffer) and the file offset where the block
 * starts (a Long, 0 when the APK has no block).
 */
public final class ChunkPair {
    public final Object buffer;
    public final Object offset;

    public ChunkPair(Object buffer, Object offset) {
        this.buffer = buffer;
        this.offset = offset;
    }
}
