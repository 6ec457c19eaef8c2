package app.ui.workspace;

import com.app.noteai.ui.workspace.domains.Quota;

import callback.ResponseCallback;
import workspace.QuotaService;

/**
 * The quota check of a file upload: put(workspace id, callback) fetches that workspace's quota and
 * hands it (or the error) to the callback.
 */
public final class DocumentCache extends QuotaService {

    public void put(long workspaceId, ResponseCallback<Quota> callback) {
        fetchQuota(workspaceId, callback);
    }
}
