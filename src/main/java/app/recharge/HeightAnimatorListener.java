/*
 * Animates the height of the recharge fragment's pendingTipsView, writing each animated value into
 * the given layout params and setting them on the view again.
 */
package app.recharge;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.android.payment.ui.recharge.RechargeFragment;

/**
 * 动画监听
 * */
public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener{
    public HeightAnimatorListener(RechargeFragment fragment, ViewGroup.LayoutParams layoutParams) {
        this.fragment = fragment;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        RechargeFragment fragment = this.fragment;
        // The cast needs an int-valued animator; a float animator would throw ClassCastException
        // here.
        int height = (int) animation.getAnimatedValue();
        layoutParams.height = height;
        // Setting the params again makes the view lay out with the new height; changing the field
        // alone would not.
        fragment.pendingTipsView.setLayoutParams(layoutParams);
    }

    public final RechargeFragment fragment;
    public final ViewGroup.LayoutParams layoutParams;
}
