package app.ainote

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.app.noteai.ui.transcription.ainote.AINotesActivity
import com.app.noteai.ui.transcription.detail.assist.AIAssistActivity

/**
 * The assistant's name in the AI-notes tip: a tap opens the AI chat about the same document. It
 * keeps the colour of the span beside it and draws no underline.
 */
class AiLinkSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        val activity = widget.context as? AINotesActivity ?: return
        val intent = Intent(activity, AIAssistActivity::class.java)
        intent.putExtra("KEY_DOCUMENT", activity.document)
        activity.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
