package app.calendar

import com.app.noteai.ui.tab.calender.domains.CalenderEvent
import com.app.noteai.ui.transcription.detail.assist.domains.Chat
import json.parse.JsonItemParser
import org.json.JSONObject
import com.google.gson.Gson

/**
 * A [JsonItemParser] that parses the JSON object into a specific model.
 */
class JsonModelConverter(
    /**
     * Selects the model this parser produces.
     * 0: CalenderEvent
     * any other value: Chat
     */
    private val modelType: Int
) : JsonItemParser<Any>() {

    /**
     * Deserializer used to turn the JSON text into model objects.
     */
    private val jsonParser: Gson = Gson()

    /**
     * Parses a [JSONObject] into a model object based on the `modelType`.
     *
     * @param jsonObject The JSON object to be parsed.
     * @return The parsed model object.
     */
    override fun parseObject(jsonObject: JSONObject): Any {
        // Only modelType 0 yields a CalenderEvent. Every other value, negative ones included,
        // yields a Chat, so an unknown type never fails here. The object is passed on as its JSON
        // text.
        return when (modelType) {
            0 -> {
                // If `modelType` is 0, deserialize the JSON object into a CalenderEvent.
                this.jsonParser.fromJson(jsonObject.toString(), CalenderEvent::class.java)
            }
            else -> {
                // For any other `modelType`, deserialize into a Chat.
                this.jsonParser.fromJson(jsonObject.toString(), Chat::class.java)
            }
        }
    }
}
