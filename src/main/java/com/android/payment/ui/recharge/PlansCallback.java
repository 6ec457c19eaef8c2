/*
 * Handles the recharge-plans response. On failure it clears the view. On success it fills the
 * options, balance and pending count, stores the balance on the presenter, and asks the recharge
 * callback registered on PurchaseRouter, if there is one, to query the option ids.
 */
package com.android.payment.ui.recharge;

import callback.ResponseCallback;
import app.common.CommonUtils;
import app.net.error.RequestError;
import app.payment.PurchaseRouter;

import com.android.payment.domain.RechargeOption;
import com.android.payment.domain.RechargePlans;

import java.util.ArrayList;
import java.util.List;

public final class PlansCallback implements ResponseCallback {

    public final RechargePresenter presenter;

    public PlansCallback(RechargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onComplete(RequestError error, Object result) {

        RechargePresenter presenter = this.presenter;
        RechargePlans plans = (RechargePlans) result;
        // A missing result and a reported error are both handled as failure.
        if (plans == null || error != null) {
            presenter.getView().clear();
        } else {

            presenter.getView().setItems(plans.getRechargeOptions());

            presenter.getView().showBalance(plans.balance);

            presenter.getView().showPendingCount(plans.pendingCount);

            // Stored so that later RechargeEvents can add purchased coins to it.
            presenter.balance = plans.balance;

            List<RechargeOption> options = plans.getRechargeOptions();
            PurchaseRouter router = PurchaseRouter.INSTANCE;
            // The query is skipped when no router callback is set or the option list is null or
            // empty.
            if (router.rechargeCallback != null && !CommonUtils.isNullOrEmpty(options)) {
                ArrayList<String> optionIds = new ArrayList<>();
                for (RechargeOption o : options) {
                    String id = o.id;
                    optionIds.add(id);
                }
                // The ids go in the same order as the options, and the original list travels along
                // in OptionsLoadCallback.
                router.rechargeCallback.queryOptions(optionIds, new OptionsLoadCallback(presenter, options));
            }
        }
    }
}
