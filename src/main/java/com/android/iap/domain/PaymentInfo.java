/*
 * Describes one payment option, with public fields for its gateway, title, discount and coupon,
 * and may hold a list of child options. addPayments appends to that list and getPayments returns
 * the same list object, so changes made through either show up in hasPayments.
 */
package com.android.iap.domain;

import java.util.LinkedList;
import java.util.List;

public class PaymentInfo {

    private static final String GATEWAY_GOOGLE_IAP = "google_iap";

    public long couponCoinAmount;

    public long couponId;

    public float discount;

    public String gateway;

    public String iconUrl;

    public boolean isNeedCollectInfo;

    public String optionType;

    public String payment;

    public String paymentBankCode;

    public String title;

    private final List<PaymentInfo> mPayments;

    public PaymentInfo() {
        this.mPayments = new LinkedList<>();
    }

    public final boolean hasPayments() {
        return this.mPayments.size() > 0;
    }

    public final void addPayments(List<PaymentInfo> paymentInfoList) {
        this.mPayments.addAll(paymentInfoList);
    }

    public final List<PaymentInfo> getPayments() {
        return this.mPayments;
    }
}
