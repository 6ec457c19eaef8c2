/*
 * Receives the outcome of a purchase flow and turns it into presenter and view actions for a
 * recharge. onComplete and onCancel first hide the presenter's shared progress dialog and reset
 * its pendingState. A paid order then finishes through onRechargeSuccess and a failed one shows an
 * error. An unsettled order is queried again after five seconds through submitRecharge, and
 * PendingRechargeCallback decides the final result. onStart shows loading, and both onCancel and
 * dismiss end in the cancelled view.
 */
package app.legal;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.android.iap.domain.PaymentInfo;
import com.android.iap.domain.PurchaseOrder;
import com.android.iap.domain.SkuItem;
import com.android.payment.domain.RechargeOption;

import payment.callback.PurchaseCallback;

import app.common.CommonUtils;

import prefs.PrefsHolder;

import app.net.error.RequestError;

import storage.PreferenceStore;

public final class OrderPaymentCallback implements PurchaseCallback {
    public final RechargePresenter presenter;
    public final FragmentActivity activity;
    public final PaymentInfo gatewayInfo;
    public final PaymentInfo paymentTypeInfo;
    public final SkuItem skuItem;

    /**
     * The RechargeOption argument is stored as the SkuItem field, so its id later becomes the
     * preference key and is forwarded to the presenter.
     */
    public OrderPaymentCallback(RechargePresenter presenter, FragmentActivity activity, PaymentInfo gatewayInfo, PaymentInfo paymentTypeInfo, RechargeOption skuItem) {
        this.presenter = presenter;
        this.activity = activity;
        this.gatewayInfo = gatewayInfo;
        this.paymentTypeInfo = paymentTypeInfo;
        this.skuItem = skuItem;
    }

    @Override
    public final void onCancel() {
        RechargePresenter rechargePresenter = presenter;
        rechargePresenter.pendingState = 0;
        CommonUtils.dismissDialog(rechargePresenter.progressDialog);
        rechargePresenter.getView().showPaymentCancelled();
    }

    @Override
    public final void onComplete(RequestError response, final PurchaseOrder result) {
        String localizedMessage;
        PurchaseOrder res = result;
        FragmentActivity hostActivity = activity;
        PaymentInfo gateway = gatewayInfo;
        PaymentInfo paymentType = paymentTypeInfo;
        RechargePresenter rechargePresenter = presenter;
        CommonUtils.dismissDialog(rechargePresenter.progressDialog);
        boolean handled = false;
        rechargePresenter.pendingState = 0;
        String message = "";
        if (response == null && res != null) {
            // Lazily creates the shared PrefsHolder with double-checked locking, so concurrent
            // callers end up with a single instance.
            if (PrefsHolder.instance == null) {
                synchronized (PrefsHolder.class) {
                    if (PrefsHolder.instance == null) {
                        PrefsHolder.instance = new PrefsHolder();
                    }
                }
            }
            PreferenceStore store = PrefsHolder.instance;
            SkuItem item = skuItem;
            // Records a true flag under the SKU id before the status is examined, so it is written
            // for success, failure and pending orders alike.
            store.putBoolean(item.id, true);
            int statusOrigin = res.statusOrigin;
            if (statusOrigin == 1) {
                // paymentType goes in as the user-selected payment and gateway as the
                // auto-recharge one, matching the presenter's parameter order.
                rechargePresenter.onRechargeSuccess(hostActivity, paymentType, gateway, res, item);
                return;
            }
            if (statusOrigin != 3) {
                // Any status other than 1 or 3, for example 2, shows the loading dialog again,
                // which also resets pendingState, and schedules one re-query on the main handler.
                // clear() removes that re-query if the presenter is torn down first.
                rechargePresenter.showLoading();
                // still pending: query the order again after a delay
                rechargePresenter.mainHandler.postDelayed(
                        () -> rechargePresenter.submitRecharge(hostActivity, paymentType, gateway, res, item), 5000L);
                return;
            }
            if (response != null) {
                localizedMessage = response.reason;
            } else {
                localizedMessage = message;
            }
            // Status 3 ends here with an error and a log entry, and no re-query is scheduled.
            rechargePresenter.getView().showError(localizedMessage);
            Log.e("Payment", "Failed : TRANSACTION_STATUS_FAILED");
        } else {
            // Reached when an error came back or the order is null. With no error and no order,
            // the view gets the empty message and nothing is logged.
            if (response != null && response.statusCode == -4) {
                rechargePresenter.getView().showOrderExpired();
                handled = true;
            }
            if (!handled) {
                if (response != null) {
                    message = response.reason;
                }
                rechargePresenter.getView().showError(message);
                if (response != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Failed :");
                    sb.append(response.reason);
                    Log.e("Payment", sb.toString());
                }
            }
        }
    }

    @Override
    public final void onStart() {
        presenter.showLoading();
    }

    @Override
    public final void dismiss() {
        // Behaves the same as the interface default: dismissing is handled exactly like a cancel.
        onCancel();
    }
}
