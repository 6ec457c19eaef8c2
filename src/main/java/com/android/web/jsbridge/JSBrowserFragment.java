/*
 * Shows a target URL in a WebView obtained from a JSWebViewController, with a progress bar and a
 * delayed loading animation. initWidgets passes the URL through buildUrlParams, sets up the
 * controller (a default one if none was injected), adds its web view to the content layout and
 * loads the URL. setTargetUrl and setJSWebViewController therefore only take effect if called
 * before onCreateView. Resume, stop and back-press events go to the bridge, and onDestroyView
 * detaches the controller.
 */
package com.android.web.jsbridge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.animation.player.AnimationPlayerView;
import com.android.web.jsbridge.support.BrowserBridge;
import com.android.web.jsbridge.webview.JSWebViewController;
import com.android.web.jsbridge.webview.WebViewListener;
import com.votars.transcribe.R;

import animation.AnimationPlayerHolder;
import animation.ShowLoadingRunnable;

/**
 * <pre>
 *      desc  : h5加载页
 * </pre>
 *
 */
public class JSBrowserFragment extends Fragment {

    protected String mTargetUrl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        initWidgets(view);
        return view;
    }

    public void setTargetUrl(String mTargetUrl) {
        this.mTargetUrl = mTargetUrl;
    }

    public int getLayout() {
        return R.layout.layout_js_browser;
    }

    protected JSWebViewController mJSWebViewController;

    public void setJSWebViewController(JSWebViewController jsWebViewController) {
        mJSWebViewController = jsWebViewController;
    }

    protected WebView mWebView;//可以交互的webView
    protected BrowserBridge mBrowserBridge;//可以绑定到js方法交互的桥梁

    protected ProgressBar mLoadingProgressBar;
    protected AnimationPlayerHolder mLoadingController;

    public void initWidgets(View view) {
        mLoadingProgressBar = view.findViewById(R.id.loading_progressbar);
        mLoadingController = new AnimationPlayerHolder(view);
        // Hook for subclasses to append query parameters; the base version returns the URL
        // unchanged, including null.
        mTargetUrl = buildUrlParams(mTargetUrl);
        initWebView();

        FrameLayout viewGroup = view.findViewById(R.id.content_layout);
        viewGroup.addView(mWebView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mWebView.loadUrl(mTargetUrl);
    }

    public String buildUrlParams(String mTargetUrl) {
        return mTargetUrl;
    }

    public void initWebView() {
        if (mJSWebViewController == null) {
            mJSWebViewController = createDefaultJSWebViewController();
        }
        // Passes the activity and this fragment's listener; the web view and bridge are read only
        // after setup.
        mJSWebViewController.setupWebView(getActivity(), mWebViewListener);
        mWebView = mJSWebViewController.getWebView();
        mBrowserBridge = mJSWebViewController.getJsBridge();
    }

    @NonNull
    public JSWebViewController createDefaultJSWebViewController() {
        return new JSWebViewController();
    }

    /**
     * Handed to the controller in initWebView; this anonymous instance declares no methods of its
     * own.
     */
    protected WebViewListener mWebViewListener = new WebViewListener() {


    };

    public void onHandlePageStart() {
        if (mLoadingProgressBar != null) {
            mLoadingProgressBar.setVisibility(View.VISIBLE);
        }
        if (mLoadingController != null) {
            // show the loading animation after a short delay
            AnimationPlayerHolder.MainHandlerHolder loadingHandler = AnimationPlayerHolder.sharedHolder;
            // The 500 ms delay means a page that finishes sooner cancels the show through
            // hideLoadingAnimation, so the animation never appears.
            loadingHandler.handler.postDelayed(new ShowLoadingRunnable(loadingHandler, mLoadingController), 500L);
        }
    }

    public void onHandlePageFinish() {
        if (mLoadingProgressBar != null) {
            mLoadingProgressBar.setVisibility(View.GONE);
        }
        if (mLoadingController != null) {
            hideLoadingAnimation(mLoadingController);
        }
    }

    public void onUpdateProgress(int newProgress) {
        if (mLoadingProgressBar != null) {
            mLoadingProgressBar.setProgress(newProgress);
            // Example: 50 hides the animation and keeps the bar; 97 hides the bar; 10 shows the
            // bar again. The animation is not hidden here at 95 or above.
            if (newProgress >= 30 && newProgress < 95) {
                if (mLoadingController != null) {
                    hideLoadingAnimation(mLoadingController);
                }
            } else if (newProgress >= 95) {
                mLoadingProgressBar.setVisibility(View.GONE);
            } else {
                mLoadingProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    // cancels a pending delayed show and hides the loading animation
    private static void hideLoadingAnimation(AnimationPlayerHolder loadingController) {
        AnimationPlayerHolder.MainHandlerHolder loadingHandler = AnimationPlayerHolder.sharedHolder;
        // Clears every pending callback on the shared handler, not only the show queued by this
        // fragment.
        loadingHandler.handler.removeCallbacksAndMessages(null);
        AnimationPlayerView playerView = loadingController.playerView;
        if (playerView != null) {
            playerView.setVisibility(View.GONE);
        }
        if (playerView != null) {
            playerView.stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mJSWebViewController != null) {
            // Releases the controller's web view; the reference is then nulled so goBack reports
            // false afterwards.
            mJSWebViewController.detach();
        }
        mWebView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bridge is null until initWebView has run, so these forwards are skipped before view
        // creation.
        if (mBrowserBridge != null) mBrowserBridge.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBrowserBridge != null) mBrowserBridge.onStop();
    }

    public void backPressed() {
        if (mBrowserBridge != null) {
            mBrowserBridge.backPressed();
        }
    }

    /**
     * Returns true only when a history step was taken; the activity's back fallback finishes when
     * it gets false.
     */
    public boolean goBack() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return false;
        }
    }
}
