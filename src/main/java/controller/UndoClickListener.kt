package controller

import android.view.View
import app.paragraph.TranscriptDetailPresenter
import app.transcription.edit.UndoManager

/**
 * The edit bar's undo button: reverts the newest edit, if there is one.
 */
class UndoClickListener(private val presenter: TranscriptDetailPresenter) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (UndoManager.undoStack.isNotEmpty()) presenter.undo()
    }
}
