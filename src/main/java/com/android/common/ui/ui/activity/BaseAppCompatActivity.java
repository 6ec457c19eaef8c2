/*
 * Base activity that adds a single-listener permission flow on top of the localized AppCompat
 * activity. requestPermissions stores the listener and asks the system with request code 0. The
 * result comes back through onRequestPermissionsResult, which reads the requester behind the
 * listener and then reports success, asks once more, or reports failure. Only one pending listener
 * is kept, so a second request made before the first result arrives replaces it.
 */
package com.android.common.ui.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import analytics.AnalyticsTracker;

import app.permission.PermissionCallback;
import app.permission.PermissionListener;
import app.permission.PermissionRequester;

import utils.AppUtils;

/**
 * <p>
 * Activity基类，提供了申请Permission的兼容方法
 *
 * @see LocalizeAppCompatActivity
 */

public abstract class BaseAppCompatActivity extends LocalizeAppCompatActivity {
    /**
     * Must be a PermissionCallback by the time a result arrives, because the result handler casts
     * it to read its activity and requester.
     */
    protected PermissionListener mPermissionListener;
    protected ActivityResultListener mActivityResultListener;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions != null && permissions.length > 0) {
            PermissionListener listener = mPermissionListener;
            if (listener != null) {
                PermissionCallback callback = (PermissionCallback) listener;
                BaseAppCompatActivity activity = callback.activity;
                PermissionRequester requester = callback.requester;
                try {
                    boolean granted = false;
                    // An empty grantResults array counts as a denial; otherwise every entry must
                    // be PERMISSION_GRANTED, so {GRANTED, DENIED} gives false.
                    if (grantResults != null && grantResults.length > 0) {
                        granted = true;
                        for (int result : grantResults) {
                            granted &= result == PackageManager.PERMISSION_GRANTED;
                        }
                    }
                    // 全部授予则提示成功；首次被拒时再申请一次，否则提示失败
                    if (granted) {
                        requester.setGranted(true);
                        requester.finish();
                        AnalyticsTracker.getInstance().logEvent(requester.title);
                    } else if (requester.attemptCount <= 1) {
                        requester.request(activity);
                    } else {
                        requester.setGranted(false);
                        requester.finish();
                        AnalyticsTracker.getInstance().logEvent(requester.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Cleared after any non-empty result, including the retry branch; a callback with no
            // permissions leaves the listener in place.
            mPermissionListener = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 兼容申请权限
     *
     * @param permissions      需要申请的权限
     * @param permissionResult 申请结果
     */

    public void requestPermissions(String[] permissions, PermissionListener permissionResult) {
        setPermissionListener(permissionResult);
        ActivityCompat.requestPermissions(this, permissions, 0);
    }

    public BaseAppCompatActivity setPermissionListener(PermissionListener permissionListener) {
        mPermissionListener = permissionListener;
        return this;
    }

    public void setResultListener(ActivityResultListener resultListener) {
    }

    @Override
    public void onDestroy() {
        AppUtils.release(this);
        super.onDestroy();
    }

    public interface ActivityResultListener {

    }


}
