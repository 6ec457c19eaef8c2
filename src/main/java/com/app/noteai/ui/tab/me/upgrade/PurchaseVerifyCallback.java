/*
 * Acts on the server's reply to a reported purchase. If the reply's match field is true, the
 * purchase and order go back to PurchaseFlow.validateAndRetry. Anything else shows a failure toast
 * on the flow's activity and dismisses its loading.
 */
package com.app.noteai.ui.tab.me.upgrade;

import com.android.billingclient.api.Purchase;
import com.android.iap.domain.PurchaseOrder;
import com.votars.transcribe.R;

import callback.ResponseCallback;
import app.common.ToastUtils;
import app.net.error.RequestError;
import org.json.JSONObject;

public final class PurchaseVerifyCallback implements ResponseCallback {
    public final PurchaseFlow presenter;
    public final PurchaseOrder order;
    public final Purchase purchase;

    public PurchaseVerifyCallback(PurchaseFlow presenter, PurchaseOrder order, Purchase purchase) {
        this.presenter = presenter;
        this.order = order;
        this.purchase = purchase;
    }

    @Override
    public void onComplete(RequestError error, Object response) {
        JSONObject data = (JSONObject) response;
        // optBoolean gives false when match is absent, so such a reply takes the failure path.
        if (error == null && data != null && data.optBoolean("match")) {
            presenter.validateAndRetry(purchase, order);
        } else {
            ToastUtils.showErrorToast(presenter.getActivity(), R.string.failed);
            presenter.dismissLoading();
        }
    }
}
