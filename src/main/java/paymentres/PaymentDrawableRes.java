package paymentres;

/**
 * The payment screens' resources under the name this package imports (app.res.PaymentDrawableRes).
 */
public final class PaymentDrawableRes extends app.res.PaymentDrawableRes {
}
