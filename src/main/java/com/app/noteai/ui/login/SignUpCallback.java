package com.app.noteai.ui.login;

import account.UserSession;
import net.ApiCall;
import net.ApiCallback;
import net.ApiResponse;
import noop.SilentResponseCallback;

public final class SignUpCallback implements ApiCallback<UserSession> {
    public final SignUpPresenter presenter;

    public SignUpCallback(final SignUpPresenter signUpPresenter) {
        presenter = signUpPresenter;
    }

    /**
     * A valid session is still saved by handleResponse. The result goes to SilentResponseCallback
     * rather than to the view.
     */
    @Override
    public final void onResponse(final ApiCall<UserSession> apiCall, final ApiResponse<UserSession> apiResponse) {
        final SignUpPresenter presenter = this.presenter;
        presenter.getView().onLoadEnd();
        LoginPresenter.handleResponse(presenter.getContext(), apiResponse, new SilentResponseCallback());
    }

    @Override
    public final void onFailure(final ApiCall<UserSession> apiCall, final Throwable throwable) {
        // A network failure only ends loading. No error reaches the view.
        presenter.getView().onLoadEnd();
    }
}
