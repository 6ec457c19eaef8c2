package parser

import com.app.noteai.ui.tab.file.domains.Document
import com.google.gson.Gson
import org.json.JSONArray

/**
 * A document answer: a JSON object gives the Document, an array the list of them, read by the
 * Document's field names.
 */
object DocumentParser : ParserBase<Document>() {
    private val gson = Gson()

    override fun parseItem(json: JSONArray, index: Int): Document? =
        json.optJSONObject(index)?.let { gson.fromJson(it.toString(), Document::class.java) }
}
