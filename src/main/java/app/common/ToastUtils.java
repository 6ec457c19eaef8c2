/*
 * Shows centered toasts with a custom inflated layout. The success and error helpers load their
 * text through the application context and differ only in duration: long for success, short for
 * error.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public final class ToastUtils {

    public static final SparseArray<View> toastViews = new SparseArray<>();

    /**
     * 显示提示语
     *
     * @param context         context
     * @param resId resId
     */
    public static void showSuccessToast(@NonNull Context context, @StringRes int resId) {
        // getClass throws NullPointerException when textProvider is null, so the toast fails
        // before it is shown.
        config.ToastConfig.getInstance().textProvider.getClass();
        showToast(context, /*Toast.LENGTH_LONG*/1, utils.AppUtils.getAppContext().getString(resId));
    }

    /**
     * 显示错误提示语
     *
     * @param context         context
     * @param resId           resId
     */
    public static void showErrorToast(@NonNull Context context, @StringRes int resId) {
        config.ToastConfig.getInstance().textProvider.getClass();
        showToast(context, /*Toast.LENGTH_SHORT*/0, utils.AppUtils.getAppContext().getString(resId));
    }

    public static void showToast(@NonNull Context context, @StringRes int resId) {
        // Unlike the helpers above, the text comes from the given context, and the duration is
        // short.
        showToast(context, 0, context.getString(resId));
    }

    /**
     * @param context    context
     * @param length     显示时长
     * @param text       提示语
     */
    public static void showToast(@NonNull Context context, int length, String text) {
        // Returns silently for a null context, or for text that is empty or only whitespace.
        if (context == null || TextUtils.isEmpty(text) || (text != null && text.trim().length() == 0)) {
            return;
        }

        final Toast toast = new Toast(context);
        toast.setDuration(length);
        toast.setGravity(Gravity.CENTER, 0, 0);
        final int type = 1;
        // A view stored under key 1 is taken out and used by this toast alone; if none is stored,
        // a fresh layout is inflated.
        View view = toastViews.get(type);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(com.votars.transcribe.R.layout.toast_custom_layout, null);
        } else {
            toastViews.remove(type);
        }

        final TextView tv = view.findViewById(com.votars.transcribe.R.id.toast_tv);
        tv.setText(text);

        toast.setView(view);
        toast.show();
    }

}
