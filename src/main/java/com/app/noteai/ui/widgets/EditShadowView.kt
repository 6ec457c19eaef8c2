package com.app.noteai.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The shade over the paragraph list while the bottom edit menu is open. It tells its listener
 * each time it is shown or hidden.
 */
class EditShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var listener: ((Int) -> Unit)? = null

    fun setOnVisibilityChangedListener(listener: ((Int) -> Unit)?) {
        this.listener = listener
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (changedView === this) listener?.invoke(visibility)
    }
}
