/*
 * MVP presenter for the reset-password screen over a PageView, owning one UserApi Retrofit holder
 * created with the presenter.
 */
package app.listeners;

import app.list.PageView;
import com.android.m.retrofit.BaseApi;
import com.simple.mvp.MvpPresenter;
import user.api.UserApi;

/** 重置密码 mvp */
public final class ResetPasswordPresenter extends MvpPresenter<PageView> {
    public final RetrofitHolder api = new RetrofitHolder();

    public RetrofitHolder getApiClient() {
        return api;
    }

    /**
     * Empty subclass that fixes BaseApi's type parameter to UserApi.
     */
    public static final class RetrofitHolder extends BaseApi<UserApi> {
        public RetrofitHolder() {}
    }
}
