/*
 * Holds one shared OkHttp client that verifies servers with the platform's default trust managers
 * over a TLS context and allows 180 seconds each to connect, read and write, plus a main-thread
 * Handler for posting results. Each instance only carries a target URL; all networking goes
 * through the companion's client. Companion initializers and the init block run in declaration
 * order on first use, so trustManagers is ready before init reads it.
 */
package app.document

import android.os.Handler
import android.os.Looper
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

class ApiClient(@JvmField val url: String) {
    companion object {
        @JvmField
        val httpClient: OkHttpClient

        @JvmField
        val mainHandler = Handler(Looper.getMainLooper())

        // Platform trust managers, so server certificates are verified
        @JvmField
        val trustManagers: Array<TrustManager> = TrustManagerFactory
            .getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers

        @JvmField
        val cache = ApiHostnameVerifier()

        init {
            val okHttpClientBuilder = OkHttpClient.Builder()

            var socketFactory: SSLSocketFactory?
            try {
                val sslContext = SSLContext.getInstance("TLS")
                // No key managers are passed, so no client certificate is offered; the trust
                // managers come from the default factory initialised with a null KeyStore.
                sslContext.init(null, trustManagers, SecureRandom())
                socketFactory = sslContext.socketFactory
            } catch (e: NoSuchAlgorithmException) {
                socketFactory = null
                e.printStackTrace()
            } catch (e: KeyManagementException) {
                socketFactory = null
                e.printStackTrace()
            }

            // The X509 trust manager given here must be the same one the SSL context was built
            // with, which holds because both come from trustManagers.
            okHttpClientBuilder.sslSocketFactory(
                socketFactory!!,
                trustManagers[0] as X509TrustManager
            )

            // These timeouts apply to every call on the shared client, including each 5 MB chunk
            // PUT made by ChunkUploadTask.
            okHttpClientBuilder.connectTimeout(180, TimeUnit.SECONDS)
            okHttpClientBuilder.readTimeout(180, TimeUnit.SECONDS)
            okHttpClientBuilder.writeTimeout(180, TimeUnit.SECONDS)

            httpClient = okHttpClientBuilder.build()
        }
    }
}
