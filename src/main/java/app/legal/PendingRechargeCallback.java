/*
 * Handles the result of re-querying a pending recharge order and settles it. A paid status
 * finishes the recharge through the presenter, and anything else shows the order as expired. The
 * constructor captures the activity, both payments, the order and the SKU so the success path can
 * reuse them.
 */
package app.legal;

import androidx.fragment.app.FragmentActivity;

import com.android.iap.domain.PaymentInfo;
import com.android.iap.domain.PurchaseOrder;
import com.android.iap.domain.SkuItem;
import com.android.payment.domain.PendingRecharge;

import callback.ResponseCallback;
import app.common.CommonUtils;
import app.net.error.RequestError;

public final class PendingRechargeCallback implements ResponseCallback {
    public final RechargePresenter presenter;
    public final FragmentActivity activity;
    public final PaymentInfo gatewayInfo;
    public final PaymentInfo paymentTypeInfo;
    public final PurchaseOrder order;
    public final SkuItem skuItem;

    public PendingRechargeCallback(RechargePresenter presenter, FragmentActivity activity, PaymentInfo paymentInfo, PaymentInfo paymentTypeInfo, PurchaseOrder purchaseOrder, SkuItem skuItem) {
        this.presenter = presenter;
        this.activity = activity;
        // Despite the field name, the third argument is the presenter's user-selected payment, and
        // it is passed back first to onRechargeSuccess.
        gatewayInfo = paymentInfo;
        this.paymentTypeInfo = paymentTypeInfo;
        order = purchaseOrder;
        this.skuItem = skuItem;
    }

    @Override
    public final void onComplete(RequestError requestError, final Object res) {
        FragmentActivity hostActivity = activity;
        PaymentInfo gateway = gatewayInfo;
        PaymentInfo paymentType = paymentTypeInfo;
        PurchaseOrder purchaseOrder = order;
        SkuItem item = skuItem;
        PendingRecharge pendingRecharge = (PendingRecharge) res;
        RechargePresenter rechargePresenter = presenter;
        CommonUtils.dismissDialog(rechargePresenter.progressDialog);
        int success = 0;
        int paidStatus = 1;
        // Success needs all three of a non-null result, no error, and statusOrigin 1. A network
        // error, a null body or a status such as 2 all fall through to the expired view without
        // another retry.
        if (pendingRecharge != null && requestError == null && pendingRecharge.statusOrigin == paidStatus) {
            success = paidStatus;
        }
        if (success != 0) {
            rechargePresenter.onRechargeSuccess(hostActivity, gateway, paymentType, purchaseOrder, item);
            return;
        }
        rechargePresenter.getView().showOrderExpired();
    }
}
