/*
 * Holds two final lists of recharge options that start empty and that callers fill in place.
 */
package com.android.payment.domain;

import java.util.LinkedList;
import java.util.List;

public class PrepareOrder {

    public final List<RechargeOption> rechargeOptions = new LinkedList<>();
    public final List<RechargeOption> prepareOrders = new LinkedList<>();

}
