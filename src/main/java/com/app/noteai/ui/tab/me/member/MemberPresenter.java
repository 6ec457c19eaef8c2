/*
 * Loads the members of the current workspace. loadMembers puts the view into its loading state and
 * enqueues a getMembers call through MemberService for that workspace's id. MemberLoadCallback
 * handles the result and MemberErrorCallback handles a failure.
 */
package com.app.noteai.ui.tab.me.member;

import com.android.m.retrofit.BaseApi;
import com.app.noteai.ui.workspace.domains.Workspace;
import com.simple.mvp.MvpPresenter;

import java.util.List;

import observer.CallbackObserver;

import v4.MemberErrorCallback;
import v4.MemberInfo;
import v4.MemberLoadCallback;

import app.list.PageView;

import app.ui.workspace.MemberService;
import app.ui.workspace.WorkspaceStore;

public final class MemberPresenter extends MvpPresenter<MemberPresenter.MemberView> {
    public final MemberApi api = new MemberApi();

    public interface MemberView extends PageView {
        void showMembers(List<MemberInfo> members);
    }

    public void loadMembers() {
        Workspace workspace = WorkspaceStore.getCurrentWorkspace();
        // With no current workspace nothing is requested and the view never enters its loading
        // state, so no onLoadEnd is needed.
        if (workspace == null) return;
        getView().onLoadStart();
        api.getRestfulApi()
                .getMembers(workspace.getId())
                .enqueue(new CallbackObserver<>(new MemberLoadCallback(this, workspace, 0), new MemberErrorCallback(0)));
    }

    public static final class MemberApi extends BaseApi<MemberService> {
    }
}
