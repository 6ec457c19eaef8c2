/*
 * Lists paragraphs and sends long presses on a row, or on its content view, to the adapter's
 * listener through ParagraphLongClickListener.
 */
package app.speaker

import app.adapter.ItemBinderAdapter
import app.transcription.paragraph.ParagraphViewHolder
import com.app.noteai.ui.transcription.detail.domains.Paragraph

class ParagraphAdapter : ItemBinderAdapter<Paragraph, ParagraphViewHolder>() {

    var listener: OnItemLongClickListener? = null

    /**
     * Returns null when the adapter holds no items.
     */
    fun firstParagraph(): Paragraph? = if (itemCount > 0) getItem(0) else null

    override fun onBindViewHolder(holder: ParagraphViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The position is captured at bind time, and the item at that index is what gets reported
        // when the row is pressed. One listener instance serves both views.
        val clickListener = ParagraphLongClickListener(this, holder, position)
        holder.itemView?.setOnLongClickListener(clickListener)
        holder.binding.contentView?.setOnLongClickListener(clickListener)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(holder: ParagraphViewHolder, paragraph: Paragraph)
    }
}
