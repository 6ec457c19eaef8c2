/*
 * Builds a full-width, focusable popup with a horizontal list of the bookmarks BookmarkStore holds
 * when the popup is constructed; the list is not reloaded afterwards. Tapping an item passes it to
 * the onBookMarkChange callback and then dismisses the popup. BookmarkViews ties a layout to this
 * flow: it shows the default bookmark in the layout and, through BookmarkLongClickListener, opens
 * the popup on a long press with BookmarkSaver as the callback.
 */
package app.bookmark

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import adapter.OnItemClickListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinderAdapter
import app.common.DeviceUtils
import app.common.ScreenUtils
import com.app.noteai.ui.transcription.bookmark.domains.BookMark
import com.votars.transcribe.R
import ui.viewholder.BaseViewHolder

class BookmarkPopWindow(
    context: Context,
    canEdit: Boolean,
    onBookMarkChange: (BookMark) -> Unit
) : PopupWindow(context) {
    init {
        contentView =
            LayoutInflater.from(context).inflate(R.layout.book_mark_pop_window, null)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val adapter = ItemBinderAdapter<BookMark, BookmarkViewHolder>()
        // canEdit only swaps the row layout; both layouts bind through BookmarkViewHolder, so each
        // needs iv_book_mark and tv_key_point.
        adapter.registerItem(
            ITEM_TYPE,
            if (canEdit) R.layout.add_book_mark_item_layout else R.layout.book_mark_item_layout,
            BookmarkViewHolder::class.java
        )

        val rvMarks = contentView.findViewById<RecyclerView>(R.id.rv_bookmark)
        rvMarks.adapter = adapter
        rvMarks.setNestedScrollingEnabled(false)
        rvMarks.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
        adapter.items = BookmarkStore.loadBookMarks()
        adapter.onItemClickListener= OnItemClickListener { _, mark -> onBookMarkChange(mark); dismiss() }
    }

    class BookmarkViewHolder(itemView: View) : BaseViewHolder<BookMark>(itemView) {
        val icon: ImageView =findView(R.id.iv_book_mark)
        val content: TextView =findView(R.id.tv_key_point)

        override fun bind(itemType: Int, data: BookMark?) {
            val mark = data as BookMark? ?: return
            icon.setColorFilter(mark.parsedColor)
            val foreColor = mark.parsedColor
            content.setTextColor(foreColor)
            content.text = mark.title
            // Caps each label at a fifth of the width left after 100 dp; e.g. a 1080-pixel screen
            // where dp2px(100f) returns 300 gives 156 pixels.
            content.maxWidth =
                ((DeviceUtils.getScreenWidth() - ScreenUtils.dp2px(100f)) / 5)
        }
    }

    object BookmarkViews {
        fun setupLongClick(context: Context, layout: LinearLayout?) {
            // The layout must be non-null; the !! throws otherwise.
            val iv = layout!!.findViewById<ImageView>(R.id.iv_key_point)
            val tv = layout.findViewById<TextView>(R.id.tv_key_point)

            // Shows the stored default bookmark, or the first stored bookmark if no default is
            // set, before any long press.
            applyMark(BookmarkStore.loadDefaultBookMark(), iv, tv)

            layout.setOnLongClickListener(BookmarkLongClickListener(context, layout, iv, tv))
        }

        fun applyMark(mark: BookMark?, icon: ImageView?, content: TextView?) {
            // A null mark leaves both views unchanged; each null view is skipped on its own.
            if (mark == null) return
            icon?.setColorFilter(mark.parsedColor)
            content?.setTextColor(mark.parsedColor)
            content?.text = mark.title
        }
    }

    companion object {
        const val ITEM_TYPE = 0
    }

}
