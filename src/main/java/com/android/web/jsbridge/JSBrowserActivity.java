/*
 * Hosts a web page in a JSBrowserFragment and registers itself with the JS method bus so the page
 * can call closeWebView and backEnsure. A back press is first handed to the page, then a fallback
 * is posted that runs 100 ms later. If the page answers with backEnsure in that window, the
 * fallback is cancelled. Otherwise the fallback steps back in web history or closes the activity.
 */
package com.android.web.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.android.common.ui.ui.activity.BaseAppCompatActivity;
import com.android.web.jsbridge.bridge.JsCallback;
import com.android.web.jsbridge.support.JSAMethodBus;
import com.android.web.jsbridge.support.JSAction;
import com.votars.transcribe.R;

import org.json.JSONObject;

/**
 * <pre>
 *      desc  : H5浏览器
 * </pre>
 *
 */
public class JSBrowserActivity extends BaseAppCompatActivity {

    public static final String URL_KEY = "url";

    protected static final int BACK_STATE_DEF = 0;
    protected static final int BACK_STATE_ING = 1;//监听h5的返回处理，后的100毫秒
    /**
     * Blocks repeat back presses while a fallback is pending; BACK_STATE_ING lasts until
     * backEnsure or the fallback runs.
     */
    protected int mBackState = BACK_STATE_DEF;

    protected JSBrowserFragment mJsBrowserFragment;

    protected Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public int getContentLayout() {
        return R.layout.activity_js_browser;
    }

    @Override
    public void initWidgets() {
        JSAMethodBus.getInstance().register(this);
        addJsFragment();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this activity from the bus so page calls no longer reach it after destruction.
        JSAMethodBus.getInstance().bridgeMethods.remove(this);//解绑
        // Drops a pending back fallback so it cannot call finish on a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
    }

    public static void start(Context mContext, String targetUrl) {
        Intent intent = new Intent(mContext, JSBrowserActivity.class);
        intent.putExtra(URL_KEY, targetUrl);
        mContext.startActivity(intent);
    }

    public void addJsFragment() {
        mJsBrowserFragment = createJsBrowserFragment();
        // Reads the URL that start() put under URL_KEY; it must be set before the fragment builds
        // its view.
        mJsBrowserFragment.setTargetUrl(getIntent().getStringExtra(URL_KEY));
        getSupportFragmentManager().beginTransaction()
                .add(R.id.js_fragment_container, mJsBrowserFragment)
                .commitAllowingStateLoss();
    }

    @NonNull
    public JSBrowserFragment createJsBrowserFragment() {
        return new JSBrowserFragment();
    }

    @JSAction(name = "closeWebView")
    public void closeWebView(JSONObject jsonObject, JsCallback jsCallback) {
        finish();
    }


    @JSAction(name = "backEnsure")
    public void backEnsure(JSONObject jsonObject, JsCallback jsCallback) {
        // The page has handled the back press itself, so the fallback is cancelled and the next
        // press is accepted again.
        mBackState = BACK_STATE_DEF;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // A second press inside the 100 ms window is ignored.
        if (mBackState != BACK_STATE_DEF) return;
        mBackState = BACK_STATE_ING;
        if (mJsBrowserFragment != null) mJsBrowserFragment.backPressed();
        backByMySelf();
    }

    public void backByMySelf() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBackState = BACK_STATE_DEF;
                // Runs only if backEnsure did not arrive in time; goBack returns false with no
                // history or no web view, and the activity then finishes.
                if (mJsBrowserFragment == null || !mJsBrowserFragment.goBack()) {
                    finish();
                }
            }
        }, 100);
    }
}
