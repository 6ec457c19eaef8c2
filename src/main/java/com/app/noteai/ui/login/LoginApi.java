/*
 * Retrofit client over UserApi, held by LoginPresenter as its api field.
 */
package com.app.noteai.ui.login;

import com.android.m.retrofit.BaseApi;
import user.api.UserApi;

public final class LoginApi extends BaseApi<UserApi> {}
