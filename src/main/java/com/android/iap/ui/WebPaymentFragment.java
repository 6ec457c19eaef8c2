/*
 * Shows a payment page in a full-screen dialog anchored at the bottom, holding an AdvanceWebView.
 * A caller sets url, orderId and gateway first; onCreateDialog builds the title-less dialog,
 * initWidgets creates, configures and loads the web view, and onActivityCreated stretches the
 * window. Cancelling posts a PaymentResult on the default EventBus, and onDestroyView destroys the
 * web view. The static tryOpenExternalUrl passes non-http links to other apps.
 */
package com.android.iap.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.SafeDialogFragment;

import utils.AppUtils;

import app.click.ClickDispatcher;

import com.android.iap.webview.AdvanceWebView;

import app.common.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import payment.IdResources;
import payment.LayoutResources;
import app.payment.StringResources;
import payment.StyleResources;

import app.payment.web.PaymentResult;
import app.payment.web.PaymentWebViewClient;
import app.payment.web.ProgressChromeClient;

public class WebPaymentFragment extends SafeDialogFragment {

    public String orderId;

    /** The gateway whose payment page this shows. */
    public String gateway;

    public String paymentTitle;

    public final String sourceUrl;

    public ProgressBar progressBar;

    public Dialog dialog;

    public String url;

    public AdvanceWebView webView;

    /**
     * Only the strings are cleared; url stays null and must be assigned before initWidgets runs.
     */
    public WebPaymentFragment() {
        this.sourceUrl = "";
        this.paymentTitle = "";
        this.orderId = "";
    }

    // Hands non-http URLs to an external app if one can open them; returns true when the URL is not for the web view.
    public static boolean tryOpenExternalUrl(android.app.Activity fragmentActivity, String str) {
        // startsWith("http") also matches https, so both stay in the web view; any other scheme,
        // say "tel:123", returns true even when no app can open it.
        if (fragmentActivity == null || str == null || str.startsWith("http")) {
            return false;
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
        List<ResolveInfo> queryIntentActivities = fragmentActivity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean z = true;
        // startActivity runs only when some activity accepts the intent, since starting an
        // unresolved one throws ActivityNotFoundException.
        if (queryIntentActivities == null || queryIntentActivities.isEmpty()) {
            z = false;
        }
        if (z) {
            fragmentActivity.startActivity(intent);
        }
        return true;
    }

    @Override
    public final int getContentLayout() {
        return LayoutResources.layout_payment_fragment;
    }

    @Override
    public final void initWidgets(Bundle bundle) {
        // Without url the method ends after the toast, so no web view, click listener or
        // cancelable flag is set up.
        if (TextUtils.isEmpty(this.url)) {
            ToastUtils.showToast(AppUtils.getAppContext(), 0, "Params Error");
            return;
        }
        this.progressBar = (ProgressBar) findViewById(IdResources.progress_horizontal);
        this.webView = getContext() == null ? null : new AdvanceWebView(getActivity());
        ((ViewGroup) findViewById(IdResources.view_root)).addView(this.webView, -1, -1);
        findViewById(IdResources.back_button).setOnClickListener(new ClickDispatcher(this, 1));
        ((TextView) findViewById(IdResources.title_textview)).setText(getString(StringResources.payment));
        if (this.webView != null) {
            // Cache mode 2 is LOAD_NO_CACHE, so pages always come from the network; mixed content
            // mode 2 below is the compatibility mode.
            this.webView.getSettings().setCacheMode(2);
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.getSettings().setDomStorageEnabled(true);
            this.webView.getSettings().setDatabaseEnabled(true);
            this.webView.getSettings().setAllowFileAccess(true);
            this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            this.webView.getSettings().setSupportMultipleWindows(false);
            this.webView.getSettings().setLoadsImagesAutomatically(true);
            this.webView.getSettings().setLoadWithOverviewMode(true);
            this.webView.getSettings().setSupportZoom(true);
            this.webView.getSettings().setBuiltInZoomControls(true);
            this.webView.getSettings().setUseWideViewPort(true);
            this.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            this.webView.getSettings().setMixedContentMode(2);
            this.webView.setWebChromeClient(new ProgressChromeClient(this));
        }
        if (this.webView != null) {
            this.webView.setWebViewClient(new PaymentWebViewClient(this));
        }
        if (this.webView != null && !TextUtils.isEmpty(this.url)) {
            this.webView.loadUrl(this.url);
        }
        // this.dialog is set in onCreateDialog; if that has not run yet, this line throws
        // NullPointerException.
        this.dialog.setCancelable(true);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // -1 is MATCH_PARENT for both the window and the root view, so the dialog fills the
            // screen. ColorDrawable(-1) is opaque white, and a zero dim amount leaves the screen
            // behind undarkened.
            attributes.width = -1;
            attributes.height = -1;
            window.setAttributes(attributes);
            ViewGroup.LayoutParams layoutParams = this.mRootView.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = -1;
            this.mRootView.setLayoutParams(layoutParams);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(-1));
            window.setWindowAnimations(StyleResources.UI_BottomDialog_Animation);
            window.setDimAmount(0.0f);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        AdvanceWebView advanceWebView = this.webView;
        if (advanceWebView != null) {
            advanceWebView.destroy();
        }
        // Clearing the field after destroy keeps later code from reaching a destroyed web view
        // through it.
        this.webView = null;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // Each cancel posts status code 2 with whatever orderId and gateway the caller set.
        EventBus.getDefault().post(new PaymentResult(this.orderId, 2, this.gateway));
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(@Nullable Bundle bundle) {
        this.dialog = new Dialog(getActivity());
        Window window = this.dialog.getWindow();
        if (window != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE. requestFeature must come before any content is
            // added, so it runs right after the dialog is built.
            window.requestFeature(1);
        }
        return this.dialog;
    }
}
