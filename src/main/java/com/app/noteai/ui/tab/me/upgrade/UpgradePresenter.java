/*
 * Drives the upgrade page: fetches products from the payments API, asks the store for their
 * details and shows them. It starts purchases after a server check, then polls workspace data
 * until the subscription changes. attach registers the watcher, so workspace updates reach
 * workspaceCallback only after attach. retryCount, the two snapshots and selectedProduct are
 * shared with PurchaseStartCallback and RetryRefreshCallback. Each retryRefresh records the
 * subscription state and refreshes; onWorkspacesLoaded then reports a change or schedules the next
 * retry.
 */
package com.app.noteai.ui.tab.me.upgrade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import callback.ResponseCallback;
import com.android.billingclient.api.Purchase;
import com.android.m.retrofit.BaseApi;
import com.app.noteai.ui.workspace.domains.Workspace;
import com.simple.mvp.MvpPresenter;
import com.simple.mvp.MvpView;
import com.tencent.mmkv.MMKV;
import app.common.CommonUtils;
import app.net.error.RequestError;
import app.activity.ActivityTracker;
import observer.CallbackObserver;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import billing2.PriceParser;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import app.payment.PurchaseRouter;
import json.JsonUtils;
import app.list.PageView;
import app.ui.workspace.WorkspaceStore;
import workspace.WorkspaceWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UpgradePresenter extends MvpPresenter<UpgradePresenter.UpgradeView> {
    public final UpgradeApi api = new UpgradeApi();
    /**
     * Counts refresh attempts since the last purchase start. PurchaseStartCallback resets it to 0,
     * and retryRefresh stops at 6.
     */
    public int retryCount = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final WorkspaceWatcher workspaceWatcher = new WorkspaceWatcher();
    /**
     * Holds the subscription's price id, not a workspace id, as it was at the last retryRefresh.
     * It keeps its old value when the workspace then had no subscription.
     */
    public String lastWorkspaceId = "";
    /**
     * Whether the subscription was active at that same snapshot.
     */
    public boolean lastWorkspaceFlag = false;
    /**
     * Set by PurchaseStartCallback when a purchase starts, and passed to onProductChanged once a
     * change is seen.
     */
    public PlanOption selectedProduct = null;

    public interface UpgradeView extends PageView {
        void showProducts(ArrayList<PlanOption> products);

        void onProductChanged(PlanOption product);

        void showError();
    }

    public void attach(Context context, UpgradePresenter.UpgradeView view) {
        super.attach(context, view);
        // workspaceCallback is declared further down, but as an instance field it is already set
        // by the time attach runs.
        workspaceWatcher.register(context, workspaceCallback);
    }

    @Override
    public void detach() {
        throw null;
    }

    public final void loadProducts(boolean showLoading) {
        // With showLoading false and products already cached, the cache is shown and no request is
        // made; loadProducts(true) always fetches.
        if (!showLoading && CommonUtils.isNotNullOrEmpty(PriceParser.instance.products)) {
            ((UpgradeView) getView()).showProducts(PriceParser.instance.products);
            return;
        }
        ((UpgradeService) api.getRestfulApi())
                .fetchProducts()
                .enqueue(new CallbackObserver<>(new ProductListCallback(this), CommonUtils.DEFAULT_HANDLER));
    }

    public static final class ProductListCallback implements ResponseCallback {
        public final UpgradePresenter presenter;

        public ProductListCallback(UpgradePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onComplete(RequestError error, Object response) {
            JSONObject data = (JSONObject) response;
            // On an error or a null body the view gets an empty list. A body without a products
            // array only updates the stored uuid and the trialed value.
            if (error == null && data != null) {
                PriceParser priceParser = PriceParser.instance;
                // PurchaseFlow.purchase reads this uuid back when it starts an order.
                MMKV.defaultMMKV().encode("workspace_uuid", data.optString("workspace_uuid"));
                boolean trialed = data.optBoolean("trialed");
                priceParser.trialed.postValue(trialed);
                JSONArray products = data.optJSONArray("products");
                if (products != null) {
                    ArrayList<String> productIds = new ArrayList<>();
                    for (int i = 0; i < products.length(); i++) {
                        productIds.add(products.optJSONObject(i).optString("id"));
                    }
                    // The task is installed before the store query; the query is skipped when no
                    // activity is on top.
                    PriceParser.instance.onProductsLoaded = new ShowProductsTask(this);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("gp_subs", productIds);
                    if (ActivityTracker.getInstance().getTopActivity() != null) {
                        PurchaseRouter.INSTANCE.querySkuDetails(ActivityTracker.getInstance().getTopActivity(), bundle);
                    }
                }
            } else {
                ((UpgradeView) presenter.getView()).showProducts(new ArrayList<>());
            }
        }
    }

    public final WorkspaceWatcher.WorkspaceListener workspaceCallback = new WorkspaceWatcher.WorkspaceListener() {

        @Override
        public void onWorkspacesLoaded(@NonNull List<Workspace> workspaces) {
            // needRetry stays true unless a change is seen, including when there is no current
            // workspace.
            boolean needRetry = true;
            Workspace workspace = WorkspaceStore.getCurrentWorkspace();
            if (workspace != null) {
                String subscription = null;
                boolean hasActiveSubscription = false;
                if (workspace.getSubscription() != null) {
                    subscription = workspace.getSubscription().getPriceId();
                    hasActiveSubscription = workspace.hasActiveSubscription();
                }
                // A change is a price id different from the snapshot (Objects.equals treats two
                // nulls as equal) or a subscription that became active. For example, snapshot
                // "p1"/inactive and loaded "p1"/active counts as a change, while loaded
                // "p1"/inactive retries.
                if (!Objects.equals(subscription, lastWorkspaceId)
                        || (!lastWorkspaceFlag && hasActiveSubscription)) {
                    ((UpgradeView) UpgradePresenter.this.getView()).onProductChanged(selectedProduct);
                    loadProducts(true);
                    needRetry = false;
                }
            }
            if (needRetry) {
                onLoadStart();
                // Each unchanged load waits 3000 ms on the main-looper handler before the next
                // attempt.
                handler.postDelayed(() -> {
                    retryRefresh(UpgradePresenter.this);
                }, 3000L);
            }
        }

        @Override
        public void onWorkspaceSelected(@NonNull Workspace workspace) {

        }

        @Override
        public void onLoadStart() {
            ((UpgradeView) UpgradePresenter.this.getView()).onLoadStart();
        }

        @Override
        public void onLoadEnd() {
            ((UpgradeView) UpgradePresenter.this.getView()).onLoadEnd();
        }
    };

    public static void retryRefresh(UpgradePresenter presenter) {
        // Calls made with retryCount 0 to 5 each run one refresh, so six refreshes run; the
        // seventh call shows the error instead.
        if (presenter.retryCount < 6) {
            presenter.retryCount += 1;
            Workspace workspace = WorkspaceStore.getCurrentWorkspace();
            if (workspace != null) {
                // The snapshot is taken before refresh, so the next onWorkspacesLoaded compares
                // new data against the state just before this attempt.
                presenter.lastWorkspaceFlag = workspace.hasActiveSubscription();
                if (workspace.getSubscription() != null)
                    presenter.lastWorkspaceId = workspace.getSubscription().getPriceId();
            }
            presenter.workspaceWatcher.refresh();
        } else {
            ((UpgradeView) presenter.getView()).showError();
        }
    }

    public interface UpgradeService {
        @GET("/v1/payments/products/")
        Call<ResponseBody> fetchProducts();

        @POST("/v1/payments/gp/check/")
        Call<ResponseBody> checkGpOrder(@Body RequestBody params);

        /**
         * PurchaseFlow passes gateway "gp", giving /v1/payments/gp/callback/.
         */
        @POST("/v1/payments/{gateway}/callback/")
        Call<ResponseBody> notifyPaymentCallback(@Path("gateway") String gateway, @Body RequestBody params);
    }

    /**
     * Checks the plan with the server, then starts the Google Play purchase.
     */
    public void createPurchaseOrder(Activity activity, @NonNull PlanOption plan, boolean isRetry) {
        // With isRetry set, offer_id is the basePlanId of the first offer that has one, even an
        // empty one. It stays an empty string when every basePlanId is null.
        JSONObject params = new JSONObject();
        if (isRetry) {
            String offerId = "";
            for (PlanOption.PlanOffer offer : plan.offers) {
                if (offer.basePlanId != null) {
                    offerId = offer.basePlanId;
                    break;
                }
            }
            JsonUtils.put(params, "offer_id", offerId);
        }
        ArrayList skuDetails = PriceParser.instance.purchases;
        Purchase skuDetail = null;
        if (CommonUtils.isNotNullOrEmpty(skuDetails)) skuDetail = (Purchase) skuDetails.get(0);
        // his_transaction comes from the first stored purchase: its token, or else its
        // purchaseToken.
        if (skuDetail != null) {
            JSONObject purchase = skuDetail.c;
            JsonUtils.put(params, "his_transaction", purchase.optString("token", purchase.optString("purchaseToken")));
        }
        ((UpgradeService) api.getRestfulApi())
                .checkGpOrder(BaseApi.createRequestBody(params))
                .enqueue(new CallbackObserver<>(new PurchaseStartCallback(this, activity, plan, isRetry), CommonUtils.DEFAULT_HANDLER));
    }

    /** Buys the plan: a trial goes through the plan's trial offer. */
    public void purchase(Activity activity, @NonNull PlanOption plan, boolean trial) {
        // trial is passed on as isRetry and then as PurchaseStartCallback's useEmptyOfferToken. So
        // trial=true sends offer_id and picks the first offer with a non-empty basePlanId.
        createPurchaseOrder(activity, plan, trial);
    }

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public static final class UpgradeApi extends BaseApi<UpgradeService> {
    }
}
