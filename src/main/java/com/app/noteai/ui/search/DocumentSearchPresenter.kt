/*
 * Runs paged document searches through TranscriptionService and hands each page to the view.
 * Results for offset 0 replace the list, and results for any other offset are appended.
 */
package com.app.noteai.ui.search

import com.app.noteai.ui.tab.file.domains.Document
import com.simple.mvp.MvpPresenter
import app.list.PageView
import app.transcription.service.TranscriptionService

final class DocumentSearchPresenter :
    MvpPresenter<DocumentSearchPresenter.DocumentSearchView>() {
    private val api = TranscriptionService()


    /**
     * The activity also reads this value to decide whether load-more stays enabled.
     */
    val pageSize = 20

    fun searchDocuments(offset: Long, query: String) {
        // The view must be attached when this is called, because the non-null assertion throws
        // otherwise.
        view!!.onLoadStart()

        val callback: (List<Document>) -> Unit = callback@{ data ->
            val view = this@DocumentSearchPresenter.view ?: return@callback

            view.onLoadEnd()

            // The first page replaces the list, later pages extend it
            if (offset == 0L) {
                view.showDocuments(data)
            } else {
                view.appendDocuments(data)
            }
        }

        api.search(offset, query, pageSize, callback)
    }

    interface DocumentSearchView : PageView {
        fun appendDocuments(docs: List<Document>)

        fun showDocuments(docs: List<Document>)
    }
}
