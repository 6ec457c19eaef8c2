package chat

import android.text.Editable
import com.app.noteai.ui.transcription.detail.assist.AIAssistActivity
import watcher.SimpleTextWatcher

/**
 * Lets the question be sent only while the input holds more than blanks.
 */
class InputTextWatcher(private val activity: AIAssistActivity) : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable) {
        activity.binding.shareButton.isEnabled = s.toString().trim().isNotEmpty()
    }
}
