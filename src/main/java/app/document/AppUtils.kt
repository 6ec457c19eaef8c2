package app.document

import com.app.noteai.ui.transcription.bookmark.domains.BookMark
import com.google.gson.Gson
import json.parse.JsonItemParser
import org.json.JSONObject

/**
 * Reads a document's bookmarks: an array gives the list of them.
 */
class AppUtils : JsonItemParser<BookMark>() {
    override fun parseObject(json: JSONObject): Any = gson.fromJson(json.toString(), BookMark::class.java)

    private companion object {
        val gson = Gson()
    }
}
