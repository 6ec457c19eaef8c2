/*
 * Locates the APK Signing Block by working back from the end of the ZIP file, and returns its
 * ID-value pairs. Callers run three steps in order, each passing its result to the next: find the
 * End of Central Directory record's comment length, read where the central directory starts, then
 * check for the block's footer just before that start. The resulting ID-value area then goes to
 * readApkSigningBlock. Every file read goes through read, which fills a little-endian buffer from
 * an absolute position.
 */
package app.util;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import app.chunk.ChunkPair;
import app.common.CommonUtils;

/**
 * Finds the APK Signing Block of an APK (it sits right before the ZIP central directory) and reads
 * its ID-value pairs.
 */
public final class AppUtils {
    private static final int EOCD_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final byte[] BLOCK_MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

    /**
     * Keeps reading until size bytes are in, since one positional read may return fewer. A
     * negative count means the file ended first. The flip leaves position 0 and limit size.
     */
    private static ByteBuffer read(FileChannel channel, long position, int size) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, position + buffer.position()) < 0) {
                throw new IOException("unexpected end of the APK");
            }
        }
        buffer.flip();
        return buffer;
    }

    /** The length of the ZIP comment after the End of Central Directory record. */
    public static long findCentralDirStartOffset(FileChannel channel) throws IOException {
        long size = channel.size();
        if (size < EOCD_SIZE) {
            throw new IOException("APK too small for a ZIP End of Central Directory record");
        }
        long maxComment = Math.min(size - EOCD_SIZE, 0xFFFF);
        // Tries each comment length from 0 upward, so the record nearest the end wins. A candidate
        // matches only if it has the signature and its own comment-length field equals the guess.
        // Example: a 1000-byte file with a 10-byte comment has its record at 968.
        for (long comment = 0; comment <= maxComment; comment++) {
            ByteBuffer eocd = read(channel, size - EOCD_SIZE - comment, EOCD_SIZE);
            if (eocd.getInt(0) == EOCD_SIGNATURE && (eocd.getShort(20) & 0xFFFF) == comment) {
                return comment;
            }
        }
        throw new IOException("ZIP End of Central Directory record not found");
    }

    /** The central directory's start, read from the End of Central Directory record. */
    public static long findApkSigningBlockOffset(FileChannel channel, long commentLength) throws IOException {
        long eocd = channel.size() - commentLength - EOCD_SIZE;
        // Bytes 16 to 19 of the record hold the central directory's start, and the mask reads them
        // as unsigned.
        long offset = read(channel, eocd + 16, 4).getInt() & 0xFFFFFFFFL;
        if (offset > eocd) {
            throw new IOException("central directory offset out of range: " + offset);
        }
        return offset;
    }

    /** The block before the central directory: its ID-value area and its start (0 if none). */
    public static ChunkPair findIdValueBlocks(FileChannel channel, long centralDirOffset) throws IOException {
        // Below 32 bytes there is no room for an 8-byte size plus the 24-byte footer, so no block
        // is reported.
        if (centralDirOffset < 32) {
            return new ChunkPair(ByteBuffer.allocate(0), 0L);
        }
        ByteBuffer footer = read(channel, centralDirOffset - 24, 24);
        long size = footer.getLong();
        byte[] magic = new byte[16];
        footer.get(magic);
        if (!Arrays.equals(magic, BLOCK_MAGIC) || size < 24 || size + 8 > centralDirOffset || size > Integer.MAX_VALUE) {
            return new ChunkPair(ByteBuffer.allocate(0), 0L);
        }
        // The footer's size counts everything except the leading 8-byte size field. Example: size
        // 4096 gives a 4104-byte block whose pairs run from byte 8 to byte 4080.
        long start = centralDirOffset - size - 8;
        ByteBuffer block = read(channel, start, (int) (size + 8));
        if (block.getLong(0) != size) {
            throw new IOException("APK Signing Block sizes differ");
        }
        block.position(8);
        block.limit((int) (size + 8 - 24));
        return new ChunkPair(block.slice().order(ByteOrder.LITTLE_ENDIAN), start);
    }

    /** The pairs of the ID-value area by id, each value a little-endian buffer. */
    public static Map<Integer, ByteBuffer> readApkSigningBlock(ByteBuffer pairs) throws IOException {
        Map<Integer, ByteBuffer> blocks = new LinkedHashMap<>();
        ByteBuffer in = pairs.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        // Each pair needs at least an 8-byte length and a 4-byte id, so fewer trailing bytes are
        // ignored. A repeated id replaces the earlier value.
        while (in.remaining() >= 12) {
            long length = in.getLong();
            if (length < 4 || length > in.remaining()) {
                throw new IOException("bad APK Signing Block pair length " + length);
            }
            int id = in.getInt();
            ByteBuffer value = in.slice();
            value.limit((int) (length - 4));
            blocks.put(id, value.order(ByteOrder.LITTLE_ENDIAN));
            in.position(in.position() + (int) (length - 4));
        }
        return blocks;
    }

    public static void closeQuietly(Closeable closeable) {
        CommonUtils.closeSilently(closeable);
    }
}
