package parser

import com.app.noteai.ui.tab.file.domains.FolderInfo
import com.google.gson.Gson
import org.json.JSONArray

/**
 * A folder answer: a JSON object gives the FolderInfo, an array the list of them. FolderParser
 * itself (the companion) is a ready instance.
 */
class FolderParser : ParserBase<FolderInfo>() {
    override fun parseItem(json: JSONArray, index: Int): FolderInfo? =
        json.optJSONObject(index)?.let { gson.fromJson(it.toString(), FolderInfo::class.java) }

    companion object : Parser {
        private val gson = Gson()
        private val instance by lazy { FolderParser() }

        override fun parse(json: Any?): Any? = instance.parse(json)
    }
}
