// Stand-in for Play Billing's ProductDetailsResponseListener (see BillingClientImpl), under the method
// name the app implements: a(productDetailsList).
package com.android.billingclient.api;

import java.util.ArrayList;

public interface ProductDetailsResponseListener {
    void a(ArrayList productDetailsList);
}
