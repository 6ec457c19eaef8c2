// Stand-in for Play Billing's PendingPurchasesParams, under the name the app uses: the options a
// billing client is built with (see com.android.billingclient.api.BillingClientImpl).
package config;

public class PendingPurchasesOptions {
}
