package payment;

/**
 * The callback a store query is made for (app.payment.SkuQueryListener).
 */
public interface PaymentBase {
}
