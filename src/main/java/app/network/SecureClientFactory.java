/*
 * Builds an OkHttp client whose TLS checks use the platform's default X.509 trust manager and the
 * shared hostname verifier. It sets 15-second connect, read and write timeouts and adds two
 * interceptors. The trust manager is looked up once, when the class loads, and every client reuses
 * it.
 */
package app.network;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import interceptor.NetworkInterceptor;
import net.HeaderInterceptor;

public class SecureClientFactory extends ClientFactory {
    /**
     * Filled during class initialisation, so a failed lookup surfaces as an
     * ExceptionInInitializerError on first use of the class.
     */
    public static final TrustManager[] TRUST_MANAGERS = {platformTrustManager()};

    // Looks up the platform's default X.509 trust manager
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // Returns the first X509TrustManager the factory offers; if there is none or setup
            // throws, the trace is printed and an IllegalStateException follows.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            e.printStackTrace();
        }
        throw new IllegalStateException("No default X509TrustManager");
    }

    @Override
    public OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        SSLSocketFactory sslSocketFactory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is presented.
            sslContext.init(null, TRUST_MANAGERS, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        // The trust manager passed here is the same one the SSL context was built with.
        builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) TRUST_MANAGERS[0]);
        builder.hostnameVerifier(hostnameVerifier);
        builder.connectTimeout(15L, TimeUnit.SECONDS);
        builder.readTimeout(15L, TimeUnit.SECONDS);
        builder.writeTimeout(15L, TimeUnit.SECONDS);

        // An application interceptor runs once per call; the network interceptor below runs for
        // each request sent on the wire, including redirects and retries.
        builder.interceptors().add(HeaderInterceptor.instance);

        builder.networkInterceptors().add(new NetworkInterceptor());
        return builder.build();
    }
}
