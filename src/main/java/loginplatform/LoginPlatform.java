package loginplatform;

import com.android.app.muser.domain.User;
import com.android.app.muser.ui.login.AbstractLoginActivity;

import java.lang.ref.WeakReference;

import loginui.LoginPresenter;
import loginui.LoginResultView;

/**
 * A way of logging in (a third-party account, SMS, ...) that a login screen offers; each platform
 * runs its own login and reports through its callback.
 */
public abstract class LoginPlatform {
    public WeakReference<LoginView> loginViewRef;
    public LoginCallback callback;
    public LoginPresenter presenter;

    public abstract void login();

    /** The result of an activity the platform started, handed on by the login screen. */
    public void handleActivityResult() {
    }

    /** Hands the platform's result to the login screen that started it. */
    public class LoginCallback implements LoginResultView {
        public final AbstractLoginActivity activity;

        public LoginCallback(AbstractLoginActivity activity) {
            this.activity = activity;
        }

        private LoginResultView screen() {
            return activity instanceof LoginResultView ? (LoginResultView) activity : null;
        }

        @Override
        public void onLoginSuccess(User user) {
            if (screen() != null) {
                screen().onLoginSuccess(user);
            }
        }

        @Override
        public void onLoginFailed(int code) {
            if (screen() != null) {
                screen().onLoginFailed(code);
            }
        }

        @Override
        public void showLoading() {
            if (screen() != null) {
                screen().showLoading();
            }
        }

        @Override
        public void hideLoading() {
            if (screen() != null) {
                screen().hideLoading();
            }
        }
    }
}
