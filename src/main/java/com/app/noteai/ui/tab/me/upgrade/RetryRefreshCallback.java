package com.app.noteai.ui.tab.me.upgrade;

import com.android.iap.domain.PurchaseOrder;
import app.common.CommonUtils;
import app.net.error.RequestError;
import utils.AppUtils;

/**
 * Handles the purchase outcome. Failure shows an error and logs it; success starts polling
 * workspaces for the new subscription.
 */
public final class RetryRefreshCallback extends CommonUtils {
    public final UpgradePresenter presenter;

    public RetryRefreshCallback(UpgradePresenter presenter, PlanOption product) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(RequestError error, Object response) {
        PurchaseOrder purchase = (PurchaseOrder) response;
        if (error != null || purchase == null) {
            ((UpgradePresenter.UpgradeView) presenter.getView()).showError();
            AppUtils.logError(error);
        } else {
            UpgradePresenter.retryRefresh(presenter);
        }
    }
}
