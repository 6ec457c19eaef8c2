/*
 * Base class for Retrofit services. It chooses a base URL and builds the Retrofit instance once
 * per service. The no-argument constructor uses the gateway already cached on PurchaseRouter, or
 * else reads the stored value and caches it there. onCreateRetrofit then combines that URL with an
 * OkHttp client from SecureClientFactory and a main-thread callback executor.
 */
package app.network.base;

import android.text.TextUtils;

import com.android.m.retrofit.BaseApi;

import app.network.ClientFactory;
import app.network.SecureClientFactory;

import app.payment.BaseUrlStorage;
import app.payment.PurchaseRouter;

import java.util.Objects;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class BaseRetrofitService<T> extends BaseApi<T> {

    public BaseRetrofitService() {
        super(resolveBaseUrl());
    }

    public BaseRetrofitService(String baseUrl) {
        super(baseUrl);
    }

    private static String resolveBaseUrl() {
        final var purchaseRouter = PurchaseRouter.INSTANCE;

        // A non-empty cached gateway is returned at once. If the stored value is empty, the cache
        // stays empty and the storage is read again on the next construction.
        if (!TextUtils.isEmpty(purchaseRouter.currentGateway)) {
            return purchaseRouter.currentGateway;
        }

        if (BaseUrlStorage.instance == null) {
            // Double-checked creation of the shared storage object, locked on its class.
            synchronized (BaseUrlStorage.class) {
                if (BaseUrlStorage.instance == null) {
                    BaseUrlStorage.instance = new BaseUrlStorage();
                }
            }
        }

        purchaseRouter.currentGateway = BaseUrlStorage.instance.getString2("api_base_url_key", "");

        return purchaseRouter.currentGateway;
    }

    @Override
    public final void onCreateRetrofit() {
        // Build only once: later calls keep the existing mRetrofit.
        if (mRetrofit == null) {
            final var builder = new Retrofit.Builder();
            builder.baseUrl(mBaseUrl);

            final var clientFactory = new SecureClientFactory();
            if (clientFactory.client == null) {
                synchronized (ClientFactory.class) {
                    if (clientFactory.client == null) {
                        clientFactory.client = clientFactory.createClient();
                    }
                }
            }
            OkHttpClient client = clientFactory.client;
            // Fails here with the message "client == null" instead of at Retrofit's own null
            // check.
            Objects.requireNonNull(client, "client == null");
            builder.client(client);
            // Callbacks of enqueued calls are delivered through MAIN_THREAD.
            builder.callbackExecutor(MAIN_THREAD);
            mRetrofit = builder.build();
        }
    }
}
