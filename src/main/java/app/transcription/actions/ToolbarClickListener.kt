package app.transcription.actions

import android.view.View
import app.common.CommonUtils
import app.ui.countdown.UpgradeFeaturesDialog
import com.app.noteai.ui.tab.me.upgrade.SubscriptionDialog
import com.app.noteai.ui.transcription.instant.InstantTranscriptionActivity

/**
 * A click listener for the instant transcription screen.
 *
 * Request code 0 resets the recording, 1 opens the subscription dialog and any
 * other value shows the upgrade dialog.
 *
 * @param activity The activity to be used for this operation.
 * @param requestCode Selects the action to perform.
 */
class ToolbarClickListener(
    private val activity: InstantTranscriptionActivity,
    private val requestCode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Code 1 wires RecorderCallback so a purchase hides the limit overlay. Any other nonzero
        // code shows the upgrade dialog, whose close opens the subscription dialog through
        // TranslateClickListener with code 1.
        when (this.requestCode) {
            0 -> {
                InstantTranscriptionActivity.DEFAULT_INDEX
                // resetRecording(): Reset the recording.
                activity.resetRecording()
            }

            1 -> {
                InstantTranscriptionActivity.DEFAULT_INDEX
                val dialog = SubscriptionDialog(this.activity)
                dialog.callback = RecorderCallback(this.activity)
                CommonUtils.showDialog(dialog)
            }

            else -> {
                InstantTranscriptionActivity.DEFAULT_INDEX
                val dialog = UpgradeFeaturesDialog(
                    this.activity
                )
                dialog.closeListener = TranslateClickListener(this.activity, 1)
                dialog.show()
            }
        }
    }
}
