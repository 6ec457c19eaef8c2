/*
 * Handles the hide-time and undo entries of the popup. Action 0 posts the start-time toggle event
 * and closes the popup, and any other value asks for an undo.
 */
package app.speaker

import android.view.View
import de.greenrobot.event.EventBus
import app.model.ToggleShowStartTimeEvent as ToggleHideTimeEvent
import app.model.UndoEvent
import app.transcription.edit.UndoManager

class ParagraphFilterClickListener(
    private val popup: DocActionsPopup,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // 0: toggle hidden times, any other value: undo
            0 -> {
                EventBus.getDefault().post(ToggleHideTimeEvent())
                popup.dismiss()
            }
            else -> {
                // Undo is posted only when the undo stack has entries. An empty stack posts
                // nothing and leaves the popup open.
                if (UndoManager.undoStack.isEmpty().not()) {
                    EventBus.getDefault().post(UndoEvent())
                    popup.dismiss()
                }
            }
        }
    }
}
