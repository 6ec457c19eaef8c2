package payment;

/**
 * The payment screens' resources under the name this package imports (app.res.PaymentStyleRes).
 */
public final class StyleResources extends app.res.PaymentStyleRes {
}
