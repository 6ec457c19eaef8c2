package chat

import org.json.JSONArray
import parser.Parser

/**
 * Reads the suggested questions of a document: an array of texts becomes a list of strings;
 * anything else gives an empty list.
 */
class ChatHistoryCallback : Parser {
    override fun parse(json: Any?): Any {
        val array = json as? JSONArray ?: return emptyList<String>()
        return (0 until array.length()).mapNotNull { array.optString(it).takeIf { s -> s.isNotEmpty() } }
    }
}
