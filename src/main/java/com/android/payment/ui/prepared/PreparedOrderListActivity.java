/*
 * Hosts PreparedOrderListFragment in the content area of an otherwise empty layout.
 */
package com.android.payment.ui.prepared;

import com.android.common.ui.ui.activity.LocalizeAppCompatActivity;

import app.res.PaymentLayoutRes;

public class PreparedOrderListActivity extends LocalizeAppCompatActivity {

    @Override
    public final int getContentLayout() {
        return PaymentLayoutRes.activity_empty_layout;
    }

    @Override
    public final void initWidgets() {
        // After a recreation the fragment manager restores the old fragment itself. Adding another
        // one here would stack two lists.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) != null) {
            return;
        }
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new PreparedOrderListFragment())
                .commitAllowingStateLoss();
    }
}
