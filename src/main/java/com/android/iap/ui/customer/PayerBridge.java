/*
 * Lets page script call savePayerInfo. While the activity is attached, the call goes to
 * onHandleBridge under that name and the same callback is then passed to BaseBridge.fireCallback;
 * otherwise nothing happens.
 */
package com.android.iap.ui.customer;

import android.webkit.WebView;

import com.android.web.jsbridge.bridge.JsCallback;
import com.android.web.jsbridge.support.BaseBridge;
import com.android.web.jsbridge.support.BrowserBridge;

import org.json.JSONObject;

public class PayerBridge extends BrowserBridge {

    public PayerBridge(String name, WebView webView) {
        super(name, webView);
    }

    public void savePayerInfo(JSONObject jSONObject, JsCallback jsCallback) {
        if (!isActivityDetach()) {
            onHandleBridge("savePayerInfo", jSONObject, jsCallback);
            BaseBridge.fireCallback(jsCallback);
        }
    }
}
