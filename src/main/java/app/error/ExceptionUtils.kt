/*
 * Logs a throwable to Logcat under a key the caller gives, but skips host-lookup failures while
 * the device has no network; logErrorWithKey is the same call with its arguments swapped.
 */
package app.error

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.common.DeviceUtils
import utils.AppUtils
import java.net.UnknownHostException

object ExceptionUtils {
    private val handlerHolder = HandlerHolder()

    @JvmStatic
    fun logError(e: Throwable?, key: String) {
        try {
            val context = AppUtils.getAppContext()
            // Failed host lookups while offline are expected and not logged
            if (e is UnknownHostException && !DeviceUtils.isNetworkConnected(context)) {
                return
            }
            Log.e("ExceptionUtils", key, e)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    @JvmStatic
    fun logErrorWithKey(key: String, e: Throwable?) {
        logError(e, key)
    }

    private class HandlerHolder {
        val handler = Handler(Looper.getMainLooper())
    }
}
