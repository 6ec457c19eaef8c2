/*
 * Shows a JS-bridge web page for one payment gateway and relays the payer data it sends back.
 * start puts the gateway and a url from buildPayerUrl into the intent; onCreate registers this
 * activity with JSAMethodBus and EventBus, and addJsFragment loads the url in a BrowserFragment. A
 * savePayerInfo call from the page shows a loading dialog and posts a PayerInfoEvent, and a later
 * PayerResultEvent either hides the dialog or closes the activity.
 */
package com.android.iap.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import appinfo.AppVersion;

import utils.AppUtils;
import json.JsonUtils;

import com.android.app.muser.domain.User;
import com.android.web.jsbridge.JSBrowserActivity;
import com.android.web.jsbridge.bridge.JsCallback;
import com.android.web.jsbridge.support.JSAMethodBus;
import com.android.web.jsbridge.support.JSAction;

import app.common.CommonUtils;

import de.greenrobot.event.EventBus;

import language.LanguageManager;

import app.ui.loading.LoadingDialog;

import org.json.JSONObject;

import payer.PayerInfoEvent;
import payer.PayerResultEvent;

import payment.IdResources;

import user.UserSession;

public class CustomerInfoActivity extends JSBrowserActivity {

    public LoadingDialog loadingDialog;

    public String gateway = "";

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.gateway = getIntent().getStringExtra("gateway");
        JSAMethodBus.getInstance().register(this);
        EventBus eventDispatcher = EventBus.getDefault();
        boolean registered;
        // Registration happens only when EventBus does not already hold this activity, so a second
        // registration is never attempted.
        synchronized (eventDispatcher) {
            registered = eventDispatcher.isRegistered(this);
        }
        if (!registered) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The bridge and EventBus entries are removed here so neither keeps calling into a
        // destroyed activity.
        CommonUtils.dismissDialog(this.loadingDialog);
        JSAMethodBus.getInstance().bridgeMethods.remove(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void addJsFragment() {
        this.mJsBrowserFragment = new BrowserFragment();
        this.mJsBrowserFragment.setTargetUrl(getIntent().getStringExtra("url"));
        // commitAllowingStateLoss lets the fragment be added even after the activity's state has
        // been saved.
        getSupportFragmentManager().beginTransaction().add(IdResources.js_fragment_container, this.mJsBrowserFragment).commitAllowingStateLoss();
    }

    @JSAction(name = "savePayerInfo")
    public void savePayerInfo(JSONObject jSONObject, JsCallback jsCallback) {
        // A dialog left from an earlier call is dismissed before the field is replaced, so no
        // older dialog stays on screen.
        if (this.loadingDialog != null) {
            CommonUtils.dismissDialog(this.loadingDialog);
        }
        LoadingDialog loadingDialog2 = new LoadingDialog(this);
        this.loadingDialog = loadingDialog2;
        loadingDialog2.setCanceledOnTouchOutside(true);
        CommonUtils.showDialog(this.loadingDialog);
        EventBus.getDefault().post(new PayerInfoEvent(this.gateway, jSONObject));
    }

    @JSAction(name = "getUserInfo")
    public void getUserInfo(JSONObject jSONObject, JsCallback jsCallback) {
        User user = UserSession.instance.getUser();
        JSONObject jSONObject2 = new JSONObject();
        JsonUtils.put(jSONObject2, "avatar", user.avatar);
        JsonUtils.put(jSONObject2, "userName", user.name);
        JsonUtils.put(jSONObject2, "userId", user.id);
        JsonUtils.put(jSONObject2, "gender", user.gender);
        JsonUtils.put(jSONObject2, "birthday", user.birthday);
        JsonUtils.put(jSONObject2, "age", user.age);
        JsonUtils.put(jSONObject2, "country", user.country);
        SharedPreferences preferences = LanguageManager.getInstance().preferences;
        // The language is "en" when the preferences object is null or has no current_language
        // entry; buildPayerUrl uses the same rule.
        JsonUtils.put(jSONObject2, "lang", preferences != null ? preferences.getString("current_language", "en") : "en");
        JsonUtils.put(jSONObject2, "ui_lang", LanguageManager.getInstance().getUiLanguage());
        JsonUtils.put(jSONObject2, "accountType", user.accountType);
        if (jsCallback != null) {
            jsCallback.sendResult(jSONObject2);
        }
    }

    public void onEventMainThread(PayerResultEvent payerResultEvent) {
        // EventBus delivers onEventMainThread on the main thread, as the dialog and finish calls
        // need. Status 2 only hides the dialog and keeps the page open, 1 closes the activity, and
        // other values are ignored.
        if (payerResultEvent.status == 2) {
            CommonUtils.dismissDialog(this.loadingDialog);
        } else if (payerResultEvent.status == 1) {
            finish();
        }
    }

    public static void start(Context context, String gateway, String url) {
        Intent intent = new Intent(context, CustomerInfoActivity.class);
        intent.putExtra("gateway", gateway);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static String buildPayerUrl(String str, String str2, String str3, String str4) {
        if (TextUtils.isEmpty(str4)) {
            // An empty or null base falls back to the built-in default page.
            str4 = "https://pay.example/payer/index.html";
        }
        if (!TextUtils.isEmpty(str4)) {
            StringBuilder sb = new StringBuilder(str4);
            // Base "a.html" with gateway g, payment p and sku s becomes
            // "a.html?lang=L&vcode=V&ui_lang=U&gateway=g&payment=p&sku_id=s", where L, V and U are
            // the language, version code and UI language. A base already containing "?" gets "&"
            // instead. Values are appended as given.
            if (str4.contains("?")) {
                sb.append("&");
            } else {
                sb.append("?");
            }
            sb.append("lang=");
            SharedPreferences preferences = LanguageManager.getInstance().preferences;
            sb.append(preferences != null ? preferences.getString("current_language", "en") : "en");
            sb.append("&vcode=");
            Context application = AppUtils.getAppContext();
            // The version code is loaded from the application context only while it is still
            // empty.
            if (TextUtils.isEmpty(AppVersion.versionCode)) {
                AppVersion.loadVersionCode(application);
            }
            sb.append(AppVersion.versionCode);
            sb.append("&ui_lang=");
            sb.append(LanguageManager.getInstance().getUiLanguage());
            sb.append("&gateway=");
            sb.append(str);
            sb.append("&payment=");
            sb.append(str2);
            sb.append("&sku_id=");
            sb.append(str3);
            str4 = sb.toString();
        }
        return str4;
    }

    /**
     * This overload always uses the default page, because it passes an empty base to
     * buildPayerUrl.
     */
    public static void start(Context context, String gateway, String payment, String skuId) {
        start(context, gateway, buildPayerUrl(gateway, payment, skuId, ""));
    }

    public static void start(Context context, String str, String str2, String str3, String str4) {
        start(context, str, buildPayerUrl(str, str2, str3, str4));
    }
}
