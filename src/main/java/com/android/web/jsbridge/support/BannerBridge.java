/*
 * Adds banner show and hide actions on top of BrowserBridge. Each one passes its action name,
 * params and callback to onHandleBridge, then calls fireCallback with the same callback.
 */
package com.android.web.jsbridge.support;

import android.webkit.WebView;

import com.android.web.jsbridge.bridge.JsCallback;

import org.json.JSONObject;

public class BannerBridge extends BrowserBridge {


    public BannerBridge(String name, WebView webView) {
        super(name, webView);
    }

    /**
     * 隐藏banner
     */
    public void hideBanner(JSONObject params, JsCallback notifyCallback) {
        onHandleBridge("hideBanner", params, notifyCallback);
        fireCallback(notifyCallback);
    }

    /**
     * 显示banner
     */
    public void showBanner(JSONObject params, JsCallback notifyCallback) {
        onHandleBridge("showBanner", params, notifyCallback);
        fireCallback(notifyCallback);
    }
}
