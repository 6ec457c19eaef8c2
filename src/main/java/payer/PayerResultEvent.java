package payer;

/**
 * The outcome of ordering with the payer details: 1 the order was made (the payer page closes),
 * 2 it failed (the page stays).
 */
public class PayerResultEvent {
    public final int status;

    public PayerResultEvent(int status) {
        this.status = status;
    }
}
