/*
 * Handles the create-order result for a BasePurchase. A valid order gets the requested sku
 * attached and is passed to startPurchase; a null or invalid order goes to onPurchaseError with
 * the matching error.
 */
package app.payment;

import app.common.CommonUtils;
import payment.callback.PurchaseCallback;
import com.android.iap.domain.PaymentInfo;
import com.android.iap.domain.PurchaseOrder;
import com.android.iap.domain.SkuItem;
import app.payment.gateway.EventPaymentGateway;
import app.net.error.RequestError;

public final class CreateOrderCallback extends CommonUtils {
    public final PaymentInfo info;
    public final BasePurchase outer;
    public final PurchaseCallback callback;
    public final SkuItem item;

    @Override
    public final void onComplete(RequestError requestError, Object obj) {
        PurchaseOrder order = (PurchaseOrder) obj;
        PurchaseCallback callback = this.callback;
        BasePurchase basePurchase = this.outer;
        if (order != null) {
            // An invalid id replaces any incoming error with RequestError(-3, "invalid order").
            if (!order.isInvalidId()) {
                order.skuItem = this.item;
                basePurchase.startPurchase(order, order.skuItem, this.info, callback);
                return;
            }
            requestError = new RequestError(-3, "invalid order");
        }
        // Reached for a null order with the original requestError, or for an invalid order with
        // the -3 error.
        basePurchase.onPurchaseError(callback, requestError);
    }

    public CreateOrderCallback(EventPaymentGateway eventPaymentGateway, PurchaseCallback purchaseCallback, SkuItem skuItem, PaymentInfo paymentInfo) {
        this.outer = eventPaymentGateway;
        this.callback = purchaseCallback;
        this.item = skuItem;
        this.info = paymentInfo;
    }
}
