/*
 * Creates bookmark rows through the base adapter's registered holder and, before any bind, copies
 * the dialog's editable flag into hideArrow, so rows in an editable dialog show no arrow.
 */
package app.bookmark

import android.view.ViewGroup
import app.adapter.ItemBinderAdapter
import com.app.noteai.ui.transcription.bookmark.domains.BookMark

class BookmarkListAdapter(val dialog: BookmarkListDialog) :
    ItemBinderAdapter<BookMark, BookmarkListDialog.BookmarkItemHolder>() {
    override fun createHolder(
        viewType: Int,
        parent: ViewGroup
    ): BookmarkListDialog.BookmarkItemHolder {
        val holder= super.createHolder(viewType, parent) as BookmarkListDialog.BookmarkItemHolder
        holder.hideArrow=dialog.editable
       return holder
    }
}
