package app.payment;

/**
 * Marks the callback that a store query for recharge options is made for; the billing code
 * knows it as recharge.PriceCallback and payment.PaymentBase.
 */
public interface SkuQueryListener extends recharge.PriceCallback, payment.PaymentBase {
}
