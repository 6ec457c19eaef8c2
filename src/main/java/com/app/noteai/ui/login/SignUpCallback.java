/*
 * Retrofit callback for the sign-up request. It ends loading on every outcome and, for an HTTP
 * response, runs LoginPresenter.handleResponse, which saves the session on success.
 */
package com.app.noteai.ui.login;

import user.api.UserSession;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import noop.SilentResponseCallback;

public final class SignUpCallback implements Callback<UserSession> {
    public final SignUpPresenter presenter;

    public SignUpCallback(final SignUpPresenter signUpPresenter) {
        presenter = signUpPresenter;
    }

    @Override
    public final void onResponse(final Call<UserSession> apiCall, final Response<UserSession> apiResponse) {
        final SignUpPresenter presenter = this.presenter;
        presenter.getView().onLoadEnd();
        // The outcome goes to a SilentResponseCallback rather than to the sign-up view.
        LoginPresenter.handleResponse(presenter.getContext(), apiResponse, new SilentResponseCallback());
    }

    @Override
    public final void onFailure(final Call<UserSession> apiCall, final Throwable throwable) {
        // A network failure only ends loading.
        presenter.getView().onLoadEnd();
    }
}
