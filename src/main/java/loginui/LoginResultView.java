package loginui;

import com.android.app.muser.domain.User;
import com.simple.mvp.MvpView;

/** What a platform login tells its screen. */
public interface LoginResultView extends MvpView {
    void onLoginSuccess(User user);

    void onLoginFailed(int code);

    void showLoading();

    void hideLoading();
}
