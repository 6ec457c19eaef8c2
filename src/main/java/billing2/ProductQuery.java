package billing2;

import android.text.TextUtils;

import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.v_2;
import com.android.billingclient.api.x_2;
import com.google.android.gms.internal.play_billing.zzb;

import com.android.payment.ui.recharge.OptionsLoadCallback;

import java.util.ArrayList;
import java.util.List;

import analytics.worker.SkuDetailsQueryTask;
import recharge.PriceCallback;

/**
 * On a zero result code, starts a product lookup for the stored SKUs; any other code is ignored.
 */
public final class ProductQuery implements e_2 {
    public final BillingConnector connector;
    public final List skus;
    public final String skuType;
    public final PriceCallback listener;

    public ProductQuery(BillingConnector connector, ArrayList skus, OptionsLoadCallback listener) {
        this.connector = connector;
        this.skus = skus;
        this.skuType = "inapp";
        this.listener = listener;
    }

    @Override
    public final void a(g_2 responded) {
        // Any non-zero code ends here with no callback, so the listener is never told.
        if (responded.a == 0) {
            BillingConnector connector = this.connector;
            d_2 client = connector.billingClient;
            if (client == null || !client.g()
                    || connector.billingClient == null) {
                return;
            }

            // Copied so later changes to the caller's list do not reach the query.
            ArrayList skuList = new ArrayList(this.skus);
            String skuType = this.skuType;
            if (skuType == null) {
                throw new IllegalArgumentException("SKU type must be set");
            }

            d_2 activeClient = connector.billingClient;
            SkuDetailsResponder callback = new SkuDetailsResponder(connector, this.listener);
            g_2 result;
            int responseCode;
            if (!activeClient.g()) {
                result = x_2.k;
                responseCode = 2;
            } else if (TextUtils.isEmpty(skuType)) {
                zzb.e("BillingClient", "Please fix the input params. SKU type can't be empty.");
                result = x_2.e;
                responseCode = 49;
            } else {
                if (activeClient.m(
                        new SkuDetailsQueryTask(activeClient, skuType, skuList, callback),
                        30000L, new n_2(activeClient, callback, 0),
                        activeClient.i()) != null) {
                    // A non-null return leaves reporting to the queued task; only a null falls
                    // through to the failure path.
                    return;
                }
                result = activeClient.k();
                responseCode = 25;
            }
            activeClient.n(v_2.a(responseCode, 8, result));
            // Failure paths still call back with null, which skips the listener but still runs the
            // responder's teardown.
            callback.a((ArrayList) null);
        }
    }

    @Override
    public final void b() {
    }
}
