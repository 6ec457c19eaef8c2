/*
 * Base of the Play Billing purchase flow: it creates one BillingClientImpl on first use, connects
 * it on demand and runs queued tasks once it is ready, starts purchases, and receives their
 * results as the client's PurchasesUpdatedListener. onPurchasesUpdated checks the payload of each
 * returned purchase, and its signature when a key is set. It passes purchased items to the
 * subclass's processPurchase and reports cancelled, pending and failed ones through the callback.
 * The order, callback, handler, dialog and activity reference come from BasePurchase and are
 * shared with subclasses and the helper tasks.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.k;

import analytics.AnalyticsTracker;

import callback.ResponseCallback;

import payment.callback.PurchaseCallback;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.iap.domain.PaymentInfo;
import com.android.iap.domain.PurchaseOrder;
import com.android.iap.domain.SkuItem;

import config.PendingPurchasesOptions;

import app.net.error.RequestError;

import app.payment.BasePurchase;

import user.UserSession;

import utils.AppUtils;
import json.JsonUtils;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class BaseBillingFlow extends BasePurchase implements PurchasesUpdatedListener {

    public final androidx.activity.a_2 queryRunnable = new androidx.activity.a_2(this, 4);
    public BillingClientImpl billingClient;
    /**
     * Product type passed to queryPurchasesAsync; the constructor and onActivityCreated replace
     * the "inapp" default with "subs".
     */
    public String productType = "inapp";
    /**
     * Base64 RSA key for the signature check in onPurchasesUpdated; an empty key turns that check
     * off, and a key containing "CONSTRUCT_YOUR" throws there.
     */
    public final String publicKey;
    /**
     * Product ids restored from saved state in onActivityCreated.
     */
    public ArrayList subsSkus;
    /**
     * Set by ProductDetailsCallback; while it is null or empty and a connection exists,
     * launchPurchase refuses to start a purchase.
     */
    public List<ProductDetails> skuDetailsList;
    public long retryStartTime;

    /**
     * Construction casts this to SubscriptionBillingFlow, so every concrete flow must extend it;
     * the product type becomes "subs".
     */
    public BaseBillingFlow() {
        this.publicKey = "";
        ((SubscriptionBillingFlow) this).productType = "subs";
    }

    // MD5 hex digest of the current user's id.
    public static String getHashedUserId() {
        String hashed = "";
        String id;
        try {
            id = UserSession.instance.getCurrentUser().id;
        } catch (Exception e) {
            e.printStackTrace();
            // A missing user falls back to hashing an empty id, so the method still returns a
            // digest instead of throwing.
            id = "";
        }
        try {
            byte[] bytes = id.getBytes();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digest = messageDigest.digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 255 maps the signed byte to 0..255, and values below 16 get a
                // leading zero: byte -6 gives "fa" and byte 10 gives "a", written as "0a". The 16
                // MD5 bytes give 32 hex characters.
                String hexString = Integer.toHexString(b & 255);
                if (hexString.length() < 2) {
                    sb.append(0);
                }
                sb.append(hexString);
            }
            hashed = sb.toString();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return hashed;
    }

    public abstract void acknowledgeOrder(String billId, PurchaseOrder purchaseOrder, Purchase purchase, boolean retry);

    public abstract void processPurchase(Purchase purchase, PurchaseOrder purchaseOrder);

    public abstract void queryPurchases();

    @Override
    public abstract void purchase(SkuItem skuItem, PaymentInfo paymentInfo, PurchaseCallback purchaseCallback);

    @Override
    public void launchPurchase(Activity activity, SkuItem skuItem, PaymentInfo paymentInfo, PurchaseCallback purchaseCallback) {
        activityRef = new WeakReference(activity);
        this.callback = purchaseCallback;
        // When connected but no product details are loaded, the caller gets error -1,
        // queryRunnable is run and no purchase starts. When not connected, purchase is called
        // directly.
        if (isConnected()) {
            List<ProductDetails> details = this.skuDetailsList;
            if (details == null || details.size() == 0) {
                ResponseCallback resultCallback = this.callback;
                if (resultCallback != null) {
                    resultCallback.onComplete(new RequestError(-1, "no sku detail list"), null);
                }
                runWhenConnected(this.queryRunnable);
                return;
            }
        }
        purchase(skuItem, paymentInfo, this.callback);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Only a saved state that holds a "gp_subs" list restores the ids and reconnects; without
        // one, nothing changes.
        if (bundle.getStringArrayList("gp_subs") != null) {
            this.subsSkus = bundle.getStringArrayList("gp_subs");
            ensureConnected(this.queryRunnable);
            ((SubscriptionBillingFlow) this).productType = "subs";
        }
    }

    @Override
    public final void startPurchase(PurchaseOrder purchaseOrder, SkuItem skuItem, PaymentInfo paymentInfo, PurchaseCallback purchaseCallback) {
        this.order = purchaseOrder;
        // The BillingTask runs now if connected, otherwise only after setup succeeds, yet the
        // success event is logged at once, before the task runs.
        runWhenConnected(new BillingTask(this, skuItem, purchaseOrder, 0));
        AnalyticsTracker.getInstance().logEvent(BillingUtils.buildPurchaseBundle(null), "generate_order_success");
    }

    @Override
    public final void onPurchaseError(PurchaseCallback purchaseCallback, RequestError requestError) {
        if (purchaseCallback != null) {
            purchaseCallback.onComplete(requestError, null);
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        boolean valid = false;
        // Anything other than code 0 with a non-null list is an error. Code 1 closes the loading
        // view and calls onCancel, code 7 re-queries existing purchases, and any other code goes
        // to reportPurchaseFailure; a null result there only closes the loading view.
        if (!(billingResult != null && billingResult.a == 0 && purchases != null)) {
            if (billingResult != null && billingResult.a == 1) {
                dismissLoading();
                PurchaseCallback purchaseCallback = this.callback;
                if (purchaseCallback != null) {
                    purchaseCallback.onCancel();
                    return;
                }
                return;
            }
            if (billingResult != null && billingResult.a == 7) {
                queryPurchases();
                return;
            } else {
                reportPurchaseFailure(null, null, billingResult);
                return;
            }
        }
        // An empty list only closes the loading view.
        if (purchases.size() == 0) {
            dismissLoading();
            return;
        }
        // Purchases are checked in order, and the first one that fails the payload or signature
        // check ends the method, so later purchases in the list are not handled.
        for (Purchase purchase : purchases) {
            // An empty developer payload passes; a non-empty one must parse as JSON with a
            // "bill_id" key, which is the form buildOrder writes.
            if (TextUtils.isEmpty(purchase.c.optString("developerPayload"))) {
                valid = true;
            } else {
                JSONObject payload = JsonUtils.parseObject(purchase.c.optString("developerPayload"));
                valid = payload != null && payload.has("bill_id");
            }
            if (valid) {
                // With a key set, an IOException from the signature check is logged and leaves
                // valid false, which rejects the purchase.
                String key = this.publicKey;
                valid = TextUtils.isEmpty(key);
                if (!valid) {
                    if (key.contains("CONSTRUCT_YOUR")) {
                        throw new RuntimeException("Please update your app's public key at: BASE_64_ENCODED_PUBLIC_KEY");
                    }
                    try {
                        valid = BillingUtils.verifySignature(key, purchase.a, purchase.b);
                    } catch (IOException e) {
                        Log.e("PurchaseValidator", "Got an exception trying to validate a purchase: " + e);
                    }
                }
                if (valid) {
                    // State 1 hands the purchase and the current order to processPurchase. State 2
                    // reports error -4 and schedules a task 300000 ms (five minutes) later. Any
                    // other state is skipped and the loop goes on.
                    if (purchase.getPurchaseState() == 1) {
                        processPurchase(purchase, this.order);
                        AnalyticsTracker.getInstance().logEvent(BillingUtils.buildPurchaseBundle(purchase), "iap_google_purchase_sku_success");
                    } else if (purchase.getPurchaseState() == 2) {
                        dismissLoading();
                        ResponseCallback resultCallback = this.callback;
                        if (resultCallback != null) {
                            resultCallback.onComplete(new RequestError(-4, "order is pending"), null);
                        }
                        this.handler.postDelayed(new k(this, 3), 300000L);
                        AnalyticsTracker.getInstance().logEvent(BillingUtils.buildPurchaseBundle(purchase), "iap_google_purchase_sku_pending");
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }

    /**
     * A null task is ignored; otherwise the task runs at once when connected, or is passed to
     * ensureConnected.
     */
    public final void runWhenConnected(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (isConnected()) {
            runnable.run();
        } else {
            ensureConnected(runnable);
        }
    }

    public final void reportPurchaseFailure(Purchase purchase, @Nullable PurchaseOrder purchaseOrder, BillingResult billingResult) {
        dismissLoading();
        ResponseCallback resultCallback = this.callback;
        // The callback hears only non-zero codes, so a null or code 0 result just closes the
        // loading view.
        if (resultCallback != null && billingResult != null && billingResult.a != 0) {
            resultCallback.onComplete(new RequestError(billingResult.a, billingResult.b), null);
        }
        if (billingResult != null && billingResult.a != 0) {
            Bundle bundle = BillingUtils.buildPurchaseBundle(purchase);
            String msg = billingResult.b;
            if (TextUtils.isEmpty(msg)) {
                msg = "";
            } else if (!TextUtils.isEmpty(msg) && msg.length() > 90) {
                msg = msg.substring(0, 90);
            }
            bundle.putString("error", msg);
            if (purchaseOrder != null) {
                bundle.putString("server_order_id", String.valueOf(purchaseOrder.id));
            }
            bundle.putString("method", "gp_subs");
            AnalyticsTracker.getInstance().logEvent(bundle, "recharge_failed");
        }
    }

    @Override
    public final void onDestroy() {
        dismissLoading();
        this.dialog = null;
        Reference reference = this.activityRef;
        if (reference != null) {
            reference.clear();
        }
        this.callback = null;
    }

    public final void ensureConnected(Runnable runnable) {
        // The client is created once and reused; a null context throws IllegalArgumentException
        // before any client exists.
        if (this.billingClient == null) {
            Context context = AppUtils.getContext();
            PendingPurchasesOptions options = new PendingPurchasesOptions();
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            this.billingClient = new BillingClientImpl(options, context, this);
        }
        if (isConnected()) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            // While not ready, each call starts a new connection with its own listener, and the
            // task runs only if that setup reports code 0.
            this.billingClient.startConnection(new BillingSetupCallback(runnable));
        }
    }

    public final boolean isConnected() {
        BillingClientImpl client = this.billingClient;
        return client != null && client.isReady();
    }

    public final PurchaseOrder buildOrder(Purchase purchase) {
        // Builds an order whose id is the account identifiers' b value. It returns null for a
        // purchase with no identifiers or an empty b value.
        if (purchase.getAccountIdentifiers() != null) {
            String profileId = purchase.getAccountIdentifiers().b;
            if (!TextUtils.isEmpty(profileId) && profileId != null) {
                PurchaseOrder purchaseOrder = new PurchaseOrder(profileId);
                JSONObject jsonObject = new JSONObject();
                // The payload holds the order's id under "bill_id", which lets the payload check
                // in onPurchasesUpdated accept this purchase.
                JsonUtils.put(jsonObject, "bill_id", purchaseOrder.id);
                purchaseOrder.developerPayload = jsonObject.toString();
                return purchaseOrder;
            }
        }
        return null;
    }
}
