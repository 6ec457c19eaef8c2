package app.speaker

import app.balance.CompletionDispatcher
import app.document.AppUtils
import app.document.DocumentService
import callback.ResponseCallback
import app.net.error.RequestError
import observer.CallbackObserver
import com.android.m.retrofit.BaseApi
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.transcription.detail.domains.Paragraph

/**
 * Handles one page of paragraphs and chains the next request until a short page arrives.
 */
class ParagraphLoadCallback(private val presenter: ParagraphPresenter,
                            private val page: Int,
                            private val document: Document
) : ResponseCallback<Any?> {

    override fun onComplete(err: RequestError?, result: Any?) {
        val paragraphs = result as List<Paragraph>?
        presenter.view.onLoadEnd()
        // Loading ends before the error check. A failed or null page shows nothing and stops the
        // chain, so bookmarks are not fetched.
        if (err != null || paragraphs == null) {
            return
        }
        // Each paragraph gets its document set before it reaches the view.
        paragraphs.forEach { it.document = document }

        if (page == 1) {
            presenter.view.showFirstPage(paragraphs)
        } else {
            presenter.view.appendParagraphs(paragraphs)
        }

        // a full page means there may be more, so fetch the next one
        if (paragraphs.size >= 100) {
            // 100 must match the page limit in ParagraphPresenter. For example, 250 paragraphs
            // arrive as pages 1 to 3 (100, 100, 50).
            presenter.loadParagraphs(document, page + 1, false)
        } else {
            // Bookmarks are fetched once, after the last page. With exactly 200 paragraphs, page 3
            // comes back empty and triggers this branch.
            presenter.view.showLoadMore()
            val docId = document.id
            val service: BaseApi<DocumentService.RestfulApi> = DocumentService()
            val callback = CompletionDispatcher(presenter, 13)
            service.restfulApi.getBookmarks(docId).enqueue(CallbackObserver(callback, AppUtils()))
        }
    }
}
