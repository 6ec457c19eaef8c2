/*
 * Forwards four WebViewClient callbacks to a delegate that can be swapped, while the wrapper
 * itself stays installed on the WebView. With no delegate, page start, page finish and error
 * events are dropped, and URL loading falls back to WebViewClient's default.
 */
package app.http.cache;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The WebViewClient a CacheWebView keeps installed, handing each event on to its delegate. */
public class WebViewClientWrapper extends WebViewClient {
    public final WebView webView;
    /**
     * Public and reassignable; each callback reads it when its event arrives, so a new delegate
     * takes effect from the next event.
     */
    public WebViewClient delegate;

    public WebViewClientWrapper(WebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The base implementation returns false, which lets the WebView load the URL itself.
        return delegate != null ? delegate.shouldOverrideUrlLoading(view, request) : super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (delegate != null) {
            delegate.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (delegate != null) {
            delegate.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (delegate != null) {
            delegate.onReceivedError(view, request, error);
        }
    }
}
