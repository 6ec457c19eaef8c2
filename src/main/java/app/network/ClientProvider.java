package app.network;

import okhttp3.OkHttpClient;

/**
 * Something that builds the OkHttpClient the Retrofit services share.
 */
public interface ClientProvider {
    OkHttpClient createClient();
}
