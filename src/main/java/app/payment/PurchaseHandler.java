package app.payment;

import android.app.Activity;

import payment.callback.PurchaseCallback;
import com.android.iap.domain.PaymentInfo;
import com.android.iap.domain.SkuItem;

/**
 * A gateway the router hands purchases to. The purchase runs down a chain of defaults, so each
 * gateway takes it up under its own name: purchase, then launchPurchase (the billing flows), then
 * startPayment (the web payment gateways).
 */
public interface PurchaseHandler extends Purchaser {

    @Override
    default void purchase(Activity activity, SkuItem skuItem, PaymentInfo paymentInfo, PurchaseCallback purchaseCallback) {
        launchPurchase(activity, skuItem, paymentInfo, purchaseCallback);
    }

    default void launchPurchase(Activity activity, SkuItem skuItem, PaymentInfo paymentInfo, PurchaseCallback purchaseCallback) {
        startPayment(activity, skuItem, paymentInfo, purchaseCallback);
    }

    default void startPayment(Activity activity, SkuItem skuItem, PaymentInfo paymentInfo, PurchaseCallback purchaseCallback) {
    }
}
