package app.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.Closeable;
import java.io.File;
import java.util.Collection;
import java.util.Locale;

import analytics.AnalyticsTracker;
import app.net.error.RequestError;
import callback.ResponseCallback;
import listener.ScrollListener;
import parser.Parser;
import utils.AppUtils;

/**
 * Shared helpers: the e-mail and password rules, dialogs, the keyboard, durations, resources by
 * name. As a ResponseCallback it ignores the answer; subclasses override onComplete.
 */
public class CommonUtils implements ResponseCallback {

    /** Hands a response body's JSON on unchanged. */
    public static final Identity tertiary = new Identity();
    public static final Identity DEFAULT_HANDLER = tertiary;
    public static final Identity ERROR_HANDLER = tertiary;
    public static final Identity emptyCallback = tertiary;

    /** The parser and converter that returns what it is given. */
    @SuppressWarnings("rawtypes")
    public static final class Identity implements Parser, ScrollListener {
        @Override
        public Object parse(Object json) {
            return json;
        }

        @Override
        public Object convert(Object value) {
            return value;
        }
    }

    @Override
    public void onComplete(RequestError error, Object data) {
    }

    /** Set by CacheWebView.setDebug. */
    public static boolean poolEnabled;

    /** Logs an analytics event with its parameters. */
    public static void logEvent(Bundle params, String name) {
        AnalyticsTracker.getInstance().logEvent(params, name);
    }

    /** An e-mail address: name@domain.tld. */
    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** A password of at least 8 characters, without spaces, with a letter and a digit. */
    public static boolean isStrongPassword(String password) {
        return password != null && password.length() >= 8
                && password.matches("\\S+") && password.matches(".*[A-Za-z].*") && password.matches(".*\\d.*");
    }

    /** Shows the dialog unless its activity is finishing. */
    public static void showDialog(Dialog dialog) {
        if (dialog == null || dialog.isShowing()) return;
        Activity activity = findActivity(dialog.getContext());
        if (activity == null || !(activity.isFinishing() || activity.isDestroyed())) {
            dialog.show();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) return;
        Activity activity = findActivity(dialog.getContext());
        if (activity == null || !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view) {
        if (view == null) return;
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Seconds as "mm:ss", or "hh:mm:ss" from one hour on. */
    public static String formatDuration(long seconds) {
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return isEmpty(collection);
    }

    public static boolean isNotNullOrEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /** Copies the file; true when the copy is complete. */
    public static boolean copyFile(File from, File to) {
        try {
            java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void closeSilently(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
            // nothing more to release
        }
    }

    private static int identifier(String name, String type) {
        Context context = AppUtils.getAppContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** The string resource of that name, or the name itself when there is none. */
    public static String getStringByName(String name) {
        int id = identifier(name, "string");
        return id == 0 ? name : AppUtils.getAppContext().getString(id);
    }

    public static Drawable getDrawableByName(String name) {
        int id = identifier(name, "drawable");
        return id == 0 ? null : AppUtils.getAppContext().getDrawable(id);
    }

    public static int getColorByName(String name) {
        int id = identifier(name, "color");
        return id == 0 ? 0 : AppUtils.getAppContext().getColor(id);
    }
}
