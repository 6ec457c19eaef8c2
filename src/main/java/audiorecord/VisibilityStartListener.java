package audiorecord;

import android.view.View;
import android.view.animation.Animation;

import com.android.audio.recorder.ui.AudioRecordLayout;

/**
 * An {@link Animation.AnimationListener} that makes the {@link AudioRecordLayout}'s
 * audio button visible when the animation starts.
 */
public final class VisibilityStartListener implements Animation.AnimationListener {

    public final AudioRecordLayout layout;

    public VisibilityStartListener(AudioRecordLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        layout.mAudioBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
