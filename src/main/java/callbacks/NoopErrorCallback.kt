package callbacks

import com.app.noteai.ui.transcription.detail.domains.Paragraph
import com.google.gson.Gson
import json.parse.JsonItemParser
import org.json.JSONObject

/**
 * Reads paragraphs from an answer: an array gives the list of its paragraphs, an object the one
 * paragraph (the batch edit's answer, which carries the created paragraph's id).
 */
class NoopErrorCallback : JsonItemParser<Paragraph>() {
    override fun parseObject(json: JSONObject): Any = gson.fromJson(json.toString(), Paragraph::class.java)

    companion object {
        private val gson = Gson()
    }
}
