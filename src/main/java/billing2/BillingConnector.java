package billing2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.a_2;

import com.android.billingclient.api.d_2;
import com.android.billingclient.api.g_2;

import com.android.payment.ui.recharge.OptionsLoadCallback;

import java.util.ArrayList;

import utils.AppUtils;
import app.rewards.NoteAppUtils;
import app.payment.RechargeCallback;

public final class BillingConnector implements RechargeCallback {
    public d_2 billingClient;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onChannelsLoaded(ArrayList channels, OptionsLoadCallback listener) {
        ProductQuery productQuery = new ProductQuery(this, channels, listener);

        d_2 client = this.billingClient;
        if (client != null && client.g()) {
            g_2 ready = new g_2();
            ready.a = 0;
            ready.b = "";
            productQuery.a(ready);
        } else {
            Context context = AppUtils.getContext();
            NoteAppUtils pendingListener = new NoteAppUtils();
            a_2 builder = new a_2(2);
            // Checked before the client is built, so a missing context leaves billingClient
            // unchanged.
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            this.billingClient =
                    new d_2(pendingListener, context, builder);
            this.billingClient.h(productQuery);
        }
    }
}
