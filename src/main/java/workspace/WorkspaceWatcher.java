package workspace;

import app.ui.workspace.WorkspaceCreator;

/**
 * The workspace-list loader under the name the subscription screen uses: refresh() reloads the
 * list and tells the registered WorkspaceListener.
 */
public class WorkspaceWatcher extends WorkspaceCreator {

    public interface WorkspaceListener extends WorkspaceCreator.Callback {
    }
}
