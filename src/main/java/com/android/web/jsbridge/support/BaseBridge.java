package com.android.web.jsbridge.support;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.android.web.jsbridge.bridge.JsBridge;
import com.android.web.jsbridge.bridge.JsCallback;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base of the page bridges: it knows the activity that hosts the WebView and hands each page call
 * on to the {@link JSAction} methods registered on {@link JSAMethodBus}.
 */
public abstract class BaseBridge extends JsBridge {
    private static final String EVENT_JS = "javascript:try{NDB.onEvent('%s');}catch(e){}";

    public final WeakReference<Activity> mActivityRef;

    public BaseBridge(String name, WebView webView) {
        super(name, webView);
        Context context = webView.getContext();
        mActivityRef = new WeakReference<>(context instanceof Activity ? (Activity) context : null);
    }

    public static void fireCallback(JsCallback callback) {
        fireCallback(callback, new JSONObject());
    }

    public static void fireCallback(JsCallback callback, JSONObject result) {
        if (callback != null) {
            callback.sendResult(result == null ? new JSONObject() : result);
        }
    }

    public Context getContext() {
        WebView webView = getWebView();
        return webView != null ? webView.getContext() : null;
    }

    /** True once the hosting activity is gone or finishing. */
    public boolean isActivityDetach() {
        Activity activity = mActivityRef.get();
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public String getString(JSONObject params, String key) {
        return params != null ? params.optString(key) : "";
    }

    public boolean isUrlInValid(JSONObject params) {
        return TextUtils.isEmpty(getString(params, "url"));
    }

    /** Calls the action's {@link JSAction} method on every target registered for it. */
    public void onHandleBridge(String action, JSONObject params, JsCallback callback) {
        HashMap<Object, Map<String, Method>> targets = new HashMap<>(JSAMethodBus.getInstance().bridgeMethods);
        for (Map.Entry<Object, Map<String, Method>> entry : targets.entrySet()) {
            Method method = entry.getValue().get(action);
            if (method != null) {
                try {
                    method.invoke(entry.getKey(), params, callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void onResume() {
        fireEvent("onResume");
    }

    public void onStop() {
        fireEvent("onStop");
    }

    /** Tells the page about a back press; the page claims it by calling backEnsure. */
    public void backPressed() {
        fireEvent("backPressed");
    }

    private void fireEvent(String event) {
        if (!isDetached()) {
            getWebView().loadUrl(String.format(EVENT_JS, event));
        }
    }
}
