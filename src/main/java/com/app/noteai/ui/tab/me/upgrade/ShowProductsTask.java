/*
 * ProductListCallback installs this as PriceParser's onProductsLoaded. When run, it shows
 * PriceParser's current product list on that callback's presenter view.
 */
package com.app.noteai.ui.tab.me.upgrade;

import billing2.PriceParser;
import task.BaseTask;

public final class ShowProductsTask extends BaseTask {
    public final UpgradePresenter.ProductListCallback owner;

    public ShowProductsTask(UpgradePresenter.ProductListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        UpgradePresenter presenter = owner.presenter;
        ((UpgradePresenter.UpgradeView) presenter.getView()).showProducts(PriceParser.instance.products);
    }
}
