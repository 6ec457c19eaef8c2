package text

/**
 * String helpers for paragraph text.
 */
object TextUtils2 {
    /** Every occurrence of old in text replaced by new (markup taken out before saving). */
    @JvmStatic
    fun replace(text: String, old: String, new: String): String = text.replace(old, new)
}
