/*
 * Decides what a tap on the workspace menu does. A supplied upgrade action takes priority and runs
 * alone. Without one, an open minimized document blocks switching: a confirm dialog appears whose
 * confirm reopens that window. Only when no document is open does the workspace list drop down
 * below group.
 */
package app.ui.workspace

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.click.ConfirmDialog
import app.common.CommonUtils
import utils.AppUtils
import com.votars.transcribe.R
import maintab.MinimizedWindow

class WorkspaceMenuClickListener(
    private val onUpgradeAction: (() -> Unit)?,
    private val owner: WorkspaceViewHelper,
    private val activity: AppCompatActivity,
    private val group: ViewGroup
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null upgrade action means the user may switch workspaces; a non-null one sends the tap
        // to the upgrade flow instead.
        if (onUpgradeAction == null) {
            if (null != MinimizedWindow.document) {
                val dialog = ConfirmDialog(
                    activity,
                    R.string.stop_and_start_new_alert,
                    ConfirmDialog.ConfirmListener { MinimizedWindow.open(activity, false) }
                )
                // Relabels the confirm button; confirming reopens the minimized window rather than
                // starting anything new.
                dialog.yesText = AppUtils.getApp().getString(R.string.check_current_btn)
                CommonUtils.showDialog(dialog)
            } else {
                WorkspacePopupWindow(
                    activity,
                    WorkspaceClickHandler(activity, owner)
                ).showAsDropDown(group)
            }
        } else {
            onUpgradeAction.invoke()
        }
    }
}
