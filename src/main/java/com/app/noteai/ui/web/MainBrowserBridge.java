/*
 * Serves JavaScript calls from the page in a WebView. It returns the API domain and the status bar
 * height in dp, can open the upgrade dialog, and proxies get, post, put and delete requests
 * through one JSHttpRepository. Each proxied request runs only while the bridge is attached and
 * the url is valid. Its result returns through onResponse, which turns errors into an
 * err_code/err_msg object, sends array results by calling NDB.onFinish in the page, and sends all
 * other results through sendResult.
 */
package com.app.noteai.ui.web;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import utils.AppUtils;
import json.JsonUtils;

import com.android.web.jsbridge.bridge.JsCallback;
import com.android.web.jsbridge.support.BaseBridge;
import com.android.web.jsbridge.support.BrowserBridge;
import com.app.noteai.ui.tab.me.upgrade.SubscriptionDialog;

import app.activity.ActivityTracker;

import app.solleza.HostConfig;

import app.common.CommonUtils;

import app.ui.countdown.UpgradeFeaturesDialog;

import callback.ResponseCallback;

import app.net.error.RequestError;

import java.lang.ref.Reference;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainBrowserBridge extends BrowserBridge {
    /**
     * One repository serves all four verbs for the bridge's whole life.
     */
    private JSHttpRepository mHttpRepository = new JSHttpRepository();

    public MainBrowserBridge(String str, WebView webView) {
        super(str, webView);
    }

    public void getApiDomain(JSONObject jSONObject, JsCallback jsCallback) {
        JSONObject jSONObject2 = new JSONObject();
        // The reply is {"domain": ...}; the incoming JSON is not read.
        JsonUtils.put(jSONObject2, "domain", HostConfig.getApiDomain());
        BaseBridge.fireCallback(jsCallback, jSONObject2);
    }

    public void getStatusBarHeight(JSONObject jSONObject, JsCallback jsCallback) {
        Context context = AppUtils.getAppContext();
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(identifier);
        JSONObject jSONObject2 = new JSONObject();
        JSONObject jSONObject3 = new JSONObject();
        // Pixels are turned into dp and rounded: 72 px at density 3.0 gives 24 + 0.5 = 24.5,
        // truncated to 24, so the reply is {"result":{"height":24}}.
        JsonUtils.put(jSONObject3, "height", (int) ((((float) dimensionPixelSize) / AppUtils.getAppContext().getResources().getDisplayMetrics().density) + 0.5f));
        JsonUtils.put(jSONObject2, "result", jSONObject3);
        BaseBridge.fireCallback(jsCallback, jSONObject2);
    }
    public void showUpgradeDialog(JSONObject jSONObject, JsCallback jsCallback) {
        Activity current = ActivityTracker.getInstance().getCurrentActivity();
        // The dialog needs a live activity; the callback below fires with an empty object either
        // way, so the page always gets a reply.
        if (current != null && !current.isDestroyed()) {
            final UpgradeFeaturesDialog upgradeFeaturesDialog = new UpgradeFeaturesDialog(current);
            upgradeFeaturesDialog.closeListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing the upgrade dialog opens the subscription dialog on the same
                    // activity.
                    CommonUtils.showDialog(new SubscriptionDialog(current));
                }
            };
            upgradeFeaturesDialog.show();
        }
        BaseBridge.fireCallback(jsCallback, new JSONObject());
    }
    @Override
    public void get(final JSONObject jSONObject, final JsCallback jsCallback) {
        // When the bridge is detached or the url is invalid, no request is sent and this call
        // never fires jsCallback.
        if (!isDetached() && !isUrlInValid(jSONObject)) {
            this.mHttpRepository.get(jSONObject.optString("url"), new ResponseCallback<JSONObject>() {
                @Override
                public void onComplete(RequestError requestError, JSONObject jSONObject) {
                    MainBrowserBridge.this.onResponse(jsCallback, requestError, jSONObject);
                }
            });
        }
    }

    @Override
    public void post(final JSONObject jSONObject, final JsCallback jsCallback) {
        if (!isDetached() && !isUrlInValid(jSONObject)) {
            String optString = jSONObject.optString("url");
            // A missing params object gives null, which is passed on as is.
            JSONObject optJSONObject = jSONObject.optJSONObject("params");
            this.mHttpRepository.post(optString, optJSONObject, new ResponseCallback<JSONObject>() {
                @Override
                public void onComplete(RequestError requestError, JSONObject jSONObject) {
                    MainBrowserBridge.this.onResponse(jsCallback, requestError, jSONObject);
                }
            });
        }
    }

    @Override
    public void put(final JSONObject jSONObject, final JsCallback jsCallback) {
        if (!isDetached() && !isUrlInValid(jSONObject)) {
            String optString = jSONObject.optString("url");
            JSONObject optJSONObject = jSONObject.optJSONObject("params");
            this.mHttpRepository.put(optString, optJSONObject, new ResponseCallback<JSONObject>() {
                @Override
                public void onComplete(RequestError requestError, JSONObject jSONObject) {
                    MainBrowserBridge.this.onResponse(jsCallback, requestError, jSONObject);
                }
            });
        }
    }

    @Override
    public void delete(final JSONObject jSONObject, final JsCallback jsCallback) {
        if (!isDetached() && !isUrlInValid(jSONObject)) {
            this.mHttpRepository.delete(jSONObject.optString("url"), new ResponseCallback<JSONObject>() {
                @Override
                public void onComplete(RequestError requestError, JSONObject jSONObject) {
                    MainBrowserBridge.this.onResponse(jsCallback, requestError, jSONObject);
                }
            });
        }
    }

    private void onResponse(final JsCallback jsCallback, RequestError requestError, JSONObject jSONObject) {
        if (requestError != null) {
            JSONObject jSONObject2 = new JSONObject();
            // An error replaces whatever data came back, so the page sees only the status code and
            // reason.
            JsonUtils.put(jSONObject2, "err_code", requestError.statusCode);
            JsonUtils.put(jSONObject2, "err_msg", requestError.reason);
            jSONObject = jSONObject2;
        }
        if (jsCallback != null) {
            // Only bodies wrapped by FixedJsonCallback carry this key, so its presence means the
            // server sent an array.
            JSONArray optJSONArray = jSONObject.optJSONArray(FixedJsonCallback.JSON_ARR_RESP);
            if (optJSONArray != null) {
                // Array responses are handed to the page as a raw JS argument.
                String jSONArray = optJSONArray.toString();
                String callbackId = jsCallback.callbackId;
                // With callbackId "cb1" and body [1,2] this builds javascript:NDB.onFinish("cb1",
                // [1,2], {}); a null id becomes the literal null.
                final String str = String.format("javascript:NDB.onFinish(%s, %s, %s);", new Object[]{callbackId == null ? "null" : JSONObject.quote(callbackId), jSONArray, "{}"});
                Reference webViewRef = jsCallback.webViewRef;
                if (webViewRef.get() != null) {
                    final WebView webView = (WebView) webViewRef.get();
                    // The script runs only with a live WebView and a usable callbackId, and it is
                    // posted through the callback's handler so loadUrl runs on that handler's
                    // thread.
                    if (webView != null && !TextUtils.isEmpty(callbackId) && !"null".equalsIgnoreCase(callbackId)) {
                        jsCallback.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(str);
                            }
                        });
                    }
                }
                // Returning here keeps array results from also going through sendResult.
                return;
            }
            jsCallback.sendResult(jSONObject);
        }
    }
}
