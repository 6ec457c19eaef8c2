/*
 * A coin balance fixed at construction, a pending count, and an ordered list of recharge options
 * that addRechargeOption keeps free of duplicates.
 */
package com.android.payment.domain;

import java.util.LinkedList;
import java.util.List;

public class RechargePlans {

    private List<RechargeOption> mRechargeOptions = new LinkedList<>();

    public final long balance;
    public int pendingCount;

    public RechargePlans(long coin) {
        this.balance = coin;
    }

    public final void addRechargeOption(RechargeOption item) {
        // Duplicates are judged by RechargeOption.equals, meaning id plus coinAmount, through a
        // linear scan.
        if (!mRechargeOptions.contains(item))
            mRechargeOptions.add(item);
    }

    public final List<RechargeOption> getRechargeOptions() {
        // Returns the live list, so items added through it skip the duplicate check.
        return mRechargeOptions;
    }
}
