package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.common.CommonUtils
import app.paragraph.TranscriptionDetailPresenter

/**
 * Touching the list outside its fields hides the keyboard; kind 2 (the transcript list) also
 * takes the selected look off its rows while the edit menu is closed. The touch is never consumed.
 */
class RecyclerTouchListener(private val target: Any, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_DOWN) return false
        CommonUtils.hideKeyboard(v.context, v)
        if (kind == 2) {
            val presenter = target as TranscriptionDetailPresenter
            if (presenter.layoutBinding.selectionPanel.visibility != View.VISIBLE) {
                for (position in presenter.paragraphAdapter.dataSet.indices) {
                    presenter.findViewHolder(position)?.setSelectedBackground(false)
                }
            }
        }
        return false
    }
}
