// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (see BillingClientImpl).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
