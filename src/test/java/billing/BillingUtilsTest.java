/*
 * Checks BillingUtils.verifySignature with a freshly generated RSA key pair. A purchase JSON
 * signed with SHA1withRSA by the private key must verify against the Base64 public key. Altered
 * data, an empty signature, and text that isn't Base64 must all return false rather than throw.
 */
package billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A purchase counts only with a store signature that the app's public key verifies.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingUtilsTest {
    @Test
    public void signatureCheckRefusesAForgedPurchase() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // getEncoded gives the X.509 form of the public key, and NO_WRAP keeps the Base64 on one
        // line.
        String publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        String purchase = "{\"orderId\":\"GPA.1\",\"purchaseToken\":\"tok\",\"purchaseState\":0}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(purchase.getBytes());
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);

        assertTrue(BillingUtils.verifySignature(publicKey, purchase, signature));
        // Changing the order id after signing must break the signature.
        assertFalse(BillingUtils.verifySignature(publicKey, purchase.replace("GPA.1", "GPA.2"), signature));
        assertFalse(BillingUtils.verifySignature(publicKey, purchase, ""));
        assertFalse(BillingUtils.verifySignature(publicKey, purchase, "not base64!"));
    }
}
