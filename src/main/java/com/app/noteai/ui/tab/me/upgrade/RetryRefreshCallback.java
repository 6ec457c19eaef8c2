/*
 * Receives the result of a purchase started by PurchaseStartCallback. An error or a missing order
 * shows the upgrade view's error and logs it. A completed order starts UpgradePresenter's
 * workspace refresh loop, which waits for the subscription to change.
 */
package com.app.noteai.ui.tab.me.upgrade;

import com.android.iap.domain.PurchaseOrder;
import payment.callback.PurchaseCallback;
import app.net.error.RequestError;
import utils.AppUtils;

public final class RetryRefreshCallback implements PurchaseCallback {
    public final UpgradePresenter presenter;

    public RetryRefreshCallback(UpgradePresenter presenter, PlanOption product) {
        this.presenter = presenter;
    }

    /** The store's own screen and loading cover the purchase while it runs. */
    @Override
    public void onStart() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(RequestError error, PurchaseOrder response) {
        PurchaseOrder purchase = (PurchaseOrder) response;
        if (error != null || purchase == null) {
            ((UpgradePresenter.UpgradeView) presenter.getView()).showError();
            AppUtils.logError(error);
        } else {
            UpgradePresenter.retryRefresh(presenter);
        }
    }
}
