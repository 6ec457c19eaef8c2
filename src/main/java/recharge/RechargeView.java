package recharge;

import com.android.payment.domain.PendingRecharge;
import com.simple.mvp.MvpView;

/**
 * A view told how a re-checked pending recharge stands.
 */
public interface RechargeView extends MvpView {
    void onRechargeCompleted(PendingRecharge recharge);

    void onRechargeCheckFailed();

    void onRechargeUpdated(PendingRecharge recharge);
}
