/*
 * Saves the chosen WebSocket host under WEB_SOCKET when the dialog's rgThird selection changes,
 * then shows the restart toast.
 */
package app.debug.config

import android.widget.RadioGroup
import app.solleza.HostConfig
import com.votars.transcribe.R

class WebSocketHostListener(
    private val dialog: DebugConfigDialog
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rb_websocket_dev -> PreferenceStore.prefs.putString2("WEB_SOCKET", HostConfig.DEV_WEBSOCKET_HOST)
            R.id.rb_websocket_release -> PreferenceStore.prefs.putString2("WEB_SOCKET", HostConfig.WEBSOCKET_HOST)
        }
        // Runs even when checkedId matches neither button, so the toast can appear with no value
        // stored.
        DebugConfigDialog.showRestartToast()
    }
}
