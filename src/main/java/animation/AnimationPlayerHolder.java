/*
 * Looks up the animation player view inside a given view and exposes a process-wide holder whose
 * Handler posts work to the main thread.
 */
package animation;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.android.animation.player.AnimationPlayerView;

import com.votars.transcribe.R;

public final class AnimationPlayerHolder {

    /**
     * Static and final, so it is created once when the class is first loaded, and every
     * AnimationPlayerHolder sees the same Handler.
     */
    public static final MainHandlerHolder sharedHolder = new MainHandlerHolder();

    public final AnimationPlayerView playerView;

    public AnimationPlayerHolder(View v) {
        // A null view leaves playerView null. A view found under animation_view that is not an
        // AnimationPlayerView makes this cast throw ClassCastException.
        playerView = v != null ? (AnimationPlayerView) v.findViewById(R.id.animation_view) : null;
        sharedHolder.getClass();
    }

    public static class BaseHolder {
    }

    public static final class MainHandlerHolder extends BaseHolder {
        /**
         * Bound to the main looper, so anything posted here runs on the UI thread whatever thread
         * posts it.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());
        public MainHandlerHolder() {
        }
    }
}
