/*
 * Loads a document's paragraphs in pages of 100 and hands them to the view. Each request is
 * answered by ParagraphLoadCallback, which shows page 1 or appends later pages. It calls
 * loadParagraphs again with page + 1 while pages come back full, so a single call with page 1
 * walks the whole document. NoopErrorCallback is supplied to the observer for error handling.
 */
package app.speaker

import app.list.PageView
import errorhandling.NoopErrorCallback
import observer.CallbackObserver
import app.transcription.service.TranscriptionService
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.transcription.bookmark.domains.BookMark
import com.app.noteai.ui.transcription.detail.domains.Paragraph
import com.simple.mvp.MvpPresenter

class ParagraphPresenter : MvpPresenter<ParagraphPresenter.ParagraphView>() {
    interface ParagraphView : PageView {

        fun showAll(bookmarks: ArrayList<BookMark>)

        fun showFirstPage(paragraphs: List<Paragraph>)

        fun appendParagraphs(paragraphs: List<Paragraph>)

        fun showSpeakers(data: LinkedHashMap<String, String>)

        fun showParagraph(paragraph: Paragraph)

        fun showLoadMore()
    }

    private  val repository: TranscriptionService = TranscriptionService()
    /**
     * Exposes the same TranscriptionService instance that serves the paragraph requests.
     */
    val api: TranscriptionService get() = repository

    /**
     * withLoading controls only onLoadStart. The callback calls onLoadEnd for every page,
     * including follow-up pages that ParagraphLoadCallback requests with false.
     */
    fun loadParagraphs(document: Document, page: Int, withLoading: Boolean) {
        if (withLoading) {
            view.onLoadStart()
        }

        val docId = document.id
        val callback = ParagraphLoadCallback(this, page, document)
        repository.restfulApi.getParagraphs(docId, page, 100)
            .enqueue(CallbackObserver(callback, NoopErrorCallback()))
    }
}
