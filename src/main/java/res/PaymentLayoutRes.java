package res;

/**
 * The payment screens' resources under the name this package imports (app.res.PaymentLayoutRes).
 */
public final class PaymentLayoutRes extends app.res.PaymentLayoutRes {
}
