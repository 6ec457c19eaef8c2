/*
 * Keeps the context of one acknowledge request: the flow, purchase, bill id, order and retry flag.
 * When the billing client reports the outcome, onResult posts a PurchaseResultTask with that
 * context and the result to the flow's handler.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.iap.domain.PurchaseOrder;

public final class AcknowledgeResultCallback {
    public final SubscriptionBillingFlow dispatchResult;
    public final Purchase purchase;
    /**
     * Carries the billId passed to acknowledgeOrder, which PurchaseResultTask reuses when it
     * schedules a retry.
     */
    public final String token;
    public final PurchaseOrder order;
    public final boolean renew;

    public AcknowledgeResultCallback(SubscriptionBillingFlow baseBillingFlow, Purchase purchase, String token, PurchaseOrder purchaseOrder, boolean renew) {
        this.dispatchResult = baseBillingFlow;
        this.purchase = purchase;
        this.token = token;
        this.order = purchaseOrder;
        this.renew = renew;
    }

    public final void onResult(BillingResult billingResult) {
        this.dispatchResult.handler.post(new PurchaseResultTask(this.dispatchResult, this.purchase, billingResult, this.token, this.order, this.renew));
    }
}
