package storage;

import app.device.PrefsHelper;

/**
 * A named preferences file with boolean flags.
 */
public class PreferenceStore extends PrefsHelper {
    public PreferenceStore(String prefsName) {
        super(prefsName);
    }

    public final void putBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }
}
