package transcription.config

import com.google.gson.annotations.SerializedName

/**
 * The settings of one way of transcribing (type 2 microphone, 3 meeting bot, 4 file): the language
 * codes it offers, the translation targets or file kinds to show (members) and the file
 * extensions it takes.
 */
class ContactGroup {
    @SerializedName("type")
    val type: Int = 0

    @SerializedName("languages")
    val languages: List<String>? = null

    @SerializedName("lang_codes")
    val langCodes: List<String>? = null

    @SerializedName("members")
    val members: List<String>? = null

    @SerializedName("extensions")
    val extensions: List<String>? = null
}
