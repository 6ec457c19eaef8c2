/*
 * MVP presenter typed to a plain MvpView; its constructor first dereferences Repository.INSTANCE.
 */
package profileedit;

import com.simple.mvp.MvpPresenter;
import com.simple.mvp.MvpView;

import data.Repository;

public final class EditProfilePresenter extends MvpPresenter<MvpView> {
    public EditProfilePresenter() {
        Repository.INSTANCE.getClass();
        throw null;
    }
}
