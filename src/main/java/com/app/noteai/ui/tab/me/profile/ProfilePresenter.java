package com.app.noteai.ui.tab.me.profile;

import user.api.UserApi;
import com.android.app.muser.domain.User;
import com.android.m.retrofit.BaseApi;
import com.simple.mvp.MvpPresenter;
import app.list.PageView;

/**
 * Presenter for the profile page. Each presenter creates its own API client.
 */
public final class ProfilePresenter extends MvpPresenter<ProfilePresenter.ProfileView> {
    /**
     * Fixed at 0 by the static block.
     */
    public static final int DEFAULT_VALUE;
    public final ProfileApi api = new ProfileApi();

    static {
        DEFAULT_VALUE = 0;
    }

    public interface ProfileView extends PageView {
        void showProfile(User user);

        void onProfileUpdated(User user);
    }

    public static final class ProfileApi extends BaseApi<UserApi> {
    }
}
