/*
 * Turns a delete key press with the cursor at the very start of a paragraph's edit field into a
 * merge event for that paragraph, posted on the event bus.
 */
package app.transcription.paragraph

import android.view.KeyEvent
import android.view.View
import de.greenrobot.event.EventBus
import app.model.MergeParagraphEvent as ParagraphDeleteMessage

class DeleteKeyListener(private val paragraphView: ParagraphViewHolder) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        var consume = false
        paragraphView.apply {
            // 光标位于开头时按下删除键
            if (event.action == KeyEvent.ACTION_DOWN) {
                val selectionStart: Int = mBinding.etContent.selectionStart
                if (selectionStart == 0 && keyCode == KeyEvent.KEYCODE_DEL) {
                    paragraph?.also { EventBus.getDefault().post(ParagraphDeleteMessage(it)) }
                    // The key is consumed even when paragraph is null, so the field never handles
                    // a delete at offset zero itself.
                    consume = true
                }
            }
        }
        return consume
    }
}
