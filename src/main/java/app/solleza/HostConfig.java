package app.solleza;

import android.text.TextUtils;

import app.debug.config.PreferenceStore;
import language.LanguageManager;

/**
 * Where the servers are. The debug configuration (PreferenceStore: HTTP_SCHEME, HTTP_HOST,
 * WEB_SOCKET_SCHEME, WEB_SOCKET) wins; each default comes from a JVM system property, so a run
 * or a test points the app at the server on this machine:
 * <ul>
 * <li>noteai.api.scheme, noteai.api.host: scheme ("http://") and host[:port] of the API, the web
 * pages and the web sign-in (default http://localhost:8080)</li>
 * <li>noteai.ws.scheme, noteai.ws.host: scheme ("ws://") and host[:port] of the document
 * websocket (default ws:// and the API host)</li>
 * <li>noteai.api.dev.host, noteai.ws.dev.host: the debug dialog's "dev" hosts (default the
 * hosts above)</li>
 * </ul>
 */
public final class HostConfig {

    public static final String API_HOST = setting("noteai.api.host", "localhost:8080");
    public static final String DEV_API_HOST = setting("noteai.api.dev.host", API_HOST);
    public static final String HTTP_SCHEME = setting("noteai.api.scheme", "http://");
    public static final String WEBSOCKET_HOST = setting("noteai.ws.host", API_HOST);
    public static final String DEV_WEBSOCKET_HOST = setting("noteai.ws.dev.host", WEBSOCKET_HOST);
    public static final String DEFAULT_WS_HOST = WEBSOCKET_HOST;
    public static final String DEFAULT_WS_SCHEME = setting("noteai.ws.scheme", "ws://");

    /** The web site, shown to members as the place to manage the workspace. */
    public static final String WEB_HOST = HTTP_SCHEME + API_HOST;

    /** The AI-note page: workspace id, document id, language, text length, needs upgrade. */
    public static final String AI_NOTE_WEB_URL = WEB_HOST + "/ai_note/?workspace_id=%s&doc_id=%s&lang=%s&length=%s&need_upgrade=%s";

    /** The web sign-in page; the sign-in method ("google", "microsoft", ...) is appended. */
    public static String authBaseUrl = getApiDomain() + "/auth/";

    /** scheme + host of the API, without a trailing slash. */
    public static String getApiDomain() {
        String scheme = pref("HTTP_SCHEME");
        String host = pref("HTTP_HOST");
        return (TextUtils.isEmpty(scheme) ? setting("noteai.api.scheme", HTTP_SCHEME) : scheme)
                + (TextUtils.isEmpty(host) ? setting("noteai.api.host", API_HOST) : host);
    }

    /** The Retrofit base URL: the API domain with a trailing slash. */
    public static String getBaseUrl() {
        return getApiDomain() + "/";
    }

    public static String baseUrl() {
        return getBaseUrl();
    }

    /** The language segment of the legal pages: "" for English, else the UI language ("ja"). */
    public static String getLanguageCode() {
        String code = LanguageManager.getInstance().getLanguageCode();
        return "en".equals(code) ? "" : code;
    }

    public static String languageCode() {
        return getLanguageCode();
    }

    private static String setting(String key, String def) {
        String value = System.getProperty(key);
        return TextUtils.isEmpty(value) ? def : value;
    }

    private static String pref(String key) {
        return PreferenceStore.getPrefs().getString2(key, "");
    }
}
