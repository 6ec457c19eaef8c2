package res;

/**
 * The payment screens' resources under the name this package imports (app.res.PaymentIdRes).
 */
public final class PaymentIdRes extends app.res.PaymentIdRes {
}
