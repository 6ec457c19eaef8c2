/*
 * Hands every hostname check to the platform's default HttpsURLConnection verifier; ClientFactory
 * fills the static INSTANCE on first use.
 */
package app.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class SystemHostnameVerifier implements HostnameVerifier {
    public static SystemHostnameVerifier INSTANCE;

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
