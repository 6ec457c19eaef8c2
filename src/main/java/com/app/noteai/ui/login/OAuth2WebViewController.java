/*
 * Web view controller that gives the OAuth2 page its bridge: an OAuth2JSBridge named "oath2" over
 * this controller's web view.
 */
package com.app.noteai.ui.login;

import androidx.annotation.NonNull;

import com.android.web.jsbridge.support.BrowserBridge;
import com.android.web.jsbridge.webview.JSWebViewController;

public final class OAuth2WebViewController extends JSWebViewController {
    @NonNull
    @Override
    public final BrowserBridge createBrowserBridge() {
        return new OAuth2WebActivity.OAuth2JSBridge("oath2", this.mWebView);
    }
}
