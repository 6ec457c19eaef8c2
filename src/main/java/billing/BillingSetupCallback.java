/*
 * Connection listener that ensureConnected passes to startConnection: it runs the queued task only
 * when setup finishes with code 0, so after a failed setup or a disconnect the task is dropped.
 */
package billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public final class BillingSetupCallback implements BillingClientStateListener {
    public final Runnable runnable;

    public BillingSetupCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult != null && billingResult.a == 0) {
            Runnable runnable = this.runnable;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }
}
