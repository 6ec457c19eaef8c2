package billing2;

import android.content.Context;

import billing.BillingTask;

import app.common.CommonUtils;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e0_2;
import com.android.billingclient.api.f0_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.u_2;
import com.android.billingclient.api.v_2;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

import recharge.PriceCallback;

/**
 * Receives the lookup result, hands prices to the listener, then always closes the client so each
 * query needs a fresh one.
 */
public final class SkuDetailsResponder implements m_2 {
    public final BillingConnector connector;
    public final PriceCallback listener;

    public SkuDetailsResponder(BillingConnector connector, PriceCallback listener) {
        this.connector = connector;
        this.listener = listener;
    }

    public final void a(ArrayList skuList) {
        // A null or empty list skips the listener entirely; the teardown below still runs.
        if (CommonUtils.isNotNullOrEmpty(skuList) && this.listener != null) {
            HashMap prices = new HashMap();
            Iterator it = skuList.iterator();
            while (it.hasNext()) {
                SkuDetails details = (SkuDetails) it.next();
                // Keyed by productId; a duplicate productId keeps the last price seen.
                prices.put(details.b.optString("productId"), details.b.optString("price"));
            }
            // Posted to the main looper so the listener runs on the main thread, not the caller's.
            this.connector.mainHandler.post(
                    new BillingTask(this.listener, prices, skuList, 1));
        }

        BillingConnector connector = this.connector;
        d_2 client = connector.billingClient;
        if (client != null && client.g()) {
            d_2 activeClient = connector.billingClient;
            activeClient.getClass();
            activeClient.o(v_2.c(12));
            try {
                if (activeClient.h != null) {
                    f0_2 broadcastManager = activeClient.h;
                    e0_2 broadcastReceiver = broadcastManager.d;
                    Context context = broadcastManager.a;
                    // The check and reset happen under the receiver's lock, so unregisterReceiver,
                    // which throws for an unregistered receiver, runs at most once.
                    synchronized (broadcastReceiver) {
                        if (broadcastReceiver.a) {
                            context.unregisterReceiver(broadcastReceiver);
                            broadcastReceiver.a = false;
                        } else {
                            zzb.e("BillingBroadcastManager", "Receiver is not registered.");
                        }
                    }

                    e0_2 broadcastReceiver2 = broadcastManager.e;
                    synchronized (broadcastReceiver2) {
                        if (broadcastReceiver2.a) {
                            context.unregisterReceiver(broadcastReceiver2);
                            broadcastReceiver2.a = false;
                        } else {
                            zzb.e("BillingBroadcastManager", "Receiver is not registered.");
                        }
                    }
                }

                if (activeClient.l != null) {
                    u_2 serviceConnection = activeClient.l;
                    Object lock = serviceConnection.a;
                    synchronized (lock) {
                        serviceConnection.c = null;
                        serviceConnection.b = true;
                    }
                }

                if (activeClient.l != null && activeClient.k != null) {
                    zzb.d("BillingClient", "Unbinding from service.");
                    activeClient.i.unbindService(activeClient.l);
                    activeClient.l = null;
                }
                activeClient.k = null;

                ExecutorService executor = activeClient.A;
                if (executor != null) {
                    executor.shutdownNow();
                    activeClient.A = null;
                }
            } catch (Exception e) {
                zzb.f("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                // Runs even after an exception, so the state value is always 3 once teardown ends.
                activeClient.e = 3;
            }

            // Cleared so the next onChannelsLoaded builds a new client instead of reusing this
            // one.
            this.connector.billingClient = null;
        }
    }
}
