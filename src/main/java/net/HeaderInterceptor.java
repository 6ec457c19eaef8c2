/*
 * Adds auth, query parameters and extra headers to outgoing requests. The singleton hands each
 * request to settings when it is set, otherwise to the shared Settings. That interceptor reads the
 * singleton's configProvider, or defaultConfig when it is null, and rebuilds the request under a
 * lock on that config.
 */
package net;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {

    /**
     * Shared singleton added to the upload client. Its configProvider and settings fields are read on every
     * request.
     */
    public static final HeaderInterceptor instance = new HeaderInterceptor();

    /**
     * When null, requests go to defaultInterceptor.
     */
    public Interceptor settings;
    /**
     * Read on every request; null falls back to defaultConfig.
     */
    public HeaderInterceptor.RequestConfig configProvider;

    public static final Settings defaultInterceptor = new Settings();

    public interface RequestConfig {
        String getToken();
        Map<String, String> getHeaders();
        HashMap getExtraHeaders();
    }

    /**
     * 默认配置
     */
    public static final StaticRequestConfig defaultConfig = new StaticRequestConfig();
    /**
     * Its token is always empty, so no Authorization header is added. Its two maps start empty, so
     * the URL and headers stay unchanged until entries are put into them.
     */
    public static final class StaticRequestConfig implements RequestConfig {
        @Override
        public final String getToken() {
            return "";
        }

        @Override
        public final Map<String, String> getHeaders() {
            return headers;
        }

        @Override
        public final HashMap getExtraHeaders() {
            return extraHeaders;
        }

        /**
         * Public and mutable; Settings locks on this config object while reading, so writers
         * should lock it too for a consistent snapshot.
         */
        public final HashMap headers = new HashMap();
        public final HashMap extraHeaders = new HashMap();

        public StaticRequestConfig() {
        }
    }

    /**
     * 实际调用的拦截器
     */
    public static final class Settings implements Interceptor {
        @NonNull
        @Override
        public final Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();

            // Reads the singleton's field, not anything on this Settings, so every Settings
            // instance uses the same global config.
            HeaderInterceptor.RequestConfig c = instance.configProvider;
            if (c == null) {
                c = defaultConfig;
            }
            Request z = null;
            synchronized (c) {
                String url = UrlBuilder.appendParams(request.url().toString(), c.getHeaders());
                String oldValue = request.header("Authorization");

                Request.Builder b = request.newBuilder();
                b.url(url);

                String finalToken = c.getToken();
                // An existing Authorization header wins. Otherwise token "abc" gives "HIN abc".
                if (TextUtils.isEmpty(oldValue) && !TextUtils.isEmpty(finalToken)) {
                    b.addHeader("Authorization", prefix + finalToken);
                }

                HashMap extraHeaders = c.getExtraHeaders();
                // The copy means later changes to the config's map cannot affect this loop.
                HashMap<String, String> extras = new HashMap<>(extraHeaders);

                for (String key : extras.keySet()) {
                    String value = extras.get(key);
                    // addHeader appends, so an extra whose name is already on the request leaves
                    // both values.
                    b.addHeader(key, value);
                }
                z = b.build();
            }
            return chain.proceed(z);
        }

        /**
         * Mutable per instance. Only defaultInterceptor's prefix applies when settings is unset.
         */
        public String prefix = "HIN ";
    }

    @NonNull
    @Override
    public final Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        // When settings is not set, the auth interceptor handles the request.
        Interceptor interceptor = settings == null ? defaultInterceptor : settings;
        if (interceptor instanceof Settings) {
            ((Settings) interceptor).getClass();
        }
        // A non-Settings interceptor in settings fully replaces the default header handling.
        return interceptor.intercept(chain);
    }
}
