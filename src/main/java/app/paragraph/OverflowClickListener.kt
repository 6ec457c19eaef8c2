/*
 * Handles two transcript toolbar actions, picked by type. Type 0 opens the AI note web page in the
 * in-app browser. The URL is filled from the workspace id, document id, app language, total text
 * length and upgrade flag. Other types show the document actions popup, whose selection goes to
 * SearchScrollLambda.
 */
package app.paragraph

import android.view.View
import app.speaker.DocActionsPopup
import app.ui.workspace.WorkspaceStore
import language.LanguageManager
import app.solleza.HostConfig
import com.app.noteai.ui.web.MainBrowserActivity

class OverflowClickListener(
    private val presenter: TranscriptDetailPresenter,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Counts characters over all paragraphs, with null content as 0. For example,
                // contents "ab", null and "cde" give 5.
                val length = presenter.adapter.dataSet.map { it.content }.sumOf {
                    it?.length ?: 0
                }
                val language = LanguageManager.getInstance().language

                // The arguments fill the placeholders of HostConfig.AI_NOTE_WEB_URL in this order.
                val url =
                    String.format(HostConfig.AI_NOTE_WEB_URL, WorkspaceStore.getCurrentWorkspace()?.id, presenter.document.id, language,
                        length, WorkspaceStore.needsUpgrade())
                MainBrowserActivity.startActivity(presenter.activity, url)
            }

            else -> {
                val popup = DocActionsPopup(
                    presenter.activity,
                    presenter.document, presenter.adapter.dataSet, presenter.document.isSkipBlank
                )
                popup.onSelect = SearchScrollLambda(presenter)
                popup.showAsDropDown(presenter.layoutBinding.toolbar.ivMore)
            }
        }
    }
}
