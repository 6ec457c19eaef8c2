/*
 * Forwards a long press to the adapter's listener with the holder and the item at the bound
 * position. It returns true, consuming the event, even when no listener is set.
 */
package app.speaker

import android.view.View
import app.transcription.paragraph.ParagraphViewHolder

class ParagraphLongClickListener(private val adapter: ParagraphAdapter,
                                 private val viewHolder: ParagraphViewHolder,
                                 private val position: Int
                                 ) :
    View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        adapter.listener?.onItemLongClick(viewHolder, adapter.getItem(position))
        return true
    }
}
