/*
 * Overrides the controller factory so this JS browser fragment runs with a PayerWebViewController.
 */
package com.android.iap.ui.customer;

import androidx.annotation.NonNull;

import com.android.web.jsbridge.JSBrowserFragment;
import com.android.web.jsbridge.webview.JSWebViewController;

import payer.PayerWebViewController;

public class BrowserFragment extends JSBrowserFragment {

    @NonNull
    @Override
    public final JSWebViewController createDefaultJSWebViewController() {
        return new PayerWebViewController();
    }
}
