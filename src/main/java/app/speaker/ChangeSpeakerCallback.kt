package app.speaker

import app.common.ToastUtils
import app.net.error.RequestError
import callback.ResponseCallback
import com.app.noteai.ui.transcription.detail.domains.Paragraph
import com.votars.transcribe.R

/**
 * The answer to a speaker change: loading ends and the paragraph's row shows its speaker, the new
 * one, or the one before it when the change was refused.
 */
class ChangeSpeakerCallback(
    private val presenter: ParagraphPresenter,
    private val paragraph: Paragraph,
    private val previousSpeaker: String?
) : ResponseCallback<Any?> {
    override fun onComplete(error: RequestError?, data: Any?) {
        presenter.view.onLoadEnd()
        if (error != null) {
            paragraph.speaker = previousSpeaker
            ToastUtils.showErrorToast(presenter.context, R.string.failed)
        }
        presenter.view.showParagraph(paragraph)
    }
}
