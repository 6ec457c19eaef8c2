/*
 * Receives the loaded subscription product details and stores them on the flow for launchPurchase.
 * It turns each product's offers into PlanOption entries, grouped by base plan id, in the shared
 * PriceParser products list. It then gives the annual plan a percentage saving against twelve
 * monthly payments, and when a listener is set it posts a notification to the main thread. The
 * cast to PurchaseFlow means the flow must be that subclass.
 */
package billing;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.k;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import com.app.noteai.ui.tab.me.upgrade.PlanOption;
import com.app.noteai.ui.tab.me.upgrade.PurchaseFlow;

import app.common.CommonUtils;

import billing2.PriceParser;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetailsCallback implements ProductDetailsResponseListener {
    public final BaseBillingFlow flow;

    public ProductDetailsCallback(BaseBillingFlow baseBillingFlow) {
        this.flow = baseBillingFlow;
    }

    public final void a(@NonNull ArrayList productDetails) {
        int productDetailsCount;
        ProductDetails productDetail;
        ProductDetails.SubscriptionOfferDetails offerDetails;
        ProductDetails.PricingPhase pricingPhases;

        PurchaseFlow purchaseFlow = (PurchaseFlow) this.flow;
        purchaseFlow.skuDetailsList = productDetails;
        purchaseFlow.dismissLoading();

        PriceParser priceParserInstance = PriceParser.instance;

        ArrayList productIds = priceParserInstance.products;
        // The list is cleared first, so each response replaces the earlier plans instead of adding
        // to them.
        productIds.clear();
        ArrayList<ProductDetails> skuList = productDetails;
        productDetailsCount = skuList.size();
        for (int i = 0; i < productDetailsCount; i++) {
            productDetail = skuList.get(i);
            // A fresh list for each product means offers are grouped by base plan only within one
            // product.
            ArrayList<PlanOption> planOptionList = new ArrayList();
            List offers = productDetail.h;
            for (int j = 0; j < offers.size(); j++) {

                offerDetails = (ProductDetails.SubscriptionOfferDetails) offers.get(j);
                String basePlanId = offerDetails.a;
                String priceCurrencyCode = "";
                String postfixPrice = offerDetails.b;

                ArrayList<ProductDetails.PricingPhase> pricePlanList = offerDetails.d.a;
                String pricePlanPrice = "";
                if (CommonUtils.isNotNullOrEmpty(pricePlanList)) {

                    // The last pricing phase holds the regular price.
                    int position = pricePlanList.size() - 1;
                    pricingPhases = pricePlanList.get(position);
                    pricePlanPrice = pricingPhases.a;
                    priceCurrencyCode = pricingPhases.b;

                }
                PlanOption.PlanOffer newPlanOffer = new PlanOption.PlanOffer(postfixPrice, offerDetails.c);

                // An offer whose base plan id matches an existing option, ignoring case, is added
                // to that option. The first offer of each base plan creates the option with its
                // price and currency, and later offers leave those unchanged.
                boolean isNoMatchBasePlanId = true;
                for (PlanOption planOption: planOptionList) {

                    if (planOption.period.equalsIgnoreCase(basePlanId)) {

                        planOption.offers.add(newPlanOffer);
                        isNoMatchBasePlanId = false;
                        break;

                    }

                }

                if (isNoMatchBasePlanId) {

                    ArrayList<PlanOption.PlanOffer> offerList = new ArrayList();
                    offerList.add(newPlanOffer);

                    planOptionList.add(new PlanOption(productDetail.c, basePlanId, pricePlanPrice, 0, false, offerList,priceCurrencyCode)
                    );

                }

            }

            productIds.addAll(planOptionList);
        }

        PlanOption monthOption = null;
        PlanOption annualOption = null;
        // Matching uses a substring of the base plan id; if several contain "month" or "annual",
        // the last one in the list wins.
        for (PlanOption planOption: (ArrayList<PlanOption>) productIds) {

            if (planOption.period.contains("month")) {

                monthOption = planOption;

            }
            if (planOption.period.contains("annual")) {

                annualOption = planOption;

            }
        }

        if (monthOption != null && annualOption != null) {

            float parsePrice = PriceParser.parsePrice(monthOption.price);
            float parsePrice2 = PriceParser.parsePrice(annualOption.price);
            // Both prices must parse above zero, which also avoids dividing by zero.
            if (parsePrice > 0.0f && parsePrice2 > 0.0f) {
                // Saving against twelve monthly payments, cut toward zero: monthly 10 and annual
                // 90 give 1 - 90/120 = 0.25, so 25. An annual price above twelve months gives a
                // negative value.
                annualOption.discountPercent = (int) ((1 - (parsePrice2 / (parsePrice * 12)))*100);
            }

        }

        if (priceParserInstance.onProductsLoaded != null) {

            // Posted to the main looper so the listener is notified on the UI thread, whatever
            // thread delivered this callback.
            new Handler(Looper.getMainLooper()).post(new k(priceParserInstance, 6));

        }
    }
}
