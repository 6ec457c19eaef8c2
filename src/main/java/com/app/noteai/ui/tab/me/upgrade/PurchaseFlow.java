/*
 * Starts a Google Play subscription purchase for the workspace uuid stored in MMKV, which
 * UpgradePresenter's product-list callback writes. When the store returns a purchase, the flow
 * reports it once to the gp payment callback endpoint. PurchaseVerifyCallback then acts on the
 * server's answer. lastPurchaseToken keeps the same purchase from being reported twice.
 */
package com.app.noteai.ui.tab.me.upgrade;

import android.text.TextUtils;

import billing.SubscriptionBillingFlow;
import com.android.billingclient.api.Purchase;
import com.android.iap.domain.PaymentInfo;
import com.android.iap.domain.PurchaseOrder;
import com.android.iap.domain.SkuItem;
import com.android.m.retrofit.BaseApi;
import com.tencent.mmkv.MMKV;
import app.common.CommonUtils;
import observer.CallbackObserver;
import payment.callback.PurchaseCallback;
import json.JsonUtils;

import org.json.JSONObject;

public final class PurchaseFlow extends SubscriptionBillingFlow {
    public String lastPurchaseToken = "";

    @Override
    public void purchase(SkuItem item, PaymentInfo paymentInfo, PurchaseCallback callback) {
        showLoading(false);
        if (this.callback != null) this.callback.onStart();
        String workspaceUuid = MMKV.defaultMMKV().decodeString("workspace_uuid", "");
        startPurchase(new PurchaseOrder(workspaceUuid), item, paymentInfo, callback);
    }

    /** Reports the purchase to the server, which answers whether it matches the order. */
    @Override
    public void processPurchase(Purchase purchase, PurchaseOrder order) {
        if (order == null) return;
        // Skip a purchase that was already reported
        if (lastPurchaseToken != null && lastPurchaseToken.equals(purchase.b())) return;
        // The token is recorded before the request is sent, so a repeated delivery of the same
        // purchase is skipped even if this report fails.
        lastPurchaseToken = purchase.b();
        String originalJson = purchase.a;
        String tokenEx = purchase.b;
        // A new UpgradePresenter, never attached to a view, is created only to reach its
        // UpgradeApi.
        UpgradePresenter presenter = new UpgradePresenter();
        String orderId = purchase.b();
        String developerPayload = order.developerPayload;
        PurchaseVerifyCallback verifyCallback = new PurchaseVerifyCallback(this, order, purchase);
        JSONObject purchaseData;
        try {
            // An empty payload starts from an empty object. put and putOpt return the same
            // JSONObject, and putOpt skips null values.
            purchaseData = JsonUtils.parse(TextUtils.isEmpty(developerPayload) ? "{}" : developerPayload)
                    .put("gp_order_id", orderId)
                    .putOpt("sign", tokenEx)
                    .putOpt("data", originalJson);
        } catch (Throwable e) {
            e.printStackTrace();
            purchaseData = null;
        }
        ((UpgradePresenter.UpgradeService) presenter.api.getRestfulApi())
                .notifyPaymentCallback("gp", BaseApi.createRequestBody(purchaseData))
                .enqueue(new CallbackObserver<>(verifyCallback, CommonUtils.DEFAULT_HANDLER));
    }
}
