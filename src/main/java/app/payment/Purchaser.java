/*
 * Contract that PurchaseRouter implements: set up with an activity and bundle, run a purchase with
 * sku, payment info and callback, then tear down.
 */
package app.payment;

import android.app.Activity;
import android.os.Bundle;

import payment.callback.PurchaseCallback;
import com.android.iap.domain.PaymentInfo;
import com.android.iap.domain.SkuItem;

public interface Purchaser {
    void onActivityCreated(Activity activity, Bundle bundle);

    void onDestroy();

    void purchase(Activity activity, SkuItem skuItem, PaymentInfo paymentInfo, PurchaseCallback purchaseCallback);
}
