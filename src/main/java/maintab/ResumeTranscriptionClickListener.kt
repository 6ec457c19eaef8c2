/*
 * On a debounced click, reopens the minimized transcription. If MinimizedWindow holds a document,
 * it starts InstantTranscriptionActivity with the same extras as MinimizedWindow.open(context,
 * false) and then closes the minimized window; otherwise the click does nothing.
 */
package maintab

import android.content.Context
import android.content.Intent
import android.view.View
import com.app.noteai.ui.transcription.instant.InstantTranscriptionActivity
import app.common.DebouncedClickListener

class ResumeTranscriptionClickListener(
    private val context: Context
) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View?) {
        if (MinimizedWindow.document != null) {
            val intent = Intent(context, InstantTranscriptionActivity::class.java).apply {
                putExtra("DOCUMENT", MinimizedWindow.document!!)
                putExtra("FROM_MINIMIZE_WINDOW", true)
                putExtra("FORCE_CLOSE", false)
            }

            context.startActivity(intent)
            MinimizedWindow.close()
        }
    }
}
