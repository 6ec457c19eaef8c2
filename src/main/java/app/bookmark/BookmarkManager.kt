package app.bookmark

import app.api.BookmarkApi
import app.list.PageView
import com.app.noteai.ui.transcription.bookmark.domains.BookMark
import com.app.noteai.ui.transcription.detail.domains.Paragraph
import com.simple.mvp.MvpPresenter

/**
 * Adds bookmarks to a document and moves them between labels; the answers reach the Listener.
 */
class BookmarkManager : MvpPresenter<BookmarkManager.Listener>() {

    val retrofitClient = BookmarkApi()

    interface Listener : PageView {
        fun addBookmark(bookmark: BookMark, paragraph: Paragraph)

        fun removeBookmark(index: Int, bookmark: BookMark)
    }
}
