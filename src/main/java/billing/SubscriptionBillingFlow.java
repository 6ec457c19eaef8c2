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
import com.android.billingclient.api.g0_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.o_2;
import com.android.billingclient.api.p;
import com.android.billingclient.api.v_2;
import com.android.billingclient.api.x_2;
import com.android.iap.domain.PaymentInfo;
import com.android.iap.domain.PurchaseOrder;
import com.android.iap.domain.SkuItem;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;

import com.app.noteai.ui.tab.me.upgrade.PurchaseFlow;

import app.common.CommonUtils;

import billing2.PriceParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class SubscriptionBillingFlow extends BaseBillingFlow {
    public SkuItem selectedSku;

    @Override
    public final void acknowledgeOrder(String billId, PurchaseOrder purchaseOrder, Purchase purchase, boolean retry) {
        if (purchase.c.optBoolean("acknowledged", true)) {
            if (purchase.getPurchaseState() == 0 || purchase.getPurchaseState() == 1) {
                dismissLoading();
                return;
            }
            return;
        }
        JSONObject jsonObject = purchase.c;
        String purchaseToken = jsonObject.optString("token", jsonObject.optString("purchaseToken"));
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        AcknowledgePurchaseParams acknowledgeParams = new AcknowledgePurchaseParams();
        acknowledgeParams.a = purchaseToken;
        BillingClientImpl client = this.billingClient;
        AcknowledgeResultCallback resultCallback = new AcknowledgeResultCallback(this, purchase, billId, purchaseOrder, retry);
        boolean ready = client.isReady();
        int errorCode = 2;
        BillingResult result;
        if (!ready) {
            result = x_2.k;
        } else if (TextUtils.isEmpty(acknowledgeParams.a)) {
            zzb.e("BillingClient", "Please provide a valid purchase token.");
            result = x_2.h;
            errorCode = 26;
        } else if (!client.p) {
            result = x_2.b;
            errorCode = 27;
        } else {
            // A non-null task means the acknowledge request was scheduled and will report back itself.
            if (client.m(new g0_2(client, acknowledgeParams, resultCallback), 30000L, new o_2(2, client, resultCallback), client.i()) != null) {
                return;
            }
            result = client.k();
            errorCode = 25;
        }
        client.n(v_2.a(errorCode, 3, result));
        resultCallback.onResult(result);
    }

    @Override
    public final void queryPurchases() {
        Log.e("gp_subs", "queryPurchasedOrder");
        String type = this.productType;
        if (type == null) {
            throw new IllegalArgumentException("Product type must be set");
        }
        BillingClientImpl client = this.billingClient;
        j_2 purchasesListener = new j_2() {
            @Override
            public final void a(@NonNull List purchases) {
                PurchaseFlow purchaseFlow = (PurchaseFlow) SubscriptionBillingFlow.this;
                try {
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
                    throwable.printStackTrace();
                }
                ArrayList purchaseList = PriceParser.instance.skuDetails;
                purchaseList.clear();
                purchaseList.addAll(purchases);
            }
        };
        if (!client.isReady()) {
            client.n(v_2.a(2, 9, x_2.k));
            com.google.android.gms.internal.play_billing.b_2 immutableList = zzai.b;
            purchasesListener.a(com.google.android.gms.internal.play_billing.e_2.g);
        } else if (TextUtils.isEmpty(type)) {
            zzb.e("BillingClient", "Please provide a valid product type.");
            client.n(v_2.a(50, 9, x_2.f));
            com.google.android.gms.internal.play_billing.b_2 immutableList = zzai.b;
            purchasesListener.a(com.google.android.gms.internal.play_billing.e_2.g);
        } else if (client.m(new p(client, type, purchasesListener, 1), 30000L, new o_2(0, client, purchasesListener), client.i()) == null) {
            BillingResult result = client.k();
            client.n(v_2.a(25, 9, result));
            com.google.android.gms.internal.play_billing.b_2 immutableList = zzai.b;
            purchasesListener.a(com.google.android.gms.internal.play_billing.e_2.g);
        }
    }

    @Override
    public final void launchPurchase(Activity activity, SkuItem skuItem, PaymentInfo paymentInfo, PurchaseCallback purchaseCallback) {
        this.selectedSku = skuItem;
        String replaceId = skuItem.replaceId;
        super.launchPurchase(activity, skuItem, paymentInfo, purchaseCallback);
    }

    public final void validateAndRetry(Purchase purchase, PurchaseOrder purchaseOrder) {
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
