/*
 * Renames a document by sending only its id and the new title through
 * TranscriptionService.createTranscription, after the view shows loading. RenameCallback receives
 * the result.
 */
package app.speaker

import app.list.PageView
import app.transcription.service.TranscriptionService
import com.app.noteai.ui.tab.file.domains.Document
import com.simple.mvp.MvpPresenter

class DocumentTitlePresenter : MvpPresenter<DocumentTitlePresenter.TitleView>() {
    interface TitleView : PageView {
        fun showTitle(title: String?)
    }

    fun rename(document: Document, title: String?) {
        view.onLoadStart()
        val callback = RenameCallback(this, title)
        TranscriptionService().createTranscription(document.id, null, title, null, callback)
    }
}
