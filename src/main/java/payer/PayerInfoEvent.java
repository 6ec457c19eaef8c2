package payer;

import org.json.JSONObject;

import payment.event.OrderStatusEvent;

/**
 * The payer details saved on the payer page; the gateway that asked for them orders with them.
 */
public final class PayerInfoEvent extends OrderStatusEvent {
    public PayerInfoEvent(String gateway, JSONObject info) {
        super(gateway, info);
    }
}
