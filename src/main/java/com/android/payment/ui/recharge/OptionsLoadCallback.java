/*
 * Carries the recharge presenter and the option list from a plans response into the SKU query that
 * PlansCallback starts.
 */
package com.android.payment.ui.recharge;

import app.payment.SkuQueryListener;

import java.util.List;

public final class OptionsLoadCallback implements SkuQueryListener {
    public final RechargePresenter presenter;
    public final List options;

    public OptionsLoadCallback(RechargePresenter presenter, List options) {
        this.presenter = presenter;
        this.options = options;
    }
}
