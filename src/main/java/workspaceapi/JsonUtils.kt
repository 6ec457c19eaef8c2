package workspaceapi

import app.ui.workspace.WorkspaceStore
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The answer of GET /v1/workspaces/{id}/ when the main screen opens: the fresh workspace is saved
 * as the current one, so its plan and title are up to date. A failed request keeps the stored one.
 */
class JsonUtils : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (!response.isSuccessful) return
        val body = response.body()?.string() ?: return
        val json = try {
            JSONObject(body)
        } catch (e: Exception) {
            return
        }
        WorkspaceStore.saveCurrentWorkspace(json)
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
    }
}
