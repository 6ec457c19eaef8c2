package app.event;

/**
 * Posted when a coin recharge is paid: the order, the coins it brought and the price shown.
 */
public class RechargeEvent {
    public final String id;
    public final long coins;
    public final String detail;
    public final boolean fromPreparedOrder;

    public RechargeEvent(String id, long coins, String detail, boolean fromPreparedOrder) {
        this.id = id;
        this.coins = coins;
        this.detail = detail;
        this.fromPreparedOrder = fromPreparedOrder;
    }
}
