package app.callback

import app.bookmark.BookmarkManager
import app.bookmark.BookmarkStore
import app.net.error.RequestError
import callback.ResponseCallback
import com.app.noteai.ui.transcription.bookmark.domains.BookMark
import com.app.noteai.ui.transcription.detail.domains.Paragraph
import org.json.JSONObject

/**
 * The answer to adding a bookmark: loading ends, and the saved bookmark goes on its paragraph.
 * The detail screen passes kind 1, its only kind.
 */
class AddBookmarkCallback(
    private val manager: BookmarkManager,
    private val paragraph: Paragraph,
    kind: Int
) : ResponseCallback<Any?> {
    override fun onComplete(error: RequestError?, data: Any?) {
        manager.view.onLoadEnd()
        val json = data as? JSONObject ?: return
        if (error == null) {
            manager.view.addBookmark(BookmarkStore.mGson.fromJson(BookMark::class.java, json.toString()), paragraph)
        }
    }
}
