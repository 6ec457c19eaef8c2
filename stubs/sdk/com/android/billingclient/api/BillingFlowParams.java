// Stand-in for Play Billing's BillingFlowParams (see BillingClientImpl): what a purchase launch
// carries, under the field names the app fills in.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class BillingFlowParams {
    /** Whether the first product names its package. */
    public boolean a;
    /** Obfuscated account id. */
    public String b;
    /** Obfuscated profile id. */
    public String c;
    public SubscriptionUpdateParams d;
    public List<ProductDetailsParams> e;
    public ArrayList<SkuDetails> f;
    /** Whether the offer is personalized. */
    public boolean g;

    public static class ProductDetailsParams {
        public final ProductDetails a;
        /** Offer token. */
        public final String b;

        public ProductDetailsParams(Builder builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static class Builder {
            public ProductDetails a;
            public String b;
        }
    }

    public static class SubscriptionUpdateParams {
        /** Old purchase token. */
        public String a;
        /** Original external transaction id. */
        public String b;
        /** Replacement mode. */
        public int c;
    }
}
