/*
 * Routes every client a caller sets through a WebViewClientWrapper that is installed when the view
 * is constructed, so the wrapper stays the client the framework actually sees. Callers' clients
 * are stored as the wrapper's delegate and in userClient, and getWebViewClient hands the caller's
 * client back. destroy tears the view down, marks it recycled so canGoBack reports false, and
 * clears the process-wide CookieStore singleton.
 */
package com.android.app.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.http.cache.WebViewClientWrapper;
import app.common.CommonUtils;
import app.cookie.CookieStore;

public class CacheWebView extends WebView {
    /**
     * The last client passed to setWebViewClient, including null; getWebViewClient prefers it over
     * the framework's client.
     */
    public WebViewClient userClient;
    public boolean recycled = false;
    public WebViewClientWrapper clientWrapper;

    /**
     * Calls super.setWebViewClient so the wrapper becomes the framework's client; going through
     * the override would only set the wrapper's delegate. Any client already recorded in
     * userClient becomes the delegate so it is kept.
     */
    private void installClientWrapper() {
        clientWrapper = new WebViewClientWrapper(this);
        if (this.userClient != null) {
            clientWrapper.delegate = this.userClient;
        }
        super.setWebViewClient(clientWrapper);
    }

    public CacheWebView(Context context) {
        super(context);
        installClientWrapper();
    }

    public CacheWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        installClientWrapper();
    }

    public CacheWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        installClientWrapper();
    }

    /**
     * Sets a static flag, so the change applies to every instance, not just one.
     */
    public static void setDebug(boolean enable) {
        CommonUtils.poolEnabled = enable;
    }

    /**
     * Returns one shared instance, so every CacheWebView sees the same cookie store.
     */
    public CookieStore getFastCookieManager() {
        return CookieStore.Singleton.INSTANCE;
    }

    /**
     * The view is blanked, unhooked, detached and stripped of cookies before super.destroy, which
     * must come last. The cookie clearing hits the shared singleton, so it also empties cookies
     * for every other CacheWebView.
     */
    @Override
    public void destroy() {
        this.stopLoading();
        this.loadUrl("");
        setRecycled(true);
        // Goes through the override: the wrapper stays installed, and its delegate and userClient
        // both become null.
        setWebViewClient(null);
        setWebChromeClient(null);
        final WebSettings webSettings = this.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setBlockNetworkImage(false);
        this.clearHistory();
        this.clearCache(true);
        this.removeAllViews();
        final ViewParent parent = this.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        CookieStore fastCookieManager = getFastCookieManager();
        fastCookieManager.memoryCookies.clear();
        fastCookieManager.storedCookies.clear();
        super.destroy();
    }

    @Override
    public final boolean canGoBack() {
        return !recycled && super.canGoBack();
    }

    /**
     * While clientWrapper is null (during construction) the client goes straight to super; after
     * that it only replaces the wrapper's delegate.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        if (clientWrapper != null) {
            clientWrapper.delegate = client;
        } else {
            super.setWebViewClient(client);
        }
        this.userClient = client;
    }

    /**
     * Hides the wrapper from callers; once userClient is null this falls back to super, which
     * returns the wrapper.
     */
    @Override
    public WebViewClient getWebViewClient() {
        return userClient != null ? userClient : super.getWebViewClient();
    }

    public void setRecycled(boolean recycled) {
        this.recycled = recycled;
    }
}
