/*
 * Runnable that carries three untyped arguments and an integer kind, and on run() casts them by
 * kind: kind 0 finds a product matching a SKU item and launches a billing flow, kind 1 writes
 * prices into recharge options and hands them to the view, and kind 4 passes a WebSocket open
 * event to a delegate. The caller must pass objects of the types that kind expects, or run() fails
 * with ClassCastException. Apart from the objects passed in, the task keeps no state, and it can
 * be handed to any executor or handler that runs Runnables.
 */
package billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;
import com.android.iap.domain.PurchaseOrder;
import com.android.iap.domain.SkuItem;
import com.android.payment.domain.RechargeOption;
import com.android.payment.ui.recharge.OptionsLoadCallback;
import com.android.payment.ui.recharge.RechargePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;


import org.json.JSONObject;

import app.messaging.SessionManager;
import app.net.error.RequestError;
import payment.PaymentBase;

import okhttp3.Response;
import okhttp3.WebSocket;


import callback.ResponseCallback;

public final class BillingTask implements Runnable {

  /**
   * Payload slots whose meaning depends on kind, for example the flow, SKU item and order for kind
   * 0, or the WebSocket callback, socket and response for kind 4.
   */
  public final Object firstArg;
  public final Object secondArg;
  public final Object thirdArg;

  @Override
  public final void run() {
    // Only kinds 0, 1 and 4 are built; any other kind does nothing.
    switch (kind) {
      case 0:
        {
          // These casts fix the argument order for kind 0: the flow object first, then the item,
          // then the purchase order.
          BaseBillingFlow baseBillingFlow = (BaseBillingFlow) firstArg;
          SkuItem skuItem = (SkuItem) secondArg;
          PurchaseOrder purchaseOrder = (PurchaseOrder) thirdArg;
          ResponseCallback callback = baseBillingFlow.callback;
          // If any of these is null the task returns silently, so the callback is not told
          // anything in that case.
          if (baseBillingFlow.skuDetailsList != null && skuItem != null && baseBillingFlow.getActivity() != null && baseBillingFlow.billingClient != null) {
              boolean found;
              // A linear scan of the flow's product list; found stays false if no entry matches,
              // which leads to the error callback below.
              Iterator<ProductDetails> iterator = baseBillingFlow.skuDetailsList.iterator();
              while (true) {
                  if (!iterator.hasNext()) {
                      found = false;
                      break;
                  }
                  ProductDetails skuDetails = iterator.next();
                  String skuId = skuDetails.c;
                  // Entries whose c is empty, or differs from the item's id, are skipped.
                  if (TextUtils.isEmpty(skuId) || !skuId.equals(skuItem.id)) {
                      continue;
                  }
                  // The first matching product ends the search, whatever the launch outcome
                  found = true;
                  BillingClientImpl billingClient = baseBillingFlow.billingClient;
                  Activity activity = baseBillingFlow.getActivity();
                  // Token carried by the SKU item; when non-empty it overrides the default token
                  // taken from skuDetails.a() just below.
                  String offerToken = skuItem.offerToken;
                  BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
                  productDetailsParamsBuilder.a = skuDetails;
                  // Default token: the value a of skuDetails.a(), copied only when both are
                  // non-null, so b may stay null here.
                  if (skuDetails.a() != null) {
                      skuDetails.a().getClass();
                      String defaultOfferToken = skuDetails.a().a;
                      if (defaultOfferToken != null) {
                          productDetailsParamsBuilder.b = defaultOfferToken;
                      }
                  }
                  if (!TextUtils.isEmpty(offerToken)) {
                      if (TextUtils.isEmpty(offerToken)) {
                          throw new IllegalArgumentException("offerToken can not be empty");
                      }
                      productDetailsParamsBuilder.b = offerToken;
                  }
                  // Only one product is ever added, so the checks below run on a single-element
                  // list.
                  ArrayList listOfParams = new ArrayList<>();
                  ProductDetails skuData = productDetailsParamsBuilder.a;
                  if (skuData == null) {
                      throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                  }
                  // With h set and no token from either source, building the params fails with
                  // NullPointerException instead of launching.
                  if (skuData.h != null && productDetailsParamsBuilder.b == null) {
                      throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                  }
                  listOfParams.add(new BillingFlowParams.ProductDetailsParams(productDetailsParamsBuilder));
                  // Account id comes from the flow's static hashed user id, and the profile id is
                  // the order id as text, so an order id of 42 gives "42".
                  String accountIdentifier = BaseBillingFlow.getHashedUserId();
                  String profileId = String.valueOf(purchaseOrder.id);
                  ArrayList<BillingFlowParams.ProductDetailsParams> listOfProducts = new ArrayList<BillingFlowParams.ProductDetailsParams>(listOfParams);
                  boolean containsProducts = !listOfProducts.isEmpty();
                  if (!containsProducts) {
                      throw new IllegalArgumentException("Details of the products must be provided.");
                  }

                  BillingFlowParams.ProductDetailsParams firstProduct = listOfProducts.get(0);
                  // Every product after the first must share the first one's type string d, except
                  // that "play_pass_subs" is accepted. With one product this loop only checks for
                  // null.
                  for (int productNumber = 0; productNumber < listOfProducts.size(); ++productNumber) {
                      BillingFlowParams.ProductDetailsParams product = listOfProducts.get(productNumber);
                      if (product == null) {
                          throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                      }
                      if (productNumber != 0) {
                          ProductDetails productDetails = product.a;
                          if (!productDetails.d.equals(firstProduct.a.d) && !productDetails.d.equals("play_pass_subs")) {
                              throw new IllegalArgumentException("All products should have same ProductType.");
                          }
                      }
                  }

                  // Package name read from the first product's JSON; optString yields an empty
                  // string when the key is missing.
                  String firstPackageName = firstProduct.a.b.optString("packageName");

                  // Package names must all match unless the first product or the one being checked
                  // has type "play_pass_subs".
                  for (BillingFlowParams.ProductDetailsParams product : listOfProducts) {
                      if (!firstProduct.a.d.equals("play_pass_subs") && !product.a.d.equals("play_pass_subs") && !firstPackageName.equals(product.a.b.optString("packageName"))) {
                          throw new IllegalArgumentException("All products must have the same package name.");
                      }
                  }

                  BillingFlowParams newBuilder = new BillingFlowParams();
                  // True only when the first product's JSON carries a non-empty packageName.
                  newBuilder.a = containsProducts && !listOfProducts.get(0).a.b.optString("packageName").isEmpty();
                  newBuilder.b = accountIdentifier;
                  newBuilder.c = profileId;

                  boolean hasOldSkuInfo = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                  boolean areBothSet = !TextUtils.isEmpty(null);
                  if (hasOldSkuInfo && areBothSet) {
                      throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                  }
                  // No subscription update is requested, so its fields are left null or zero.
                  BillingFlowParams.SubscriptionUpdateParams slStatusParams = new BillingFlowParams.SubscriptionUpdateParams();
                  slStatusParams.a = null;
                  slStatusParams.c = 0;
                  slStatusParams.b = null;
                  newBuilder.d = slStatusParams;
                  newBuilder.f = new ArrayList<>();
                  newBuilder.g = false;
                  newBuilder.e = listOfProducts;
                  // The client reports the launch result through its PurchasesUpdatedListener.
                  billingClient.launchBillingFlow(activity, newBuilder);
                  break;
              }

              // Error code -2 goes to the callback only when no product matched; a launched flow
              // reports nothing here.
              if (!found && callback != null) {
                  callback.onComplete(new RequestError(-2, "sku detail not found"), null);
              }
              return;
          }
          return;
        }
      case 1:
        {
          // For kind 1 the first argument must be an OptionsLoadCallback (cast below), the second
          // a map from option id to price text, and the third a non-empty list of SkuDetails.
          PaymentBase payment = (PaymentBase) firstArg;
          Map sortedResponse = (Map) secondArg;
          SkuDetails sd = (SkuDetails) ((List) thirdArg).get(0);
          // Only the first SkuDetails supplies the currency, so all options share one currency
          // code; an empty list throws IndexOutOfBoundsException.
          String currencyCode = sd.b.optString("price_currency_code");
          OptionsLoadCallback callback = (OptionsLoadCallback) payment;
          List<RechargeOption> options = callback.options;
          for (RechargeOption option : options) {
            // The options are changed in place. For example, price "4.99" and code "USD" give a
            // full price of "4.99 USD".
            option.currencyPrice = (String) sortedResponse.get(option.id);
            option.fullCurrencyPrice = option.currencyPrice + " " + currencyCode;
          }
          ((RechargePresenter.RechargeView) callback.presenter.getView()).setItems(options);
          return;
        }
      case 4:
        {
          // Kind 4 only forwards the socket and its response unchanged to the delegate's onOpen.
          SessionManager.MainThreadCallback callback = (SessionManager.MainThreadCallback) firstArg;
          WebSocket session = (WebSocket) secondArg;
          Response responseData = (Response) thirdArg;
          callback.delegate.onOpen(session, responseData);
          return;
        }
    }
  }

  /**
   * Stores the three payloads and the kind without checking them, so a wrong type surfaces only
   * when run() casts it.
   */
  public BillingTask(Object firstArg, Object secondArg, Object thirdArg, int kind) {
    this.kind = kind;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
    this.thirdArg = thirdArg;
  }

  /**
   * Chooses the branch in run(); values other than 0, 1 and 4 make run() a no-op.
   */
  public final int kind;
}
