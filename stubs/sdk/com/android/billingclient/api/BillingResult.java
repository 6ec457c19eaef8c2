// Stand-in for Play Billing's BillingResult (see BillingClientImpl): a response code and a debug
// message, under the field names the app reads.
package com.android.billingclient.api;

public class BillingResult {
    /** Response code: 0 OK, 1 user canceled, 3 billing unavailable, 7 item already owned, 8 item not owned. */
    public int a;
    /** Debug message. */
    public String b;

    public BillingResult() {
    }

    public BillingResult(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
