/*
 * Handles a tap on a payment-list row, with the kind choosing how the target and item are cast.
 * Kind 2 passes the picked PaymentInfo to its dialog's callback and closes the dialog. Kind 3
 * either opens a group's child dialog or buys at once. Kinds 4 and 5 open PaymentsActivity for a
 * RechargeOption. The dialog that kind 3 opens gets an analytics.k of kind 0 as its callback, and
 * kind 2 casts it back to that type.
 */
package androidx.media3.common;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.android.iap.domain.PaymentInfo;
import com.android.payment.domain.RechargeOption;
import com.android.payment.ui.payments.PaymentChildDialog;
import com.android.payment.ui.payments.PaymentsActivity;
import com.android.payment.ui.payments.PaymentsFragment;

import adapter.OnItemClickListener;
import androidx.media3.exoplayer.analytics.k;
import app.common.CommonUtils;
import app.legal.OrderPaymentCallback;
import app.payment.PurchaseRouter;

/**
 * The payment lists' row taps, by kind (not a media3 class): 2 a payment of a group's dialog,
 * 3 a payment method, 4 a prepared order, 5 a recharge option.
 */
@SuppressWarnings("rawtypes")
public final class m_2 implements OnItemClickListener {
    public final Object target;
    public final int kind;

    public m_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int position, Object item) {
        switch (kind) {
            case 2: {
                PaymentChildDialog dialog = (PaymentChildDialog) target;
                ((k) dialog.analyticsCallback).onPaymentPicked((PaymentInfo) item);
                // The dialog closes after the callback has started the purchase of the picked
                // child.
                dialog.dismiss();
                break;
            }
            case 3: {
                PaymentsFragment fragment = (PaymentsFragment) target;
                PaymentInfo info = (PaymentInfo) item;
                // For a method with sub-payments, the k(0, fragment, info) callback keeps the
                // fragment and the group, so the chosen child is bought with the group as its
                // parent. A method without sub-payments is bought at once, with null where the
                // group would go.
                if (info.hasPayments()) {
                    CommonUtils.showDialog(new PaymentChildDialog(fragment.getActivity(), info, new k(0, fragment, info)));
                } else {
                    PurchaseRouter.INSTANCE.purchase(fragment.getActivity(), fragment.rechargeOption, info,
                            new OrderPaymentCallback(fragment.presenter, fragment.getActivity(), null, info, fragment.rechargeOption));
                }
                break;
            }
            case 4:
                openPayments((Fragment) target, (RechargeOption) item);
                break;
            case 5:
                // An option that cannot be purchased ignores the tap; kind 4's prepared orders
                // open without this check.
                if (((RechargeOption) item).canPurchase) {
                    openPayments((Fragment) target, (RechargeOption) item);
                }
                break;
            default:
                break;
        }
    }

    private static void openPayments(Fragment fragment, RechargeOption option) {
        Activity activity = fragment.getActivity();
        // getActivity is null once the fragment is detached, and the tap is then dropped;
        // otherwise the option travels under "option_item_key".
        if (activity != null) {
            activity.startActivity(new Intent(activity, PaymentsActivity.class).putExtra("option_item_key", option));
        }
    }
}
