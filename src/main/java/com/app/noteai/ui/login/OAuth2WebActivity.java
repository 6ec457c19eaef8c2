/*
 * Web screen for an OAuth2 flow. start opens it with the URL under the extra key url, and its
 * fragment gets a controller whose JS bridge receives the auth result. On success the bridge saves
 * the session and posts a LoginEvent on the default EventBus. This activity registers for that
 * event in initWidgets, unregisters in onDestroy, and answers the event by finishing.
 */
package com.app.noteai.ui.login;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.common.ToastUtils;
import com.android.web.jsbridge.JSBrowserActivity;
import com.android.web.jsbridge.JSBrowserFragment;
import com.android.web.jsbridge.bridge.JsCallback;
import com.android.web.jsbridge.support.BrowserBridge;

import user.api.UserSession;
import de.greenrobot.event.EventBus;
import event.LoginEvent;

import org.json.JSONObject;

import json.JsonParser;

@Deprecated
public class OAuth2WebActivity extends JSBrowserActivity {
    public static void start(final Context context, final String data) {
        Intent intent = new Intent(context, OAuth2WebActivity.class);
        intent.putExtra("url", data);
        context.startActivity(intent);
    }

    @Override
    @NonNull
    public final JSBrowserFragment createJsBrowserFragment() {
        final JSBrowserFragment jsBrowserFragment = new JSBrowserFragment();
        jsBrowserFragment.setJSWebViewController(new OAuth2WebViewController());
        return jsBrowserFragment;
    }

    @Override
    public final void initWidgets() {
        super.initWidgets();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any LoginEvent posted while this activity is registered closes the page, including one
     * posted by another screen.
     */
    public void onEventMainThread(final LoginEvent loginEvent) {
        finish();
    }

    public static class OAuth2JSBridge extends BrowserBridge {
        public OAuth2JSBridge(final String s, final WebView webView) {
            super(s, webView);
        }

        public void onAuthSuccess(final JSONObject data, final JsCallback jsCallback) {
            if (data != null) {
                try {
                    // The page's JSON is parsed into a UserSession. The session is saved and
                    // LoginEvent posted only if it parses, passes isValid and converts back to a
                    // non-null JSONObject.
                    final JsonParser gson = new JsonParser();
                    final UserSession session = gson.fromJson(UserSession.class, data.toString());
                    if (session != null && session.isValid()) {
                        final JSONObject json = session.toJsonObject();
                        if (json != null) {
                            user.UserSession.instance.save(json);
                            EventBus.getDefault().post(new LoginEvent());
                        }
                    }
                } catch (Exception e) {
                    // A parse failure is shown to the user as a short toast carrying the
                    // exception's message.
                    e.printStackTrace();
                    ToastUtils.showToast(getContext(), Toast.LENGTH_SHORT, e.getLocalizedMessage());
                }
            }
            // Runs for every call, including null data, an invalid session or a caught exception,
            // so the page's callback is always answered.
            fireCallback(jsCallback);
        }
    }
}
