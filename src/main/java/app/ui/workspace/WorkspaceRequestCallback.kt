/*
 * Processes a successful workspace list fetch before handing the result to the parent observer.
 * The raw JSON array is stored first, which also rebuilds the parsed cache. The current workspace
 * is then reconciled: if none is selected yet, or the selected one is missing from the new list,
 * the first entry becomes current; otherwise that entry is re-saved from the fresh JSON. Only a
 * missing selection also restarts at SplashActivity and posts a WorkspaceChangedEvent.
 */
package app.ui.workspace

import callback.ResponseCallback
import com.app.noteai.ui.splash.SplashActivity
import com.app.noteai.ui.workspace.domains.Workspace
import android.content.Intent
import org.json.JSONArray
import retrofit2.Response
import okhttp3.ResponseBody
import observer.CallbackObserver
import parser.WorkspaceParser
import event.WorkspaceChangedEvent
import app.activity.ActivityTracker

class WorkspaceRequestCallback(pImpl: ResponseCallback<List<Workspace?>?>?, parser: WorkspaceParser) :
    CallbackObserver<List<Workspace?>?>(pImpl, parser) {
    override fun onRequestSuccess(response: Response<ResponseBody>, data: Any?, parsed: Any?) {
        val dataArray = data as JSONArray?
        val workspaces = parsed as List<Workspace?>?
        data?.let {
            WorkspaceStore.saveWorkspaces(data)
            // An empty array is still stored, but the current workspace is left as it is.
            if (data.length() > 0) {
                var isNeedRefresh = false
                val selectedOne = WorkspaceStore.getCurrentWorkspace()
                selectedOne?.let {
                    isNeedRefresh = true
                    WorkspaceStore.getWorkspaces()?.let {
                        if (it.contains(selectedOne)) isNeedRefresh = false
                    }
                }
                // With no prior selection, isNeedRefresh stays false, so the first entry is saved
                // without a restart.
                if (selectedOne == null || isNeedRefresh) {
                    WorkspaceStore.saveCurrentWorkspace(data.optJSONObject(0))
                } else {
                    // The cached list was just rebuilt from this same array by saveWorkspaces, so
                    // the matching entry's position is used to read its fresh JSON object.
                    WorkspaceStore.getWorkspaces()?.forEachIndexed { index, workspace ->
                        if (workspace == selectedOne) {
                            val currentWorkspace = WorkspaceStore.currentWorkspace
                            val workspaceData = data.optJSONObject(index)
                            WorkspaceStore.saveCurrentWorkspace(workspaceData)
                        }
                    }
                }
                if (isNeedRefresh) {
                    val curActivity = ActivityTracker.getInstance().getTopActivity()
                    curActivity?.startActivity(Intent(curActivity, SplashActivity::class.java))
                    de.greenrobot.event.EventBus.getDefault().post(WorkspaceChangedEvent())
                }
            }
        }
        // The parent receives the same array and parsed list whether or not the current workspace
        // changed.
        super.onRequestSuccess(response, dataArray, workspaces)
    }
}
