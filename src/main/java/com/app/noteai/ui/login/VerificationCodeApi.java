/*
 * Retrofit client over UserApi, held by VerificationCodePresenter for code requests.
 */
package com.app.noteai.ui.login;

import com.android.m.retrofit.BaseApi;
import user.api.UserApi;

public final class VerificationCodeApi extends BaseApi<UserApi> {}
