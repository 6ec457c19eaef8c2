package profileedit;

import com.simple.mvp.MvpPresenter;

import data.Repository;

public final class EditProfilePresenter extends MvpPresenter<Object> {
    public EditProfilePresenter() {
        Repository.INSTANCE.getClass();
        throw null;
    }
}
