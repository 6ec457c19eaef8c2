/*
 * Applies the settings in a JSON response. It may switch the UI language and refresh the tab view,
 * it stores the default transcription language in memory, in MMKV and as an analytics property,
 * and it stores this workspace's auto-record flag. A null result returns before onDone runs.
 */
package maintab

import app.analytics.AnalyticsProxy
import callback.ResponseCallback
import com.app.noteai.ui.tab.MainTabPresenter
import com.app.noteai.ui.tab.TabPresenter
import com.app.noteai.ui.workspace.domains.Workspace
import com.tencent.mmkv.MMKV
import language.LanguageManager
import langselector.LangCatalog
import app.net.error.RequestError
import org.json.JSONObject
import transcription.config.TranscriptionConfig

/**
 * Persists language and recording settings from the API response, then fires [onDone].
 */
class LanguageSettingsCallback(
    private val view: MainTabPresenter,
    private val workspace: Workspace,
    private val onDone: (() -> Unit)?
) : ResponseCallback<Any?> {
    override fun onComplete(error: RequestError?, result: Any?) {
        val json = result as JSONObject? ?: return

        val curUiLang = LanguageManager.getInstance().currentLanguage()
        var newDisplayLang = json.optString("display_lang")
        // A short code becomes the first supported language that starts with it. An empty code, or
        // one with no match, is kept unchanged.
        newDisplayLang = LangCatalog.supportedLanguages.firstOrNull { newDisplayLang.isNotEmpty() && it.startsWith(newDisplayLang) } ?: newDisplayLang
        // The language is switched only when both values are non-empty and differ, so a missing
        // field never resets the UI.
        if (curUiLang.isNotEmpty() && newDisplayLang.isNotEmpty() && curUiLang != newDisplayLang) {
            LanguageManager.getInstance().setLanguage(newDisplayLang)
            (view.view as TabPresenter.TabView).onRefresh()
        }

        val defLang = json.optString("trans_lang")
        if (defLang.isNotEmpty()) {
            // Only "ja" and "en" are expanded to regional forms; any other code is stored as sent.
            val normalized = when (defLang) {
                "ja" -> "ja-JP"
                "en" -> "en-US"
                else -> defLang
            }
            TranscriptionConfig.defaultLanguage = normalized
            MMKV.defaultMMKV().encode("def_transcription_lang", normalized)
            AnalyticsProxy.getInstance().setUserProperty("transcribe_lang", normalized)
        }

        // The flag is looked up with the workspace id as a string key. A missing object or key
        // stores false.
        val autoRecord = json.optJSONObject("auto_record")?.optBoolean(workspace.id.toString()) ?: false
        MMKV.defaultMMKV().encode("def_transcription_auto_record", autoRecord)

        onDone?.invoke()
    }
}
