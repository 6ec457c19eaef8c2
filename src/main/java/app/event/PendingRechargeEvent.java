package app.event;

import com.android.payment.domain.PendingRecharge;

/**
 * A pending recharge that is no longer pending; its row leaves the pending list.
 */
public final class PendingRechargeEvent {
    public final PendingRecharge pendingRecharge;

    public PendingRechargeEvent(PendingRecharge pendingRecharge) {
        this.pendingRecharge = pendingRecharge;
    }
}
