/*
 * Retrofit callback for the log-in request. It ends the loading state on any outcome and, for an
 * HTTP response, hands parsing and session saving to LoginPresenter.handleResponse with a
 * LoginResultCallback.
 */
package com.app.noteai.ui.login;


import user.api.UserSession;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginCallback implements Callback<UserSession> {
    public final LoginPresenter presenter;

    public LoginCallback(final LoginPresenter loginPresenter) {
        presenter = loginPresenter;
    }

    @Override
    public final void onResponse(final Call<UserSession> apiCall, final Response<UserSession> apiResponse) {
        final LoginPresenter presenter = this.presenter;
        presenter.getView().onLoadEnd();
        LoginPresenter.handleResponse(presenter.getContext(), apiResponse, new LoginResultCallback(this));
    }

    @Override
    public final void onFailure(final Call<UserSession> apiCall, final Throwable throwable) {
        // A network failure only ends loading; nothing reaches LoginResultCallback.
        presenter.getView().onLoadEnd();
    }
}
