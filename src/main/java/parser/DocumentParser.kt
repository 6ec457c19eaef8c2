package parser

import com.app.noteai.ui.tab.file.domains.Document
import com.google.gson.Gson
import org.json.JSONObject

/**
 * One document of the API (a JSON object) as a Document; anything else gives null.
 */
object DocumentParser : Parser {
    private val gson = Gson()

    override fun parse(json: Any?): Any? =
        (json as? JSONObject)?.let { gson.fromJson(it.toString(), Document::class.java) }
}
