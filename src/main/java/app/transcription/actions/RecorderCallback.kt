package app.transcription.actions

import android.view.View
import app.audio.AudioRecorderSession
import app.ui.countdown.CountdownHelper
import com.app.noteai.ui.tab.me.upgrade.SubscriptionDialog
import com.app.noteai.ui.transcription.instant.InstantTranscriptionActivity
import com.app.noteai.ui.widgets.AudioVisualizerView

/**
 * A callback for the recorder.
 *
 * After a subscription it hides the limit overlay and restores the countdown total.
 *
 * @param activity The activity to be used for this operation.
 */
class RecorderCallback(
    private val activity: InstantTranscriptionActivity
) : AudioVisualizerView.Listener, SubscriptionDialog.PurchaseCallback {

    /** The level of the audio being recorded, from the service's recorder. */
    override fun getLevel(): Int =
        (activity.service?.audioRecorder as? AudioRecorderSession)?.recordedDuration ?: 0

    override fun onSubscribed() {
        InstantTranscriptionActivity.DEFAULT_INDEX
        val e = activity.overlay
        // Without an overlay nothing changes. The countdown total is restored even when the
        // overlay has no root view.
        if (e != null) {
            val w: View? = e.rootView
            // w.setVisibility(8): Set the visibility to gone.
            if (w != null) {
                w.setVisibility(8)
            }
            CountdownHelper.totalCount = e.startMillis
        }
    }
}
