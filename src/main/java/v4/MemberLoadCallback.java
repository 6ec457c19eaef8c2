/*
 * Handles the finished member-list request for one workspace: it ends the view's loading state,
 * then either reports the failure or stores the members as JSON in the default key-value store and
 * hands them to the presenter's view.
 */
package v4;

import com.app.noteai.ui.tab.me.member.MemberPresenter;
import com.app.noteai.ui.workspace.domains.Workspace;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.List;

import app.net.error.RequestError;
import callback.ResponseCallback;
import utils.AppUtils;

/**
 * The members of a workspace have loaded: they are kept as JSON under
 * "workspace_members_<workspace id>" (read back by WorkspaceStore.findMember) and shown.
 */
public final class MemberLoadCallback implements ResponseCallback<List<MemberInfo>> {
    public final MemberPresenter presenter;
    public final Workspace workspace;
    public final int kind;

    public MemberLoadCallback(MemberPresenter presenter, Workspace workspace, int kind) {
        this.presenter = presenter;
        this.workspace = workspace;
        this.kind = kind;
    }

    @Override
    public void onComplete(RequestError error, List<MemberInfo> members) {
        // Loading ends before anything else, so a failed request does not leave the view stuck
        // loading.
        presenter.getView().onLoadEnd();
        // A null list with no error is dropped without a message, because handleError ignores a
        // null error.
        if (error != null || members == null) {
            AppUtils.handleError(error);
            return;
        }
        MMKV.defaultMMKV().encode("workspace_members_" + workspace.getId(), new Gson().toJson(members));
        presenter.getView().showMembers(members);
    }
}
