package parser

import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.workspace.domains.Workspace
import com.google.gson.Gson
import org.json.JSONArray

/**
 * A list parser of the app's models: kind 0 reads Documents, kind 1 Workspaces (an object answer
 * gives the one item).
 */
class WorkspaceParser(private val kind: Int) : ParserBase<Any>() {
    private val gson = Gson()

    override fun parseItem(json: JSONArray, index: Int): Any? {
        val item = json.optJSONObject(index) ?: return null
        return gson.fromJson(item.toString(), if (kind == 0) Document::class.java else Workspace::class.java)
    }

    fun parseList(json: JSONArray): List<Any> = parse(json) as List<Any>
}
