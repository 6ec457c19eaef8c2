/*
 * Handles the result of the reset-password request, and both outcomes end the view's loading
 * state. A 2xx response shows a success toast and posts PasswordResetEvent on the default
 * EventBus. Any other response becomes a RequestError built from the JSON error body's code and
 * msg, or from the HTTP status and raw body text if that fails, and is passed to
 * AppUtils.handleError.
 */
package app.listeners;

import android.content.Context;

import com.votars.transcribe.R;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import app.common.ToastUtils;
import event.PasswordResetEvent;
import app.list.PageView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.net.error.RequestError;
import okhttp3.ResponseBody;
import utils.AppUtils;
import user.api.UserSession;

/** 重置密码回调 */
public final class ResetPasswordCallback implements Callback<UserSession> {
    public final ResetPasswordPresenter presenter;

    public ResetPasswordCallback(ResetPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<UserSession> call, Response<UserSession> response) {
        PageView view = presenter.getView();
        view.onLoadEnd();
        // Only the HTTP status decides success, inclusive of 200 through 299, so 204 counts as
        // success; the body is not inspected.
        boolean success = response.raw().code() >= 200 && response.raw().code() <= 299;

        ResponseBody rbw = response.errorBody();
        if (success) {
            // 处理成功
            Context context = presenter.getContext();
            ToastUtils.showToast(context, R.string.success);

            EventBus.getDefault().post(new PasswordResetEvent());
            return;
        }
        // If both the JSON attempt and the fallback throw, error stays null and null is passed to
        // handleError.
        RequestError error = null;
        // The error body can be read only once, so the fallback reuses this text.
        String body = "";
        // 检后端是否返回错误数据
        try {
            body = rbw != null ? rbw.string() : "";
            // A body that is not JSON, such as an HTML page or the empty string, throws here and
            // falls to the catch.
            JSONObject jsonObject = new JSONObject(body);
            // optInt and optString give 0 and "" when the keys are missing, so a JSON body without
            // them still yields an error with code 0.
            int errorCode = jsonObject.optInt("code");
            String errorMsg = jsonObject.optString("msg");
            error = new RequestError(errorCode, errorMsg);
        } catch (Throwable t) {
            t.printStackTrace();
            // 检查错误异常
            try {
                // The fallback pairs the status, e.g. 500, with the body text already read, which
                // stays "" if there was no error body or reading it failed.
                int errorCode = response.raw().code();
                error = new RequestError(errorCode, body);
            } catch (Throwable t1) {
                t1.printStackTrace();
            }
        }

        AppUtils.handleError(error);
    }

    @Override
    public void onFailure(Call<UserSession> call, Throwable t) {
        // A network failure only ends loading; no error is shown or passed on.
        PageView view = presenter.getView();
        view.onLoadEnd();
    }
}
