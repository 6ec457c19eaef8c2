// Stand-in for Play Billing's SkuDetails (see BillingClientImpl): an in-app product read from its
// JSON. The billing stand-in lists no products, so it never makes one.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String originalJson) throws JSONException {
        this.b = new JSONObject(originalJson);
    }
}
