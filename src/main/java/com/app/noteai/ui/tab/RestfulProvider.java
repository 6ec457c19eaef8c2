package com.app.noteai.ui.tab;

import com.android.network.retrofit.RetrofitProvider;

import user.api.UserApi;

/**
 * Binds RetrofitProvider to UserApi and adds nothing else.
 */
public final class RestfulProvider extends RetrofitProvider<UserApi> {
}
