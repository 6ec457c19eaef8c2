package app.io;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.chunk.Chunk;

/**
 * Writes an APK Signing Block from its ID-value pairs.
 */
public final class ChunkWriter {
    public final List<Chunk> chunks = new ArrayList<>();

    /**
     * Writes the block at the file's current position: its size, each pair (uint64 length, uint32
     * id, value), the size again and the magic "APK Sig Block 42", little-endian. Returns the size
     * field's value, the block's length after that first field.
     */
    public long writeChunks(RandomAccessFile file) throws IOException {
        long length = 8 + 16;
        for (Chunk chunk : chunks) {
            length += 8 + 4 + chunk.value.limit();
        }
        ByteBuffer out = ByteBuffer.allocate((int) (length + 8)).order(ByteOrder.LITTLE_ENDIAN);
        out.putLong(length);
        for (Chunk chunk : chunks) {
            ByteBuffer value = chunk.value.duplicate();
            value.rewind();
            out.putLong(4 + value.remaining());
            out.putInt(chunk.id);
            out.put(value);
        }
        out.putLong(length);
        out.put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        file.write(out.array());
        return length;
    }
}
