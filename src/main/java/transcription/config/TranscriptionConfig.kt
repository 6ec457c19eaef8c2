package transcription.config

import com.tencent.mmkv.MMKV

import org.json.JSONArray

import json.JsonParser
import parser.Parser

/**
 * The transcription settings. As the parser of GET /v1/documents/configs/ (the start-up sync) it
 * keeps the answer, a JSON array of ContactGroup objects, under "transcription_config".
 */
object TranscriptionConfig : Parser {
    val gson: JsonParser = JsonParser()

    fun findConfig(type: Int): ContactGroup? {
        // Nothing stored reads as an empty array, so the method returns null; otherwise the first
        // entry whose type matches wins.
        val ss = JSONArray(MMKV.defaultMMKV().decodeString("transcription_config", "[]"))
        for (i in 0 until ss.length()) {
            if (type == ss.optJSONObject(i).optInt("type")) {
                return gson.fromJson(ContactGroup::class.java, ss.optJSONObject(i).toString())
            }
        }
        return null
    }

    // 未设置时读取缓存的默认转录语言, 没有则为 en-US
    var language: String = ""
        get() = field.ifEmpty {
            MMKV.defaultMMKV().decodeString("def_transcription_lang") ?: "en-US"
        }

    /** The user's transcription language, kept under "def_transcription_lang". */
    var defaultLanguage: String?
        get() = MMKV.defaultMMKV().decodeString("def_transcription_lang")
        set(value) {
            MMKV.defaultMMKV().encode("def_transcription_lang", value)
        }

    fun selectedLanguage(): String = language

    fun getAutoRecordBot(defaultValue: Boolean): Boolean =
        MMKV.defaultMMKV().decodeBool("def_transcription_auto_record", defaultValue)

    fun putAutoRecordBot(autoRecord: Boolean) {
        MMKV.defaultMMKV().encode("def_transcription_auto_record", autoRecord)
    }

    /** Keeps a configs answer (an array) for findConfig; other answers leave the kept one. */
    override fun parse(json: Any?): Any? {
        if (json is JSONArray) {
            MMKV.defaultMMKV().encode("transcription_config", json.toString())
        }
        return json
    }

}
