/*
 * Presenter for the main tab. checkQuota fetches the current workspace's transcription quota
 * through QuotaService and runs the given action only while seconds remain. loadWorkspace requests
 * the user settings through UserApi and hands the response to LanguageSettingsCallback, together
 * with the workspace and the refresh action. Both methods return without a request when there is
 * no current workspace.
 */
package com.app.noteai.ui.tab;

import com.app.noteai.ui.workspace.domains.Quota;
import com.app.noteai.ui.workspace.domains.Workspace;
import com.votars.transcribe.R;
import com.simple.mvp.MvpPresenter;
import com.simple.mvp.MvpView;

import app.common.CommonUtils;
import app.common.ToastUtils;
import callback.ResponseCallback;
import utils.AppUtils;
import workspace.QuotaService;
import app.ui.workspace.WorkspaceStore;

import kotlin.jvm.functions.Function0;

import maintab.LanguageSettingsCallback;

import observer.CallbackObserver;

import kotlin.Unit;

import user.api.UserApi;

public final class TabPresenter extends MvpPresenter<TabPresenter.TabView> {
    public final RestfulProvider restfulProvider = new RestfulProvider();
    public final AuxRestfulProvider auxProvider = new AuxRestfulProvider();
    public final QuotaService quotaService = new QuotaService();

    public interface TabView extends MvpView {
        void onRefresh();
    }

    /**
     * Runs onAllowed when the current workspace has transcription minutes left (a quota of -1 is
     * unlimited); otherwise tells the user that the minutes are used up.
     */
    public void checkQuota(Function0<Unit> onAllowed) {
        Workspace workspace = WorkspaceStore.getCurrentWorkspace();
        if (null == workspace) {
            return;
        }
        // The cast types the lambda as a ResponseCallback, which receives an error and the quota.
        quotaService.fetchQuota(workspace.getId(), (ResponseCallback<Quota>) (error, quota) -> {
            // A missing quota is treated as a failure even without an error, so handleError may
            // get a null error.
            if (error != null || quota == null) {
                AppUtils.handleError(error);
            } else if (hasMinutesLeft(quota)) {
                onAllowed.invoke();
            } else {
                ToastUtils.showErrorToast(getContext(), R.string.quota_reach_limit);
            }
        });
    }

    /**
     * With a quota of -1 the result is always true. With a quota of 3600, 3599 used gives true and
     * 3600 used gives false. A quota of 0 always gives false.
     */
    public static boolean hasMinutesLeft(Quota quota) {
        return quota.getTranscriptionSecondsQuota() == -1
                || quota.getTranscriptionSecondsUsed() < quota.getTranscriptionSecondsQuota();
    }

    public void loadWorkspace(Function0<Unit> onRefresh) {
        Workspace workspace = WorkspaceStore.getCurrentWorkspace();
        if (null != workspace) {
            UserApi userApi = restfulProvider.getRestfulApi();
            userApi.getSettings().enqueue(new CallbackObserver<>(
                    new LanguageSettingsCallback(this, workspace, onRefresh), CommonUtils.tertiary));
        }
    }
}
