package app.transcription.actions

import android.view.View
import app.common.CommonUtils
import transcription.config.TranscriptionConfig
import app.ui.countdown.UpgradeFeaturesDialog
import app.ui.workspace.WorkspaceStore
import com.app.noteai.ui.tab.me.upgrade.SubscriptionDialog
import com.app.noteai.ui.transcription.instant.InstantTranscriptionActivity
import langselector.LangSelectDialog

/**
 * A click listener for the translate toggle and the subscription dialog.
 *
 * With request code 0 it toggles the translation or asks for the target language;
 * any other value opens the subscription dialog.
 *
 * @param activity The activity to be used for this operation.
 * @param requestCode Selects the action to perform.
 */
class TranslateClickListener(
    private val activity: InstantTranscriptionActivity,
    private val requestCode: Int
) : View.OnClickListener {

    /**
     * Handles a click event.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
        when (this.requestCode) {
            0 -> {
                InstantTranscriptionActivity.DEFAULT_INDEX
                // An upgrade takes priority. Closing that dialog leads to the subscription dialog
                // through the toolbar listener with code 1.
                if (WorkspaceStore.needsUpgrade()) {
                    val dialog = UpgradeFeaturesDialog(this.activity)
                    dialog.closeListener = ToolbarClickListener(this.activity, 1)
                    dialog.show()
                } else if (this.activity.binding.translateToggle.isSelected()) {
                    // A selected toggle means translation is on. Every paragraph's translated text
                    // is cleared and the document is passed on with an empty language code. A null
                    // document throws here.
                    val adapter = this.activity.adapter
                    for (paragraph in adapter.dataSet) {
                        paragraph.translatedText = ""
                    }
                    adapter.notifyDataSetChanged()
                    val document = this.activity.document
                    this.activity.screenHelper.translate(document!!, "")
                    this.activity.trackTranslateToggle(null)
                } else {
                    val findConfig = TranscriptionConfig.findConfig(2)
                    // No language dialog appears when the config or its language codes are
                    // missing.
                    if (findConfig != null) {
                        val langCodes = findConfig.langCodes
                        if (langCodes != null) {
                            // toMutableList copies the codes, so removing one leaves the config's
                            // list unchanged. The document's first lang entry is then removed from
                            // the choices, if present.
                            val list = langCodes.toMutableList()
                            val document = this.activity.document
                            val lang = document?.lang
                            val lang2 = if (lang != null) lang.getOrNull(0) else null
                            list.remove(lang2)
                            CommonUtils.showDialog(
                                LangSelectDialog(
                                    this.activity,
                                    list,
                                    emptyList(),
                                    LanguageSelectedCallback(this.activity)
                                )
                            )
                        }
                    }
                }
            }
            else -> {
                InstantTranscriptionActivity.DEFAULT_INDEX
                val dialog = SubscriptionDialog(this.activity)
                dialog.callback = RecorderCallback(this.activity)
                CommonUtils.showDialog(dialog)
            }
        }
    }
}
