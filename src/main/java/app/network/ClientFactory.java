/*
 * Base for OkHttp client builders that gives each instance the shared SystemHostnameVerifier,
 * creating it on first construction, and leaves building the client to createClient.
 */
package app.network;

import okhttp3.OkHttpClient;

public abstract class ClientFactory implements ClientProvider {
    public final SystemHostnameVerifier hostnameVerifier;
    public OkHttpClient client;

    public ClientFactory() {
        // Lazily creates the shared hostname verifier
        if (SystemHostnameVerifier.INSTANCE == null) {
            // The second null check under the class lock stops two concurrent constructors from
            // creating separate instances.
            synchronized (SystemHostnameVerifier.class) {
                if (SystemHostnameVerifier.INSTANCE == null) {
                    SystemHostnameVerifier.INSTANCE = new SystemHostnameVerifier();
                }
            }
        }
        this.hostnameVerifier = SystemHostnameVerifier.INSTANCE;
        this.client = null;
    }

    public abstract OkHttpClient createClient();
}
