/*
 * Presenter for a BalanceView that loads assets from the REST API asynchronously through its own
 * ApiHolder.
 */
package app.balance;

import com.simple.mvp.MvpPresenter;

import api.ApiHolder;

import handler.DefaultErrorHandler;

import observer.CallbackObserver;

public final class BalancePresenter extends MvpPresenter<BalanceView> {

    public final ApiHolder apiHolder;

    public BalancePresenter() {
        apiHolder = new ApiHolder();
    }

    public final void loadBalance() {
        // enqueue runs the call asynchronously and hands the result to a CallbackObserver built
        // with a CompletionDispatcher for this presenter and DefaultErrorHandler.INSTANCE.
        apiHolder.getRestfulApi().getAssets().enqueue(new CallbackObserver<>(new CompletionDispatcher(this, 0), DefaultErrorHandler.INSTANCE));
    }
}
