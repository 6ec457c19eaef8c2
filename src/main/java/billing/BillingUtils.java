/*
 * Stateless helpers for the billing flows. verifySignature checks an RSA signature over purchase
 * data using a Base64 public key. buildPurchaseBundle makes the analytics Bundle that billing
 * events start from. cachePurchases logs the order ids of returned purchases as one analytics
 * event.
 */
package billing;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import analytics.AnalyticsTracker;

import com.android.billingclient.api.Purchase;

import app.common.CommonUtils;
import app.common.DeviceUtils;

import text.TextBuilder;

import utils.AppUtils;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Iterator;
import java.util.List;

public final class BillingUtils {
    /**
     * Joins the order ids of the non-null purchases with commas, so orders A then B give "A,B",
     * and logs them under "cache_order_ids".
     */
    public static void cachePurchases(@NonNull List purchases) {
        if (CommonUtils.isNotNullOrEmpty(purchases)) {
            Bundle bundle = buildPurchaseBundle(null);
            String orderIds = "";
            Iterator it = purchases.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                if (purchase != null) {
                    if (TextUtils.isEmpty(orderIds)) {
                        orderIds = purchase.getOrderId();
                    } else {
                        StringBuilder builder = TextBuilder.of(orderIds, ",");
                        builder.append(purchase.getOrderId());
                        orderIds = builder.toString();
                    }
                }
            }
            bundle.putString("cache_order_ids", orderIds);
            AnalyticsTracker.getInstance().logEvent(bundle, "iap_google_cache_purchases");
        }
    }

    /**
     * Returns false when any argument is empty, or when the signature is not valid Base64 or does
     * not verify. It throws IOException for a key that is not an X.509 encoded RSA key, and
     * RuntimeException if the platform lacks RSA or SHA1withRSA.
     */
    public static boolean verifySignature(String publicKey, String signedData, String signature) throws IOException {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }
        PublicKey key;
        try {
            byte[] keyBytes = Base64.decode(publicKey, 0);
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            String msg = "Invalid key specification: " + e;
            throw new IOException(msg);
        }
        byte[] signatureBytes;
        try {
            signatureBytes = Base64.decode(signature, 0);
        } catch (IllegalArgumentException e) {
            return false;
        }
        try {
            Signature signatureInstance = Signature.getInstance("SHA1withRSA");
            signatureInstance.initVerify(key);
            // The data is hashed as the platform's default-charset bytes, UTF-8 on Android, so it
            // must be exactly the string that was signed.
            signatureInstance.update(signedData.getBytes());
            return signatureInstance.verify(signatureBytes);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException | SignatureException e) {
            return false;
        }
    }

    /**
     * Adds the advertising id and the second subscriber id only when they are not empty, and the
     * order id only for a non-null purchase. String.valueOf stores a null order id as the text
     * "null".
     */
    public static Bundle buildPurchaseBundle(Purchase purchase) {
        Bundle bundle = new Bundle();
        Context context = AppUtils.getContext();
        String advertisingId = DeviceUtils.getAdvertisingId(context);
        if (!TextUtils.isEmpty(advertisingId)) {
            bundle.putString("aid", advertisingId);
        }
        String subscriberId2 = DeviceUtils.getSubscriberId2(context);
        if (!TextUtils.isEmpty(subscriberId2)) {
            bundle.putString("imsi", subscriberId2);
        }
        if (purchase != null) {
            bundle.putString("order_id", String.valueOf(purchase.getOrderId()));
        }
        return bundle;
    }
}
