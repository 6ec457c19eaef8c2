package searchpresenter;

import com.simple.mvp.MvpPresenter;
import com.simple.mvp.MvpView;

/**
 * The presenter of the transfer screen's user search.
 */
public final class UserSearchPresenter extends MvpPresenter<MvpView> {
}
