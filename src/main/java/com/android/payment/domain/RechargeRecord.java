/*
 * Mutable record of one past recharge, with its amounts kept as strings and a final Bundle for any
 * extra values.
 */
package com.android.payment.domain;

import android.os.Bundle;

public class RechargeRecord {

    public long id;
    public String time;
    public String coin;
    public String crystal;
    public String type;
    public String title;
    public String status;
    public String price;
    public String payment;

    public final Bundle extra = new Bundle();
}
