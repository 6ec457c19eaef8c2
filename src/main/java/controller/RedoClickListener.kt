package controller

import android.view.View
import app.paragraph.TranscriptDetailPresenter
import app.transcription.edit.UndoManager

/**
 * The edit bar's redo button: applies again the newest undone edit, if there is one.
 */
class RedoClickListener(private val presenter: TranscriptDetailPresenter) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (UndoManager.redoStack.isNotEmpty()) presenter.redo()
    }
}
