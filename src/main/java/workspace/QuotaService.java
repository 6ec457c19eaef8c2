/*
 * Requests a workspace's quota through the member API and parses the body with QuotaParser; the
 * Consumer overload is built on the callback one.
 */
package workspace;

import androidx.core.util.Consumer;

import com.android.m.retrofit.BaseApi;
import com.app.noteai.ui.workspace.domains.Quota;

import app.ui.workspace.MemberService;
import app.workspace.parse.QuotaParser;
import callback.ResponseCallback;
import observer.CallbackObserver;

/**
 * The transcription quota of a workspace: GET /v1/workspaces/{id}/quota/.
 */
public class QuotaService extends BaseApi<MemberService> {

    public void fetchQuota(long workspaceId, ResponseCallback<Quota> callback) {
        getRestfulApi().getQuota(workspaceId).enqueue(new CallbackObserver<>(callback, new QuotaParser()));
    }

    /** The quota, or null when the request failed. */
    public void fetchQuota(long workspaceId, Consumer<Quota> onResult) {
        // The cast picks the callback overload; on any error onResult gets null, whatever quota
        // came with it.
        fetchQuota(workspaceId, (ResponseCallback<Quota>) (error, quota) -> onResult.accept(error == null ? quota : null));
    }
}
