/*
 * Fetches the transcription quota of the current workspace through QuotaService and shows it on
 * the view. It sends no request when there is no current workspace, and shows nothing when the
 * quota is null.
 */
package com.app.noteai.ui.tab.me;

import workspace.QuotaService;
import app.ui.workspace.WorkspaceStore;

import com.app.noteai.ui.workspace.domains.Quota;
import com.app.noteai.ui.workspace.domains.Workspace;
import com.simple.mvp.MvpPresenter;
import com.simple.mvp.MvpView;

public final class MePresenter extends MvpPresenter<MePresenter.MeView> {
    public static final int defaultPage = 0;
    public final QuotaService quotaApi = new QuotaService();

    public interface MeView extends MvpView {
        void showQuota(Quota quota);
    }

    public void loadQuota() {
        Workspace workspace = WorkspaceStore.getCurrentWorkspace();
        if (null != workspace) {
            long workspaceId = workspace.getId();
            // This callback receives only the quota; a null quota leaves the view unchanged.
            quotaApi.fetchQuota(workspaceId, quota -> {
                // The view is read when the response arrives, not when the request is sent.
                MeView view = getView();
                if (null != quota) {
                    view.showQuota(quota);
                }
            });
        }
    }
}
