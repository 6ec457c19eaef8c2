/*
 * Waits for the billing connection and then asks the store for in-app details of the given product
 * ids. It acts only on a successful setup with a client that is still ready, and hands results to
 * a SkuDetailsResponder tied to the same connector and price listener. Disconnection is ignored;
 * the next BillingConnector call builds a new client if the old one is not ready.
 */
package billing2;

import android.text.TextUtils;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import com.android.payment.ui.recharge.OptionsLoadCallback;

import java.util.ArrayList;
import java.util.List;

import recharge.PriceCallback;

public final class ProductQuery implements BillingClientStateListener {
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
    public final void onBillingSetupFinished(BillingResult responded) {
        // Response code 0 is success; any other setup result silently drops the request and the
        // listener is never called.
        if (responded.a == 0) {
            BillingConnector connector = this.connector;
            BillingClientImpl client = connector.billingClient;
            // The client may have been cleared or disconnected between connecting and this
            // callback, in which case nothing is queried.
            if (client == null || !client.isReady()
                    || connector.billingClient == null) {
                return;
            }

            // Queries a copy, so later changes to the caller's list do not affect the request in
            // flight.
            ArrayList skuList = new ArrayList(this.skus);
            String skuType = this.skuType;
            if (skuType == null) {
                throw new IllegalArgumentException("SKU type must be set");
            }

            BillingClientImpl activeClient = connector.billingClient;
            SkuDetailsResponder callback = new SkuDetailsResponder(connector, this.listener);
            activeClient.querySkuDetailsAsync(skuType, skuList, callback);
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }
}
