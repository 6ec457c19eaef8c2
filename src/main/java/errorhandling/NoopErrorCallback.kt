package errorhandling

import com.app.noteai.ui.transcription.detail.domains.Paragraph
import com.google.gson.Gson
import org.json.JSONArray
import parser.ParserBase

/**
 * The parser of paragraph answers, under the name its callers give it: a JSON object gives the
 * Paragraph, an array (a page of a document's paragraphs) the list of them.
 */
class NoopErrorCallback : ParserBase<Paragraph>() {

    override fun parseItem(json: JSONArray, index: Int): Paragraph? =
        json.optJSONObject(index)?.let { gson.fromJson(it.toString(), Paragraph::class.java) }

    private companion object {
        val gson = Gson()
    }
}
