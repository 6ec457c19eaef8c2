package com.app.noteai.ui.tab;

import com.app.noteai.ui.workspace.domains.Workspace;
import com.simple.mvp.MvpPresenter;
import com.simple.mvp.MvpView;

import app.common.CommonUtils;
import app.ui.workspace.WorkspaceStore;

import cd.a_2;

import maintab.LanguageSettingsCallback;

import callback.CallbackObserver;

import sc.j_2;

import user.api.UserApi;

/**
 * Loads language settings for the current workspace and passes onRefresh on to the callback.
 */
public final class TabPresenter extends MvpPresenter<TabPresenter.TabView> {
    public final RestfulProvider restfulProvider = new RestfulProvider();
    public final AuxRestfulProvider auxProvider = new AuxRestfulProvider();

    public interface TabView extends MvpView {
        void onRefresh();
    }

    public void loadWorkspace(a_2<j_2> onRefresh) {
        Workspace workspace = WorkspaceStore.getCurrentWorkspace();
        // With no current workspace, no request is made and onRefresh is never passed on.
        if (null != workspace) {
            UserApi userApi = restfulProvider.getRestfulApi();
            userApi.getSettings().I(new CallbackObserver<>(
                    new LanguageSettingsCallback(this, workspace, onRefresh), CommonUtils.tertiary));
        }
    }
}
