package chat

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.common.CommonUtils
import com.app.noteai.ui.transcription.detail.assist.AIAssistActivity

/**
 * Touches on the AI chat. Kind 0 (the input): the list scrolls to its last row while the keyboard
 * comes up. Kind 1 (the list): the keyboard goes away. The touch goes on to the view either way.
 */
class RecyclerTouchListener(private val target: Any, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val activity = target as AIAssistActivity
        if (event.action == MotionEvent.ACTION_UP) {
            when (kind) {
                0 -> activity.scrollToBottom()
                else -> CommonUtils.hideKeyboard(activity, activity.binding.etInput)
            }
        }
        return false
    }
}
