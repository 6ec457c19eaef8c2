package payment.event;

import payer.PayerResultEvent;

/**
 * Posted by a payment gateway: 1 the order was created, 2 it failed.
 */
public final class PaymentEvent extends PayerResultEvent {
    public PaymentEvent(int state) {
        super(state);
    }
}
