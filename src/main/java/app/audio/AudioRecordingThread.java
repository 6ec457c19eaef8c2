/*
 * Captures mono 16-bit PCM from the microphone and hands each full chunk to onAudioData. The
 * constructor builds and starts the AudioRecord and attaches echo cancellation, noise suppression
 * and gain control where the device offers them, so the object is already recording when
 * construction returns. run() reads until its thread is interrupted, then releases the effects,
 * stops and releases the recorder, and flushes and closes the stream it was given.
 */
package app.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

import androidx.appcompat.graphics.drawable.SampleRates;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class AudioRecordingThread implements Runnable {

    public final int bufferSize;
    public final AudioRecord recorder;
    public final OutputStream output;
    public final ChatAudioRecorder.RecorderConfig config;

    private AcousticEchoCanceler echoCanceler;
    private NoiseSuppressor noiseSuppressor;
    private AutomaticGainControl automaticGainControl;

    public AudioRecordingThread(FileOutputStream output, final ChatAudioRecorder.RecorderConfig config) throws IOException {
        this.config = config;
        // The platform minimum buffer for the rate that SampleRates.forCode returns, mono, 16-bit;
        // run() also uses it as the exact size of every read.
        this.bufferSize = AudioRecord.getMinBufferSize(SampleRates.forCode(config.sampleRateCode), AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);

        // The recorder's internal buffer is ten minimum-sized chunks, so it can hold that much
        // audio before the reading loop has to catch up.
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SampleRates.forCode(config.sampleRateCode),
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize * 10);

        // No effects exist yet at this point, so only the record needs releasing before the
        // unchecked throw.
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            throw new RuntimeException("Unable to initialize AudioRecord");
        }

        // Each effect binds to this record's audio session; create can still return null when
        // isAvailable is true, so a missing effect stays null and releaseEffects skips it.
        if (AcousticEchoCanceler.isAvailable()) {
            echoCanceler = AcousticEchoCanceler.create(record.getAudioSessionId());
            if (echoCanceler != null) {
                echoCanceler.setEnabled(true);
            }
        }

        if (NoiseSuppressor.isAvailable()) {
            noiseSuppressor = NoiseSuppressor.create(record.getAudioSessionId());
            if (noiseSuppressor != null) {
                noiseSuppressor.setEnabled(true);
            }
        }

        if (AutomaticGainControl.isAvailable()) {
            automaticGainControl = AutomaticGainControl.create(record.getAudioSessionId());
            if (automaticGainControl != null) {
                automaticGainControl.setEnabled(true);
            }
        }

        this.recorder = record;
        this.output = output;
        try {
            // If starting fails, the effects and the record are released and the cause is wrapped
            // in a checked IOException.
            this.recorder.startRecording();
        } catch (Exception e) {
            releaseEffects();
            record.release();
            throw new IOException(e);
        }
    }

    private void releaseEffects() {
        if (echoCanceler != null) {
            echoCanceler.release();
        }
        if (noiseSuppressor != null) {
            noiseSuppressor.release();
        }
        if (automaticGainControl != null) {
            automaticGainControl.release();
        }
    }

    public void onAudioData(int size, byte[] data) {
        throw null;
    }

    @Override
    public final void run() {
        int size = bufferSize;
        OutputStream output = this.output;
        AudioRecord recorder = this.recorder;

        try {
            while (!Thread.interrupted()) {
                // A fresh array each pass lets onAudioData keep the reference without a later read
                // overwriting it.
                final byte data[] = new byte[size];
                int readCount = recorder.read(data, 0, size);

                // Error codes are skipped and the read is retried on the next pass.
                if (readCount == AudioRecord.ERROR_INVALID_OPERATION || readCount == AudioRecord.ERROR_BAD_VALUE) {
                    continue;
                }

                // Short reads are dropped whole: if bufferSize were 4096 and read returned 2048,
                // those 2048 bytes never reach onAudioData.
                if (readCount != size) {
                    continue;
                }

                this.onAudioData(readCount, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleanup runs in order; an exception from one step skips the rest, e.g. if stop()
            // throws, release() and the stream close are not reached.
            try {
                releaseEffects();
                recorder.stop();
                recorder.release();

                if (output != null) {
                    output.flush();
                    output.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
