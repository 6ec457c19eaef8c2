/*
 * Forwards every activity resume and pause to the Adjust SDK, so it learns when an activity enters
 * or leaves the foreground.
 */
package app.analytics2

import android.app.Activity
import app.lifecycle.SimpleActivityLifecycleCallbacks
import com.adjust.sdk.Adjust

class AdjustLifecycleCallbacks : SimpleActivityLifecycleCallbacks() {
    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }
}
