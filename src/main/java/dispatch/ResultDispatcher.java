/*
 * Receives a request's answer. For kind 2, it casts the held presenter to RechargePresenter,
 * closes its progress dialog, and gives the view either the error reason or the list.
 */
package dispatch;

import java.util.List;

import app.common.CommonUtils;
import app.legal.RechargePresenter;
import app.net.error.RequestError;
import callback.ResponseCallback;

/**
 * Answers of the payment screens' requests, by kind: 2 the payment methods of a recharge option.
 */
public final class ResultDispatcher implements ResponseCallback<Object> {
    public final Object presenter;
    public final int kind;

    public ResultDispatcher(Object presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onComplete(RequestError error, Object data) {
        // Any other kind is ignored, and the answer is dropped.
        if (kind == 2) {
            RechargePresenter rechargePresenter = (RechargePresenter) presenter;
            // The dialog is closed before branching, so it goes away on both success and failure.
            CommonUtils.dismissDialog(rechargePresenter.progressDialog);
            if (error != null) {
                rechargePresenter.getView().showError(error.reason);
            } else {
                rechargePresenter.getView().setItems((List) data);
            }
        }
    }
}
