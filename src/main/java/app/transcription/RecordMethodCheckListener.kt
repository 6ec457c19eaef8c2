/*
 * Reacts to radio choices in two dialogs, chosen by type. Type 0 swaps the transcription method
 * fragment and logs which method was picked. Any other type stores the HTTP scheme in preferences
 * and shows a restart toast.
 */
package app.transcription

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import analytics.AnalyticsTracker
import app.debug.config.DebugConfigDialog
import app.debug.config.PreferenceStore
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.app.noteai.ui.transcription.create.SelectTranscriptionMethodDialog
import com.votars.transcribe.R

class RecordMethodCheckListener(val instance: View.OnCreateContextMenuListener, val type: Int) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if type 0 is paired with another listener
                // type.
                val instance = instance as SelectTranscriptionMethodDialog

                // apply returns the label while switching fragments as a side effect. Any id other
                // than rb_bot or rb_mic_record, including -1 after clearCheck, selects the file
                // fragment.
                val event = when (checkedId) {
                    R.id.rb_bot -> "bot".apply { instance.switchFragment(instance.botFragment) }
                    R.id.rb_mic_record -> "mic".apply { instance.switchFragment(instance.micFragment) }
                    else -> "file".apply { instance.switchFragment(instance.fileFragment) }
                }

                // The same label goes to the analytics event as record_method, and the Adjust
                // event is sent on every change.
                Bundle().run {
                    putString("record_method", event)

                    AnalyticsTracker.getInstance().logEvent(this, "start_record_process")

                    Adjust.trackEvent(AdjustEvent("YOUR_ADJUST_EVENT_TOKEN"))
                }
            }


            else -> {
                val instance = instance as DebugConfigDialog

                // Ids other than the two scheme buttons leave the stored scheme unchanged, yet the
                // restart toast still shows.
                when (checkedId) {
                    R.id.rb_http -> PreferenceStore.prefs.putString2(
                        "HTTP_SCHEME",
                        "http://"
                    )

                    R.id.rb_https -> PreferenceStore.prefs.putString2(
                        "HTTP_SCHEME",
                        "https://"
                    )
                }

                DebugConfigDialog.showRestartToast()
            }

        }


    }
}
