/*
 * Builds one shared OkHttpClient at class load: TLS with the platform's default trust managers and
 * hostname verifier, 180-second timeouts, and HeaderInterceptor's singleton as an application
 * interceptor. A main-looper Handler created alongside it is what UploadCallback posts results
 * through.
 */
package app.upload;

import android.os.Handler;
import android.os.Looper;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.android.m.retrofit.BaseApi;

import net.HeaderInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.Interceptor;

public class UploadHttpClient extends BaseApi<Object> {

    /**
     * Static fields initialize in text order, so this must stay above the static block, which
     * reads trustManagers; moved below it, the array would still be null there.
     */
    public static final TrustManager[] trustManagers = createTrustManagers();

    public static final HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    public static final OkHttpClient client;
    public static final Handler mainHandler;

    /**
     * Only passes the base URL to BaseApi. The static client and handler are shared by all
     * instances.
     */
    public UploadHttpClient(String baseUrl) {
        super(baseUrl);
    }

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        SSLSocketFactory sslSocketFactory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        // The cast requires the first default trust manager to be an X509TrustManager; OkHttp
        // takes it with the socket factory to check certificate chains.
        builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);

        builder.hostnameVerifier(hostnameVerifier);


        // Connect, read and write each wait up to 180 seconds, so a stalled upload can take
        // minutes before onFailure fires.
        builder.connectTimeout(180L, TimeUnit.SECONDS);
        builder.readTimeout(180L, TimeUnit.SECONDS);
        builder.writeTimeout(180L, TimeUnit.SECONDS);

        HeaderInterceptor instance = HeaderInterceptor.instance;
        List<Interceptor> interceptors = builder.interceptors();
        // An application interceptor runs once per call, before OkHttp's retries and redirects, so
        // each request is rewritten a single time.
        interceptors.add(instance);
        client = builder.build();
        // Results are posted here so listeners run on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    // The platform's default trust managers, so server certificates are validated
    private static TrustManager[] createTrustManagers() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default CA store.
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            // Thrown during static initialization, so class loading fails with
            // ExceptionInInitializerError.
            throw new IllegalStateException(e);
        }
    }
}
