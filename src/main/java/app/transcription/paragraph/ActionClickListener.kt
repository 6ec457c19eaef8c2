/*
 * Routes a click to one of four targets picked by the integer type. A paragraph holder posts its
 * paragraph on the event bus, an action dialog confirms and then closes, and an upgrade dialog
 * closes. Any other type unlocks the debug config dialog's settings when the entered code matches.
 */
package app.transcription.paragraph

import android.text.TextUtils
import android.view.View
import app.transcription.actions.CommonActionDialog
import de.greenrobot.event.EventBus
import app.debug.config.DebugConfigDialog
import app.ui.countdown.UpgradeFeaturesDialog
import device.DeviceInfo
import app.model.ParagraphMessage

/**
 * type must match the target's class, or the cast throws when the click arrives.
 */
class ActionClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> (target as ParagraphViewHolder).apply {
                paragraph?.also { EventBus.getDefault().post(ParagraphMessage(it)) }
            }

            1 -> (target as CommonActionDialog).apply {
                onConfirm()
                dismiss()
            }

            2 -> (target as UpgradeFeaturesDialog).apply {
                dismiss()
            }

            else -> (target as DebugConfigDialog).apply {
                val test = getBinding().etCode.text.toString().trim()
                val context = context
                // The device id is loaded here if it is still empty, so the expected code below
                // includes it.
                if (TextUtils.isEmpty(DeviceInfo.deviceId)) {
                    DeviceInfo.load(context)
                }
                if (test == "examplenotes" + DeviceInfo.deviceId) {
                    getBinding().lockContainer.visibility = View.GONE
                    getBinding().configContainer.visibility = View.VISIBLE
                }
            }
        }
    }
}
