/*
 * Serves as the popup callback: it stores the chosen bookmark as JSON under the default key that
 * BookmarkStore.loadDefaultBookMark reads, then repaints the icon and text with it.
 */
package app.bookmark

import android.widget.ImageView
import android.widget.TextView
import com.app.noteai.ui.transcription.bookmark.domains.BookMark
import com.tencent.mmkv.MMKV

class BookmarkSaver(
    private  val  icon:ImageView,
    private  val  content:TextView
) : (BookMark) -> Unit {
    override fun invoke(bookMark: BookMark) {
        MMKV.defaultMMKV().encode("def_book_mark", BookmarkStore.mGson.toJson(bookMark))
        BookmarkPopWindow.BookmarkViews.applyMark(bookMark, icon, content)
    }
}
