package loginplatform;

import com.simple.mvp.MvpView;

/** A screen that logs in through a login platform. */
public interface LoginView extends MvpView {
}
