/*
 * Reacts to a chosen workspace. The current one is ignored, the create entry shows a tip dialog,
 * and any other is saved before the app restarts at the splash screen.
 */
package app.ui.workspace

import android.text.SpannableString
import androidx.appcompat.app.AppCompatActivity
import com.app.noteai.ui.workspace.domains.Workspace
import com.votars.transcribe.R
import app.common.CommonUtils

class WorkspaceClickHandler(private val activity: AppCompatActivity, private val helper: WorkspaceViewHelper) : (Workspace) -> Unit {
    override fun invoke(workspace: Workspace) {
        // Uses equals, so an equal copy of the current workspace also counts as already selected.
        if (workspace != WorkspaceStore.currentWorkspace) {
            if (workspace == Workspace.createSign) {
                UpgradeTipDialog(activity, SpannableString(activity.getString(R.string.create_workspace_from_web))).apply {
                    CommonUtils.showDialog(this)
                }
            } else {
                WorkspaceViewHelper.saveWorkspaceAndOpenSplash(helper, workspace)
            }
        }
    }
}
