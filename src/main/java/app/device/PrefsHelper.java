/*
 * Reads and writes string and boolean values in a named SharedPreferences file, treating a null or
 * empty key as a no-op that returns the default. Every call fetches the preferences through a
 * static factory shared by all instances, which falls back to a private-mode file when none has
 * been installed.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import utils.AppUtils;

public class PrefsHelper {
    public final String prefsName;
    public final Context context;
    public static PreferencesFactory factory;

    public PrefsHelper(String prefsName) {
        this(AppUtils.getAppContext(), prefsName);
    }

    public PrefsHelper(Context context, String prefsName) {
        this.context = context;
        // An empty name falls back to the runtime class's simple name, so each subclass gets its
        // own file.
        this.prefsName = TextUtils.isEmpty(prefsName) ? this.getClass().getSimpleName() : prefsName;
    }

    public final void putString2(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            // apply updates memory at once and writes to disk asynchronously, so write errors are
            // not reported to the caller.
            getPreferences().edit().putString(key, value).apply();
        }
    }

    public final void putBoolean2(String key, boolean value) {
        if (!TextUtils.isEmpty(key)) {
            getPreferences().edit().putBoolean(key, value).apply();
        }
    }

    public final String getString2(String key, String defValue) {
        if (!TextUtils.isEmpty(key)) {
            return getPreferences().getString(key, defValue);
        } else {
            return defValue;
        }
    }

    /**
     * A missing key and an empty key both yield false.
     */
    public final boolean getBoolean2(String key) {
        if (!TextUtils.isEmpty(key)) {
            return getPreferences().getBoolean(key, false);
        } else {
            return false;
        }
    }

    @Deprecated
    public final SharedPreferences getPreferences() {
        // The factory is static, so installing one changes the source for every helper; the
        // default is created lazily on first use.
        if (factory == null) {
            factory = new DefaultPreferencesFactory();
        }
        return factory.create(context, prefsName);
    }

    public interface PreferencesFactory {
        SharedPreferences create(Context context, String prefsName);
    }

    public static class DefaultPreferencesFactory implements PreferencesFactory {
        @Override
        public SharedPreferences create(Context context, String prefsName) {
            return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
    }

}
