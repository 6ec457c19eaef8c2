package maintab

import android.view.View

/**
 * Runs shortly after MinimizedWindow.close(): the minimized-recording bar goes away, the quick
 * record button comes back and the blinking icon stops.
 */
class MinimizedWindowTask(private val kind: Int) : Runnable {
    override fun run() {
        MinimizedWindow.minimizedBar?.visibility = View.GONE
        MinimizedWindow.rightIcon?.visibility = View.VISIBLE
        MinimizedWindow.leftIcon?.clearAnimation()
    }
}
