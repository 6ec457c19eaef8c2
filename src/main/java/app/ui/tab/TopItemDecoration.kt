/*
 * Keeps the base spacing for each item but sets the top offset to zero for the item at layout
 * position 0, so the first row starts flush.
 */
package app.ui.tab

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import decoration.SpaceItemDecoration

class TopItemDecoration(dividerMarginTop: Int) :
    SpaceItemDecoration(dividerMarginTop) {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        var pos = parent.getChildLayoutPosition(view)
        if (pos == 0) {
            outRect.top = 0
        }
    }
}
