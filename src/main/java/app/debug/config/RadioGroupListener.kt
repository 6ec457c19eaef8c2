/*
 * Maps a checked radio button id to a fixed preference value and saves it, then shows the restart
 * toast. The dialog attaches it with mode 0 to rgFirst and with mode 1 to rgFourth.
 */
package app.debug.config

import android.widget.RadioGroup
import app.solleza.HostConfig
import com.votars.transcribe.R

// Mode 0 switches the HTTP host, any other mode switches the WebSocket scheme.
class RadioGroupListener(
    private val dialog: DebugConfigDialog,
    private val mode: Int
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (mode) {
            0 -> {
                // An id other than the two expected buttons, such as -1 after the group is
                // cleared, writes nothing but still shows the toast.
                when (checkedId) {
                    R.id.rb_dev -> PreferenceStore.prefs.putString2("HTTP_HOST", HostConfig.DEV_API_HOST)
                    R.id.rb_prod -> PreferenceStore.prefs.putString2("HTTP_HOST", HostConfig.API_HOST)
                }
                DebugConfigDialog.showRestartToast()
            }
            else -> {
                when (checkedId) {
                    R.id.rb_websocket_scheme_dev -> PreferenceStore.prefs.putString2("WEB_SOCKET_SCHEME", "ws://")
                    R.id.rb_websocket_scheme_release -> PreferenceStore.prefs.putString2("WEB_SOCKET_SCHEME", "wss://")
                }
                DebugConfigDialog.showRestartToast()
            }
        }
    }
}
