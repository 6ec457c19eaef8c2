/*
 * Presenter for a single document. saveDocument starts loading, sends the new content through the
 * repository's NoteRestfulApi and routes the parsed reply to DocumentLoadCallback kind 0. That
 * callback shows the result or schedules closing the screen on the main-thread handler.
 */
package app.ui.folder

import android.os.Handler
import android.os.Looper
import app.list.PageView
import app.transcription.service.NoteRestfulApi
import app.transcription.service.TranscriptionService
import com.app.noteai.ui.tab.file.domains.Document
import observer.CallbackObserver
import parser.DocumentParser

class DocumentPresenter : com.simple.mvp.MvpPresenter<DocumentPresenter.DocumentView>() {
    val repository = TranscriptionService()
    val handler = Handler(Looper.getMainLooper())

    fun saveDocument(document: Document, content: String) {
        getView().onLoadStart()
        (repository.restfulApi as NoteRestfulApi).updateDocument(document.id, content)
            .enqueue(CallbackObserver(DocumentLoadCallback(this, document, 0), DocumentParser))
    }

    override fun detach() {
        super.detach()
        // Removing every pending callback stops a delayed finish from running after the view is
        // detached.
        handler.removeCallbacksAndMessages(null)
    }

    interface DocumentView : PageView {

        override fun showLoading()

        fun showDocument(doc: Document)
    }

    companion object {
        const val flag  = 0

    }
}
