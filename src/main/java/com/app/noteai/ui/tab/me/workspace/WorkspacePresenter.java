/*
 * Presenter contract for a page view that gets a load-complete callback; it holds a
 * WorkspaceRepository typed to MemberService and sends no requests itself.
 */
package com.app.noteai.ui.tab.me.workspace;

import com.simple.mvp.MvpPresenter;

import app.list.PageView;

public final class WorkspacePresenter  extends MvpPresenter<WorkspacePresenter.WorkspaceView> {
    public interface WorkspaceView extends PageView {
        void onLoadComplete();
    }

    public final WorkspaceRepository repository = new WorkspaceRepository();
}
