package com.app.noteai.ui.tab.me.workspace;

import com.android.network.retrofit.BaseRepository;

import app.ui.workspace.MemberService;

/**
 * Repository typed to MemberService; it adds nothing to BaseRepository.
 */
public final class WorkspaceRepository extends BaseRepository<MemberService> {

}
