/*
 * Holds one AccountApi for a view that adds refreshAccount to PageView; api and model point to the
 * same object.
 */
package com.app.noteai.ui.tab.me.account;

import user.api.UserApi;
import com.android.m.retrofit.BaseApi;
import com.simple.mvp.MvpPresenter;
import app.list.PageView;

public final class AccountPresenter extends MvpPresenter<AccountPresenter.AccountView> {
    public final AccountApi api = new AccountApi();
    /** The API under the name the click dispatchers read. */
    public final AccountApi model = api;

    public interface AccountView extends PageView {
        void refreshAccount();
    }

    public static final class AccountApi extends BaseApi<UserApi> {
    }
}
