package com.android.web.jsbridge.webview;

/**
 * Page load events of a bridged WebView; each one is optional.
 */
public interface WebViewListener {
    default void onPageStarted(String url) {
    }

    default void onPageFinished(String url) {
    }

    default void onProgressChanged(int progress) {
    }
}
