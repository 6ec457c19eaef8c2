package resources;

/**
 * The payment screens' resources under the name this package imports (app.res.PaymentStyleRes).
 */
public final class PaymentStyleRes extends app.res.PaymentStyleRes {
}
