/*
 * Wraps the platform WebView so that, once destroy has run, later loadUrl, loadDataWithBaseURL and
 * reload calls return without reaching the destroyed view. getUrl is also changed so it never
 * returns null. The destroyed flag is the one piece of state linking destroy to those guards.
 */
package com.android.iap.webview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.Map;

public class AdvanceWebView extends WebView {
    /**
     * Volatile so that a destroy on one thread is seen by a load issued from another thread; the
     * class itself only ever sets it to true.
     */
    public volatile boolean destroyed = false;

    public AdvanceWebView(Context context) {
        this(context, null);
    }

    public AdvanceWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvanceWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void destroy() {
        try {
            super.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Set in finally so the guards take effect even when super.destroy throws.
            destroyed = true;
        }
    }

    @Override
    public final void loadUrl(String url) {
        if (destroyed) return;
        super.loadUrl(url);
    }

    @Override
    public final void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (destroyed) return;
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public final void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (destroyed) return;
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();
        // A null or empty URL comes back as an empty string, so callers need no null check.
        return TextUtils.isEmpty(url) ? "" : url;
    }

    @Override
    public final void reload() {
        if (destroyed) return;
        super.reload();
    }
}
