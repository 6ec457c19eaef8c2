package event;

import app.event.RechargeEvent;

/**
 * The RechargeEvent under the name the recharge presenter posts it.
 */
public final class RechargeSuccessEvent extends RechargeEvent {
    public RechargeSuccessEvent(String id, long coins, String detail, boolean fromPreparedOrder) {
        super(id, coins, detail, fromPreparedOrder);
    }
}
