/*
 * Browser fragment whose WebView controller attaches a MainBrowserBridge named "browser" to its
 * WebView, so the page's bridge calls go to that class.
 */
package com.app.noteai.ui.web;

import com.android.web.jsbridge.JSBrowserFragment;
import com.android.web.jsbridge.support.BrowserBridge;
import com.android.web.jsbridge.webview.JSWebViewController;

public final class MainJSFragment extends JSBrowserFragment {
    @Override
    public JSWebViewController createDefaultJSWebViewController() {
        return new JSWebViewController() {
            @Override
            public BrowserBridge createBrowserBridge() {
                return new MainBrowserBridge("browser", mWebView);
            }
        };
    }
}
