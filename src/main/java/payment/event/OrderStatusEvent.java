package payment.event;

import org.json.JSONObject;

/**
 * Asks the gateway of that name to order again, with the payer details the page collected.
 */
public class OrderStatusEvent {
    public final String gatewayName;
    public final JSONObject extraInfo;

    public OrderStatusEvent(String gatewayName, JSONObject extraInfo) {
        this.gatewayName = gatewayName;
        this.extraInfo = extraInfo;
    }
}
