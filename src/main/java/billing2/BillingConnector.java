/*
 * Loads store prices for a list of product ids by handing a ProductQuery to the shared billing
 * client. A client that is already ready is reused at once; otherwise a new client is created and
 * connected, and the query runs when setup finishes. SkuDetailsResponder later posts the prices
 * through mainHandler and clears billingClient, so each price load after that connects again.
 */
package billing2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;

import com.android.payment.ui.recharge.OptionsLoadCallback;

import java.util.ArrayList;

import utils.AppUtils;
import config.PendingPurchasesOptions;
import app.payment.RechargeCallback;

public final class BillingConnector implements RechargeCallback {
    /**
     * Shared with ProductQuery and SkuDetailsResponder; null means no live connection, and it is
     * set back to null after each price query.
     */
    public BillingClientImpl billingClient;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onChannelsLoaded(ArrayList channels, OptionsLoadCallback listener) {
        ProductQuery productQuery = new ProductQuery(this, channels, listener);

        BillingClientImpl client = this.billingClient;
        // A ready client skips the connection step: a result with response code 0 and an empty
        // message is built by hand so ProductQuery takes its normal success path.
        if (client != null && client.isReady()) {
            BillingResult ready = new BillingResult();
            ready.a = 0;
            ready.b = "";
            productQuery.onBillingSetupFinished(ready);
        } else {
            Context context = AppUtils.getContext();
            PendingPurchasesOptions pendingOptions = new PendingPurchasesOptions();
            // Checked before any client exists, so a missing context leaves billingClient
            // unchanged.
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            this.billingClient =
                    new BillingClientImpl(pendingOptions, context, null);
            // ProductQuery is the state listener, so the price query starts only once the store
            // reports setup finished.
            this.billingClient.startConnection(productQuery);
        }
    }
}
