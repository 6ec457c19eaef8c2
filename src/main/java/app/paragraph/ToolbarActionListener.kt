/*
 * Handles two toolbar buttons, picked by type. Type 0 opens the bookmark list with the stored
 * bookmarks. Other types control translation. If the workspace needs an upgrade, an upgrade dialog
 * is shown. If translation is on, it is turned off and every paragraph's translation is cleared.
 * Otherwise a language picker lists the languages for the document's type, minus the document's
 * own language.
 */
package app.paragraph

import android.view.View
import app.bookmark.BookmarkListDialog
import app.common.CommonUtils
import app.rewards.NoteAppUtils
import app.ui.countdown.UpgradeFeaturesDialog
import app.ui.workspace.WorkspaceStore
import langselector.LangSelectDialog
import transcription.config.TranscriptionConfig

class ToolbarActionListener(
    private val presenter: TranscriptDetailPresenter,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                CommonUtils.showDialog(
                    BookmarkListDialog(
                        presenter.activity,
                        NoteAppUtils.bookmarks ?: emptyList(),
                        presenter.document.isPublic
                    )
                )
            }

            else -> {
                if (WorkspaceStore.needsUpgrade()) {
                    UpgradeFeaturesDialog(presenter.activity).apply {
                        // Type 2 falls through to ToolbarClickListener's else branch, so closing
                        // this dialog opens SubscriptionDialog.
                        closeListener = ToolbarClickListener(presenter, 2)
                    }.show()
                } else {
                    // The checkbox's selected state marks translation as active.
                    if (presenter.layoutBinding.selectCheckBox.isSelected) {
                        presenter.layoutBinding.selectCheckBox.isSelected = false
                        presenter.adapter.dataSet.forEach { it.translatedText = null }
                        presenter.adapter.notifyDataSetChanged()
                        // An empty language string is passed when turning translation off, and the
                        // logged language is null.
                        presenter.commentHelper.translate(presenter.document, "")
                        presenter.logTranslateLanguage(null)
                    } else {
                        // Nothing is shown if the document type has no config or no language list.
                        var findConfig = TranscriptionConfig.findConfig(presenter.document.type)
                        findConfig?.languages?.toMutableList()?.let { langs ->
                            val translateList = mutableListOf<String>()
                            translateList.addAll(langs)
                            // Removes the document's first language. For example, [en, fr, de]
                            // with lang en offers fr and de. A null lang removes nothing.
                            translateList.remove(presenter.document.lang?.getOrNull(0))
                            CommonUtils.showDialog(
                                LangSelectDialog(
                                    presenter.activity,
                                    translateList,
                                    emptyList(),
                                    LanguageSelectedLambda(presenter)
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
