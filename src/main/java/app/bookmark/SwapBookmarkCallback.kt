package app.bookmark

import app.net.error.RequestError
import callback.ResponseCallback
import com.app.noteai.ui.transcription.bookmark.domains.BookMark

/**
 * The answer to moving a bookmark to another label: once the server took it, the bookmark takes
 * the label and its colour, and the paragraph at position is redrawn.
 */
class SwapBookmarkCallback(
    private val selected: BookMark,
    private val target: BookMark,
    private val manager: BookmarkManager,
    private val position: Int
) : ResponseCallback<Any?> {
    override fun onComplete(error: RequestError?, data: Any?) {
        if (error != null || data != true) return
        selected.labelId = target.labelId
        selected.color = target.color
        manager.view.removeBookmark(position, selected)
    }
}
