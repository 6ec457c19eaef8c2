/*
 * Acts as the selection callback for a bookmark row: it posts the old and chosen marks as a
 * BookmarkPair, then copies only the color into the old mark and repaints the row's icon and
 * title.
 */
package app.bookmark

import app.model.BookmarkPair
import com.app.noteai.ui.transcription.bookmark.domains.BookMark
import de.greenrobot.event.EventBus

class BookmarkUpdater(
    private val mark: BookMark,
    private val holder: BookmarkListDialog.BookmarkItemHolder
) : (BookMark) -> Unit {
    override fun invoke(bookMark: BookMark) {
        EventBus.getDefault().post(BookmarkPair(mark, bookMark))

        mark.color = bookMark.color
        holder.binding.ivBookmark.setColorFilter(mark.parsedColor)
        holder.binding.tvTitle.text = bookMark.title
    }
}
