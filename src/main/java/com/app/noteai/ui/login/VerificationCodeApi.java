package com.app.noteai.ui.login;

import com.android.network.retrofit.BaseRetrofitApi;
import user.api.UserApi;

/**
 * Retrofit access to UserApi for verification-code requests.
 */
public final class VerificationCodeApi extends BaseRetrofitApi<UserApi> {}
