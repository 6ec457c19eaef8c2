package presenter;

import com.android.app.muser.domain.User;
import com.simple.mvp.MvpPresenter;

import app.list.AppendableListView;

/** The presenter of a list of users (followers, following, visitors). */
public final class UsersPresenter extends MvpPresenter<AppendableListView<User>> {
}
