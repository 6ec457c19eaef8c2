/*
 * Runs on the flow's handler after an acknowledge request finishes. It logs a consume success or
 * failure event for the purchase. On code 0 or 8 it completes the flow's callback with the order.
 * On any other result it reports the failure through reportPurchaseFailure and, when the retry
 * flag is set, first schedules a task a minute later.
 */
package billing;

import android.os.Bundle;

import androidx.media3.exoplayer.source.k;

import analytics.AnalyticsTracker;

import callback.ResponseCallback;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.iap.domain.PurchaseOrder;

public final class PurchaseResultTask implements Runnable {
    public final BaseBillingFlow flow;
    public final BillingResult billingResult;
    public final boolean shouldRetry;
    public final String billId;
    public final Purchase purchase;
    public final PurchaseOrder order;

    public PurchaseResultTask(SubscriptionBillingFlow baseBillingFlow, Purchase purchase, BillingResult result, String billId, PurchaseOrder purchaseOrder, boolean retry) {
        this.flow = baseBillingFlow;
        this.purchase = purchase;
        this.billingResult = result;
        this.billId = billId;
        this.order = purchaseOrder;
        this.shouldRetry = retry;
    }

    @Override
    public final void run() {
        Purchase purchase = this.purchase;
        PurchaseOrder purchaseOrder = this.order;
        BaseBillingFlow baseBillingFlow = this.flow;
        BillingResult result = this.billingResult;
        // z is true only for code 0, so code 8 is logged as failed even though it is treated as
        // success below.
        boolean z = false;
        if (purchase != null) {
            Bundle bundle = BillingUtils.buildPurchaseBundle(purchase);
            if (result != null && result.a == 0) {
                z = true;
            }
            AnalyticsTracker.getInstance().logEvent(bundle, z ? "iap_google_consume_sku_success" : "iap_google_consume_sku_failed");
        }
        // 8 means the item is already owned, which counts as success here.
        if ((result != null && result.a == 0) || (result != null && result.a == 8)) {
            String signature = purchase.b;
            SubscriptionBillingFlow subscriptionBillingFlow = (SubscriptionBillingFlow) baseBillingFlow;
            // Success with no order ends here without notifying anyone.
            if (purchaseOrder != null) {
                subscriptionBillingFlow.dismissLoading();
                ResponseCallback resultCallback = subscriptionBillingFlow.callback;
                if (resultCallback != null) {
                    resultCallback.onComplete(null, purchaseOrder);
                    return;
                }
                return;
            }
            return;
        }
        if (this.shouldRetry) {
            // The task gets the same bill id, order and purchase and runs 60000 ms (one minute)
            // later, while the failure is still reported at once.
            baseBillingFlow.handler.postDelayed(new k(baseBillingFlow, this.billId, this.order, this.purchase, 2), 60000L);
        }
        baseBillingFlow.reportPurchaseFailure(this.purchase, this.order, this.billingResult);
    }
}
