/*
 * Singleton holding the views, document and presenter of a minimized live-transcription window.
 * open() relaunches InstantTranscriptionActivity with the held document and then calls close(),
 * which drops the document and posts a MinimizedWindowTask on the window view after 200 ms.
 * showStopConfirm() asks the user first and runs open() on confirm. The alias properties read and
 * write the same backing fields, so setting any alias replaces the shared value.
 */
package maintab

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.transcription.instant.InstantTranscriptionActivity
import com.votars.transcribe.R
import common.showDialog
import app.click.ConfirmDialog
import app.transcription.actions.FileActionPresenter
import app.svga.CollectionUtils

object MinimizedWindow {
    var windowView: LinearLayout? = null
    /**
     * A non-null document marks a minimized session. open() and the resume click listener do
     * nothing while it is null.
     */
    var document: Document? = null
    var startIcon: ImageView? = null
    var endIcon: ImageView? = null
    var presenter: FileActionPresenter? = null

    // The names other screens use for the fields above.
    var minimizedBar: LinearLayout?
        get() = windowView
        set(value) { windowView = value }
    var floatView: LinearLayout?
        get() = windowView
        set(value) { windowView = value }
    var leftIcon: ImageView?
        get() = startIcon
        set(value) { startIcon = value }
    var indicatorView: ImageView?
        get() = startIcon
        set(value) { startIcon = value }
    var rightIcon: ImageView?
        get() = endIcon
        set(value) { endIcon = value }
    var pauseView: ImageView?
        get() = endIcon
        set(value) { endIcon = value }
    var session: FileActionPresenter?
        get() = presenter
        set(value) { presenter = value }
    var controller: FileActionPresenter?
        get() = presenter
        set(value) { presenter = value }

    fun reopen(context: Context, forceClose: Boolean) = open(context, forceClose)

    fun showStopAlert(context: Context, isClose: Boolean) = showStopConfirm(context, isClose)

    fun clear() = close()

    fun open(context: Context, forceClose: Boolean) {
        // With no document the call does nothing, and close() is not run either.
        document?.let {
            val intent = Intent(context, InstantTranscriptionActivity::class.java).apply {
                putExtra("DOCUMENT", it)
                putExtra("FROM_MINIMIZE_WINDOW", true)
                // showStopConfirm passes its isClose flag here unchanged.
                putExtra("FORCE_CLOSE", forceClose)
            }

            context.startActivity(intent)
            close()
        }
    }

    fun showStopConfirm(context: Context, isClose: Boolean) {
        // isClose picks both the message and the confirm label. True uses the stop-and-view-other
        // text with a stop-recording button; false uses the stop-and-start-new text with a
        // check-current button.
        ConfirmDialog(
            context,
            if (isClose) R.string.stop_and_view_other_alert else R.string.stop_and_start_new_alert,
            ConfirmDialog.ConfirmListener { open(context, isClose) }
        ).also {
            it.yesText = CollectionUtils.appContext().getString(
                if (isClose) R.string.stop_recording else R.string.check_current_btn
            )
        }.showDialog()
    }

    fun close() {
        // The document is cleared at once, so later open() calls are no-ops. The delayed task is
        // posted only if a window view is set.
        document = null
        windowView?.postDelayed(MinimizedWindowTask(0), 200)
    }
}
