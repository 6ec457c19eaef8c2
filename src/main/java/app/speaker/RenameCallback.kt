package app.speaker

import app.net.error.RequestError
import callback.ResponseCallback

/**
 * The answer to a rename: loading ends, and once the server took it the new title is shown.
 */
class RenameCallback(
    private val presenter: DocumentTitlePresenter,
    private val title: String?
) : ResponseCallback<Any?> {
    override fun onComplete(error: RequestError?, data: Any?) {
        presenter.view.onLoadEnd()
        if (error == null) presenter.view.showTitle(title)
    }
}
