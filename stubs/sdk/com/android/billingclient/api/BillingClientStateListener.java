// Stand-in for Play Billing's BillingClientStateListener (see BillingClientImpl).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
