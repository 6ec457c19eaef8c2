/*
 * Handles two popup entries chosen by action. Action 0 posts NoteAppUtils(0) for merging and
 * closes the popup, and any other value asks for a redo.
 */
package app.speaker

import android.view.View
import de.greenrobot.event.EventBus
import app.model.RedoEvent
import app.rewards.NoteAppUtils
import app.transcription.edit.UndoManager

class ParagraphActionClickListener(private val popup: DocActionsPopup,
                                  private val action: Int
 ) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // 0: merge paragraphs, any other value: redo
            0 -> {
                EventBus.getDefault().post(NoteAppUtils(0))
                popup.dismiss()
            }

            else -> if (UndoManager.redoStack.isEmpty().not()) {
                EventBus.getDefault().post(RedoEvent())
                popup.dismiss()
            }
        }
    }
}
