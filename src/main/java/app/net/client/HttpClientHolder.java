/*
 * Builds one OkHttpClient and caches it in the client field; the constructor builds it at once,
 * and later getClient calls return the cached object. The client trusts the platform's default
 * trust managers over TLS and checks host names through the platform default verifier. It stores
 * cookies through CookieJarImpl, keeps a 10 MB disk cache in the app cache directory, and uses
 * 120-second connect, read and write timeouts.
 */
package app.net.client;

import app.cookie.CookieJarImpl;
import app.cookie.CookieStore;

import utils.AppUtils;

import java.io.File;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public final class HttpClientHolder {
    public static volatile HttpClientHolder instance;
    /**
     * Computed once when the class is initialised; a failure is rethrown as IllegalStateException,
     * so class initialisation fails instead of leaving the array null.
     */
    public static final TrustManager[] trustManagers = systemTrustManagers();
    public final SystemHostnameVerifier hostnameVerifier = new SystemHostnameVerifier();
    /**
     * Null until the first getClient call; after that, the call returns this object without
     * rebuilding.
     */
    public OkHttpClient client;

    // Platform default trust managers, backed by the system key store.
    private static TrustManager[] systemTrustManagers() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new IllegalStateException(e);
        }
    }

    public final OkHttpClient getClient() {
        TrustManager[] xmTrustManagers = trustManagers;
        OkHttpClient local = client;
        if (local != null) {
            return local;
        }
        String cachePath = AppUtils.getApp().getCacheDir() + File.separator + "cached_webview_okhttp";
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Touches the shared cookie store before the cookie jar is set.
        CookieStore cookieJar = CookieStore.Singleton.INSTANCE;
        builder.cookieJar(new CookieJarImpl());

        SSLSocketFactory sslSocketFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // No key managers are passed, so the client offers no client certificate.
            sc.init(null, xmTrustManagers, new SecureRandom());
            sslSocketFactory = sc.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        // Requires the first default trust manager to be an X509TrustManager, or the cast throws
        // ClassCastException.
        builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
        builder.hostnameVerifier(hostnameVerifier);
        // 10L * 1024 * 1024 = 10,485,760 bytes of response cache.
        okhttp3.Cache cache = new okhttp3.Cache(new File(cachePath), 10L * 1024 * 1024);
        builder.cache(cache);
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(120L, unit);
        builder.readTimeout(120L, unit);
        builder.writeTimeout(120L, unit);
        return client = builder.build();
    }

    public HttpClientHolder() {
        getClient();
    }

    public static final class SystemHostnameVerifier implements HostnameVerifier {
        @Override
        public final boolean verify(String hostname, SSLSession session) {
            // The default verifier is looked up on each call, so a later
            // HttpsURLConnection.setDefaultHostnameVerifier change takes effect here.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
