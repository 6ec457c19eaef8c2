// Stand-in for Play Billing's Purchase (see BillingClientImpl): a purchase read from its JSON, under
// the member names the app uses. The billing stand-in reports no purchases, so it never makes one.
package com.android.billingclient.api;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    /** Original JSON. */
    public final String a;
    /** Signature. */
    public final String b;
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.c = new JSONObject(originalJson);
    }

    /** Purchase token. */
    public String b() {
        return c.optString("token", c.optString("purchaseToken"));
    }

    /** 1 purchased, 2 pending. */
    public int getPurchaseState() {
        return c.optInt("purchaseState", 1) != 4 ? 1 : 2;
    }

    public String getOrderId() {
        String orderId = c.optString("orderId");
        return TextUtils.isEmpty(orderId) ? null : orderId;
    }

    public AccountIdentifiers getAccountIdentifiers() {
        String accountId = c.optString("obfuscatedAccountId");
        String profileId = c.optString("obfuscatedProfileId");
        if (accountId.isEmpty() && profileId.isEmpty()) {
            return null;
        }
        return new AccountIdentifiers(accountId, profileId);
    }

    public static class AccountIdentifiers {
        /** Obfuscated account id. */
        public final String a;
        /** Obfuscated profile id. */
        public final String b;

        public AccountIdentifiers(String accountId, String profileId) {
            this.a = accountId;
            this.b = profileId;
        }
    }
}
