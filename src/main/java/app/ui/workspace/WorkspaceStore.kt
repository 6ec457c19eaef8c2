/*
 * Keeps the workspace list and the current workspace in MMKV as JSON and parses each one lazily
 * into a static field on first read. The save methods overwrite the stored JSON, clear the field
 * and parse again, so later reads see the new data. currentWorkspaceLive is seeded from storage on
 * first use and updated by saveCurrentWorkspace. Member lists are read per workspace id from their
 * own key.
 */
package app.ui.workspace

import androidx.lifecycle.MutableLiveData
import com.app.noteai.ui.workspace.domains.Workspace
import com.tencent.mmkv.MMKV
import org.json.JSONArray
import org.json.JSONObject
import app.workspace.parse.WorkspaceParser

import v4.MemberInfo

object WorkspaceStore {
    @JvmField
    var cachedWorkspaces: ArrayList<Workspace>? = null

    @JvmField
    var currentWorkspace: Workspace? = null
    /**
     * Seeded from storage when the object initializes; only saveCurrentWorkspace pushes later
     * values.
     */
    val currentWorkspaceLive: MutableLiveData<Workspace?> = MutableLiveData(getCurrentWorkspace())

    @JvmStatic
    fun findMember(workspaceId: Long, userId: Long): MemberInfo? {
        // Each workspace has its own key, so lookups only search that workspace's member list.
        val jsonString = MMKV.defaultMMKV().decodeString("workspace_members_$workspaceId") ?: ""
        if (jsonString.length > 0) {
            val type = object : com.google.gson.reflect.TypeToken<List<MemberInfo?>?>() {}.type
            val parser = com.google.gson.Gson()
            val nps = parser.fromJson<List<MemberInfo?>?>(jsonString, type)
            nps?.let {
                for (member in nps) {
                    // A missing or non-numeric user id counts as 0, so a userId of 0 matches the
                    // first such member.
                    if ((member?.user?.id?.toLongOrNull() ?: 0L) == userId) return member
                }
            }
        }
        return null
    }

    /** getWorkspaces() as a property; setting null drops the parsed copy. */
    var workspaces: List<Workspace>?
        @JvmName("workspacesValue") get() = getWorkspaces()
        @JvmName("setWorkspacesValue") set(value) {
            cachedWorkspaces = value?.let { ArrayList(it) }
        }

    @JvmStatic
    fun getWorkspaces(): List<Workspace>? {
        // If nothing is stored, the field stays null and MMKV is read again on every call.
        if (cachedWorkspaces == null) {
            val workspaces = MMKV.defaultMMKV().decodeString("all_workspaces")
            if (!workspaces.isNullOrEmpty()) {
                val jsonArray = JSONArray(workspaces)
                val parser = parser.WorkspaceParser(1)
                cachedWorkspaces = parser.parseList(jsonArray) as ArrayList<Workspace>
            }
        }
        return cachedWorkspaces
    }

    @JvmStatic
    fun getCurrentWorkspace(): Workspace? {
        if (currentWorkspace == null) {
            val def = MMKV.defaultMMKV().decodeString("def_workspace")
            if (!def.isNullOrEmpty()) {
                val jsonObject = JSONObject(def)
                currentWorkspace = WorkspaceParser.parse(jsonObject) as Workspace
            }
        }
        return currentWorkspace
    }

    @JvmStatic
    fun needsUpgrade(): Boolean {
        val current = getCurrentWorkspace()
        // True when there is no current workspace, or when it lacks an active subscription.
        return !(current != null && current.hasActiveSubscription())
    }

    @JvmStatic
    fun saveWorkspaces(workspaces: JSONArray) {
        MMKV.defaultMMKV().encode("all_workspaces", workspaces.toString())
        // Clearing first makes getWorkspaces reparse the JSON just written instead of returning
        // the old list.
        cachedWorkspaces = null
        getWorkspaces()
    }

    @JvmStatic
    fun saveCurrentWorkspace(workspace: JSONObject) {
        MMKV.defaultMMKV().encode("def_workspace", workspace.toString())
        currentWorkspace = null
        // postValue may be called from any thread; observers receive the newly parsed workspace
        // later on the main thread.
        currentWorkspaceLive.postValue(getCurrentWorkspace())
    }
}
