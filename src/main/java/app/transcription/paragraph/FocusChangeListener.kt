/*
 * Mirrors the edit field's focus onto the paragraph's selected indicator; losing focus also posts
 * a span update event carrying null and -1.
 */
package app.transcription.paragraph

import android.view.View
import de.greenrobot.event.EventBus
import app.model.UpdateCommentSpansEvent as ParagraphSelectMessage

class FocusChangeListener(private val paragraphView: ParagraphViewHolder) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        paragraphView.apply {
            if (!hasFocus) {
                // 失去焦点时清空选择
                EventBus.getDefault().post(ParagraphSelectMessage(null, -1))
            }
            mBinding.selectedIndicator.isSelected = hasFocus
        }
    }
}
