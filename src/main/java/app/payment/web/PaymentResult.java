/*
 * Carries one payment outcome: the order id, an integer status, and, optionally, the gateway; only
 * the gateway can change after construction.
 */
package app.payment.web;

import androidx.annotation.NonNull;

/**
 * 支付结果
 * */
public final class PaymentResult {
    /**
     * Leaves gateway null; PaymentWebViewClient uses the three-argument form.
     */
    public PaymentResult(@NonNull String orderId, int status) {
        this.orderId = orderId;
        this.status = status;
    }

    public PaymentResult(@NonNull String orderId, int status, String gateway) {
        this(orderId, status);
        this.gateway = gateway;
    }

    public final String orderId;
    public final int status;
    /** The gateway whose payment page reported it. */
    public String gateway;
}
