package recharge;

/**
 * The callback a store price query is made for (app.payment.SkuQueryListener).
 */
public interface PriceCallback {
}
