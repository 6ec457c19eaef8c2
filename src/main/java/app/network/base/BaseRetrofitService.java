package app.network.base;

import android.text.TextUtils;

import com.android.network.retrofit.BaseRetrofit;

import app.network.ClientFactory;
import app.network.TrustAllClientFactory;

import app.payment.BaseUrlStorage;
import app.payment.PurchaseRouter;

import java.util.Objects;

import httpclient.Connector;

import rest.RestClient;

public abstract class BaseRetrofitService<T> extends BaseRetrofit<T> {

    public BaseRetrofitService() {
        super(resolveBaseUrl());
    }

    private static String resolveBaseUrl() {
        final var purchaseRouter = PurchaseRouter.INSTANCE;

        if (!TextUtils.isEmpty(purchaseRouter.currentGateway)) {
            return purchaseRouter.currentGateway;
        }

        if (BaseUrlStorage.instance == null) {
            synchronized (BaseUrlStorage.class) {
                if (BaseUrlStorage.instance == null) {
                    BaseUrlStorage.instance = new BaseUrlStorage();
                }
            }
        }

        purchaseRouter.currentGateway = BaseUrlStorage.instance.getString("api_base_url_key", "");

        return purchaseRouter.currentGateway;
    }

    @Override
    public final void onCreateRetrofit() {
        if (mRetrofit == null) {
            final var builder = new RestClient.Builder();
            builder.baseUrl(mBaseUrl);

            final var clientFactory = new TrustAllClientFactory();
            if (clientFactory.client == null) {
                synchronized (ClientFactory.class) {
                    if (clientFactory.client == null) {
                        clientFactory.client = clientFactory.createClient();
                    }
                }
            }
            Connector client = clientFactory.client;
            Objects.requireNonNull(client, "client == null");
            builder.client = client;
            mRetrofit = builder.build();
        }
    }
}
