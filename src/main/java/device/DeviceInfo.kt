package device

import android.content.Context

/**
 * This device's id (ANDROID_ID, or a kept random one), read once by load.
 */
object DeviceInfo {
    var deviceId: String = ""

    fun load(context: Context) {
        deviceId = DeviceIdUtils.getFallbackId(context)
    }
}
