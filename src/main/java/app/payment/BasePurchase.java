/*
 * Base for payment handlers that create an order on the server before paying. purchase checks that
 * the activity is alive and the network is up, shows a loading dialog, builds a JSON body from the
 * sku and payment info, and enqueues a create-escrow call whose result reaches
 * CreateOrderCallback. That callback then calls the subclass's startPurchase or onPurchaseError.
 * The activity is held weakly, and dialog work runs only while isActivityAlive holds.
 */
package app.payment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import api.PurchaseApiClient;
import app.common.CommonUtils;
import app.common.DeviceUtils;
import app.common.ToastUtils;
import payment.callback.PurchaseCallback;
import com.android.iap.domain.PaymentInfo;
import com.android.iap.domain.PurchaseOrder;
import com.android.iap.domain.SkuItem;
import com.android.m.retrofit.BaseApi;
import app.payment.gateway.EventPaymentGateway;
import app.net.error.RequestError;
import observer.CallbackObserver;
import retrofit2.Call;
import app.ui.loading.LoadingDialog;
import json.JsonUtils;
import wallet.escrow.WalletEscrowApi;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

public abstract class BasePurchase implements PurchaseHandler {
    /**
     * Not assigned in this class; while it is unset or cleared, getActivity returns null and
     * purchase only logs.
     */
    public WeakReference<Activity> activityRef;
    /**
     * At most one dialog is kept: showLoading dismisses the previous one before replacing it.
     */
    public LoadingDialog dialog;
    public JSONObject extraInfo;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler handler;
    public PurchaseCallback callback;
    public PurchaseOrder order;
    public final PurchaseApiClient store;

    public BasePurchase() {
        PurchaseApiClient apiClient = new PurchaseApiClient();
        Handler handler = new Handler(Looper.getMainLooper());
        this.handler = handler;
        this.store = apiClient;
    }

    public abstract void onPurchaseError(PurchaseCallback purchaseCallback, RequestError requestError);

    public abstract void startPurchase(PurchaseOrder purchaseOrder, SkuItem skuItem, PaymentInfo paymentInfo, PurchaseCallback purchaseCallback);

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void purchase(SkuItem skuItem, PaymentInfo paymentInfo, PurchaseCallback purchaseCallback) {
        // With no live activity the request is dropped and the callback is never called.
        if (!isActivityAlive()) {
            Log.e("", "### purchase error , activity is null !!! ");
            return;
        }
        // Offline: a toast is shown and the method returns before any dialog or callback.
        if (!DeviceUtils.isNetworkConnected(getActivity().getApplicationContext())) {
            String string = getActivity().getString(StringResources.no_network);
            ToastUtils.showToast(getActivity().getApplicationContext(), 0, string);
            return;
        }
        // true lets the user dismiss the dialog by touching outside it.
        showLoading(true);
        String str = paymentInfo.gateway;
        String str2 = paymentInfo.payment;
        long j = paymentInfo.couponId;
        JSONObject jSONObject = this.extraInfo;
        // The cast requires this object to be an EventPaymentGateway; any other subclass throws
        // ClassCastException here.
        CreateOrderCallback orderCallback = new CreateOrderCallback((EventPaymentGateway) this, purchaseCallback, skuItem, paymentInfo);
        JSONObject body = new JSONObject();
        long j2 = skuItem.preparedOrderId;
        // a prepared order is referenced by its transaction, otherwise the sku is sent
        if (j2 > 0) {
            JsonUtils.put(body, "transaction_id", Long.valueOf(j2));
        } else {
            JsonUtils.put(body, "sku_id", skuItem.id);
        }
        // coupon_id is sent even when it is 0, e.g. preparedOrderId 0 and couponId 0 give sku_id
        // plus coupon_id 0.
        JsonUtils.put(body, "coupon_id", Long.valueOf(j));
        // ext_info is added only when extraInfo is non-null.
        if (jSONObject != null && (!((Object) jSONObject instanceof String) || !TextUtils.isEmpty((String) (Object) jSONObject))) {
            JsonUtils.put(body, "ext_info", jSONObject);
        }
        HashMap<String, String> hashMap = skuItem.extraQueryParams;
        Call call;
        // A non-empty extraQueryParams map selects the endpoint variant that takes it; null or
        // empty uses createEscrow. Both receive the gateway and payment names first.
        if (hashMap != null && hashMap.size() > 0) {
            call = ((WalletEscrowApi) this.store.getRestfulApi()).createEscrowWithHeaders(str, str2, BaseApi.createRequestBody(body), skuItem.extraQueryParams);
        } else {
            call = ((WalletEscrowApi) this.store.getRestfulApi()).createEscrow(str, str2, BaseApi.createRequestBody(body));
        }
        // Runs asynchronously; the observer gets the order callback and an OrderParser.
        call.enqueue(new CallbackObserver<>(orderCallback, new OrderParser()));
    }

    public final Activity getActivity() {
        WeakReference<Activity> weakReference = this.activityRef;
        // Null when no reference was set or the activity was collected.
        return weakReference != null ? (Activity) weakReference.get() : null;
    }

    public final void dismissLoading() {
        CommonUtils.dismissDialog(this.dialog);
    }

    public final boolean isActivityAlive() {
        return getActivity() != null && !getActivity().isFinishing();
    }

    public final void showLoading(boolean z) {
        if (!isActivityAlive()) {
            return;
        }
        if (this.dialog != null) {
            CommonUtils.dismissDialog(this.dialog);
        }
        LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        this.dialog = loadingDialog;
        loadingDialog.setCanceledOnTouchOutside(z);
        CommonUtils.showDialog(this.dialog);
    }
}
