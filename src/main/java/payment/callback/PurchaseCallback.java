/*
 * Callback for a purchase flow that returns a PurchaseOrder, with start and cancel hooks, where
 * dismiss defaults to cancelling.
 */
package payment.callback;

import com.android.iap.domain.PurchaseOrder;

import callback.ResponseCallback;

public interface PurchaseCallback extends ResponseCallback<PurchaseOrder> {

    void onStart();

    default void dismiss() {
        onCancel();
    }

    void onCancel();
}
