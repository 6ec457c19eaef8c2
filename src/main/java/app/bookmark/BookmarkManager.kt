package app.bookmark

import app.api.BookmarkApi
import app.common.CommonUtils
import app.list.PageView
import callback.ResponseCallback
import com.app.noteai.ui.transcription.bookmark.domains.BookMark
import com.app.noteai.ui.transcription.detail.domains.Paragraph
import com.simple.mvp.MvpPresenter
import observer.CallbackObserver
import org.json.JSONArray

/**
 * Adds bookmarks to a document and moves them between labels; the answers reach the Listener.
 */
class BookmarkManager : MvpPresenter<BookmarkManager.Listener>() {

    val retrofitClient = BookmarkApi()

    /** Keeps the workspace's bookmark labels (MMKV book_mark_list), as the main screen starts. */
    fun loadBookMarks(workspaceId: Long) {
        retrofitClient.restfulApi.getLabels(workspaceId).enqueue(
            CallbackObserver(ResponseCallback<Any?> { error, labels ->
                if (error == null && labels is JSONArray) BookmarkStore.saveBookMarks(labels)
            }, CommonUtils.tertiary)
        )
    }

    interface Listener : PageView {
        fun addBookmark(bookmark: BookMark, paragraph: Paragraph)

        fun removeBookmark(index: Int, bookmark: BookMark)
    }
}
