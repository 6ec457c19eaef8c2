package res;

/**
 * The payment screens' resources under the name this package imports (app.res.PaymentStringRes).
 */
public final class PaymentStringRes extends app.res.PaymentStringRes {
}
