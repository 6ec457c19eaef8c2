/*
 * Binds a screen's workspace header and switches workspaces. bindWorkspaceView keeps the avatar
 * and title in step with WorkspaceStore's live current workspace and wires the title's parent to a
 * menu listener. For a member whose workspace has no active subscription, it shows a
 * non-cancelable dialog that can switch to an owned workspace. saveWorkspaceAndOpenSplash stores
 * the chosen workspace and restarts the app at the splash screen.
 */
package app.ui.workspace

import android.content.Intent
import android.text.SpannableString
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.me.AvatarHelper
import com.app.noteai.ui.splash.SplashActivity
import com.app.noteai.ui.workspace.domains.Workspace
import com.votars.transcribe.R
import app.common.CommonUtils
import json.JsonParser
import org.json.JSONObject
import app.activity.ActivityTracker

class WorkspaceViewHelper {
    fun bindWorkspaceView(activity: AppCompatActivity, iv: ImageView, tvName: TextView, tvTitle: TextView?, onUpgrade: (() -> Unit)?) {
        val stringLiveData  = WorkspaceStore.currentWorkspaceLive
        // The observer follows the activity's lifecycle, and null values are skipped, so the last
        // shown workspace stays on screen.
        stringLiveData.observe(activity) {
            it?:return@observe
            AvatarHelper.bindAvatar(it.icon, it.title?:"", iv, tvName, false)
            tvTitle?.setText(it.title)
        }
        // The title's parent container opens the workspace menu
        val group = tvTitle?.parent as? ViewGroup
        group?.let { g -> g.setOnClickListener(WorkspaceMenuClickListener(onUpgrade, this, activity, g)) }
        WorkspaceStore.currentWorkspace?.let {
            // Members of a workspace without an active subscription are asked to switch to a workspace they own
            if (!it.isOwner && !it.hasActiveSubscription()) {
                UpgradeTipDialog(
                        activity,
                        SpannableString(activity.getString(R.string.sub_expired_member_alert)),
                        {
                            // Takes the first owned workspace in list order. If the list is null
                            // or has no owned workspace, nothing is switched.
                            WorkspaceStore.workspaces?.firstOrNull { it.isOwner }?.let { workspace ->
                                WorkspaceViewHelper.saveWorkspaceAndOpenSplash(this@WorkspaceViewHelper, workspace)
                            }
                        }
                ).apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    CommonUtils.showDialog(this)
                }

            }
        }

    }

    companion object {
        fun saveWorkspaceAndOpenSplash(h: WorkspaceViewHelper, it: Workspace) {
            // The workspace is turned into JSON text by JsonParser, then parsed into a JSONObject
            // for storage.
            WorkspaceStore.saveCurrentWorkspace(JSONObject(JsonParser().toJson(it)))
            ActivityTracker.getInstance().currentActivity()?.takeIf { !it.isDestroyed }?.apply {
                val i = Intent(this, SplashActivity::class.java)
                // CLEAR_TASK with NEW_TASK drops the whole back stack, so screens bound to the old
                // workspace close as the splash starts.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(i)
            }
        }
    }
}
