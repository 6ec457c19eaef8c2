package com.app.noteai.ui.tab.me.account;

import task.BaseTask;

/** Hides the loading state and asks the view to refresh the account. */
public final class AccountTask extends BaseTask {
    public final AccountPresenter presenter;

    public AccountTask(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Loading ends before the refresh, and it also ends on the error path, so the view leaves its
     * loading state either way.
     */
    @Override
    public void onSuccess(Object result) {
        presenter.getView().onLoadEnd();
        presenter.getView().refreshAccount();
    }

    @Override
    public void onError() {
        presenter.getView().onLoadEnd();
    }
}
