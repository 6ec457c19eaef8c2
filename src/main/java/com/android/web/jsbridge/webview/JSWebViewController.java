/*
 * Builds a WebView for an activity and wires it to a bridge. setupWebView must run first: it
 * creates the WebView that createBrowserBridge passes to the bridge, then installs a chrome client
 * built on that bridge and a page client that forwards load events to the optional listener.
 * getWebView and getJsBridge return null before setup, and detach tears both down.
 */
package com.android.web.jsbridge.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.web.jsbridge.bridge.JsChromeClient;
import com.android.web.jsbridge.support.BrowserBridge;

/**
 * Makes the WebView of a bridged page: JavaScript on, the page's prompt calls routed through
 * {@link JsChromeClient} to the bridge, load events handed to the listener.
 */
public class JSWebViewController {
    protected WebView mWebView;
    protected BrowserBridge mJsBridge;

    @SuppressLint("SetJavaScriptEnabled")
    public void setupWebView(Activity activity, final WebViewListener listener) {
        mWebView = new WebView(activity);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The bridge must be made after mWebView is assigned, since createBrowserBridge hands
        // mWebView to its constructor; a subclass may override it to supply another bridge.
        mJsBridge = createBrowserBridge();
        mWebView.setWebChromeClient(new JsChromeClient(mJsBridge) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (listener != null) listener.onProgressChanged(newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (listener != null) listener.onPageStarted(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (listener != null) listener.onPageFinished(url);
            }
        });
    }

    public BrowserBridge createBrowserBridge() {
        return new BrowserBridge("browser", mWebView);
    }

    public WebView getWebView() {
        return mWebView;
    }

    public BrowserBridge getJsBridge() {
        return mJsBridge;
    }

    public void detach() {
        // The bridge is detached before the WebView is destroyed; either can still be null if
        // setupWebView never ran.
        if (mJsBridge != null) mJsBridge.detach();
        if (mWebView != null) mWebView.destroy();
    }
}
