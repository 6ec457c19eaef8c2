/*
 * Adds order handling to a purchase flow: polling the order status with a growing delay, reporting
 * errors to the callback and to analytics, and clearing per-order state. pollOrderStatus schedules
 * one reusable task on the inherited handler. resetState drops the callback, the order and every
 * pending handler message, which also cancels a scheduled poll.
 */
package app.payment.gateway;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.e_2;
import androidx.annotation.NonNull;

import app.net.error.RequestError;
import app.payment.BasePurchase;

import payment.tracking.EventTracker;

import analytics.AnalyticsTracker;

public abstract class BasePaymentGateway extends BasePurchase {

    public final EventTracker eventTracker;
    public e_2 pollTask;
    public int retryCount = 0;

    public BasePaymentGateway(@NonNull EventTracker eventTracker) {
        this.eventTracker = eventTracker;
    }

    /**
     * Returns an empty string rather than null when no order or id is set, so callers only need
     * TextUtils.isEmpty.
     */
    public final String getOrderId() {
        return (order != null && order.id != null) ? order.id : "";
    }

    public final void resetState() {
        dismissLoading();
        callback = null;
        order = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        retryCount = 0;
    }

    public final void pollOrderStatus() {
        // The delay depends on retryCount: 0 or less gives 1000 ms, 1 to 5 gives 5000 ms, 6 to 8
        // gives 10000 ms, and above 8 ends polling. For example, 7 fails the first test and passes
        // the second, giving 10000 ms.
        long delay;
        if (retryCount <= 0) {
            delay = 1000L;
        } else if (retryCount > 5 && retryCount <= 8) {
            delay = 10000L;
        } else if (retryCount <= 5) {
            delay = 5000L;
        } else {
            dismissLoading();
            if (callback != null) {
                // On giving up, the callback gets no error together with the current order, unlike
                // reportError, which sends an error and no order.
                callback.onComplete(null, order);
            }
            // The order id is read before resetState clears the order, so the pending event still
            // carries it.
            String orderId = getOrderId();
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(orderId)) {
                bundle.putString("order_id", orderId);
            }
            AnalyticsTracker.getInstance().logEvent(bundle, eventTracker.eventPrefix + "_payment_pending");
            resetState();
            return;
        }
        if (pollTask == null) {
            pollTask = new e_2(this, 6);
        }
        handler.postDelayed(pollTask, delay);
    }

    public final void reportError(String errorMsg) {
        dismissLoading();
        if (callback != null) {
            callback.onComplete(new RequestError(0, errorMsg), null);
        }
        String orderId = getOrderId();
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(orderId)) {
            bundle.putString("order_id", orderId);
        }
        bundle.putString("error_msg", TextUtils.isEmpty(errorMsg) ? "unknown error" : errorMsg);
        AnalyticsTracker.getInstance().logEvent(bundle, eventTracker.eventPrefix + "_payment_error");
    }

    @Override
    public void onDestroy() {
        dismissLoading();
        dialog = null;
        resetState();
    }
}
