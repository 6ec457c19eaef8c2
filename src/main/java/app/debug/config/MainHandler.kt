package app.debug.config

import android.os.Handler
import android.os.Looper

/**
 * The tap counter of the log-in screen's hidden debug opener: one "1" per tap, cleared by a task
 * posted on the main-thread handler one second after the last tap.
 */
class MainHandler {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    var taps = ""
}
