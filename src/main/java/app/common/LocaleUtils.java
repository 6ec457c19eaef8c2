/*
 * Switches resources to a language tag. createLocalizedContext returns a new context built from a
 * copy of the configuration, while applyLocale rewrites the existing Resources configuration in
 * place. Both skip an empty tag and share toLocale, which passes the tag through the replaceable
 * translator first.
 */
package app.common;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

/**
 * 本地语言设置
 */
public final class LocaleUtils {

    /**
     * Replaceable mapping applied before parsing; the default returns the tag unchanged.
     */
    public static Translator translator = new IdentityTranslator();

    public static Context createLocalizedContext(ContextWrapper wrapper, String locale) {
        if (!android.text.TextUtils.isEmpty(locale)) {
            Resources resources = wrapper.getResources();
            Locale sysLocale = toLocale(locale);
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(sysLocale);
            configuration.setLocales(new LocaleList(sysLocale));
            return wrapper.createConfigurationContext(configuration);
        }
        return wrapper;
    }

    public static void applyLocale(Context context, String locale) {
        if (context != null && !android.text.TextUtils.isEmpty(locale)) {
            Resources resources = context.getResources();
            // This is the live Configuration of the Resources, so it is edited directly and then
            // pushed back with updateConfiguration.
            Configuration configuration = resources.getConfiguration();
            Locale sysLocale = toLocale(locale);
            configuration.setLocale(sysLocale);
            configuration.setLocales(new LocaleList(sysLocale));
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    public static Locale toLocale(String locale) {
        String sysLang = translator.translate(locale);
        // Only the first two dash-separated parts are used: "pt-BR" gives language pt and country
        // BR, while "zh-Hant-TW" gives language zh and country Hant.
        if (sysLang.contains("-")) {
            String[] langCountry = sysLang.split("-");
            return new Locale(langCountry[0], langCountry[1]);
        }
        return new Locale(sysLang);
    }

    public interface Translator {
        String translate(String lang);
    }

    public static final class IdentityTranslator implements Translator {
        @Override
        public final String translate(String lang) {
            return lang;
        }
    }

}
