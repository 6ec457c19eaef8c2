// Stand-in for Play Billing's SkuDetailsResponseListener (see BillingClientImpl), under the method
// name the app implements: a(skuDetailsList).
package com.android.billingclient.api;

import java.util.ArrayList;

public interface SkuDetailsResponseListener {
    void a(ArrayList skuDetailsList);
}
