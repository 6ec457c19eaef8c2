package androidx.appcompat.widget;

import billing.BaseBillingFlow;
import billing2.PriceParser;

/**
 * The app's own runnables, by kind (not an androidx class): 3 asks the store for the purchases
 * again (a pending purchase, five minutes on), 6 ends the product loading and runs the
 * products-loaded hook.
 */
public final class k implements Runnable {
    public final Object target;
    public final int kind;

    public k(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((BaseBillingFlow) target).queryPurchases();
                break;
            case 6: {
                PriceParser parser = (PriceParser) target;
                parser.loading.setValue(false);
                if (parser.onProductsLoaded != null) {
                    parser.onProductsLoaded.onSuccess(parser.products);
                }
                break;
            }
            default:
                break;
        }
    }
}
