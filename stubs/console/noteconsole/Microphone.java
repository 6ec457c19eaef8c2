/*
 * The start command's microphone (see ConsoleSession): Robolectric's AudioRecord hands back
 * silence as fast as the app reads. This source hands each recording the samples of a WAV file
 * (-Dconsole.mic; 16-bit PCM, its first channel at the recording's rate) at their real pace, then
 * silence at that pace; with no file, silence at that pace only. The file plays once, from the
 * first read of any recording: a later recording hears it from where it has got to.
 */
package noteconsole;

import android.media.AudioRecord;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.shadows.ShadowAudioRecord;

final class Microphone implements ShadowAudioRecord.AudioRecordSource {
    private final short[] samples;
    private final int rate;
    private static long playedFrom = -1;
    private long delivered;
    private long startedAt = -1;
    private long joinedAt; // where the file had got to when this recording began

    private Microphone(short[] samples, int rate) {
        this.samples = samples;
        this.rate = rate;
    }

    /** Every AudioRecord made from now on hears the file (or silence, for null). */
    static void install(File wav) throws IOException {
        ByteBuffer file = wav == null ? null : ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        if (file != null && format(file)[2] != 16) throw new IOException(wav + " is not a 16-bit PCM WAV file");
        Map<AudioRecord, Microphone> microphones = Collections.synchronizedMap(new WeakHashMap<>()); // Robolectric asks on every read
        ShadowAudioRecord.setSourceProvider(record -> microphones.computeIfAbsent(record,
                r -> new Microphone(file == null ? new short[0] : samples(file, r.getSampleRate()), r.getSampleRate())));
    }

    /** The length of a PCM WAV file in ms, or -1 for another file. */
    static long millis(File file) {
        try {
            ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
            int[] f = format(wav);
            return f[3] * 8000L / ((long) f[0] * f[1] * f[2]);
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    /** Channels, sample rate, bits per sample, the data's length and where it starts. */
    private static int[] format(ByteBuffer wav) throws IOException {
        if (wav.getInt(0) != 0x46464952 || wav.getInt(8) != 0x45564157) throw new IOException("not a WAV file");
        int[] f = new int[5];
        for (int at = 12; at + 8 <= wav.limit(); ) {
            int id = wav.getInt(at), size = wav.getInt(at + 4);
            if (id == 0x20746d66) { // "fmt "
                f[0] = wav.getShort(at + 10);
                f[1] = wav.getInt(at + 12);
                f[2] = wav.getShort(at + 22);
            } else if (id == 0x61746164) { // "data"
                f[3] = Math.min(size, wav.limit() - at - 8);
                f[4] = at + 8;
                return f;
            }
            at += 8 + size + (size & 1);
        }
        throw new IOException("a WAV file without data");
    }

    private static short[] samples(ByteBuffer wav, int rate) {
        try {
            int[] f = format(wav);
            int frames = f[3] / (2 * f[0]);
            short[] out = new short[(int) ((long) frames * rate / f[1])];
            for (int i = 0; i < out.length; i++) {
                out[i] = wav.getShort(f[4] + (int) ((long) i * f[1] / rate) * 2 * f[0]);
            }
            return out;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
        short[] read = new short[size / 2];
        readInShortArray(read, 0, read.length, blocking);
        for (int i = 0; i < read.length; i++) {
            data[offset + 2 * i] = (byte) read[i];
            data[offset + 2 * i + 1] = (byte) (read[i] >> 8);
        }
        return read.length * 2;
    }

    @Override
    public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
        if (startedAt < 0) {
            startedAt = System.nanoTime();
            if (playedFrom < 0) playedFrom = startedAt;
            joinedAt = (startedAt - playedFrom) * rate / 1_000_000_000L;
        }
        long wait = startedAt + (delivered + size) * 1_000_000_000L / rate - System.nanoTime();
        if (wait > 0) {
            try {
                Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        for (int i = 0; i < size; i++) {
            long at = joinedAt + delivered + i;
            data[offset + i] = at < samples.length ? samples[(int) at] : 0;
        }
        delivered += size;
        return size;
    }
}
