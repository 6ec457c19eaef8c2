/*
 * Tells the recharge presenter's view that recharge has finished once the request completes,
 * whatever the error or response data.
 */
package app.recharge;

import callback.ResponseCallback;
import app.net.error.RequestError;

import com.android.payment.ui.recharge.RechargePresenter;

/**
 * 确认
 * */
public final class ConfirmCallback implements ResponseCallback{
    public ConfirmCallback(RechargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(RequestError error, Object data) {
        RechargePresenter presenter = this.presenter;
        RechargePresenter.RechargeView view = presenter.getView();
        // Cast as a boolean, so non-null data that is not a Boolean throws ClassCastException
        // before the view is told.
        boolean isSuccess = data != null && (boolean) data;
        view.onRechargeFinished();
    }

    public final RechargePresenter presenter;
}
