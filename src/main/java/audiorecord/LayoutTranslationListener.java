package audiorecord;

import android.animation.ValueAnimator;

import com.android.audio.recorder.ui.AudioRecordLayout;

/**
 * An {@link ValueAnimator.AnimatorUpdateListener} that sets the horizontal
 * translation of the {@link #layout}'s audio button ({@code mAudioBtn})
 * to the animator's current {@code float} value.
 */
public final class LayoutTranslationListener implements ValueAnimator.AnimatorUpdateListener {

    public final AudioRecordLayout layout;

    public LayoutTranslationListener(AudioRecordLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        layout.mAudioBtn.setTranslationX(
                (float) animation.getAnimatedValue()
        );
    }
}
