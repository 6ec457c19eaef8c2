package com.app.noteai.ui.login;

import com.android.network.retrofit.BaseRetrofitApi;
import user.api.UserApi;

/**
 * Retrofit access to UserApi for sign-up requests.
 */
public final class SignUpApi extends BaseRetrofitApi<UserApi> {}
