/*
 * Runs one permission request for an activity and reports a yes/no result through ResultCallback.
 * requestPermissions first narrows the list to permissions not yet granted, answers true at once
 * if none remain, and otherwise asks the system only if the SharedPreferences key is not yet set
 * or forceRequest is on. The system's answer comes back through a PermissionCallback; setGranted
 * stores it and finish reports it. showRationale opens a dialog whose OK button either asks again
 * or opens the app's settings screen.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;

import b1.RationaleDialog;

import utils.AppUtils;

import com.android.common.ui.ui.activity.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取权限请求.
 *
 */
public class PermissionRequester {

    /**
     * Preference file shared by markRequested and the check in requestPermissions.
     */
    private static final String SP_PERMISSION_CONFIG = "permission-config";

    /**
     * Overwritten by each requestPermissions call with only the permissions still ungranted, so a
     * later request and the rationale loop see just those.
     */
    public String[] permissions;
    /**
     * 已尝试the number of attempts.
     */
    public int attemptCount = 0;

    public String title = "";
    public String message = "";
    /**
     * 权限键 # SharedPreferences 中的键名.
     */
    public String permissionKey = "";

    /**
     * 权限提示.
     */
    public String rationale = "";

    /**
     * 授予权限的资源文本 # 可以替换 {@link #rationale}.
     */
    @StringRes
    public int rationaleRes = 0;

    /**
     * 是否忽略已保存的请求记录.
     */
    public boolean forceRequest = false;

    /**
     * 调用回调 => onResult(boolean granted).
     */
    public ResultCallback callback;
    public RationaleDialog dialog;

    /**
     * Written only by setGranted and read only by finish.
     */
    private boolean granted;



    public PermissionRequester(@NonNull String... permissions) {
        this.permissions = permissions;
    }

    public final void setGranted(boolean granted) {
        this.granted = granted;
    }

    /** Reports the stored result, marks the key once all is granted, and closes the rationale. */
    public final void finish() {
        notifyResult(granted);
        // The key is marked only on a grant; a denial leaves it unset, so the next
        // requestPermissions may ask the system again.
        if (granted) {
            markRequested();
        }
        // Closes the rationale, if open, once a result is out.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Asked again after a first denial: the rationale, whose OK button requests once more. */
    public final void request(BaseAppCompatActivity activity) {
        showRationale(activity);
    }

    public final void request(Context context, ResultCallback callback) {
        requestPermissions(context, callback);
    }

    /** The same flag as forceRequest. */
    public final boolean isShowRationale() {
        return forceRequest;
    }

    public final void setShowRationale(boolean showRationale) {
        forceRequest = showRationale;
    }

    public final void notifyResult(boolean granted) {
        if (callback != null) {
            callback.onResult(granted);
        }
    }

    public final void markRequested() {
        SharedPreferences preferences = AppUtils.getApp().getSharedPreferences(SP_PERMISSION_CONFIG, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(permissionKey, true).apply();
    }

    /**
     * 请求权限
     *
     * @param context  # 必须是{@link BaseAppCompatActivity} 实例.
     * @param callback #可以是null, see {@link #callback}.
     */
    public final void requestPermissions(Context context, ResultCallback callback) {
        // The callback is replaced before the context check, so even a rejected context reports to
        // this new callback.
        this.callback = callback;
        // Any context that is not a BaseAppCompatActivity, including null, is logged and answered
        // false.
        if (context != null && context instanceof BaseAppCompatActivity) {
            BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
            List<String> list = new ArrayList<>();
            for (String permission : permissions) {
                boolean granted = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                if (!granted) {
                    list.add(permission);
                }
            }
            // E.g. asking for CAMERA and RECORD_AUDIO with CAMERA already granted leaves only
            // RECORD_AUDIO here.
            permissions = list.toArray(new String[list.size()]);
            // Nothing left to ask for: true is reported and the key marked, with no system dialog.
            if (permissions.length == 0) {
                notifyResult(true);
                markRequested();
                return;
            }

            SharedPreferences preferences = AppUtils.getApp().getSharedPreferences(SP_PERMISSION_CONFIG, Context.MODE_PRIVATE);
            // If the key is already set and forceRequest is off, the system is not asked again and
            // the method falls through to a false result.
            if (!preferences.getBoolean(permissionKey, false) || forceRequest) {
                // Counts only calls that really reach the system request.
                attemptCount++;
                PermissionCallback handler = new PermissionCallback(this, activity);
                activity.requestPermissions(permissions, handler);
                // Returns without a result; the callback waits for the answer that comes back
                // through the handler.
                return;
            }
        } else {
            Log.e("", "### requestPermissions -> activity is not instance of BaseAppCompatActivity. " + context);
        }
        // Reached for a rejected context and for a request skipped by the key check.
        notifyResult(false);
    }

    public final void showRationale(final BaseAppCompatActivity activity) {
        // Does nothing while a rationale dialog is already showing.
        if (dialog != null && dialog.isShowing()) return;
        // The resource text is read only when no text is set, and is kept in rationale afterwards.
        if (TextUtils.isEmpty(rationale) && rationaleRes != 0) {
            rationale = activity.getString(rationaleRes);
        }
        // With no text no dialog opens, and the callback is not called from here.
        if (TextUtils.isEmpty(rationale)) {
            return;
        }

        final String message = rationale;
        View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                boolean canRequest = true;
                // Stays true only if the system would show a rationale for every remaining
                // permission; it is false for a permission it will no longer prompt for.
                for (String permission : permissions) {
                    canRequest &= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                }
                if (canRequest) {
                    // Goes through the same key check, so a recorded key without forceRequest
                    // reports false instead of prompting.
                    requestPermissions(activity, callback);
                } else {
                    // move to settings.
                    Intent intent = new Intent();
                    // When the system won't prompt, the user is sent to this app's details page in
                    // Settings to grant it by hand.
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    // Started with request code 8216, which the activity gets back when the user
                    // returns.
                    activity.startActivityForResult(intent, 8216);
                }
            }
        };
        RationaleDialog rationaleDialog = new RationaleDialog(activity);
        rationaleDialog.message = message;
        // Not cancelable, so the user leaves it only through the dialog's own buttons.
        rationaleDialog.setCancelable(false);
        rationaleDialog.okListener = okListener;
        // Kept so finish can dismiss it and a second showRationale sees it is open.
        this.dialog = rationaleDialog;
        rationaleDialog.show();
    }
}
