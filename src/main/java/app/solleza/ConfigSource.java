package app.solleza;

import java.util.HashMap;

import app.ui.workspace.WorkspaceStore;
import com.app.noteai.ui.workspace.domains.Workspace;
import user.UserSession;

/**
 * The values every API request carries: the signed-in user's token, common query parameters (the
 * current workspace among them) and extra HTTP headers.
 */
public final class ConfigSource {
    public final HashMap<String, String> queryParams = new HashMap<>();
    public final HashMap<String, String> headers = new HashMap<>();

    public String token() {
        return UserSession.getToken();
    }

    /** The common query parameters, with the current workspace (WorkspaceStore) as "workspace_id". */
    public HashMap<String, String> queryParams() {
        Workspace current = WorkspaceStore.getCurrentWorkspace();
        if (current == null) queryParams.remove("workspace_id");
        else queryParams.put("workspace_id", String.valueOf(current.getId()));
        return queryParams;
    }
}
