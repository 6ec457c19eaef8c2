package kotlinx.coroutines.scheduling

import org.json.JSONObject
import parser.Parser

/**
 * The project's parser of a JSON object answer (not a kotlinx class, despite the package its
 * subclasses import it from): a(json) builds the model.
 */
abstract class g_2 : Parser {
    abstract fun a(json: JSONObject?): Any

    override fun parse(json: Any?): Any = a(json as JSONObject?)
}
