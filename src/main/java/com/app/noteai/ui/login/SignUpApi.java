/*
 * Retrofit client over UserApi, held by SignUpPresenter as its api field.
 */
package com.app.noteai.ui.login;

import com.android.m.retrofit.BaseApi;
import user.api.UserApi;

public final class SignUpApi extends BaseApi<UserApi> {}
