/*
 * Stores a channel value inside an APK's signing block as an extra ID/value entry and keeps the
 * existing entries. writeChannel puts the value under the CHANNEL key.
 * writeExtendInformationV2Block reads the current signing block read-only, decodes any earlier
 * extension block, lays the new entries over it and encodes a fresh block. persistApkSigningBlock
 * then reopens the file read-write, requires the v2 signer entry, rebuilds every entry plus the
 * data after them, and patches a 4-byte offset near the end. The APK passed in is modified in
 * place.
 */
package app.apk;

import app.chunk.Chunk;
import app.chunk.ChunkPair;

import app.io.ChunkWriter;

import app.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 在Apk文件写入渠道
 */
public final class ApkChannelWriter {

    // Signing Block中各个Block的ID
    private static final int ApkSignerV2 = 1896449818;
    /**
     * Block IDs are keys of the map returned by readApkSigningBlock; an entry under this ID
     * replaces any older extension block when the maps are merged.
     */
    private static final int ApkExtendInformationV2 = 2054712097;
    // 扩展信息块的魔数与分隔符
    private static final String ApkExtendInformationV2Magic = "Packer Ng Sig V2";
    /**
     * Delimiter1 ends each key/value entry and Delimiter2 separates key from value; neither is a
     * regex metacharacter, so String.split treats them literally.
     */
    private static final String ApkExtendInformationV2Delimiter1 = "\u2219";
    private static final String ApkExtendInformationV2Delimiter2 = "\u2218";

    /**
     * 写入渠道
     */
    public static void writeChannel(final File file, final String channel) throws IOException {
        // Any channel already stored is overwritten, because the new map is applied after the
        // decoded old entries.
        Map<String, String> extendInfo = new HashMap<>();
        extendInfo.put("CHANNEL", channel);
        writeExtendInformationV2Block(file, extendInfo);
    }

    /**
     * 写入扩展信息块
     */
    private static void writeExtendInformationV2Block(final File apkFile, final Map<String, String> extendInfo) throws IOException {
        // With nothing to add, the APK is not opened at all.
        if (extendInfo.isEmpty()) return;

        // 读取已有的Signing Block
        Map<Integer, ByteBuffer> blocks;
        RandomAccessFile r = null;
        FileChannel readChannel = null;
        try {
            r = new RandomAccessFile(apkFile, "r");
            readChannel = r.getChannel();
            // The lookups chain: central directory start, then the signing block offset found from
            // it, then its ID/value pairs. Any failure propagates after the finally block closes
            // both handles.
            ChunkPair readPair = AppUtils.findIdValueBlocks(readChannel, AppUtils.findApkSigningBlockOffset(readChannel, AppUtils.findCentralDirStartOffset(readChannel)));
            blocks = AppUtils.readApkSigningBlock((ByteBuffer) readPair.buffer);
        } finally {
            AppUtils.closeQuietly(readChannel);
            AppUtils.closeQuietly(r);
        }

        String value = null;// 新增的扩展情况，暂时只允许存string value
        byte[] data = null;
        // Extension block layout is the magic bytes, a 4-byte length, the UTF-8 payload, then the
        // same length repeated as a check.
        ByteBuffer extendBlock = blocks.get(ApkExtendInformationV2);
        if (extendBlock != null) {
            // 格式: 魔数 + 长度 + 数据 + 长度
            byte[] magic = ApkExtendInformationV2Magic.getBytes("UTF-8");
            byte[] actual = new byte[magic.length];
            // A block shorter than the magic makes get throw BufferUnderflowException, which
            // escapes the method.
            extendBlock.get(actual);
            if (Arrays.equals(magic, actual)) {
                // A zero or negative length leaves data null, so no old entries are kept.
                int size = extendBlock.getInt();
                if (size > 0) {
                    data = new byte[size];
                    extendBlock.get(data);
                    // If the trailing length disagrees, the old payload is discarded and only the
                    // new entries are written.
                    if (extendBlock.getInt() != size) {
                        data = null;
                    }
                }
            }
        }
        if (data != null && data.length != 0) {
            value = new String(data, "UTF-8");
        }

        Map<String, String> map = new HashMap<>();
        if (value != null && value.length() != 0) {
            map = new HashMap<>();
            // Example: payload CHANNEL + Delimiter2 + store + Delimiter1 splits on Delimiter1 into
            // one piece, because split drops the trailing empty piece; that piece then splits on
            // Delimiter2 into CHANNEL and store.
            String[] d = value.split(ApkExtendInformationV2Delimiter1);
            String[] f;
            for (String s : d) {
                f = s.split(ApkExtendInformationV2Delimiter2);
                // Pieces without exactly one Delimiter2 are dropped silently, including a key with
                // an empty value, since split drops its trailing empty part.
                if (f.length == 2) map.put(f[0], f[1]);
            }
        }
        map.putAll(extendInfo);

        StringBuilder builder = new StringBuilder();
        Map.Entry<String, String> entry;
        // Every entry, the last included, is followed by Delimiter1; HashMap iteration leaves the
        // entry order unspecified.
        for (Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
            entry = iterator.next();
            builder.append(entry.getKey())
                    .append(ApkExtendInformationV2Delimiter2)
                    .append(entry.getValue())
                    .append(ApkExtendInformationV2Delimiter1);
        }
        data = builder.toString().getBytes("UTF-8");
        value = ApkExtendInformationV2Magic;
        byte[] signatureBlock = value.getBytes("UTF-8");
        int signatureBlockSize = signatureBlock.length;
        int valueSize = data.length;

        // Capacity is twice the magic length plus 8 plus the payload, while only magic + 4 +
        // payload + 4 bytes are written. Example: a 16-byte magic and a 20-byte payload give
        // capacity 60, and flip sets the limit to the 44 bytes written.
        ByteBuffer block = ByteBuffer.allocate((signatureBlockSize + 4) * 2 + valueSize);
        // Both length fields are written little-endian.
        block.order(ByteOrder.LITTLE_ENDIAN);
        block.put(signatureBlock);
        block.putInt(valueSize);
        block.put(data);
        block.putInt(valueSize);
        ((Buffer) block).flip();
        // Only the extension block is passed on; persistApkSigningBlock merges it into the
        // existing entries.
        Map<Integer, ByteBuffer> newBlocks = new HashMap<>();
        newBlocks.put(ApkExtendInformationV2, block);

        persistApkSigningBlock(apkFile, newBlocks);
    }

    /**
     * 将Signing Block的各个Block写入
     */
    private static void persistApkSigningBlock(File apk, final Map<Integer, ByteBuffer> blocks) throws IOException {
        RandomAccessFile rw = null;
        FileChannel channel = null;
        try {
            rw = new RandomAccessFile(apk, "rw");
            channel = rw.getChannel();
            long centralDirOffset = AppUtils.findCentralDirStartOffset(channel);
            long apkSigningBlockOffset = AppUtils.findApkSigningBlockOffset(channel, centralDirOffset);
            ChunkPair pair = AppUtils.findIdValueBlocks(channel, apkSigningBlockOffset);
            ByteBuffer eb = (ByteBuffer) pair.buffer;
            // pair.offset is the position where rewriting of entries begins; it and the block
            // offset must both be non-zero or the APK is rejected before anything is written.
            long preSize = (Long) pair.offset;
            if (apkSigningBlockOffset == 0 || preSize == 0) {
                throw new IOException("No APK Signature Scheme v2 block in APK Signing Block");
            }

            Map<Integer, ByteBuffer> eBlocks = AppUtils.readApkSigningBlock(eb);
            // Writing is refused unless an entry with the v2 signer ID exists, so such APKs are
            // left unchanged.
            if (eBlocks.get(ApkSignerV2) == null) {
                throw new IOException("No APK Signature Scheme v2 block in APK Signing Block");
            }
            if (!blocks.isEmpty()) {
                eBlocks.putAll(blocks);
            }

            // 添加签名块
            ChunkWriter signingBlock = new ChunkWriter();
            // All existing and new entries are re-emitted through ChunkWriter, so the whole
            // ID/value section is rebuilt rather than patched.
            for (Map.Entry<Integer, ByteBuffer> entry : eBlocks.entrySet()) {
                ((List) signingBlock.chunks).add(new Chunk(entry.getKey(), entry.getValue()));
            }
            // 写入新签名块到原来Signing Block位置
            rw.seek(apkSigningBlockOffset);
            // Everything from apkSigningBlockOffset to the end is buffered in memory before it is
            // overwritten; the int cast limits this tail to under 2 GB.
            byte[] dex = new byte[(int) (channel.size() - apkSigningBlockOffset)];
            rw.read(dex);
            // 移动文件指针到移除后的数据起始位置
            channel.position(preSize);
            // The channel and rw share one file position, so writing starts at preSize.
            // writeChunks returns a size used in the offset below, the buffered tail is appended,
            // and truncating at the pointer leaves no stale bytes when the output is shorter.
            long fileSize = signingBlock.writeChunks(rw);
            // 将原来Signing Block之后的数据写回去
            rw.write(dex);

            // 截断文件到当前写入位置
            rw.setLength(rw.getFilePointer());
            // 设置int类型的centralDirOffset
            rw.seek(channel.size() - centralDirOffset - 6);
            // The value written at size minus centralDirOffset minus 6 is fileSize +
            // apkSigningBlockOffset + 8 - (apkSigningBlockOffset - preSize). Example: preSize
            // 1000, block offset 1200 and fileSize 300 give 300 + 1200 + 8 - 200 = 1308, stored as
            // a little-endian int.
            ByteBuffer buffer = ByteBuffer.allocate(4);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.putInt((int) (fileSize + apkSigningBlockOffset + 8 - ((apkSigningBlockOffset - preSize))));
            ((Buffer) buffer).flip();
            rw.write(buffer.array());
        } finally {
            // The channel and then the file are closed even when an IOException is thrown.
            AppUtils.closeQuietly(channel);
            AppUtils.closeQuietly(rw);
        }
    }

}
