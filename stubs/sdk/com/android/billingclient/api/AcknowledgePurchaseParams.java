// Stand-in for Play Billing's AcknowledgePurchaseParams (see BillingClientImpl).
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    /** Purchase token. */
    public String a;
}
