/*
 * On dialog dismiss, mode 0 schedules the owner's refresh runnable on its main handler five
 * seconds later, and any other mode resumes opening through a FileActionPresenter.
 */
package app.paragraph

import android.content.DialogInterface
import app.list.PageView
import app.transcription.actions.FileActionPresenter

class DismissDispatcher(val owner: PageView, val mode: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (mode) {
            0 -> {
                // Mode 0 requires the owner to be a TranscriptionDetailPresenter, or this cast
                // throws.
                val presenter = owner as TranscriptionDetailPresenter
                presenter.mainHandler.postDelayed(presenter.refreshRunnable, 5000L)
            }
            else -> (owner as FileActionPresenter).continueOpening()
        }
    }
}
