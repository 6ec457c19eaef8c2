package com.app.noteai.ui.login;

import com.android.network.retrofit.BaseRetrofitApi;
import user.api.UserApi;

/**
 * Retrofit access to UserApi for login requests.
 */
public final class LoginApi extends BaseRetrofitApi<UserApi> {}
