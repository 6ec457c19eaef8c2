// Stand-in for media3's ExoPlayer (androidx.media3:media3-exoplayer). Decoding and sound output need
// MediaCodec and an audio device that the JVM host lacks, so the player built here (ExoPlayerImpl)
// only keeps time: state, duration and a position that advances with the clock at the set speed.
package androidx.media3.exoplayer;

import android.content.Context;

import androidx.media3.common.Player;
import androidx.media3.common.util.Util;

public interface ExoPlayer extends Player {

    final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public ExoPlayer build() {
            return new ExoPlayerImpl(context, Util.getCurrentOrMainLooper());
        }
    }
}
