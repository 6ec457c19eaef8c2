package androidx.appcompat.widget;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the UI language and the languages laid out right to left, and picks the AppCompat delegate
 * of the localized activities. A null delegate leaves AppCompat's own, which lays the views out in
 * the direction of the activity's locale.
 */
public final class InflaterDelegate {
    private static final InflaterDelegate INSTANCE = new InflaterDelegate();

    private final Set<String> rtlLanguages = new HashSet<>();
    private String currentLanguage = "";
    private RTLInflaterFactory rtlDelegateFactory;
    private AppWidgetInterceptorImpl interceptor;

    public static InflaterDelegate getInstance() {
        return INSTANCE;
    }

    public void setCurrentLanguage(String language) {
        currentLanguage = language == null ? "" : language;
    }

    /** True when the current language (its part before '-') is one of the right-to-left ones. */
    public boolean isSupportRtl() {
        String code = currentLanguage.split("-")[0];
        return !TextUtils.isEmpty(code) && rtlLanguages.contains(code);
    }

    public AppCompatDelegate create(Activity activity, AppCompatCallback callback) {
        return null;
    }

    public static final class Builder {
        private final Set<String> languages = new HashSet<>();
        private RTLInflaterFactory factory;
        private AppWidgetInterceptorImpl interceptor;

        public Builder setRTLDelegateFactory(RTLInflaterFactory factory) {
            this.factory = factory;
            return this;
        }

        public Builder addRtlLanguage(String... codes) {
            for (String code : codes) {
                languages.add(code);
            }
            return this;
        }

        public Builder addUIAppCompatDelegateInterceptor(AppWidgetInterceptorImpl interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public InflaterDelegate build() {
            INSTANCE.rtlLanguages.addAll(languages);
            INSTANCE.rtlDelegateFactory = factory;
            INSTANCE.interceptor = interceptor;
            return INSTANCE;
        }
    }
}
