package androidx.appcompat.graphics.drawable;

/**
 * The recorder's sample-rate lookup: a rate code (RecorderConfig.sampleRateCode) gives the rate
 * in Hz. Code 9 is 16000 Hz, the rate the live transcription streams at (the document's
 * sample_rate); any other code records at 44100 Hz, the rate every device supports.
 */
public final class SampleRates {

    private SampleRates() {
    }

    public static int forCode(int code) {
        return code == 9 ? 16000 : 44100;
    }
}
