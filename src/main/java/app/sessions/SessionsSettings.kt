/*
 * Builds two SettingsProviders from one FirebaseApp. One holds local overrides read through the
 * app context. The other holds remote settings fetched on the blocking dispatcher and cached in a
 * Preferences DataStore, with updates run on the background dispatcher. Values are resolved per
 * field and checked against their valid range.
 */
package app.sessions

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.sessions.SessionDataStoreConfigs
import com.google.firebase.sessions.SessionEvents
import kotlin.coroutines.CoroutineContext

/**
 * Provides the config values for Firebase Session Reporting, reading the local settings
 * first and the remote settings second.
 */
class SessionsSettings(
    firebaseApp: FirebaseApp,
    blockingDispatcher: CoroutineContext,
    backgroundDispatcher: CoroutineContext,
    firebaseInstallationsApi: FirebaseInstallationsApi,
) {

    val localSettings: SettingsProvider
    val remoteSettings: SettingsProvider

    init {
        val context = firebaseApp.applicationContext
        val appInfo = SessionEvents.getApplicationInfo(firebaseApp)
        localSettings = LocalOverrideSettings(context)
        val configsFetcher =
            RemoteSettingsFetcher(
                appInfo,
                blockingDispatcher,
            )
        // The delegate below gives one DataStore per process for this file name, so every
        // SessionsSettings instance shares the same cached remote values.
        val dataStore = context.dataStore

        remoteSettings = RemoteSettings(
            backgroundDispatcher,
            firebaseInstallationsApi,
            appInfo,
            configsFetcher,
            dataStore,
        )
    }

    /**
     * For example, a local 1.5 is out of range and skipped, so a remote 0.25 is used; if neither
     * gives a valid value the result is 1.0.
     */
    val samplingRate: Double
        get() {
            // Sampling rate's valid values are in the range of [0, 1].
            return localSettings.samplingRate?.takeIf { it in 0.0..1.0 }
                ?: remoteSettings.samplingRate?.takeIf { it in 0.0..1.0 }
                ?: 1.0
        }

    /**
     * Runs in order: the remote update starts only after the local one has returned.
     */
    suspend fun updateSettings() {
        localSettings.updateSettings()
        remoteSettings.updateSettings()
    }

    companion object {
        /**
         * Declared once at companion level because preferencesDataStore must not create two stores
         * for the same file in one process.
         */
        private val Context.dataStore by preferencesDataStore(name = SessionDataStoreConfigs.SETTINGS_CONFIG_NAME)
    }
}
