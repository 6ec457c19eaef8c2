package net;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import net.jalvovia.codec.InterceptorChain;

import http.Interceptor;
import http.Request;
import http.ResponseData;

public final class HeaderInterceptor implements Interceptor {

    /**
     * Shared singleton added to the upload client. Its config and next fields are read on every
     * request.
     */
    public static final HeaderInterceptor instance = new HeaderInterceptor();

    public Interceptor next;
    public HeaderInterceptor.RequestConfig config;

    public static final AuthHeaderInterceptor defaultInterceptor = new AuthHeaderInterceptor();

    public interface RequestConfig {
        String getToken();
        Map<String, String> getHeaders();
        HashMap getExtraHeaders();
    }

    /**
     * 默认配置
     */
    public static final StaticRequestConfig defaultConfig = new StaticRequestConfig();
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

        public final HashMap headers = new HashMap();
        public final HashMap extraHeaders = new HashMap();

        public StaticRequestConfig() {
        }
    }

    /**
     * 实际调用的拦截器
     */
    public static final class AuthHeaderInterceptor implements Interceptor {
        @NonNull
        @Override
        public final ResponseData intercept(InterceptorChain chain) {
            Request request = chain.request;

            // A null config falls back to the static default: an empty token and header maps that
            // start empty.
            HeaderInterceptor.RequestConfig c = instance.config;
            if (c == null) {
                c = defaultConfig;
            }
            Request z = null;
            // Locks the config so the token and both maps are read as one consistent snapshot.
            synchronized (c) {
                // The config's headers go into the query string, not into HTTP headers.
                String url = UrlBuilder.appendParams(request.httpUrl.url, c.getHeaders());
                String oldValue = request.headers.get("Authorization");

                Request.Builder b = new Request.Builder(request);
                b.url(url);

                String finalToken = c.getToken();
                // An existing Authorization header is kept. The token is added only when no header
                // is set and the token is non-empty, e.g. token abc gives "HIN abc".
                if (TextUtils.isEmpty(oldValue) && !TextUtils.isEmpty(finalToken)) {
                    b.addHeader("Authorization", prefix + finalToken);
                }

                HashMap extraHeaders = c.getExtraHeaders();
                // The loop iterates over its own copy, not the config's map.
                HashMap<String, String> extras = new HashMap<>(extraHeaders);

                for (String key : extras.keySet()) {
                    String value = extras.get(key);
                    b.addHeader(key, value);
                }
                z = b.build();
            }
            return chain.proceed(z);
        }

        public String prefix = "HIN ";
    }

    @NonNull
    @Override
    public final ResponseData intercept(@NonNull InterceptorChain chain) {
        // When next is not set, the auth interceptor handles the request.
        Interceptor interceptor = next == null ? defaultInterceptor : next;
        if (interceptor instanceof AuthHeaderInterceptor) {
            ((AuthHeaderInterceptor) interceptor).getClass();
        }
        return interceptor.intercept(chain);
    }
}
