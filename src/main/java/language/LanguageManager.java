package language;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.List;

import utils.AppUtils;

/**
 * The app's UI language, a tag such as "en-US" or "ja-JP", kept in preferences under
 * "current_language"; "" until one is chosen.
 */
public final class LanguageManager {
    private static volatile LanguageManager instance;

    public final SharedPreferences preferences;

    private LanguageManager(Context context) {
        preferences = context.getSharedPreferences("language", Context.MODE_PRIVATE);
    }

    public static LanguageManager getInstance() {
        if (instance == null) {
            synchronized (LanguageManager.class) {
                if (instance == null) {
                    instance = new LanguageManager(AppUtils.getAppContext());
                }
            }
        }
        return instance;
    }

    public String getUiLanguage() {
        return preferences.getString("current_language", "");
    }

    public void setUiLanguage(String language) {
        preferences.edit().putString("current_language", language).apply();
    }

    public void setLanguage(String language) {
        setUiLanguage(language);
    }

    /** The tag that resources are localised with. */
    public String getLanguage() {
        return getUiLanguage();
    }

    public String getCurrentLanguage() {
        return getUiLanguage();
    }

    public String currentLanguage() {
        return getUiLanguage();
    }

    /** The language part of the tag: "ja-JP" gives "ja". */
    public String getLanguageCode() {
        return getUiLanguage().split("-")[0];
    }

    public List<String> getLanguages() {
        return Collections.singletonList(getLanguageCode());
    }
}
