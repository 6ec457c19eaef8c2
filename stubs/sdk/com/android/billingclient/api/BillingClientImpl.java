// Stand-in for the Play Billing client (com.android.billingclient:billing, not served here; a billing
// service is not rebuilt anyway). It answers unpaid: it never connects, every query lists no products
// and no purchases, and a launch or an acknowledge reports BILLING_UNAVAILABLE (code 3).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import config.PendingPurchasesOptions;

/**
 * Calls every listener synchronously, before the call returns: setup, launch and acknowledge pass
 * the unavailable result, and each query passes a new empty list.
 */
public class BillingClientImpl {
    public static final int BILLING_UNAVAILABLE = 3;

    public final Context context;
    public final PurchasesUpdatedListener purchasesUpdatedListener;

    public BillingClientImpl(PendingPurchasesOptions options, Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.purchasesUpdatedListener = listener;
    }

    public static BillingResult unavailable() {
        return new BillingResult(BILLING_UNAVAILABLE, "Billing service unavailable on device.");
    }

    public boolean isReady() {
        return false;
    }

    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(unavailable());
    }

    public void endConnection() {
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = unavailable();
        if (purchasesUpdatedListener != null) {
            purchasesUpdatedListener.onPurchasesUpdated(result, null);
        }
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(unavailable());
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        listener.a(new ArrayList<Purchase>());
    }

    public void queryProductDetailsAsync(String productType, List<String> productIds, ProductDetailsResponseListener listener) {
        listener.a(new ArrayList<ProductDetails>());
    }

    public void querySkuDetailsAsync(String skuType, List<String> skus, SkuDetailsResponseListener listener) {
        listener.a(new ArrayList<SkuDetails>());
    }
}
