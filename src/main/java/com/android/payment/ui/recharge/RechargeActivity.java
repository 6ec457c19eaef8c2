/*
 * Hosts RechargeFragment and passes it the "transfer_enable" flag from the launching intent.
 */
package com.android.payment.ui.recharge;

import android.content.Intent;

import com.android.common.ui.ui.activity.LocalizeAppCompatActivity;

import app.res.PaymentLayoutRes;

public class RechargeActivity extends LocalizeAppCompatActivity {

    /**
     * Left empty on purpose: RechargeFragment sets the status bar color itself in initWidgets.
     */
    @Override
    public final void setStatusBar() {
    }

    @Override
    public final int getContentLayout() {
        return PaymentLayoutRes.activity_empty_layout;
    }

    @Override
    public final void initWidgets() {
        Intent intent = getIntent();
        // Defaults to false when the extra is missing, which keeps the transfer icon hidden.
        boolean transferEnable = intent.getBooleanExtra("transfer_enable", false);

        RechargeFragment fragment = new RechargeFragment();
        fragment.transferEnabled = transferEnable;
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment)
                .commitAllowingStateLoss();
    }
}
