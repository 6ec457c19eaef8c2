/*
 * A do-nothing PurchaseHandler shared as one instance: lifecycle calls are ignored and purchase
 * only logs an error, so the callback is never called.
 */
package app.payment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import payment.callback.PurchaseCallback;
import com.android.iap.domain.PaymentInfo;
import com.android.iap.domain.SkuItem;

public final class NullPurchase implements PurchaseHandler {
    /**
     * Returned by PurchaseRouter when a gateway has no handler and no fallback is set.
     */
    public static final NullPurchase INSTANCE = new NullPurchase();

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void purchase(Activity activity, SkuItem skuItem, PaymentInfo paymentInfo, PurchaseCallback purchaseCallback) {
        Log.e("", "### NullObjPurchase purchase: do nothing !!!");
    }

    @Override
    public final void onDestroy() {
    }
}
