package langselector

import language.LanguageManager
import java.util.Locale

/**
 * The languages the device knows, as [code, name] pairs: each locale with a country (e.g.
 * "en-US"), named in the app's language ("English (United States)"), sorted by name.
 */
object SystemUtils {
    @JvmStatic
    fun getSystemLangCodes(): List<Array<String>> {
        val uiLang = LanguageManager.getInstance().currentLanguage()
        val display = if (uiLang.isNullOrEmpty()) Locale.getDefault() else Locale.forLanguageTag(uiLang)
        return Locale.getAvailableLocales()
            .filter { it.country.isNotEmpty() && it.variant.isEmpty() && it.script.isEmpty() }
            .map { arrayOf(it.toLanguageTag(), it.getDisplayName(display)) }
            .distinctBy { it[0] }
            .sortedBy { it[1] }
    }
}
