/*
 * Runs one deferred job chosen by kind, casting the target to the type that kind needs. Kind 6
 * takes a BasePaymentGateway and polls its current order once. Kind 7 takes a Fragment and hides
 * its pending-purchase view while that view's text is empty. Any other kind does nothing. A target
 * of the wrong type for its kind fails the cast with a ClassCastException.
 */
package androidx.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.iap.domain.PurchaseOrder;
import com.android.payment.domain.PendingRecharge;

import app.net.error.RequestError;
import app.payment.gateway.BasePaymentGateway;
import app.res.PaymentIdRes;
import callback.ResponseCallback;
import observer.CallbackObserver;
import util.JsonUtils;
import wallet.escrow.WalletEscrowApi;

/**
 * The app's own runnables, by kind (not an androidx class): 6 polls a web payment's order once,
 * 7 hides the recharge screen's pending tips when they report no pending purchase.
 */
public final class e_2 implements Runnable {
    public final Object target;
    public final int kind;

    public e_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                pollOrder((BasePaymentGateway) target);
                break;
            case 7: {
                // The fragment's view is null before it is created and after it is destroyed, so a
                // late run finds nothing and returns quietly.
                View root = ((Fragment) target).getView();
                TextView tips = root == null ? null : root.findViewById(PaymentIdRes.pending_purchase_btn);
                // The view is hidden only while its text is empty, so a tip that already shows
                // something stays on screen.
                if (tips != null && tips.getText().length() == 0) {
                    tips.setVisibility(View.GONE);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Asks for the order's state (GET /v1/wallet/transactions/{id}/): paid ends the payment, failed
     * reports the error, anything else (a failed request too) polls again.
     */
    private static void pollOrder(final BasePaymentGateway gateway) {
        // The order is read once and kept for the callback, so the answer can be matched to the
        // order it was asked about; with no order there is nothing to poll.
        final PurchaseOrder order = gateway.order;
        if (order == null) {
            return;
        }
        ResponseCallback<Object> callback = (error, data) -> {
            // The gateway's order is no longer this one, so the answer is stale and ignored rather
            // than applied to a later payment.
            if (gateway.order != order) {
                return;
            }
            PendingRecharge state = error == null ? (PendingRecharge) data : null;
            // A failed request counts as pending: a network error gives a null state, the status
            // becomes pending, and the last branch polls again.
            int status = state == null ? PurchaseOrder.TRANSACTION_STATUS_PENDING : state.statusOrigin;
            if (status == PurchaseOrder.TRANSACTION_STATUS_PAID) {
                order.statusOrigin = status;
                gateway.dismissLoading();
                if (gateway.callback != null) {
                    gateway.callback.onComplete(null, order);
                }
                gateway.resetState();
            } else if (status == PurchaseOrder.TRANSACTION_STATUS_FAILED) {
                gateway.reportError("Pay Failed");
                gateway.resetState();
            } else {
                // Only a real answer updates the stored status, so a failed request keeps the
                // order's last known status.
                if (state != null) {
                    order.statusOrigin = status;
                }
                // The counter goes up before every repeat poll, including repeats after failed
                // requests.
                gateway.retryCount++;
                gateway.pollOrderStatus();
            }
        };
        ((WalletEscrowApi) gateway.store.getRestfulApi()).getTransaction(order.id)
                .enqueue(new CallbackObserver<>(callback, new JsonUtils()));
    }
}
