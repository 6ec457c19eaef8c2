/*
 * Presenter for the log-in screen, plus the shared response handler that the log-in and sign-up
 * callbacks both use. The handler turns a UserSession response into either a saved session or a
 * RequestError. handleResponse calls observer.onComplete exactly once, with a user on success and
 * a non-null error otherwise.
 */
package com.app.noteai.ui.login;

import android.content.Context;

import androidx.annotation.NonNull;

import app.net.error.RequestError;
import app.click.ActionClickListener2;
import app.list.PageView;
import callback.ResponseCallback;
import user.api.UserSession;
import com.simple.mvp.MvpPresenter;
import com.android.app.muser.domain.User;
import com.votars.transcribe.R;

import org.json.JSONObject;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class LoginPresenter extends MvpPresenter<LoginPresenter.LoginView> {
    public final LoginApi api = new LoginApi();

    public LoginApi getApiClient() {
        return api;
    }

    /** Sends the e-mail log-in of the log-in screen (its form, read as its click handler does). */
    public void login(Context context) {
        new ActionClickListener2(context, 4).onClick(null);
    }

    public interface LoginView extends PageView {
        void onLoginSuccess();
    }

    public static void handleResponse(@NonNull final Context context, final Response<UserSession> response, @NonNull final ResponseCallback<User> observer) {
        RequestError error = null;

        int code = response.raw().code();

        // Any 2xx status counts as success: for example, 204 takes the first branch and 404 takes
        // the second.
        boolean success = 200 <= code && 299 >= code;

        final ResponseBody errorBody = response.errorBody();

        if (success) {
            final UserSession session = response.body();
            // A 2xx with no body, an invalid session or a null JSON form falls through to the
            // generic failed error below.
            if (session != null && session.isValid()) {
                final JSONObject json = session.toJsonObject();
                if (json != null) {
                    user.UserSession.instance.save(json);
                    observer.onComplete(error, session.user);
                    return;
                }
            }
        } else {
            String bodyText = null;
            try {
                // Example: the body {"code":1001,"msg":"x"} yields RequestError(1001, "x");
                // missing keys give 0 and an empty message.
                bodyText = errorBody != null ? errorBody.string() : "";
                JSONObject json = new JSONObject(bodyText);
                final int errorCode = json.optInt("code");
                final String errorMessage = json.optString("msg");
                error = new RequestError(errorCode, errorMessage);
            } catch (Throwable e) {
                e.printStackTrace();
                try {
                    code = response.raw().code();
                    // Falls back to the HTTP status and the raw text, so a 404 with body Not Found
                    // gives RequestError(404, "Not Found"). bodyText is reused when it was already
                    // read, because an OkHttp body can be read only once.
                    String message = bodyText != null ? bodyText : (errorBody != null ? errorBody.string() : "");
                    error = new RequestError(code, message);
                } catch (Throwable e1) {
                    e1.printStackTrace();
                }
            }
        }

        if (error == null) {
            final String message = context.getResources().getString(R.string.failed);
            error = new RequestError(-1, message);
        }

        observer.onComplete(error, null);
    }
}
