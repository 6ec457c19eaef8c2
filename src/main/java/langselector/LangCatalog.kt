/*
 * Keeps the supported codes and a catalog of TagItems that is built once and then cached. The
 * first loadLangs call builds the catalog on the IO executor and calls back on that thread. Later
 * calls hand over the cached list at once, on the caller's thread.
 */
package langselector

import util.concurrent.IoExecutors
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ThreadPoolExecutor

object LangCatalog {

    /** 语言码列表。 */
    val supportedLangCodes: List<String> = listOf("en-US", "ja-JP")

    /** supportedLangCodes under the names the start and the settings sync use. */
    val supportedLanguages: List<String>
        get() = supportedLangCodes
    val supportedLangs: List<String>
        get() = supportedLangCodes

    private var cachedLangs: List<TagItem>? = null

    fun loadLangs(callback: (List<TagItem>) -> Unit) {
        cachedLangs?.let {
            callback(it)
            return
        }
        (IoExecutors.getExecutor() as ThreadPoolExecutor).execute {
            val list = SystemUtils.getSystemLangCodes()
            // Each system entry gives its code at index 0 and its name at index 1, and its
            // position becomes the id; the lambda never yields null, so no entry is dropped.
            val langs = list.mapIndexedNotNull { index, item ->
                val lang = TagItem()
                lang.code = item[0]
                lang.name = item[1]
                lang.id = index
                lang
            }
            cachedLangs = langs
            callback(langs)
        }
    }

    /**
     * Blocks until loadLangs calls back, matching codes while ignoring case ("EN-us" finds
     * "en-US"); it returns an empty string when nothing matches.
     */
    fun getLangName(langCode: String): String {
        var name = ""
        val loaded = CountDownLatch(1)
        loadLangs { items ->
            items.firstOrNull { it.code.equals(langCode, true) }
                ?.let { name = it.name }
            loaded.countDown()
        }
        loaded.await()
        return name
    }
}
