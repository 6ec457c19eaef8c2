/*
 * Base for objects that page JS talks to. Construction exposes a JsInterface to the page and
 * records the subclass's callable methods in BridgeRegistry under the page name. When the page
 * calls connect, onReady hops to the main thread, and notifyReady loads a script that calls
 * NDB.onReady with that name. The WebView is held weakly, and detach removes the interface, drops
 * queued posts and clears the reference.
 */
package com.android.web.jsbridge.bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsBridge {

    private static final String JS_INTERFACE = "AndroidJsConnector";
    /**
     * With mInjectName app, this becomes javascript:try{NDB.onReady('app');}catch(e){}; the try
     * keeps a page without NDB from throwing.
     */
    private static final String ON_READY_JS = "javascript:try{NDB.onReady('%s');}catch(e){}";
    private static final String RESULT = "result";
    protected Handler mHandler;
    protected WeakReference<WebView> mWebViewRef;
    protected final String mInjectName;

    public final class JsInterface {
        public final String injectName;

        public JsInterface(String str) {
            injectName = str;
            // Runs inside the JsBridge constructor, before subclass fields are set; register reads
            // only the class, so that is enough.
            BridgeRegistry.register(JsBridge.this, str);
        }

        @JavascriptInterface
        @Deprecated
        public void connect() {
            onReady();
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public String getInjectName() {
            return injectName;
        }
    }

    public static JSONObject createResultJson(JSONObject object) {
        JSONObject jSONObject = new JSONObject();
        try {
            // putOpt skips a null value, so createResultJson(null) returns {}.
            jSONObject.putOpt("result", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    public JsBridge(String str, WebView webView) {
        mHandler = new Handler(Looper.getMainLooper());
        mWebViewRef = new WeakReference<>(webView);
        mInjectName = str;
        webView.addJavascriptInterface(new JsInterface(str), JS_INTERFACE);
    }

    public static void putInJson(JSONObject jSONObject, String result, Object obj) {
        if (jSONObject != null) {
            try {
                jSONObject.put(result, obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void detach() {
        if (!isDetached()) {
            // Must run before the reference is cleared below, since getWebView then returns null.
            getWebView().removeJavascriptInterface(JS_INTERFACE);
        }
        mHandler.removeCallbacksAndMessages(null);
        if (mWebViewRef != null) {
            mWebViewRef.clear();
        }
    }

    public WebView getWebView() {
        if (mWebViewRef != null) {
            return mWebViewRef.get();
        }
        return null;
    }

    public boolean isDetached() {
        return getWebView() == null;
    }

    @Deprecated
    public void onReady() {
        // JavascriptInterface methods run off the main thread, while WebView calls must run on it,
        // hence the post through the main-looper handler.
        mHandler.post(this::notifyReady);
    }

    private void notifyReady() {
        if (isDetached()) {
            return;
        }
        BridgeRegistry.register(this, mInjectName);
        getWebView().loadUrl(String.format(ON_READY_JS, mInjectName));
    }

}
