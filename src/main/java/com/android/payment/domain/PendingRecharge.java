/*
 * Mutable record of one pending recharge, keyed by an immutable id set in the constructor, with a
 * toString that prints its fields.
 */
package com.android.payment.domain;

import androidx.annotation.NonNull;

public class PendingRecharge {
    public final long id;
    public String time;
    public long coin;
    public String type;
    public String title;
    public String status;
    public String price;
    public String payment;
    public int statusOrigin;

    public PendingRecharge(long id) {
        this.id = id;
    }

    @NonNull
    @Override
    public final String toString() {
        // The id is quoted like the text fields while coin is printed bare; unset strings print as
        // null.
        return "PurchaseStatus{" +
                "id='" + id + '\'' +
                ", time='" + time + '\'' +
                ", coin=" + coin +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", status='" + status + '\'' +
                ", price='" + price + '\'' +
                ", payment='" + payment + '\'' +
                '}';
    }
}
