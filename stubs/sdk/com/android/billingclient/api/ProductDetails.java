// Stand-in for Play Billing's ProductDetails (see BillingClientImpl), under the field names the app
// reads. The billing stand-in lists no products, so it never makes one.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProductDetails {
    /** The product's JSON. */
    public JSONObject b;
    /** Product id. */
    public String c;
    /** Product type: "inapp" or "subs". */
    public String d;
    /** Product details token. */
    public String f;
    /** Serialized doc id. */
    public String g;
    /** Subscription offers; null for an in-app product. */
    public List<SubscriptionOfferDetails> h;
    public OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    public OneTimePurchaseOfferDetails a() {
        return oneTimePurchaseOfferDetails;
    }

    public static class OneTimePurchaseOfferDetails {
        /** Offer token. */
        public String a;
    }

    public static class SubscriptionOfferDetails {
        /** Base plan id. */
        public String a;
        /** Offer id. */
        public String b;
        /** Offer token. */
        public String c;
        public PricingPhases d;
    }

    public static class PricingPhases {
        public ArrayList<PricingPhase> a;
    }

    public static class PricingPhase {
        /** Formatted price. */
        public String a;
        /** Price currency code. */
        public String b;
    }
}
