/*
 * Handles the server's answer to checkGpOrder. On success it resets the refresh retry count,
 * records the plan as the presenter's selected product and picks one offer token from the plan. It
 * then starts the Google Play purchase through PurchaseRouter with a RetryRefreshCallback.
 */
package com.app.noteai.ui.tab.me.upgrade;

import android.app.Activity;
import android.text.TextUtils;

import callback.ResponseCallback;
import com.android.iap.domain.PaymentInfo;
import com.android.iap.domain.SkuItem;
import app.net.error.RequestError;
import app.payment.PurchaseRouter;

public final class PurchaseStartCallback implements ResponseCallback {
    public final UpgradePresenter presenter;
    public final Activity activity;
    public final PlanOption product;
    public final boolean useEmptyOfferToken;

    public PurchaseStartCallback(UpgradePresenter presenter, Activity activity, PlanOption product,
                                 boolean useEmptyOfferToken) {
        this.presenter = presenter;
        this.activity = activity;
        this.product = product;
        this.useEmptyOfferToken = useEmptyOfferToken;
    }

    @Override
    public void onComplete(RequestError error, Object res) {
        // On an error or a null reply the purchase is not started.
        if (error != null || res == null) return;
        // Resetting here gives the refresh loop after this purchase its full six attempts.
        presenter.retryCount = 0;
        presenter.selectedProduct = product;
        SkuItem skuItem = new SkuItem(product.planId, "", 0.0f);
        // Take the token of the first offer with an offer id, or else of the first offer without one
        String token = "";
        Iterable<PlanOption.PlanOffer> offers = product.offers;
        PlanOption.PlanOffer chosen = null;
        for (PlanOption.PlanOffer offer : offers) {
            // With the flag set, the first offer with a non-empty basePlanId wins; without it, the
            // first offer whose basePlanId is null or empty wins. For example, offers [A:"",
            // B:"p1"] give B with the flag and A without.
            boolean matches = useEmptyOfferToken
                    ? (offer.basePlanId != null && offer.basePlanId.length() != 0)
                    : (offer.basePlanId == null || offer.basePlanId.length() == 0);
            if (matches) {
                chosen = offer;
                break;
            }
        }
        if (chosen != null) token = chosen.offerToken;
        skuItem.offerToken = token;

        // If no offer matched, or the chosen offer has no token, the purchase is not started.
        if (!TextUtils.isEmpty(skuItem.offerToken)) {
            PaymentInfo paymentInfo = new PaymentInfo();
            paymentInfo.gateway = "gp_subs";
            paymentInfo.payment = "gpiap";
            PurchaseRouter.INSTANCE.purchase(activity, skuItem, paymentInfo,
                    new RetryRefreshCallback(presenter, product));
        }
    }
}
