package utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import app.common.ToastUtils;
import app.net.error.RequestError;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * App-wide helpers: the application context, logging, click debouncing, lazy values.
 */
public final class AppUtils {
    private static final String TAG = "NoteAI";

    /** Set by CommonInitContentProvider; looked up from the running application otherwise. */
    public static Context appContext;

    private static long lastClickTime;

    public static Context getAppContext() {
        if (appContext != null) {
            return appContext;
        }
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static Application getApp() {
        return (Application) getAppContext().getApplicationContext();
    }

    public static Application getApplication() {
        return getApp();
    }

    /** True when called again within 500 ms of the last accepted click. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag == null || tag.isEmpty() ? TAG : tag, String.valueOf(msg));
    }

    public static void logError(Object error) {
        Log.e(TAG, String.valueOf(error));
    }

    /** Shows the reason of a failed request. */
    public static void handleError(RequestError error) {
        if (error != null) {
            ToastUtils.showToast(getAppContext(), 0, error.reason);
        }
    }

    /** Runs a start-up step that a module hands in when it is first used. */
    public static void register(Function0<?> initializer) {
        initializer.invoke();
    }

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    public static <T> Lazy<T> lazyOf(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    public static <T> Lazy<T> createLazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    public static <T> Lazy<T> viewBindings(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    /**
     * Called as a screen is destroyed: its window gives up the soft keyboard, so the input
     * method keeps no hold on the dead window.
     */
    public static void release(Object owner) {
        View view = null;
        if (owner instanceof Activity) {
            view = ((Activity) owner).getWindow().getDecorView();
        } else if (owner instanceof Fragment) {
            view = ((Fragment) owner).getView();
        }
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static long checkNonNegative(long value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " (" + value + ") must be >= 0");
        }
        return value;
    }

    /** The spread hash of a key (0 for null), as the compact hash tables use it. */
    public static int hashOf(Object key) {
        int h = key == null ? 0 : key.hashCode();
        return Integer.rotateLeft(h * -862048943, 15) * 461845907;
    }

    public static boolean objectsEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
