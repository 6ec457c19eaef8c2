package transcription.config

import com.tencent.mmkv.MMKV

import org.json.JSONArray

import json.JsonParser

object TranscriptionConfig {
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

}
