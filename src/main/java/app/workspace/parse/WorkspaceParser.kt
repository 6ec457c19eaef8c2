/*
 * A singleton parser that converts a JSONObject to a Workspace by passing its string form through
 * Gson. Null input yields a default Workspace().
 */
package app.workspace.parse

import com.app.noteai.ui.workspace.domains.Workspace
import kotlinx.coroutines.scheduling.g_2
import org.json.JSONObject
import com.google.gson.Gson

object WorkspaceParser : g_2() {
  @JvmField val gson = Gson()

  override fun a(json: JSONObject?): Any {
    return if (json != null) {
      gson.fromJson(json.toString(), Workspace::class.java)
    } else {
      Workspace()
    }
  }

}
