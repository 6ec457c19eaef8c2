/*
 * Sends one result back to a page by loading a javascript:NDB.onFinish URL on the main thread. It
 * skips an empty or "null" id and a WebView that is already collected.
 */
package com.android.web.jsbridge.bridge;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class JsCallback {

    public final WeakReference<WebView> webViewRef;
    public String callbackId = "";
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final void sendResult(JSONObject jsonObject) {
        // With id 7 and {"a":1}, this gives javascript:NDB.onFinish('7', {"a":1}); a null object
        // is written as null.
        String format = String.format("javascript:NDB.onFinish('%s', %s);", callbackId, String.valueOf(jsonObject));
        if (webViewRef != null && webViewRef.get() != null) {
            WebView webView = webViewRef.get();
            if (webView != null && !TextUtils.isEmpty(callbackId) && !"null".equalsIgnoreCase(callbackId)) {
                handler.post(() -> webView.loadUrl(format));
            }
        }
    }

    public JsCallback(WebView webview, String callbackId) {
        this.webViewRef = new WeakReference<>(webview);
        this.callbackId = callbackId;
    }
}
