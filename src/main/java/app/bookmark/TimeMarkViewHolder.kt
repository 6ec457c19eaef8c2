/*
 * Binds a bookmark as a timeline label: its offset divided by 1000 is formatted as the text, and
 * its color tints the label, the icon and the content background.
 */
package app.bookmark

import android.graphics.drawable.GradientDrawable
import android.view.View
import app.binding.ContentItemBinding
import app.common.CommonUtils
import com.app.noteai.ui.transcription.bookmark.domains.BookMark
import ui.viewholder.BaseViewHolder

class TimeMarkViewHolder(itemView: View) :
    BaseViewHolder<BookMark>(itemView) {
    override fun bind(
        itemType: Int,
        data: BookMark?
    ) {
        val item: BookMark? = data as BookMark?
        if (item != null) {
            // contentLayout's background must be a GradientDrawable or the cast throws; it is
            // filled with the alpha variant of the color. Null data leaves the views as they were.
            binding.value.run {
                tvLabel.text = CommonUtils.formatDuration((item.offset/1000))
                tvLabel.setTextColor(item.parsedColor)
                ivIcon.setColorFilter(item.parsedColor)
                (contentLayout.background as GradientDrawable).setColor(item.parsedColorWithAlpha)
            }
        }
    }

    val binding: Lazy<ContentItemBinding> = lazy { ContentItemBinding.bind(itemView) }

}
