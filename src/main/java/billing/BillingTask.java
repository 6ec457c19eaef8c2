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
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.p;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.v_2;
import com.android.billingclient.api.x_2;
import com.android.iap.domain.PurchaseOrder;
import com.android.iap.domain.SkuItem;
import com.android.payment.domain.RechargeOption;
import com.android.payment.ui.recharge.OptionsLoadCallback;
import com.android.payment.ui.recharge.RechargeContract;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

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

import tasks.TaskExecutors;

import org.json.JSONObject;

import app.messaging.SessionManager;
import app.net.error.RequestError;
import payment.PaymentBase;
import concurrency.SerialExecutor;
import concurrency.TaskQueue;

import session.ResponseData;
import session.Session;

import api.ApiCallback;
import api.ExecutorCall;

import callback.ResponseCallback;

/**
 * One Runnable for several unrelated jobs. The value of kind decides how the three arguments are
 * cast and used.
 */
public final class BillingTask implements Runnable {

  public final Object firstArg;
  public final Object secondArg;
  public final Object thirdArg;

  @Override
  public final void run() {
    // An unknown kind, including a negative one, falls to the default branch.
    switch (kind) {
      case 0:
        {
          BaseBillingFlow baseBillingFlow = (BaseBillingFlow) firstArg;
          SkuItem skuItem = (SkuItem) secondArg;
          PurchaseOrder purchaseOrder = (PurchaseOrder) thirdArg;
          ResponseCallback callback = baseBillingFlow.callback;
          // If any of these is missing, the method returns without calling the callback, so the
          // caller gets no result.
          if (baseBillingFlow.skuDetailsList != null && skuItem != null && baseBillingFlow.getActivity() != null && baseBillingFlow.billingClient != null) {
              boolean found;
              Iterator<ProductDetails> iterator = baseBillingFlow.skuDetailsList.iterator();
              // Scans the loaded product details for the first whose id equals the item id. Every
              // break inside exits this loop with found set to true.
              while (true) {
                  if (!iterator.hasNext()) {
                      found = false;
                      break;
                  }
                  ProductDetails skuDetails = iterator.next();
                  String skuId = skuDetails.c;
                  // Entries with an empty id are skipped and can never match.
                  if (TextUtils.isEmpty(skuId) || !skuId.equals(skuItem.id)) {
                      continue;
                  }
                  // The first matching product ends the search, whatever the launch outcome
                  found = true;
                  BillingClientImpl billingClient = baseBillingFlow.billingClient;
                  Activity activity = baseBillingFlow.getActivity();
                  String offerToken = skuItem.offerToken;
                  BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
                  productDetailsParamsBuilder.a = skuDetails;
                  // The default offer token from a() is used unless the item carries its own
                  // non-empty token, which replaces it.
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
                  ArrayList listOfParams = new ArrayList<>();
                  ProductDetails skuData = productDetailsParamsBuilder.a;
                  if (skuData == null) {
                      throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                  }
                  // Throws when h is set and no offer token was chosen. Neither source gave one.
                  if (skuData.h != null && productDetailsParamsBuilder.b == null) {
                      throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                  }
                  listOfParams.add(new BillingFlowParams.ProductDetailsParams(productDetailsParamsBuilder));
                  String accountIdentifier = BaseBillingFlow.getHashedUserId();
                  // The order id becomes a string, so an id of 42 is sent as "42".
                  String profileId = String.valueOf(purchaseOrder.id);
                  ArrayList<BillingFlowParams.ProductDetailsParams> listOfProducts = new ArrayList<BillingFlowParams.ProductDetailsParams>(listOfParams);
                  boolean containsProducts = !listOfProducts.isEmpty();
                  if (!containsProducts) {
                      throw new IllegalArgumentException("Details of the products must be provided.");
                  }

                  BillingFlowParams.ProductDetailsParams firstProduct = listOfProducts.get(0);
                  // Every product after the first must share its type, unless its type is
                  // "play_pass_subs".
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

                  String firstPackageName = firstProduct.a.b.optString("packageName");

                  // Package names must match unless either side is "play_pass_subs". A missing
                  // packageName reads as "".
                  for (BillingFlowParams.ProductDetailsParams product : listOfProducts) {
                      if (!firstProduct.a.d.equals("play_pass_subs") && !product.a.d.equals("play_pass_subs") && !firstPackageName.equals(product.a.b.optString("packageName"))) {
                          throw new IllegalArgumentException("All products must have the same package name.");
                      }
                  }

                  BillingFlowParams newBuilder = new BillingFlowParams();
                  // True only when the first product has a non-empty packageName.
                  newBuilder.a = containsProducts && !listOfProducts.get(0).a.b.optString("packageName").isEmpty();
                  newBuilder.b = accountIdentifier;
                  newBuilder.c = profileId;

                  boolean hasOldSkuInfo = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                  boolean areBothSet = !TextUtils.isEmpty(null);
                  if (hasOldSkuInfo && areBothSet) {
                      throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                  }
                  // No subscription replacement: token and external id are null, and the mode is
                  // 0.
                  BillingFlowParams.SubscriptionUpdateParams slStatusParams = new BillingFlowParams.SubscriptionUpdateParams();
                  slStatusParams.a = null;
                  slStatusParams.c = 0;
                  slStatusParams.b = null;
                  newBuilder.d = slStatusParams;
                  // f is left empty here, so every later step reads sku data from the product list
                  // in e.
                  newBuilder.f = new ArrayList<>();
                  newBuilder.g = false;
                  newBuilder.e = zzai.p(listOfProducts);
                  // Logs code 12 and stops. found is already true, so the not-found callback is
                  // not sent.
                  if (billingClient.h == null || billingClient.h.b == null) {
                      billingClient.n(v_2.a(12, 2, x_2.r));
                      break;
                  }

                  if (billingClient.g()) {
                      ArrayList oldSkuDetailsList = new ArrayList<>();
                      oldSkuDetailsList.addAll(newBuilder.f);
                      zzai oldAlternateBillingOptionParamsList = newBuilder.e;
                      Iterator skuDetailsIterator = oldSkuDetailsList.iterator();
                      SkuDetails oldSkuDetails = skuDetailsIterator.hasNext() ? (SkuDetails) skuDetailsIterator.next() : null;

                      Iterator paramsIterator = oldAlternateBillingOptionParamsList.iterator();
                      BillingFlowParams.ProductDetailsParams productDetailsParamsFromNewList = paramsIterator.hasNext() ? (BillingFlowParams.ProductDetailsParams) paramsIterator.next() : null;

                      String billingSkuType;
                      String skuTypeToTestForSubs;
                      BillingResult localBillingResult;
                      if (oldSkuDetails != null) {
                          skuTypeToTestForSubs = oldSkuDetails.b.optString("productId");
                          billingSkuType = oldSkuDetails.b.optString("type");
                      } else {
                          ProductDetails productDetails = productDetailsParamsFromNewList.a;
                          skuTypeToTestForSubs = productDetails.c;
                          billingSkuType = productDetails.d;
                      }

                      // A "subs" product with m unset is logged as code 9 and reported through j.
                      if (billingSkuType.equals("subs") && !billingClient.m) {
                          zzb.e("BillingClient", "Current client doesn't support subscriptions.");
                          localBillingResult = x_2.m;
                          zzga err = v_2.a(9, 2, localBillingResult);
                          billingClient.n(err);
                          billingClient.j(localBillingResult);
                          break;
                      }

                      // c always comes from String.valueOf, which never returns null, so this is
                      // true for every launch from here. The launch then needs o set, or it fails
                      // with code 18.
                      boolean hasExtraParams = newBuilder.b != null || newBuilder.c != null || newBuilder.d.b != null || newBuilder.d.c != 0 || newBuilder.a || newBuilder.g;

                      if (hasExtraParams && !billingClient.o) {
                          int rc = 18;
                          localBillingResult = x_2.g;
                          zzb.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                          zzga err = v_2.a(rc, 2, localBillingResult);
                          billingClient.n(err);
                          billingClient.j(localBillingResult);
                          break;
                      }

                      // Each of these capability checks logs its own code (19, 20) and reports the
                      // result through j.
                      if (oldSkuDetailsList.size() > 1 && !billingClient.t) {
                          int rc = 19;
                          localBillingResult = x_2.n;
                          zzb.e("BillingClient", "Current client doesn't support multi-item purchases.");
                          zzga err = v_2.a(rc, 2, localBillingResult);
                          billingClient.n(err);
                          billingClient.j(localBillingResult);
                          break;
                      }

                      if (!oldAlternateBillingOptionParamsList.isEmpty() && !billingClient.u) {
                          String rc = "Current client doesn't support purchases with ProductDetails.";
                          int errCode = 20;
                          localBillingResult = x_2.p;
                          zzb.e("BillingClient", rc);
                          zzga err = v_2.a(errCode, 2, localBillingResult);
                          billingClient.n(err);
                          billingClient.j(localBillingResult);
                          break;
                      }

                      Future future;
                      int launchErrorCode;

                      // With o set, a parameter bundle is built. Without it, a plain launch is
                      // used, and its failures are logged as code 80 rather than 78.
                      if (billingClient.o) {
                          boolean enablePendingPurchases = billingClient.p;
                          billingClient.y.getClass();
                          billingClient.y.getClass();
                          boolean enableUserChoiceBilling = billingClient.z;
                          String clientVersion = billingClient.f;

                          // Only non-empty values are put, so keys that are absent mean "not
                          // given" to the receiver.
                          final Bundle extraParams = new Bundle();
                          extraParams.putString("playBillingLibraryVersion", clientVersion);
                          int prorationMode = newBuilder.d.c;
                          // A mode of 0 means no proration and is left out.
                          if (prorationMode != 0) {
                              extraParams.putInt("prorationMode", prorationMode);
                          }

                          String accountId = newBuilder.b;
                          if (!TextUtils.isEmpty(accountId)) {
                              extraParams.putString("accountId", accountId);
                          }

                          String obfuscatedProfileId = newBuilder.c;
                          if (!TextUtils.isEmpty(obfuscatedProfileId)) {
                              extraParams.putString("obfuscatedProfileId", obfuscatedProfileId);
                          }

                          if (newBuilder.g) {
                              extraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                          }

                          if (!TextUtils.isEmpty(null)) {
                              extraParams.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                          }

                          String oldSkuPurchaseToken = newBuilder.d.a;
                          if (!TextUtils.isEmpty(oldSkuPurchaseToken)) {
                              extraParams.putString("oldSkuPurchaseToken", newBuilder.d.a);
                          }

                          if (!TextUtils.isEmpty(null)) {
                              extraParams.putString("oldSkuPurchaseId", null);
                          }

                          String originalExternalTransactionId = newBuilder.d.b;
                          if (!TextUtils.isEmpty(originalExternalTransactionId)) {
                              extraParams.putString("originalExternalTransactionId", newBuilder.d.b);
                          }

                          if (!TextUtils.isEmpty(null)) {
                              extraParams.putString("paymentsPurchaseParams", null);
                          }

                          if (enablePendingPurchases) {
                              extraParams.putBoolean("enablePendingPurchases", true);
                          }

                          if (enableUserChoiceBilling) {
                              extraParams.putBoolean("enableAlternativeBilling", true);
                          }

                          if (!oldSkuDetailsList.isEmpty()) {
                              ArrayList<String> skuDetailsTokens = new ArrayList<>();
                              ArrayList<String> offerIdTokenList = new ArrayList<>();
                              ArrayList<String> offerIdList = new ArrayList<>();
                              ArrayList<Integer> offerTypeList = new ArrayList<>();
                              ArrayList<String> serializedDocidList = new ArrayList<>();
                              boolean offerIdTokenEnabled = false;
                              boolean offerIdEnabled = false;
                              boolean offerTypeEnabled = false;
                              boolean serializedDocidEnabled = false;

                              for (SkuDetails skuDetails2 : (ArrayList<SkuDetails>) oldSkuDetailsList) {
                                  String skuDetailsToken = skuDetails2.b.optString("skuDetailsToken");

                                  if (!skuDetailsToken.isEmpty()) {
                                      skuDetailsTokens.add(skuDetails2.b.optString("skuDetailsToken"));
                                  }
                                  JSONObject jsonSkuDetails = skuDetails2.b;
                                  String offerIdToken = jsonSkuDetails.optString("offerIdToken");
                                  if (offerIdToken.isEmpty()) {
                                      offerIdToken = jsonSkuDetails.optString("offer_id_token");
                                  }

                                  String offerId = skuDetails2.b.optString("offer_id");
                                  int offerType = skuDetails2.b.optInt("offer_type");
                                  String serializedDocid = skuDetails2.b.optString("serializedDocid");
                                  offerIdTokenList.add(offerIdToken);
                                  // Every sku adds an entry to each list, even an empty one, so
                                  // positions stay aligned. A list is sent only if at least one of
                                  // its entries is non-empty.
                                  offerIdTokenEnabled = !TextUtils.isEmpty(offerIdToken) | offerIdTokenEnabled;
                                  offerIdList.add(offerId);
                                  offerIdEnabled = !TextUtils.isEmpty(offerId) | offerIdEnabled;
                                  offerTypeList.add(offerType);
                                  // An offer type of 0 counts as unset.
                                  offerTypeEnabled |= offerType != 0;
                                  serializedDocidEnabled = !TextUtils.isEmpty(serializedDocid) | serializedDocidEnabled;
                                  serializedDocidList.add(serializedDocid);
                              }

                              if (!skuDetailsTokens.isEmpty()) {
                                  extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                              }

                              if (offerIdTokenEnabled) {
                                  extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokenList);
                              }

                              if (offerIdEnabled) {
                                  extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIdList);
                              }

                              if (offerTypeEnabled) {
                                  extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypeList);
                              }

                              if (serializedDocidEnabled) {
                                  extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocidList);
                              }

                              if (oldSkuDetailsList.size() > 1) {
                                  // The first sku is the primary one, so only the rest are listed.
                                  // Three skus give two additional entries.
                                  ArrayList<String> additionalSkusList = new ArrayList<>(oldSkuDetailsList.size() - 1);
                                  ArrayList<String> additionalSkuTypesList = new ArrayList<>(oldSkuDetailsList.size() - 1);

                                  for (int i = 1; i < oldSkuDetailsList.size(); ++i) {
                                      additionalSkusList.add(((SkuDetails) oldSkuDetailsList.get(i)).b.optString("productId"));
                                      additionalSkuTypesList.add(((SkuDetails) oldSkuDetailsList.get(i)).b.optString("type"));
                                  }

                                  extraParams.putStringArrayList("additionalSkus", additionalSkusList);
                                  extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypesList);
                              }
                          } else {
                              ArrayList<String> additionalSkusList = new ArrayList<>(oldAlternateBillingOptionParamsList.size() - 1);
                              ArrayList<String> additionalSkuTypesList = new ArrayList<>(oldAlternateBillingOptionParamsList.size() - 1);
                              ArrayList<String> skuDetailsTokensList = new ArrayList<>();
                              ArrayList<String> offerIdTokenList = new ArrayList<>();
                              ArrayList<String> serializedDocidTokenList = new ArrayList<>();

                              // One offer token is added per product, null included, in product
                              // order. From index 1 on, products also go into the additional
                              // lists. Three products give three tokens and two additional skus.
                              for (int i = 0; i < oldAlternateBillingOptionParamsList.size(); ++i) {
                                  BillingFlowParams.ProductDetailsParams productDetailsParams = (BillingFlowParams.ProductDetailsParams) oldAlternateBillingOptionParamsList.get(i);
                                  ProductDetails productDetails = productDetailsParams.a;
                                  if (!productDetails.f.isEmpty()) {
                                      skuDetailsTokensList.add(productDetails.f);
                                  }

                                  offerIdTokenList.add(productDetailsParams.b);
                                  if (!TextUtils.isEmpty(productDetails.g)) {
                                      serializedDocidTokenList.add(productDetails.g);
                                  }

                                  if (i > 0) {
                                      additionalSkusList.add(((BillingFlowParams.ProductDetailsParams) oldAlternateBillingOptionParamsList.get(i)).a.c);
                                      additionalSkuTypesList.add(((BillingFlowParams.ProductDetailsParams) oldAlternateBillingOptionParamsList.get(i)).a.d);
                                  }
                              }

                              // Always put in this branch, so the check below then requires r.
                              extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokenList);
                              if (!skuDetailsTokensList.isEmpty()) {
                                  extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokensList);
                              }

                              if (!serializedDocidTokenList.isEmpty()) {
                                  extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocidTokenList);
                              }

                              if (!additionalSkusList.isEmpty()) {
                                  extraParams.putStringArrayList("additionalSkus", additionalSkusList);
                                  extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypesList);
                              }
                          }

                          boolean offerIdTokenFlag = extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST");
                          boolean hasSkuPackageName = false;

                          // A bundle carrying offer tokens needs r set. Otherwise code 21 is
                          // logged and the launch stops.
                          if (offerIdTokenFlag && !billingClient.r) {
                              localBillingResult = x_2.o;
                              zzga err = v_2.a(21, 2, localBillingResult);
                              billingClient.n(err);
                              billingClient.j(localBillingResult);
                              break;
                          }

                          // The package name comes from the old sku if it has one, else from the
                          // first product. It is sent only when non-empty.
                          if (oldSkuDetails != null && !TextUtils.isEmpty(oldSkuDetails.b.optString("packageName"))) {
                              String skuPackageName = oldSkuDetails.b.optString("packageName");
                              extraParams.putString("skuPackageName", skuPackageName);
                              hasSkuPackageName = true;
                          } else if (productDetailsParamsFromNewList != null && !TextUtils.isEmpty(productDetailsParamsFromNewList.a.b.optString("packageName"))) {
                              String skuPackageName = productDetailsParamsFromNewList.a.b.optString("packageName");
                              extraParams.putString("skuPackageName", skuPackageName);
                              hasSkuPackageName = true;
                          }

                          if (!TextUtils.isEmpty(null)) {
                              extraParams.putString("accountName", null);
                          }

                          Intent activityIntent = activity.getIntent();
                          // A null intent is only logged. The launch goes on without proxy
                          // details.
                          if (activityIntent == null) {
                              zzb.e("BillingClient", "Activity's intent is null.");
                          } else {
                              // A proxy package named in the activity intent is passed on with its
                              // version, or with "package not found" when it is not installed.
                              if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                  String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                  extraParams.putString("proxyPackage", proxyPackage);

                                  try {
                                      extraParams.putString("proxyPackageVersion", billingClient.i.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                  } catch (PackageManager.NameNotFoundException notFound) {
                                      extraParams.putString("proxyPackageVersion", "package not found");
                                  }
                              }

                          }

                          // Picks 17 when u is set and products are present. Otherwise 15 with s
                          // and a package name, 9 with p, and 6 as the fallback.
                          int stateFeature = billingClient.u && !oldAlternateBillingOptionParamsList.isEmpty() ? 17
                                  : billingClient.s && hasSkuPackageName ? 15 : billingClient.p ? 9 : 6;

                          // Starts the request with a 5000 ms value. The local code 78 is used
                          // below for an error response when no bundle came back.
                          future = billingClient.m(new q_2(billingClient, stateFeature, skuTypeToTestForSubs, billingSkuType, newBuilder, extraParams), 5000L, null, billingClient.g);
                          launchErrorCode = 78;
                      } else {
                          future = billingClient.m(new p(billingClient, skuTypeToTestForSubs, billingSkuType, 2), 5000L, null, billingClient.g);
                          launchErrorCode = 80;
                      }

                      BillingResult billingResult;
                      int errorCode;
                      try {
                          // A null future means the request could not be started; code 25 is
                          // logged.
                          if (future == null) {
                              errorCode = 25;
                              billingResult = x_2.k;
                              zzga logData = v_2.a(errorCode, 2, billingResult);
                              billingClient.n(logData);
                              billingClient.j(billingResult);
                              break;
                          }

                          {
                              // Blocks up to 5000 ms. A timeout or cancellation is logged as code
                              // 4, and any other exception as code 5.
                              Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                              int billingResponse = zzb.a(bundle, "BillingClient");
                              String debugMessage = zzb.c(bundle, "BillingClient");
                              if (billingResponse != 0) {
                                  zzb.e("BillingClient", "Unable to buy item, Error response code: " + billingResponse);
                                  BillingResult errorResult = x_2.a(billingResponse, debugMessage);
                                  // A non-zero response is logged as code 23 when a bundle came
                                  // back. Otherwise the local launch code is used.
                                  billingClient.n(v_2.a(bundle != null ? 23 : launchErrorCode, 2, errorResult));
                                  billingClient.j(errorResult);
                                  break;
                              }

                              // The purchase UI is started through ProxyBillingActivity, which
                              // receives the BUY_INTENT from the bundle.
                              Intent intent = new Intent(activity, ProxyBillingActivity.class);
                              intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                              activity.startActivity(intent);
                          }
                      } catch (TimeoutException | CancellationException e) {
                          zzb.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                          errorCode = 4;
                          billingResult = x_2.l;
                          zzga logData2 = v_2.a(errorCode, 2, billingResult);
                          billingClient.n(logData2);
                          billingClient.j(billingResult);
                          break;
                      } catch (Exception e) {
                          zzb.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                          errorCode = 5;
                          billingResult = x_2.k;
                          zzga logData2 = v_2.a(errorCode, 2, billingResult);
                          billingClient.n(logData2);
                          billingClient.j(billingResult);
                          break;
                      }

                      BillingResult billingResult2 = x_2.a;
                      break;
                  }

                  // Reached only when g() is false. Code 2 is logged and the result is reported
                  // through j.
                  BillingResult billingResult = x_2.k;
                  zzga logData3 = v_2.a(2, 2, billingResult);
                  billingClient.n(logData3);
                  billingClient.j(billingResult);
                  break;
              }

              // Only a missing product reaches the callback here. Launch errors after a match are
              // reported through the billing client instead.
              if (!found && callback != null) {
                  callback.onComplete(new RequestError(-2, "sku detail not found"), null);
              }
              return;
          }
          return;
        }
      case 1:
        {
          PaymentBase payment = (PaymentBase) firstArg;
          Map sortedResponse = (Map) secondArg;
          // Uses the first sku's currency for every option. An empty list throws
          // IndexOutOfBoundsException.
          SkuDetails sd = (SkuDetails) ((List) thirdArg).get(0);
          String currencyCode = sd.b.optString("price_currency_code");
          OptionsLoadCallback callback = (OptionsLoadCallback) payment;
          List<RechargeOption> options = callback.options;
          for (RechargeOption option : options) {
            // An option id missing from the map gives a null price. Price "4.99" with code "USD"
            // gives "4.99 USD", and a missing price gives "null USD".
            option.currencyPrice = (String) sortedResponse.get(option.id);
            option.fullCurrencyPrice = option.currencyPrice + " " + currencyCode;
          }
          ((RechargeContract.RechargeView) callback.presenter.getView()).setItems(options);
          return;
        }
      case 2:
        {
          SerialExecutor executor = (SerialExecutor) firstArg;
          Runnable task = (Runnable) secondArg;
          TaskQueue.Entry entry = (TaskQueue.Entry) thirdArg;
          // getClass() throws NullPointerException here if the executor is null, before anything
          // is queued.
          executor.getClass();
          androidx.browser.trusted.g_2 runner = new androidx.browser.trusted.g_2(18, task, entry);
          // The task and its queue entry are wrapped together and handed to the inner executor.
          executor.executor.execute(runner);
          return;
        }
      case 3:
        {
          Callable callable = (Callable) firstArg;
          Executor executor = (Executor) secondArg;
          TaskCompletionSource tcs = (TaskCompletionSource) thirdArg;
          ExecutorService executorService = TaskExecutors.executor;
          // The Task from call() reports to tcs through a listener run on the given executor. If
          // call() itself throws, the exception is passed to tcs straight away.
          try {
            ((Task) callable.call())
                .f(executor, new androidx.media3.common.p(tcs, 19));
          } catch (Exception e) {
            tcs.a.o(e);
          }
          return;
        }
      case 4:
        {
          SessionManager.MainThreadCallback callback = (SessionManager.MainThreadCallback) firstArg;
          Session session = (Session) secondArg;
          ResponseData responseData = (ResponseData) thirdArg;
          // Forwards the session and response to the wrapped delegate unchanged.
          callback.delegate.onResponse(session, responseData);
          return;
        }
      default:
        {
          ExecutorCall.DelegateCallback.FailureTask holder = (ExecutorCall.DelegateCallback.FailureTask) firstArg;
          ApiCallback response = (ApiCallback) secondArg;
          Throwable error = (Throwable) thirdArg;
          // Any kind other than 0 to 4 lands here. The failure is reported against the holder's
          // owner.
          response.onFailure(holder.owner, error);
          return;
        }
    }
  }

  /**
   * kind must agree with the argument types its branch casts to. A mismatch throws
   * ClassCastException only when run() executes.
   */
  public BillingTask(Object firstArg, Object secondArg, Object thirdArg, int kind) {
    this.kind = kind;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
    this.thirdArg = thirdArg;
  }

  public final int kind;
}
