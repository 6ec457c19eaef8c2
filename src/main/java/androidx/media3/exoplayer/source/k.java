/*
 * Runs a deferred acknowledge when the kind is 2: the flow acknowledges the purchase under the
 * given bill id and order, with false as the last argument. The kind 3 runnable in util.e_2 passes
 * true in that place. Each field must hold the type its cast expects. Other kinds do nothing.
 */
package androidx.media3.exoplayer.source;

import billing.BaseBillingFlow;

import com.android.billingclient.api.Purchase;
import com.android.iap.domain.PurchaseOrder;

/**
 * The app's own runnables, by kind (not a media3 class): 2 retries a failed acknowledge once.
 */
public final class k implements Runnable {
    public final Object flow;
    public final Object billId;
    public final Object order;
    public final Object purchase;
    public final int kind;

    public k(Object flow, Object billId, Object order, Object purchase, int kind) {
        this.flow = flow;
        this.billId = billId;
        this.order = order;
        this.purchase = purchase;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((BaseBillingFlow) flow).acknowledgeOrder((String) billId, (PurchaseOrder) order, (Purchase) purchase, false);
        }
    }
}
