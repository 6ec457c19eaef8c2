/*
 * Enables the undo and redo buttons only while UndoManager's shared undo and redo stacks hold
 * entries.
 */
package app.paragraph

import app.transcription.edit.UndoManager

class ButtonStateLambda(
    private val owner: TranscriptDetailPresenter
) : () -> Unit {

    override fun invoke() {
        owner.layoutBinding.undoButton.isEnabled = !UndoManager.undoStack.isEmpty()
        owner.layoutBinding.redoButton.isEnabled = !UndoManager.redoStack.isEmpty()
    }
}
