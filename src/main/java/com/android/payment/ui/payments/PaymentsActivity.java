/*
 * Hosts a PaymentsFragment for the RechargeOption passed in the intent extra "option_item_key",
 * and finishes at once when that extra is missing. Back presses consult the fragment's presenter,
 * so a progress dialog that is showing absorbs a few presses before the activity handles back.
 */
package com.android.payment.ui.payments;

import android.app.Dialog;
import android.os.Bundle;

import app.legal.RechargePresenter;

import com.android.common.ui.ui.activity.LocalizeAppCompatActivity;
import com.android.payment.domain.RechargeOption;

import res.PaymentLayoutRes;

public class PaymentsActivity extends LocalizeAppCompatActivity {
    public static final int REQUEST_CODE = 0;

    public PaymentsFragment paymentsFragment;

    @Override
    public final int getContentLayout() {
        return PaymentLayoutRes.activity_empty_layout;
    }

    /**
     * The body is empty and does not call the superclass, so no instance state is saved.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public final void initWidgets() {
        RechargeOption item = getIntent().getParcelableExtra("option_item_key");
        if (item == null) {
            finish();
        } else {
            paymentsFragment = new PaymentsFragment();
            paymentsFragment.rechargeOption = item;
            // The fragment is added straight into the root content view; commitAllowingStateLoss
            // lets the commit proceed even after state has been saved.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, paymentsFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public final void onBackPressed() {
        if (paymentsFragment != null) {
            RechargePresenter presenter = paymentsFragment.presenter;
            Dialog loadingDialog = presenter.progressDialog;
            boolean consumed;
            // backPressCount is never reset here. Starting from 0, the first three presses while
            // the dialog shows raise it to 1, 2 and 3 and are consumed; the fourth makes it 4 and
            // falls through to super.onBackPressed.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                // swallow up to three back presses while the dialog is showing
                consumed = ++presenter.backPressCount <= 3;
            } else {
                consumed = false;
            }
            if (consumed)
                return;
        }

        super.onBackPressed();
    }

    @Override
    public final void setStatusBar() {
        super.setStatusBar();
    }
}
