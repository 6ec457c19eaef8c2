/*
 * Saves the proxy checkbox's new state under IS_PROXY_ENABLE on every toggle, then shows the
 * restart toast.
 */
package app.debug.config

import android.widget.CompoundButton

class ProxyToggleListener(
    private val dialog: DebugConfigDialog
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        PreferenceStore.prefs.putBoolean2("IS_PROXY_ENABLE", isChecked)
        DebugConfigDialog.showRestartToast()
    }
}
