package payer;

import com.android.iap.ui.customer.PayerBridge;
import com.android.web.jsbridge.support.BrowserBridge;
import com.android.web.jsbridge.webview.JSWebViewController;

/**
 * The controller of the payer-info page: its bridge also takes savePayerInfo.
 */
public final class PayerWebViewController extends JSWebViewController {
    @Override
    public BrowserBridge createBrowserBridge() {
        return new PayerBridge("payer", mWebView);
    }
}
