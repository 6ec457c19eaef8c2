package payment;

/**
 * The payment screens' resources under the name this package imports (app.res.PaymentLayoutRes).
 */
public final class LayoutResources extends app.res.PaymentLayoutRes {
}
