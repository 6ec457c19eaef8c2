/*
 * Fires the first clickable span under a tap when the finger lifts, or the empty-tap callback if
 * no span is there. A press held past 500 ms sets a flag, so the up event returns false and
 * nothing fires.
 */
package app.transcription.paragraph

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

class LinkTouchMovement(private val onEmptyTap: (() -> Unit)? = null) : LinkMovementMethod() {

    private var moved = false

    private val longPressTask = Runnable { moved = true }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                moved = false
                widget.removeCallbacks(longPressTask)
                widget.postDelayed(longPressTask, 500)
            }
            MotionEvent.ACTION_UP -> {
                if (moved) return false
            }
        }
        // Touch coordinates are moved into layout space by removing padding and adding scroll
        // before being mapped to a character offset. For example, x 40 with left padding 16 and
        // scrollX 0 gives 24.
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val layout = widget.layout
        val line = layout.getLineForVertical(y)
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        val links = buffer.getSpans(offset, offset, ClickableSpan::class.java)
        if (event.action == MotionEvent.ACTION_UP) {
            if (links.isNotEmpty()) {
                links[0].onClick(widget) // 立即处理点击
                return true
            } else {
                onEmptyTap?.invoke()
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
