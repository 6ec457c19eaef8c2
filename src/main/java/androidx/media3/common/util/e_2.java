/*
 * Runs a deferred acknowledge when the kind is 3: the target is a SubscriptionBillingFlow, first
 * is the PurchaseOrder and second the Purchase. The order's id is passed as the id, with true as
 * the last argument. Other kinds do nothing.
 */
package androidx.media3.common.util;

import billing.SubscriptionBillingFlow;

import com.android.billingclient.api.Purchase;
import com.android.iap.domain.PurchaseOrder;

/**
 * The app's own runnables, by kind (not a media3 class): 3 acknowledges a purchase the server
 * matched.
 */
public final class e_2 implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public e_2(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            PurchaseOrder order = (PurchaseOrder) first;
            ((SubscriptionBillingFlow) target).acknowledgeOrder(order.id, order, (Purchase) second, true);
        }
    }
}
