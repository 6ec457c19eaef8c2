/*
 * Presenter for the recharge screen, shared by the purchase callbacks, that owns the loading
 * dialog, a main-thread handler for delayed re-queries and the network clients. submitRecharge
 * queries the server for a pending order and hands the reply to PendingRechargeCallback.
 * onRechargeSuccess reports a completed recharge to analytics, a local broadcast and the event bus
 * before closing the activity. clear() must run when the presenter is released so that a queued
 * re-query does not fire afterwards.
 */
package app.legal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.iap.domain.PaymentInfo;
import com.android.iap.domain.PurchaseOrder;
import com.android.iap.domain.SkuItem;

import app.common.CommonUtils;
import app.ui.loading.LoadingDialog;
import app.payment.PurchaseRouter;

import client.RetrofitClientImpl;
import api.RechargeApi;

import observer.CallbackObserver;
import util.JsonUtils;
import analytics.AnalyticsTracker;
import event.RechargeSuccessEvent;

import com.simple.mvp.MvpPresenter;
import com.android.m.retrofit.BaseApi;
import app.repository.PaymentRepository;
import wallet.transactions.WalletTransactionApi;

import java.net.URLEncoder;
import java.util.HashMap;

public final class RechargePresenter extends MvpPresenter<RechargeView> {

    public static final int DEFAULT_STATE;

    /**
     * Created lazily by showLoading and reused. The callbacks dismiss it directly, and clear()
     * drops it.
     */
    public LoadingDialog progressDialog;

    /**
     * Set back to DEFAULT_STATE (0) by showLoading and by the purchase callbacks whenever loading
     * starts, completes or is cancelled.
     */
    public int pendingState;

    /**
     * Posts to the main looper, so delayed re-queries run on the UI thread where the view can be
     * updated.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final RetrofitClientImpl retrofitClient = new RetrofitClientImpl();

    /** The wallet's payment-method endpoints. */
    public final BaseApi<WalletTransactionApi> apiClient = new PaymentRepository();

    /** Back presses swallowed while the loading dialog shows (PaymentsActivity). */
    public int backPressCount;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void clear() {
        super.clear();
        CommonUtils.dismissDialog(progressDialog);
        progressDialog = null;
        // Removing all callbacks with a null token cancels a pending five-second re-query, so it
        // cannot call into a cleared view.
        mainHandler.removeCallbacksAndMessages(null);
        PurchaseRouter.INSTANCE.onDestroy();
    }

    public final void onRechargeSuccess(FragmentActivity activity, PaymentInfo userSelectedPayment, PaymentInfo autoRechargePayment, PurchaseOrder purchaseOrder, SkuItem skuItem) {
        Bundle things = new Bundle();
        // Titles are URL-encoded before logging, so "Card Pay" becomes "Card+Pay", and an empty
        // title leaves its key out. autoRechargePayment may be null, but userSelectedPayment's
        // title is read directly.
        if (!TextUtils.isEmpty(userSelectedPayment.title)) {
            things.putString("method", URLEncoder.encode(userSelectedPayment.title));
        }
        if (!(autoRechargePayment == null || TextUtils.isEmpty(autoRechargePayment.title))) {
            things.putString("payment_type", URLEncoder.encode(autoRechargePayment.title));
        }
        things.putString("sku_id", skuItem.id);
        things.putString("amount", purchaseOrder.finalPriceStr);
        AnalyticsTracker.getInstance().logEvent(things, "recharge_success");
        Context context = getContext();
        long coinAmount = purchaseOrder.coin;
        // Other components learn the coin amount through a local broadcast carrying the
        // coin_amount extra.
        Intent intent = new Intent("com.android.payment.recharge");
        intent.putExtra("coin_amount", coinAmount);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        de.greenrobot.event.EventBus eventBus = de.greenrobot.event.EventBus.getDefault();
        String id = purchaseOrder.id;
        String finalPriceStr = purchaseOrder.finalPriceStr;
        // The last argument is true only when the SKU has a positive preparedOrderId.
        RechargeSuccessEvent event = new RechargeSuccessEvent(id, purchaseOrder.coin, finalPriceStr, skuItem.preparedOrderId > 0);
        eventBus.post(event);
        getView().showSuccess();
        // Finishing the activity comes last, after the view has shown its success state.
        activity.finish();
    }

    public final void showLoading() {
        // Reuses one dialog instance so that repeated polls do not stack dialogs.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getContext());
        }
        pendingState = DEFAULT_STATE;
        CommonUtils.showDialog(progressDialog);
    }

    /**
     * Called after the five-second delay set in OrderPaymentCallback. The reply is parsed with
     * JsonUtils and handed to PendingRechargeCallback, which receives userSelectedPayment in its
     * gateway slot.
     */
    public final void submitRecharge(FragmentActivity activity, PaymentInfo userSelectedPayment, PaymentInfo autoRechargePayment, PurchaseOrder order, SkuItem item) {
        HashMap<String, String> payment = new HashMap<>();
        // Auto-recharge fields use the p_ prefix. Either payment may be null, and then its pair of
        // keys is left out.
        if (autoRechargePayment != null) {
            payment.put("p_gateway", autoRechargePayment.gateway);
            payment.put("p_payment", autoRechargePayment.payment);
        }
        if (userSelectedPayment != null) {
            payment.put("gateway", userSelectedPayment.gateway);
            payment.put("payment", userSelectedPayment.payment);
        }

        ((RechargeApi) retrofitClient.getRestfulApi()).getPendingRecharge(order.id, payment).enqueue(new CallbackObserver<>(new PendingRechargeCallback(this, activity, userSelectedPayment, autoRechargePayment, order, item), new JsonUtils()));
    }
}
