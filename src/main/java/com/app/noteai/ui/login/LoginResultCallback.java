package com.app.noteai.ui.login;

import com.android.app.muser.domain.User;

import app.net.error.RequestError;
import callback.ResponseCallback;
import de.greenrobot.event.EventBus;
import event.LoginEvent;
import utils.AppUtils;

/** The e-mail log-in result: the error's reason is shown; a user (session saved) logs in. */
public final class LoginResultCallback implements ResponseCallback<User> {
    public final LoginCallback callback;

    public LoginResultCallback(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(RequestError error, User user) {
        if (error != null) {
            AppUtils.handleError(error);
            return;
        }
        callback.presenter.getView().onLoginSuccess();
        EventBus.getDefault().post(new LoginEvent());
    }
}
