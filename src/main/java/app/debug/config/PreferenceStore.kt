package app.debug.config

import app.device.PrefsHelper

/**
 * The one preference file of the debug configuration: what DebugConfigDialog writes (API and
 * websocket scheme and host, proxy, debug H5, WebView debug) and what HostConfig and the
 * websocket connection read.
 */
object PreferenceStore {
    @JvmStatic
    val prefs: PrefsHelper
        get() = PrefsHelper("debug_config")

    @JvmStatic
    val helper: PrefsHelper
        get() = prefs

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        prefs.putBoolean2(key, value)
    }
}
