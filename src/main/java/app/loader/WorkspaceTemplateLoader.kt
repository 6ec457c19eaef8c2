package app.loader

import app.common.ToastUtils
import app.net.error.RequestError
import callback.ResponseCallback
import com.app.noteai.ui.transcription.ainote.AINotesPresenter
import com.app.noteai.ui.transcription.ainote.domains.Template

/**
 * Takes the workspace's own AI-note templates into the presenter, which shows them after the
 * general ones once both have arrived. A failed request ends the load and shows its reason.
 */
class WorkspaceTemplateLoader(private val presenter: AINotesPresenter, private val kind: Int) :
    ResponseCallback<List<Template>> {
    override fun onComplete(error: RequestError?, data: List<Template>?) {
        if (error == null && data != null) {
            presenter.extraTemplates = data.toMutableList()
            presenter.publishTemplates()
        } else {
            presenter.view.onLoadEnd()
            ToastUtils.showToast(presenter.context, 0, error?.reason)
        }
    }
}
