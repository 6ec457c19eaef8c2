package androidx.activity;

import billing.BaseBillingFlow;
import billing.ProductDetailsCallback;

import app.pending.PendingRechargePresenter;

/**
 * The app's own runnables, by kind (not an androidx class): 4 loads the store's subscription
 * products and then the purchases, 5 shows the pending list's loading.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                BaseBillingFlow flow = (BaseBillingFlow) target;
                if (flow.billingClient != null && flow.subsSkus != null) {
                    flow.billingClient.queryProductDetailsAsync(flow.productType, flow.subsSkus, new ProductDetailsCallback(flow));
                }
                flow.queryPurchases();
                break;
            }
            case 5:
                ((PendingRechargePresenter) target).getView().showLoading();
                break;
            default:
                break;
        }
    }
}
