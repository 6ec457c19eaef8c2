/*
 * Shows and hides a loading dialog for the page view: the dialog is created on the first
 * onLoadStart and reused after that; showLoading and hideLoading call the same methods.
 */
package com.google.android.app;

import com.android.common.ui.ui.activity.BaseAppCompatActivity;

import app.common.CommonUtils;
import app.list.PageView;
import app.ui.loading.LoadingDialog;

/**
 * An activity that shows one loading dialog while its presenter works.
 */
public abstract class BaseLoadingActivity extends BaseAppCompatActivity implements PageView {

    private LoadingDialog loadingDialog;

    @Override
    public void onLoadStart() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        CommonUtils.showDialog(loadingDialog);
    }

    @Override
    public void onLoadEnd() {
        // Before any onLoadStart, the dialog passed here is still null.
        CommonUtils.dismissDialog(loadingDialog);
    }

    public void showLoading() {
        onLoadStart();
    }

    public void hideLoading() {
        onLoadEnd();
    }
}
