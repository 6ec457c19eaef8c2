/*
 * Handles two sign-up screen clicks chosen by the type number: 0 closes the activity, and any
 * other value sends a sign-up request. That path reads the email, verification code and password,
 * builds a JSON body with source "email" and the language, and enqueues UserApi.signUp with a
 * SignUpCallback on the activity's presenter. It then records the registration start with a log
 * event and an Adjust event.
 */
package app.listeners;

import android.view.View;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.app.noteai.ui.login.SignUpActivity;
import com.app.noteai.ui.login.SignUpCallback;
import com.app.noteai.ui.login.SignUpPresenter;

import org.json.JSONObject;

import language.LanguageManager;
import retrofit2.Call;
import app.solleza.SolleZaState;
import json.JsonUtils;
import com.android.m.retrofit.BaseApi;
import user.api.UserApi;
import user.api.UserSession;

public final class SignUpClickListener implements View.OnClickListener {

    public final SignUpActivity activity;
    public final int type; // 0=finish, else signUp

    public SignUpClickListener(SignUpActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                {
                    boolean i = SignUpActivity.DEFAULT_VALUE;
                    activity.finish();
                    break;
                }
            default:
                {
                    // Only the email is trimmed here; code and password are used as the input and
                    // validator return them.
                    String email = activity.binding.emailInput.getText().toString().trim();
                    String code = activity.binding.codeInput.getCode();
                    String password = activity.passwordValidator.getPassword();

                    SignUpPresenter presenter = activity.signUpPresenter;
                    // Loading is shown before the request is built and sent.
                    presenter.getView().onLoadStart();
                    SolleZaState.current.enabled = false;
                    JSONObject jsonObject = new JSONObject();
                    String lang;
                    JsonUtils.put(jsonObject, "source", "email");
                    JsonUtils.put(jsonObject, "source_id", email);
                    JsonUtils.put(jsonObject, "code", code);
                    JsonUtils.put(jsonObject, "password", password);
                    LanguageManager lm = LanguageManager.getInstance();
                    lang = lm.getCurrentLanguage();
                    // Keeps only the part before the first hyphen, e.g. "zh-CN" becomes "zh"; a
                    // tag without a hyphen, such as "en", is kept whole because split then returns
                    // the whole string.
                    String[] split = lang.split("-");
                    lang = split[0];
                    JsonUtils.put(jsonObject, "lang", lang);
                    UserApi restfulApi = presenter.api.getRestfulApi();
                    Call<UserSession> call =
                            restfulApi.signUp(BaseApi.createRequestBody(jsonObject));
                    // enqueue returns at once, so registerType and the events below are set before
                    // any response arrives.
                    call.enqueue(new SignUpCallback(presenter));
                    activity.registerType = "mail";
                    activity.logLoginEvent("start_register");
                    // Sent each time a request is sent, whatever its outcome.
                    Adjust.trackEvent(new AdjustEvent("EVENT_TOKEN"));
                    break;
                }
        }
    }
}
