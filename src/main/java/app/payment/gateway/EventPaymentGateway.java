/*
 * Ties a payment gateway to the default EventBus. startPayment registers it and keeps the callback
 * and a weak reference to the activity; startPurchase stores the order and posts a started event;
 * onDestroy resets state and unregisters. Both onEventMainThread handlers act only on events
 * naming this gateway, and they cast this to DefaultRedirectGateway to read that name, which only
 * that subclass passes.
 */
package app.payment.gateway;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.net.error.RequestError;
import app.payment.web.PaymentResult;

import com.android.iap.domain.PaymentInfo;
import com.android.iap.domain.PurchaseOrder;
import com.android.iap.domain.SkuItem;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

import payment.tracking.EventTracker;

import payment.event.OrderStatusEvent;
import payment.event.PaymentEvent;

import payment.callback.PurchaseCallback;

import analytics.AnalyticsTracker;

public abstract class EventPaymentGateway extends BasePaymentGateway {
    public SkuItem skuItem;
    public PaymentInfo paymentInfo;

    public EventPaymentGateway(@NonNull EventTracker eventTracker) {
        super(eventTracker);
    }

    @Override
    public void startPayment(Activity activity, SkuItem skuItem, PaymentInfo paymentInfo, PurchaseCallback callback) {
        // Guarded because EventBus refuses to register the same subscriber twice, and startPayment
        // can run again on the same gateway.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A weak reference lets the activity be collected while a payment is still pending.
        activityRef = new WeakReference<>(activity);
        this.callback = callback;
    }

    @Override
    public final void onPurchaseError(PurchaseCallback callback, RequestError errorMsg) {
        if (callback != null) {
            callback.onComplete(errorMsg, null);
        }
        dismissLoading();
        EventBus.getDefault().post(new PaymentEvent(2));
    }

    @Override
    public void startPurchase(PurchaseOrder purchaseOrder, SkuItem skuItem, PaymentInfo paymentInfo, PurchaseCallback callback) {
        this.order = purchaseOrder;
        EventBus.getDefault().post(new PaymentEvent(1));
    }

    /**
     * The onEventMainThread name makes EventBus deliver this on the main thread. Status 1 shows
     * loading and starts polling while keeping state; 2 cancels; 3 reports an error; any other
     * matched status only resets. Once resetState has cleared the callback, later results are
     * ignored.
     */
    public void onEventMainThread(PaymentResult event) {
        if (callback != null && event != null) {
            String gateway = ((DefaultRedirectGateway) this).gateway;
            String eventGateway = event.gateway;
            if (!TextUtils.isEmpty(eventGateway) && eventGateway.equalsIgnoreCase(gateway)) {
                int status = event.status;
                if (1 == status) {
                    showLoading(true);
                    pollOrderStatus();
                    return;
                }
                if (2 == status) {
                    if (callback != null) {
                        callback.onCancel();
                    }
                    resetState();
                    AnalyticsTracker.getInstance().logEvent(eventTracker.eventPrefix + "_payment_cancel");
                }
                if (3 == status) {
                    // reportError does not reset anything itself, so the error event is logged
                    // with the order id still set, and the reset on the next line follows it.
                    reportError("Payment Error");
                }
                resetState();
            }
        }
    }

    public void onEventMainThread(OrderStatusEvent event) {
        String gateway = ((DefaultRedirectGateway) this).gateway;
        String gatewayName = event.gatewayName;
        if (gatewayName == null || !gatewayName.equalsIgnoreCase(gateway)) {
            return;
        }
        // extraInfo is set before purchase runs; the sku and payment info come from fields stored
        // by the redirect gateway, not from the event.
        extraInfo = event.extraInfo;
        purchase(skuItem, paymentInfo, callback);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
