/*
 * Drives the payment web page shown by WebPaymentFragment. Both URL-loading hooks first let the
 * fragment's tryOpenExternalUrl claim the URL and fall back to default WebView handling otherwise.
 * When any page finishes loading, a URL that starts with paymentTitle or contains sourceUrl counts
 * as success. Success posts a PaymentResult with status 1 over EventBus and dismisses the
 * fragment.
 */
package app.payment.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.iap.ui.WebPaymentFragment;

import de.greenrobot.event.EventBus;

/**
 * 支付网页
 * */
public final class PaymentWebViewClient extends WebViewClient{
    public PaymentWebViewClient(WebPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Activity activity = fragment.getActivity();
        if (WebPaymentFragment.tryOpenExternalUrl(activity,url))return true;
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // A null request or URL skips the external-URL check and goes to default handling.
        if (request != null && request.getUrl() != null){
            String url = request.getUrl().toString();
            Activity activity = fragment.getActivity();
            if (WebPaymentFragment.tryOpenExternalUrl(activity,url))return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageFinished(WebView view, String url){
        super.onPageFinished(view,url);
        WebPaymentFragment fragment = this.fragment;
        // An empty or null sourceUrl disables the contains test, leaving only the prefix test.
        // Example: with sourceUrl "pay/done", any URL containing "pay/done" counts as success.
        boolean isSuccess = url.startsWith(fragment.paymentTitle) || (!TextUtils.isEmpty(fragment.sourceUrl) && url.contains(fragment.sourceUrl));
        if (isSuccess){
            // Status 1 is the only value this class posts, and it carries the fragment's gateway.
            EventBus.getDefault().post(new PaymentResult(fragment.orderId, 1, fragment.gateway));
            fragment.dismissAllowingStateLoss();
        }
        // Runs after every finished page, successful or not, resetting the bar that
        // ProgressChromeClient fills.
        fragment.progressBar.setProgress(0);
    }

    public final WebPaymentFragment fragment;
}
