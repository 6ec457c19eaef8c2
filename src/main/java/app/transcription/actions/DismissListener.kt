package app.transcription.actions

import android.content.DialogInterface

/**
 * A dismiss listener for a dialog.
 *
 * On dismissal it either continues opening the file or opens the detail screen.
 *
 * @param owner The presenter that owns this listener.
 * @param requestCode 0 continues opening the file; any other value opens the detail screen.
 */
class DismissListener(
    private val owner: FileActionPresenter,
    private val requestCode: Int
) : DialogInterface.OnDismissListener {

    /**
     * Called when the dialog is dismissed.
     *
     * @param dialog The dialog that was dismissed.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        // Code 0 follows the upgrade dialog and continues opening. Code 1 follows the rename
        // dialog and opens the detail screen.
        when (this.requestCode) {
            0 -> owner.continueOpening()
            else -> owner.openDetail()
        }
    }
}
