package androidx.media3.common;

import com.android.payment.domain.PendingRecharge;

import java.util.List;

import app.net.error.RequestError;
import app.pending.PendingRechargePresenter;
import callback.ResponseCallback;
import ui.transfer.RechargeConfirmDialog;

/**
 * The app's own holder (not a media3 class) of an int a and an object b. As the transfer's confirm
 * listener it carries the amount (a) and the TransferActivity (b); as a request's answer a is the
 * kind: 0 the pending recharges of b, a PendingRechargePresenter.
 */
public final class g0_2 implements RechargeConfirmDialog.Listener, ResponseCallback<Object> {
    public final int a;
    public final Object b;

    public g0_2(Object b, int a) {
        this.a = a;
        this.b = b;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onComplete(RequestError error, Object data) {
        if (a == 0) {
            PendingRechargePresenter presenter = (PendingRechargePresenter) b;
            // the loading dialog posted for later is not shown once the answer is here
            presenter.handler.removeCallbacksAndMessages(null);
            presenter.getView().hideLoading();
            if (data != null) {
                presenter.getView().showPendingRecharges((List<PendingRecharge>) data);
            }
        }
    }
}
