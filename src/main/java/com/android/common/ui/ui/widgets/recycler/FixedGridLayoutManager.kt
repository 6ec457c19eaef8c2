package com.android.common.ui.ui.widgets.recycler

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A three-column grid that never scrolls itself, for a short grid inside a scrolling row.
 */
class FixedGridLayoutManager(context: Context) : GridLayoutManager(context, 3) {
    override fun canScrollVertically() = false

    override fun canScrollHorizontally() = false
}
