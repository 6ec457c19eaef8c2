package androidx.media3.exoplayer.analytics;

import com.android.iap.domain.PaymentInfo;
import com.android.payment.ui.payments.PaymentChildDialog;
import com.android.payment.ui.payments.PaymentsFragment;

import app.legal.OrderPaymentCallback;
import app.payment.PurchaseRouter;

/**
 * The app's own callbacks, by kind (not a media3 class): 0 buys the payment picked in a payment
 * group's dialog (first: the PaymentsFragment, second: the group).
 */
public final class k implements PaymentChildDialog.AnalyticsCallback {
    public final int kind;
    public final Object first;
    public final Object second;

    public k(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public void onPaymentPicked(PaymentInfo child) {
        if (kind == 0) {
            PaymentsFragment fragment = (PaymentsFragment) first;
            PurchaseRouter.INSTANCE.purchase(fragment.getActivity(), fragment.rechargeOption, child,
                    new OrderPaymentCallback(fragment.presenter, fragment.getActivity(), (PaymentInfo) second, child, fragment.rechargeOption));
        }
    }
}
