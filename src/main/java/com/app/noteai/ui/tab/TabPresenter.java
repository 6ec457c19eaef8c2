package com.app.noteai.ui.tab;

import com.app.noteai.ui.workspace.domains.Workspace;
import com.simple.mvp.MvpPresenter;
import com.simple.mvp.MvpView;

import app.common.CommonUtils;
import app.ui.workspace.WorkspaceStore;

import cd.a_2;

import maintab.LanguageSettingsCallback;

import observer.CallbackObserver;

import kotlin.Unit;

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

    public void loadWorkspace(a_2<Unit> onRefresh) {
        Workspace workspace = WorkspaceStore.getCurrentWorkspace();
        // With no current workspace, no request is made and onRefresh is never passed on.
        if (null != workspace) {
            UserApi userApi = restfulProvider.getRestfulApi();
            userApi.getSettings().enqueue(new CallbackObserver<>(
                    new LanguageSettingsCallback(this, workspace, onRefresh), CommonUtils.tertiary));
        }
    }
}
