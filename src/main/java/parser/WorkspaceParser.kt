package parser

import com.app.noteai.ui.workspace.domains.Workspace
import com.google.gson.Gson

/**
 * A list answer by kind: 0 the documents of a folder or a search, 1 the workspaces.
 */
class WorkspaceParser(private val kind: Int) : Parser {

    override fun parse(json: Any?): Any? = if (kind == 0) DocumentParser.parse(json) else workspaces.parse(json)

    private val workspaces = object : ParserBase<Workspace>() {
        override fun parseItem(json: org.json.JSONArray, index: Int): Workspace? =
            json.optJSONObject(index)?.let { gson.fromJson(it.toString(), Workspace::class.java) }
    }

    private companion object {
        val gson = Gson()
    }
}
