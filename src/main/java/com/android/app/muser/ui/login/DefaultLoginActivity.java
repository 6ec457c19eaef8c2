/*
 * Concrete login screen built from LoginPlatformManager.instance.platforms. It offers an SMS
 * button, one inflated button per non-null platform in login_platform_layout, and a skip link
 * whose visibility comes from the "skip" extra. It is also the LoginResultView of its own
 * LoginPresenter, which initWidgets binds and onDestroy detaches. While loading it shows a
 * progress dialog that is created once and reused. Success and failure are each posted as a
 * LoginResultEvent on the EventBus so other screens learn the outcome.
 */
package com.android.app.muser.ui.login;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.common.CommonUtils;

import com.android.app.muser.domain.User;

import events.LoginResultEvent;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import loginplatform.LoginPlatform;
import loginplatform.LoginPlatformManager;

import loginui.LoginPresenter;
import loginui.LoginResultView;
import loginui.PlatformLoginClickListener;

import usercore.AppIds;
import usercore.AppStrings;

public class DefaultLoginActivity extends AbstractLoginActivity implements LoginResultView {
    public final LoginPresenter loginHelper = new LoginPresenter();
    public ProgressDialog progressDialog;
    /**
     * When the "skip" extra is missing, this defaults to true and the skip link is shown.
     */
    public boolean skipEnabled = true;
    public View skipView;


    @Override
    public final int getContentLayout() {
        return AppStrings.user_core_activity_base_login;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initWidgets() {
        skipEnabled = getIntent().getBooleanExtra("skip", true);
        skipView = findViewById(AppIds.login_skip_tv);
        if (skipView != null) {
            // INVISIBLE rather than GONE keeps the link's space in the layout when skipping is not
            // allowed.
            skipView.setVisibility(skipEnabled ? View.VISIBLE : View.INVISIBLE);
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // The presenter is bound to this activity before any click handler can start a login that
        // reports back through it.
        loginHelper.contextRef = new WeakReference<>(this);
        loginHelper.viewRef = new WeakReference<>(this);

        View smsButton = findViewById(AppIds.login_sms_btn);
        if (null != smsButton) {
            smsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginPlatformManager manager = LoginPlatformManager.instance;
                    String key = "sms";
                    // The key is a non-empty constant, so this check always passes. With an empty
                    // platforms list the loop body never runs and control reaches
                    // loginViaPlatform(null), which logs and clears the current platform.
                    if (!TextUtils.isEmpty(key)) {
                        Iterator iterator = manager.platforms.iterator();
                        if (iterator.hasNext()) {
                            iterator.next();
                            throw null;
                        }
                    }
                    loginViaPlatform(null);
                }
            });
        }

        ViewGroup platformLayout = findViewById(AppIds.login_platform_layout);
        if (null != platformLayout) {
            ArrayList<LoginPlatform> list = (ArrayList<LoginPlatform>) LoginPlatformManager.instance.platforms;
            for (LoginPlatform item : list) {
                // "sms".equalsIgnoreCase(null) is false, so this condition reduces to the item
                // being non-null.
                if (null != item && !"sms".equalsIgnoreCase(null)) {
                    // The view is inflated with attachToRoot false so that the layout parameters
                    // come from platformLayout, and addView then attaches it explicitly.
                    View vRoot = LayoutInflater.from(DefaultLoginActivity.this).inflate(
                            AppStrings.user_core_platform_button, platformLayout, false);
                    Button btn = vRoot.findViewById(AppIds.platform_login_btn);
                    btn.setBackgroundResource(0);
                    // Each button gets its own listener bound to the platform it represents.
                    btn.setOnClickListener(new PlatformLoginClickListener(this, item));
                    platformLayout.addView(vRoot);
                }
            }
            // If no platform button was added, the divider line is hidden so it does not separate
            // an empty section.
            if (platformLayout.getChildCount() == 0) {
                View line = findViewById(AppIds.view_line);
                if (line != null) {
                    line.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Detaching pairs with the contextRef and viewRef binding made in initWidgets.
        loginHelper.detach();
    }

    @Override
    public final void showLoading() {
        // The dialog is created on the first load and reused afterwards, so hideLoading always
        // dismisses the same instance.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        CommonUtils.showDialog(progressDialog);
    }


    @Override
    public final void hideLoading() {
        CommonUtils.dismissDialog(progressDialog);
    }

    @Override
    public final void onLoginSuccess(User user) {
        // Loading is hidden before the outcome is posted, so the dialog is already dismissed when
        // listeners react.
        hideLoading();
        Log.e("", "### onLoginSuccess : " + user);
        EventBus.getDefault().post(new LoginResultEvent(user,0));
    }

    @Override
    public final void onLoginFailed(int code) {
        hideLoading();
        Log.e("", "### onLoginFailed : " + code);
        EventBus.getDefault().post(new LoginResultEvent(0));
    }

}
