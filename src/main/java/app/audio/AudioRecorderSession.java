/*
 * Specializes ChatAudioRecorder with its own SessionConfig, which only forwards the context, and
 * adds a public recordedDuration counter that starts at zero.
 */
package app.audio;

import android.content.Context;

public final class AudioRecorderSession extends ChatAudioRecorder {

    public static final class SessionConfig extends RecorderConfig {

        public SessionConfig(final Context applicationContext) {
            super(applicationContext);
        }
    }


    public int recordedDuration = 0;


    public AudioRecorderSession(final Context applicationEnvironment, final SessionConfig _conf) {
        super(applicationEnvironment, _conf);
    }

}
