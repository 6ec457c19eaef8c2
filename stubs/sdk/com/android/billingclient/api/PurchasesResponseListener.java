// Stand-in for Play Billing's PurchasesResponseListener (see BillingClientImpl), under the method
// name the app implements: a(purchases).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void a(List purchases);
}
