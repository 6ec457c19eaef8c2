package loginui;

import com.simple.mvp.MvpPresenter;

/** The presenter of a platform login, holding its screen (a LoginResultView) weakly. */
public final class LoginPresenter extends MvpPresenter<LoginResultView> {
}
