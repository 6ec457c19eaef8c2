/*
 * Subscription version of the billing flow. It acknowledges purchases through the billing client;
 * the outcome returns through AcknowledgeResultCallback, which posts a PurchaseResultTask.
 * queryPurchases passes the current user's unacknowledged purchases to processPurchase and copies
 * the whole result into PriceParser's shared purchases list. validateAndRetry makes sure an order
 * exists before running its task once connected.
 */
package billing;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import payment.callback.PurchaseCallback;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.iap.domain.PaymentInfo;
import com.android.iap.domain.PurchaseOrder;
import com.android.iap.domain.SkuItem;

import com.app.noteai.ui.tab.me.upgrade.PurchaseFlow;

import app.common.CommonUtils;

import billing2.PriceParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public abstract class SubscriptionBillingFlow extends BaseBillingFlow {
    public SkuItem selectedSku;

    @Override
    public final void acknowledgeOrder(String billId, PurchaseOrder purchaseOrder, Purchase purchase, boolean retry) {
        // A missing "acknowledged" field counts as acknowledged. Such a purchase only closes the
        // loading view, and only in state 0 or 1; the callback is not called.
        if (purchase.c.optBoolean("acknowledged", true)) {
            if (purchase.getPurchaseState() == 0 || purchase.getPurchaseState() == 1) {
                dismissLoading();
                return;
            }
            return;
        }
        JSONObject jsonObject = purchase.c;
        // The token is read from "token", falling back to "purchaseToken".
        String purchaseToken = jsonObject.optString("token", jsonObject.optString("purchaseToken"));
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        AcknowledgePurchaseParams acknowledgeParams = new AcknowledgePurchaseParams();
        acknowledgeParams.a = purchaseToken;
        BillingClientImpl client = this.billingClient;
        AcknowledgeResultCallback resultCallback = new AcknowledgeResultCallback(this, purchase, billId, purchaseOrder, retry);
        // The callback keeps the bill id, order and retry flag so that the result task can
        // complete or reschedule this same order.
        client.acknowledgePurchase(acknowledgeParams, resultCallback::onResult);
    }

    @Override
    public final void queryPurchases() {
        Log.e("gp_subs", "queryPurchasedOrder");
        String type = this.productType;
        if (type == null) {
            throw new IllegalArgumentException("Product type must be set");
        }
        BillingClientImpl client = this.billingClient;
        PurchasesResponseListener purchasesListener = new PurchasesResponseListener() {
            @Override
            public final void a(@NonNull List purchases) {
                PurchaseFlow purchaseFlow = (PurchaseFlow) SubscriptionBillingFlow.this;
                try {
                    // An unacknowledged purchase is processed only if it has no account
                    // identifiers or their a value equals getHashedUserId(). buildOrder must also
                    // return an order for which isInvalidId is false.
                    if (CommonUtils.isNotNullOrEmpty(purchases)) {
                        BillingUtils.cachePurchases(purchases);
                        Iterator it = purchases.iterator();
                        while (it.hasNext()) {
                            Purchase purchase = (Purchase) it.next();
                            Log.e("gp_subs", "check list");
                            if (purchase.c.optBoolean("acknowledged", true)) {
                                Log.e("gp_subs", "check list isAcknowledged");
                            } else {
                                if (purchase.getAccountIdentifiers() != null && !TextUtils.equals(purchase.getAccountIdentifiers().a, BaseBillingFlow.getHashedUserId())) {
                                    Log.e("gp_subs", "check list account diff");
                                } else {
                                    PurchaseOrder builtOrder = purchaseFlow.buildOrder(purchase);
                                    if (builtOrder != null && !builtOrder.isInvalidId()) {
                                        Log.e("gp_subs", "check list is validOrder");
                                        purchaseFlow.processPurchase(purchase, builtOrder);
                                    } else {
                                        Log.e("gp_subs", "check list isInvalidOrder");
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable throwable) {
                    // Exceptions while checking are caught and printed, so the shared list below
                    // is still refreshed.
                    throwable.printStackTrace();
                }
                // The shared list is replaced with every returned purchase, acknowledged or not.
                ArrayList purchaseList = PriceParser.instance.purchases;
                purchaseList.clear();
                purchaseList.addAll(purchases);
            }
        };
        client.queryPurchasesAsync(type, purchasesListener);
    }

    @Override
    public final void launchPurchase(Activity activity, SkuItem skuItem, PaymentInfo paymentInfo, PurchaseCallback purchaseCallback) {
        // Remembered so that validateAndRetry can build an order later.
        this.selectedSku = skuItem;
        String replaceId = skuItem.replaceId;
        super.launchPurchase(activity, skuItem, paymentInfo, purchaseCallback);
    }

    public final void validateAndRetry(Purchase purchase, PurchaseOrder purchaseOrder) {
        // With no current order but a selected product, an order built from the purchase is stored
        // and the method calls itself once. Since this.order is now set, that second call goes
        // straight to runWhenConnected. If no order can be built, nothing runs.
        if (this.order == null && this.selectedSku != null) {
            PurchaseOrder builtOrder = buildOrder(purchase);
            if (builtOrder != null && !builtOrder.isInvalidId()) {
                this.order = builtOrder;
                validateAndRetry(purchase, purchaseOrder);
                return;
            }
            return;
        }
        runWhenConnected(new androidx.media3.common.util.e_2(this, purchaseOrder, purchase, 3));
    }
}
