/*
 * Copies each page-load progress value (0 to 100) into the payment fragment's progressBar, which
 * PaymentWebViewClient resets to 0 when a page finishes.
 */
package app.payment.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.android.iap.ui.WebPaymentFragment;

/**
 * 网页进度
 * */
public final class ProgressChromeClient extends WebChromeClient {
    public ProgressChromeClient(WebPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        fragment.progressBar.setProgress(newProgress);
    }

    public final WebPaymentFragment fragment;
}
