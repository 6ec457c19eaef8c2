package app.ui.comment

import com.app.noteai.ui.transcription.comment.domains.Comment
import com.google.gson.Gson
import json.parse.JsonItemParser
import org.json.JSONObject

/**
 * The comments of a document, each with its replies.
 */
object CommentParser : JsonItemParser<Comment>() {
    private val gson = Gson()

    override fun parseObject(jsonObject: JSONObject): Any = gson.fromJson(jsonObject.toString(), Comment::class.java)
}
