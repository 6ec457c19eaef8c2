/*
 * Creates MMKV-backed SharedPreferences for each name and copies the matching platform preferences
 * file into MMKV once.
 */
package app.storage2

import android.content.Context
import android.content.SharedPreferences
import app.device.PrefsHelper
import com.tencent.mmkv.MMKV

class MmkvPreferencesFactory : PrefsHelper.DefaultPreferencesFactory() {
    override fun create(context: Context, name: String): SharedPreferences {
        val mmkv = MMKV.mmkvWithID(name, 0)
        // The flag defaults to true, so a new name is migrated once. The old file is then cleared
        // and the flag is set to false.
        if (MMKV.defaultMMKV() != null && MMKV.defaultMMKV().getBoolean("mmkv_$name", true)) {
            val sharedPreferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
            mmkv.importFromSharedPreferences(sharedPreferences)
            sharedPreferences.edit().clear().apply()
            MMKV.defaultMMKV().putBoolean("mmkv_$name", false)
        }

        // Return MMKV SharedPreferences object
        return mmkv
    }
}
