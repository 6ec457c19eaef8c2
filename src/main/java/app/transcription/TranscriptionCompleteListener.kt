/*
 * Receives the result of a transcription create request and updates the presenter's view. The
 * loading state always ends first. Only a success, meaning no error and a non-null Document,
 * notifies the view, saves the document and records the start event.
 */
package app.transcription

import callback.ResponseCallback
import app.net.error.RequestError
import app.ui.folder.DocumentPresenter
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.transcription.create.TranscriptionCreatePresenter

class TranscriptionCompleteListener(
    val transcriptionCreatePresenter: TranscriptionCreatePresenter,
    val transcriptionType: Int,
    val selectedLangCodes: List<String>,
    val showUrl: String?
) : ResponseCallback<Any?> {

    override fun onComplete(error: RequestError?, result: Any?) {
        // A non-null result that is not a Document throws ClassCastException.
        val document = result as Document?

        (transcriptionCreatePresenter.view as TranscriptionCreatePresenter.TranscriptionCreateView).onLoadEnd()
        if (error == null && document != null) {
            (transcriptionCreatePresenter.view as TranscriptionCreatePresenter.TranscriptionCreateView)
                .onTranscriptionCreated(document)

            DocumentPresenter().saveDocument(document, "direct")

            // Type 3 is tracked as "bot" and every other type as "mic", e.g. type 4 gives "mic".
            TranscriptionCreatePresenter.TranscribeStartTracker.trackStart(
                if (transcriptionType == 3) "bot" else "mic",
                selectedLangCodes,
                showUrl,
                document
            )
        }
    }
}
