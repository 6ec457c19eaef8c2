/*
 * Runs a payment through a web redirect. startPayment either opens a customer-info screen first,
 * keeping the sku and payment info for a purchase that an OrderStatusEvent resumes later, or
 * purchases at once. When the order arrives, startPurchase checks its payload for a redirect URL
 * and a back URL and shows them in a web payment fragment; each failed check goes to reportError
 * and stops.
 */
package app.payment.gateway;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.iap.domain.PaymentInfo;
import com.android.iap.domain.PurchaseOrder;
import com.android.iap.domain.SkuItem;
import com.android.iap.ui.WebPaymentFragment;
import com.android.iap.ui.customer.CustomerInfoActivity;

import app.solleza.HostConfig;

import payment.tracking.EventTracker;

import org.json.JSONObject;

import payment.callback.PurchaseCallback;

public final class DefaultRedirectGateway extends EventPaymentGateway {

    /**
     * The parent class matches incoming payment events against this name, ignoring case; every
     * startPayment replaces it with paymentInfo.gateway.
     */
    public String gateway = "default_gateway";

    public DefaultRedirectGateway() {
        super(new EventTracker(0));
    }

    @Override
    public final void startPayment(Activity activity, SkuItem skuItem, PaymentInfo paymentInfo, PurchaseCallback callback) {
        // Set before super.startPayment registers for events, so every event handled afterwards is
        // compared with this payment's gateway.
        gateway = paymentInfo.gateway;
        super.startPayment(activity, skuItem, paymentInfo, callback);
        if (paymentInfo.isNeedCollectInfo) {
            // Kept in fields because the OrderStatusEvent handler calls purchase with these fields
            // instead of with arguments.
            this.skuItem = skuItem;
            this.paymentInfo = paymentInfo;
            CustomerInfoActivity.start(activity, gateway, paymentInfo.payment, skuItem.id, HostConfig.getApiDomain() + "/togo_payer/index.html");
        } else {
            purchase(skuItem, paymentInfo, callback);
        }
    }

    @Override
    public final void startPurchase(PurchaseOrder purchaseOrder, SkuItem skuItem, PaymentInfo paymentInfo, PurchaseCallback callback) {
        // The parent stores the order and posts the started event before the activity check, so
        // both happen even when this method returns early.
        super.startPurchase(purchaseOrder, skuItem, paymentInfo, callback);
        if (!isActivityAlive()) {
            Log.e("DefaultRedirectGateway", "### activity is null!");
            return;
        }

        JSONObject orderPayload = purchaseOrder.orderPayload;
        if (orderPayload == null) {
            reportError("orderPayload is empty");
            return;
        }
        // optString yields an empty string for a missing key, so TextUtils.isEmpty covers both a
        // missing URL and an empty one.
        String redirectUrl = purchaseOrder.orderPayload.optString("redirect_url");
        String backUrl = purchaseOrder.orderPayload.optString("back_url");
        if (TextUtils.isEmpty(redirectUrl)) {
            reportError("REDIRECT_URL is empty");
            return;
        }
        if (TextUtils.isEmpty(backUrl)) {
            reportError("BACK_URL is empty");
            return;
        }
        // The web payment fragment is shown through the support fragment manager, which only an
        // AppCompatActivity has; allowing state loss, as the activity may still be stopped under
        // the payer page that this order closes.
        if (getActivity() instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
            WebPaymentFragment paymentFragment = new WebPaymentFragment();
            paymentFragment.gateway = gateway;
            paymentFragment.url = redirectUrl;
            if (!TextUtils.isEmpty(backUrl)) {
                paymentFragment.paymentTitle = backUrl;
            }
            // add with a tag and no container id attaches the fragment without placing it in any
            // view of the activity's layout.
            appCompatActivity.getSupportFragmentManager().beginTransaction().add(paymentFragment, "web_payment").commitAllowingStateLoss();
        } else {
            reportError("activity is not AppCompatActivity");
        }
    }
}
