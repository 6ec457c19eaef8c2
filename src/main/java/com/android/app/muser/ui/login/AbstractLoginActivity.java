/*
 * Base login screen that stays subscribed to the EventBus for its whole life and finishes when a
 * CloseLoginEvent arrives. loginViaPlatform connects a chosen LoginPlatform to this activity
 * through weak references and a LoginCallback. It creates a LoginPresenter only if the platform
 * has none, then starts the login. onActivityResult passes results to the current platform so it
 * can complete flows that run in other activities. Subclasses supply initData, which runs in
 * onCreate after the EventBus registration.
 */
package com.android.app.muser.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import app.common.CommonUtils;

import com.android.common.ui.ui.activity.BaseAppCompatActivity;
import com.simple.mvp.ViewRefHolder;

import events.CloseLoginEvent;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

import loginplatform.LoginPlatform;
import loginplatform.LoginView;

import loginui.LoginPresenter;

public abstract class AbstractLoginActivity extends BaseAppCompatActivity implements LoginView {
    public LoginPlatform loginPresenter;


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister call in onDestroy. It is what lets
        // onEventMainThread receive CloseLoginEvent.
        EventBus.getDefault().register(this);

        initData();

        Bundle params = new Bundle();
        // fromWhere is empty here, so the "source" entry is not added and the event is logged with
        // an empty bundle.
        String fromWhere = "";
        if (!TextUtils.isEmpty(fromWhere))
            params.putString("source", fromWhere);

        CommonUtils.logEvent(params,
                "login_page2");
    }

    public final void loginViaPlatform(LoginPlatform platform) {
        if (null != platform) {
            loginPresenter = platform;
            // Weak references let the platform, callback and presenter point back to this activity
            // without keeping it alive after it is destroyed.
            loginPresenter.loginViewRef = new WeakReference<>(AbstractLoginActivity.this);
            loginPresenter.callback = loginPresenter.new LoginCallback(this);
            // A presenter the platform already holds is reused, and only its references are
            // pointed at this activity.
            if (null == loginPresenter.presenter) {
                loginPresenter.presenter = new LoginPresenter();
            }
            ViewRefHolder listenerViewRefHolder = loginPresenter.presenter;
            LoginPlatform.LoginCallback callback = loginPresenter.callback;
            listenerViewRefHolder.contextRef = new WeakReference<>(this);
            listenerViewRefHolder.viewRef = new WeakReference<>(callback);
            loginPresenter.login();
            throw null;
        } else {
            Log.e("", "### loginViaPlatform null !");
            // Clearing loginPresenter stops later activity results from being passed to a
            // previously chosen platform.
            loginPresenter = null;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != loginPresenter) {
            loginPresenter.handleActivityResult();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * By EventBus convention, this handler runs on the main thread, so finish is called on the UI
     * thread.
     */
    public void onEventMainThread(CloseLoginEvent event) {
        finish();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public abstract void initData();
}
