/*
 * Turns store product details into a product-id-to-price map for the waiting price listener,
 * delivered on the main thread through the connector's handler. After each response, with or
 * without results, it closes the connector's billing client and clears it.
 */
package billing2;

import android.content.Context;

import billing.BillingTask;

import app.common.CommonUtils;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

import recharge.PriceCallback;

public final class SkuDetailsResponder implements SkuDetailsResponseListener {
    public final BillingConnector connector;
    public final PriceCallback listener;

    public SkuDetailsResponder(BillingConnector connector, PriceCallback listener) {
        this.connector = connector;
        this.listener = listener;
    }

    public final void a(ArrayList skuList) {
        if (CommonUtils.isNotNullOrEmpty(skuList) && this.listener != null) {
            HashMap prices = new HashMap();
            Iterator it = skuList.iterator();
            while (it.hasNext()) {
                SkuDetails details = (SkuDetails) it.next();
                // Keys and values are the raw productId and price strings; a repeated productId
                // keeps the price of its last entry.
                prices.put(details.b.optString("productId"), details.b.optString("price"));
            }
            // Posted to the main-looper handler so the listener runs on the UI thread; null or
            // empty lists post nothing.
            this.connector.mainHandler.post(
                    new BillingTask(this.listener, prices, skuList, 1));
        }

        // Runs for empty results too, so every response ends the connection and the next load
        // starts fresh.
        BillingConnector connector = this.connector;
        BillingClientImpl client = connector.billingClient;
        if (client != null && client.isReady()) {
            connector.billingClient.endConnection();

            this.connector.billingClient = null;
        }
    }
}
