/*
 * Makes the recharge fragment's pendingTipsView visible as soon as the animation it listens to
 * starts, so the view is shown for the whole animation.
 */
package app.recharge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.android.payment.ui.recharge.RechargeFragment;

/**
 * 动画监听
 * */
public final class ShowOnStartListener extends AnimatorListenerAdapter {
    public ShowOnStartListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        fragment.pendingTipsView.setVisibility(View.VISIBLE);
    }

    public final RechargeFragment fragment;
}
