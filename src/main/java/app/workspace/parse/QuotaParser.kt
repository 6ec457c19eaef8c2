/*
 * Converts a JSONObject to a Quota by passing its string form through Gson. Null input yields
 * Quota(0).
 */
package app.workspace.parse

import com.app.noteai.ui.workspace.domains.Quota
import kotlinx.coroutines.scheduling.g_2
import org.json.JSONObject
import com.google.gson.Gson

class QuotaParser : g_2() {
  @JvmField val gson = Gson()

  override fun a(json: JSONObject?): Any {
    return if (json != null) {
      gson.fromJson(json.toString(), Quota::class.java)
    } else {
      Quota(0)
    }
  }

}
