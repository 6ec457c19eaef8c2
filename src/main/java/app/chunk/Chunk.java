package app.chunk;

import java.nio.ByteBuffer;

/**
 * One ID-value pair of an APK Signing Block.
 */
public final class Chunk {
    public final int id;
    public final ByteBuffer value;

    public Chunk(int id, ByteBuffer value) {
        this.id = id;
        this.value = value;
    }
}
