/*
 * Checks ApkChannelWriter on a hand-built APK. signedApk writes a one-entry ZIP and splices an APK
 * Signing Block holding one ID-value pair in front of its central directory, and blocks reads that
 * block back as a map keyed by ID. The test writes two channels in turn, then checks that the
 * signature pair is kept, only the last channel is stored, and the file still opens as a ZIP.
 */
package app.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import app.util.AppUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The channel goes into the APK Signing Block beside the v2 signature, and the APK stays a valid
 * ZIP.
 */
public class ApkChannelWriterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A ZIP with an APK Signing Block holding a (dummy) v2 signature before its central directory. */
    private File signedApk() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write("dex".getBytes(StandardCharsets.US_ASCII));
            out.closeEntry();
        }
        byte[] bytes = zip.toByteArray();
        // ZipOutputStream writes no archive comment, so the end-of-central-directory record is the
        // last 22 bytes and its offset 16 holds where the central directory starts; getInt takes
        // an absolute index into the whole array.
        ByteBuffer eocd = ByteBuffer.wrap(bytes, bytes.length - 22, 22).order(ByteOrder.LITTLE_ENDIAN);
        int cd = eocd.getInt(bytes.length - 22 + 16);
        byte[] signature = "v2-signature".getBytes(StandardCharsets.US_ASCII);
        // Size of the block after its leading size field: pair length 8, ID 4, value 12, trailing
        // size 8, magic 16, so 48 here; the buffer adds 8 for the leading field, giving 56 bytes.
        long size = 8 + 4 + signature.length + 8 + 16;
        ByteBuffer block = ByteBuffer.allocate((int) size + 8).order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(size).putLong(4 + signature.length).putInt(0x7109871a).put(signature)
                .putLong(size).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        ByteBuffer apk = ByteBuffer.allocate(bytes.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        apk.put(bytes, 0, cd).put(block.array()).put(bytes, cd, bytes.length - cd);
        // The central directory now starts 56 bytes later, so the record's offset field is
        // rewritten; otherwise readers would look for the directory inside the block.
        apk.putInt(apk.capacity() - 22 + 16, cd + block.capacity());
        File file = folder.newFile("app.apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(apk.array());
        }
        return file;
    }

    private static Map<Integer, ByteBuffer> blocks(File apk) throws Exception {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r"); FileChannel channel = file.getChannel()) {
            long cd = AppUtils.findApkSigningBlockOffset(channel, AppUtils.findCentralDirStartOffset(channel));
            return AppUtils.readApkSigningBlock((ByteBuffer) AppUtils.findIdValueBlocks(channel, cd).buffer);
        }
    }

    @Test
    public void channelJoinsTheSigningBlockAndTheApkStaysReadable() throws Exception {
        File apk = signedApk();
        ApkChannelWriter.writeChannel(apk, "store_a");
        // A second write must replace the first channel, which the value asserted below checks.
        ApkChannelWriter.writeChannel(apk, "store_b");

        Map<Integer, ByteBuffer> blocks = blocks(apk);
        assertNotNull(blocks.get(0x7109871a));
        ByteBuffer extend = blocks.get(0x7a786b21);
        byte[] magic = new byte[16];
        extend.get(magic);
        assertEquals("Packer Ng Sig V2", new String(magic, StandardCharsets.UTF_8));
        byte[] data = new byte[extend.getInt()];
        extend.get(data);
        assertEquals("CHANNEL\u2218store_b\u2219", new String(data, StandardCharsets.UTF_8));

        try (ZipFile zip = new ZipFile(apk)) {
            assertNotNull(zip.getEntry("classes.dex"));
            assertTrue(zip.size() == 1);
        }
    }
}
