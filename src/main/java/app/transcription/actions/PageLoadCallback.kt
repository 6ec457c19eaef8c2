/*
 * Collects paragraph history one page at a time. Each successful page is appended to
 * owner.paragraphs. A full page of 100 triggers a request for the next page, and a shorter page
 * hands the whole accumulated list to the view.
 */
package app.transcription.actions

import callback.ResponseCallback
import app.net.error.RequestError
import com.app.noteai.ui.transcription.detail.domains.Paragraph
import com.app.noteai.ui.transcription.instant.InstantTranscriptionPresenter

class PageLoadCallback(val owner: InstantTranscriptionPresenter, val workspaceId: Long, val page: Int) : ResponseCallback<Any?> {
    override fun onComplete(error: RequestError?, result: Any?) {
        val transcriptions = result as List<Paragraph>?
        if (error != null || transcriptions == null) {
            (owner.getView() as InstantTranscriptionPresenter.InstantTranscriptionView).setItems(listOf())
            return
        }

        owner.paragraphs.addAll(transcriptions)
        // Any page shorter than 100 ends the chain. For example, pages of 100, 100 and 37 make
        // three requests and show 237 paragraphs. A final page of exactly 100 costs one more
        // request that returns fewer.
        if (transcriptions.size < 100) {
            (owner.getView() as InstantTranscriptionPresenter.InstantTranscriptionView).setItems(owner.paragraphs)
            return
        }
        owner.loadHistory(page + 1, workspaceId)
    }
}
