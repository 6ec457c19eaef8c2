/*
 * Sends payment work to a PurchaseHandler chosen by gateway name from gateways, or to fallback, or
 * else to NullPurchase.INSTANCE. Lifecycle calls fan out over the registered gateway keys, and
 * purchase picks its handler from PaymentInfo.gateway. One shared INSTANCE holds this state.
 */
package app.payment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import payment.callback.PurchaseCallback;
import com.android.iap.domain.PaymentInfo;
import com.android.iap.domain.SkuItem;

import java.util.HashMap;
import java.util.Iterator;

public final class PurchaseRouter implements Purchaser {
    public static final PurchaseRouter INSTANCE = new PurchaseRouter();
    public PurchaseHandler fallback;
    public RechargeCallback rechargeCallback;
    /**
     * Raw map from gateway name to handler; nothing in this class adds entries.
     */
    public final HashMap gateways = new HashMap();
    public String currentGateway;

    public PurchaseRouter() {
        new HashMap();
    }

    /**
     * Lookup order is the gateway's own handler, then fallback, then NullPurchase, so the result
     * is never null. For example, an unknown gateway with fallback null yields
     * NullPurchase.INSTANCE.
     */
    public final PurchaseHandler getHandler(String str) {
        PurchaseHandler purchaseHandler;
        PurchaseHandler purchaseHandler2 = (PurchaseHandler) this.gateways.get(str);
        PurchaseHandler purchaseHandler3 = this.fallback;
        if (purchaseHandler3 == null) {
            purchaseHandler = NullPurchase.INSTANCE;
        } else {
            purchaseHandler = purchaseHandler3;
        }
        return purchaseHandler2 == null ? purchaseHandler : purchaseHandler2;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Iterator it = this.gateways.keySet().iterator();
        while (it.hasNext()) {
            getHandler((String) it.next()).onActivityCreated(activity, bundle);
        }
        // fallback gets its own call after the gateway loop.
        Purchaser purchaser = this.fallback;
        if (purchaser != null) {
            purchaser.onActivityCreated(activity, bundle);
        }
    }

    /** Hands the store's product ids (bundle keys by gateway) to every handler, as onActivityCreated. */
    public final void querySkuDetails(Activity activity, Bundle bundle) {
        onActivityCreated(activity, bundle);
    }

    @Override
    public final void onDestroy() {
        // Visits gateway keys only; unlike onActivityCreated, there is no separate call to
        // fallback.
        Iterator it = this.gateways.keySet().iterator();
        while (it.hasNext()) {
            getHandler((String) it.next()).onDestroy();
        }
    }

    @Override
    public final void purchase(Activity activity, SkuItem skuItem, PaymentInfo paymentInfo, PurchaseCallback purchaseCallback) {
        // A null PaymentInfo is ignored and the callback is not called; the log line is written
        // after the dispatch.
        if (paymentInfo != null) {
            getHandler(paymentInfo.gateway).purchase(activity, skuItem, paymentInfo, purchaseCallback);
            Log.d("Pocket", "On Purchase Called -- Gateway:" + paymentInfo.gateway + " PaymentName:" + paymentInfo.payment);
        }
    }
}
