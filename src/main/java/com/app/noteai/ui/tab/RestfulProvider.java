package com.app.noteai.ui.tab;

import com.android.m.retrofit.BaseApi;

import user.api.UserApi;

/**
 * Binds BaseApi to UserApi and adds nothing else.
 */
public final class RestfulProvider extends BaseApi<UserApi> {
}
