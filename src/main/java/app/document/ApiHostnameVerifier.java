/*
 * Checks hostnames exactly as the platform's default HttpsURLConnection verifier does and returns
 * its result unchanged.
 */
package app.document;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

public final class ApiHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        TrustManager[] trustManagers = ApiClient.trustManagers;
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
