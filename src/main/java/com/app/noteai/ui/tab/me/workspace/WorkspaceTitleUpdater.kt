/*
 * Handles the reply to a workspace rename. On success it writes the new title into the stored
 * current workspace and into the matching entry of the stored workspace list, then asks the view
 * to redraw; on failure it only closes the loading dialog.
 */
package com.app.noteai.ui.tab.me.workspace

import app.callback.OnObservableCallback
import json.JsonParser
import app.ui.workspace.WorkspaceStore
import com.tencent.mmkv.MMKV
import org.json.JSONArray
import org.json.JSONObject

internal class WorkspaceTitleUpdater(
    private val presenter: WorkspacePresenter,
    private val title: String
) : OnObservableCallback<Boolean, String>() {
    override fun onSuccess(value: Boolean) {
        presenter.view.onLoadEnd()

        val workspace = WorkspaceStore.currentWorkspace
        val newTitle = title
        val selectedWorkspace = WorkspaceStore.getCurrentWorkspace()
        if (selectedWorkspace != null) {
            // The current workspace is turned into JSON so its title can be replaced and the whole
            // object saved back.
            val resultMap = JSONObject(
                JsonParser().toJson(
                    selectedWorkspace
                )
            )
            resultMap.put("title", newTitle)
            WorkspaceStore.saveCurrentWorkspace(resultMap)
            // 保存至所有工作空间
            val all_workspaces = JSONArray(
                MMKV
                    .defaultMMKV()
                    .decodeString("all_workspaces", "[]")
            )
            // Entries are matched by id against the current workspace. Only the first match is
            // changed, and with no match the list is saved unchanged.
            for (i in 0 until all_workspaces.length()) {
                val workspace = WorkspaceStore.currentWorkspace
                if (workspace != null) {
                    if (all_workspaces.optJSONObject(i).optLong("id") == workspace.getId()) {
                        all_workspaces.optJSONObject(i).put("title", newTitle)
                        break
                    }
                }

            }
            WorkspaceStore.saveWorkspaces(all_workspaces)
        }
        // Called even when no current workspace was found.
        presenter.view.onLoadComplete()
    }

    override fun onFailure() {
        presenter.view.onLoadEnd()
    }
}
