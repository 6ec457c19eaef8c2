/*
 * Shared base for the log-in and sign-up screens. It wires the two social log-in buttons, opens
 * the auth page for a chosen method in a Custom Tab, and remembers that method so later analytics
 * events can carry it. openAuthPage must run before logLoginEvent for the event to hold a method;
 * until then loginMethod is the empty string.
 */
package com.app.noteai.ui.login;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsIntent;

import analytics.AnalyticsTracker;
import app.click.ActionClickListener2;
import app.click.ClickDispatcher;
import app.solleza.HostConfig;
import app.solleza.SolleZaState;

import com.google.android.app.BaseLoadingActivity;
import com.votars.transcribe.R;

public abstract class LoginBaseActivity extends BaseLoadingActivity {
    public static final int DEFAULT_VALUE = 0;
    public String loginMethod = "";

    public void openAuthPage(final String loginMethod) {
        SolleZaState.current.enabled = false;

        this.loginMethod = loginMethod;

        // Plain concatenation with no separator added, so loginMethod is appended directly to
        // authBaseUrl.
        String url = HostConfig.authBaseUrl + loginMethod;

        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.launchUrl(this, Uri.parse(url));
    }

    public ImageView googleLoginButton, msLoginButton;

    @Override
    public void initWidgets() {
        googleLoginButton = findViewById(R.id.google_login_btn);
        msLoginButton = findViewById(R.id.ms_login_btn);
        googleLoginButton.setOnClickListener(new ActionClickListener2(this, 5));
        msLoginButton.setOnClickListener(new ClickDispatcher(this, 9));
    }

    public final void logLoginEvent(final String action) {
        Bundle bundle = new Bundle();
        bundle.putString("login_method", loginMethod);
        AnalyticsTracker.getInstance().logEvent(bundle, action);
    }
}
