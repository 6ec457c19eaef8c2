package com.app.noteai.ui.tab.me.workspace;

import com.android.m.retrofit.BaseApi;

import app.ui.workspace.MemberService;

/**
 * Repository typed to MemberService; it adds nothing to BaseApi.
 */
public final class WorkspaceRepository extends BaseApi<MemberService> {

}
