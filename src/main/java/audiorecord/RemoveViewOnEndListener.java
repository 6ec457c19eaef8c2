/*
 * When the animation ends, cancels everything queued on the layout's handler and detaches the
 * layout from its parent ViewGroup. Any error raised while detaching is printed and swallowed.
 */
package audiorecord;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.common.ActivityUtils;

import com.android.audio.recorder.ui.AudioRecordLayout;

public final class RemoveViewOnEndListener extends AnimatorListenerAdapter {

    public final AudioRecordLayout layout;

    public RemoveViewOnEndListener(AudioRecordLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Cleared first and outside the try, so queued handler work does not run after the layout
        // is detached, even if detaching fails.
        layout.mHandler.removeCallbacksAndMessages(null);
        try {
            ViewParent parent = layout.getParent();
            // A layout with no parent, or with a parent that is not a ViewGroup, is left as is.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(layout);
                ActivityUtils.getActivity(layout.getContext());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
