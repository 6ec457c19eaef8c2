package app.speaker

import app.net.error.RequestError
import callback.ResponseCallback
import com.app.noteai.ui.transcription.detail.domains.Paragraph

/**
 * The answer to a speaker change: loading ends and the paragraph's row shows its new speaker.
 */
class ChangeSpeakerCallback(
    private val presenter: ParagraphPresenter,
    private val paragraph: Paragraph
) : ResponseCallback<Any?> {
    override fun onComplete(error: RequestError?, data: Any?) {
        presenter.view.onLoadEnd()
        presenter.view.showParagraph(paragraph)
    }
}
