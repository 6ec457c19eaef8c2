/*
 * View contract for the recharge screen: a list of payment options plus error, expiry, cancel and
 * success outcomes.
 */
package app.legal;

import com.android.iap.domain.PaymentInfo;

import app.list.ListView;

public interface RechargeView extends ListView<PaymentInfo> {
    void showError(String message);

    void showOrderExpired();

    void showPaymentCancelled();

    void showSuccess();
}
