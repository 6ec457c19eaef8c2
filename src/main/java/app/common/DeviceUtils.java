/*
 * Static device helpers that read the subscriber ID, network state, advertising ID and screen
 * width, and hide the soft keyboard. The subscriber ID and the advertising ID are cached in static
 * fields after the first successful read. The advertising ID is looked up in several layers:
 * memory first, then a preference file, then Play services, then a fallback source. Each layer is
 * tried only when the one before it came back empty.
 */
package app.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * 获取设备相关的信息的工具类
 */
public final class DeviceUtils {

    public static String cachedValue = "";

    public static String advertisingId = "";

    /**
     * Process-wide cache; null means not yet read, and empty means it was read but is unavailable.
     */
    public static String subscriberId;

    public static String getSubscriberId2(Context context) {
        String subscriberIdStr = "";
        if (context == null) {
            return subscriberIdStr;
        }
        boolean hasPermission = context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        // The ID is read only when READ_PHONE_STATE is granted and the API level is below 29.
        // Otherwise the result is the empty string and the cache is left untouched.
        if (hasPermission && Build.VERSION.SDK_INT < 29) {
            if (subscriberId == null) {
                TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                subscriberId = telManager.getSubscriberId();
            }
            // Storing empty instead of null keeps later calls from querying TelephonyManager
            // again.
            if (subscriberId == null)
                subscriberId = "";
            subscriberIdStr = subscriberId;
        }

        return subscriberIdStr;
    }

    /**
     * 判断当前网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        String defaultToken = AppPrefs.defaultToken;
        // Starts as true, so the network is reported as available if the lookup throws; a null
        // active network is reported as false.
        boolean result = true;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            result = (ni != null) ? ni.isConnectedOrConnecting() : false;
        } catch (Exception e) {
            // 当前网络状态不可用
        }
        return result;
    }

    /**
     * 获取当前设备 advertisingId 广告 ID
     */
    public static String getAdvertisingId(Context context) {
        // Lookup order: the in-memory cache, the "aid" entry in advertising_id_db.pref, the Play
        // services ID, then device.DeviceIdUtils.getFallbackId. A non-empty cache returns at once.
        if (TextUtils.isEmpty(AdvertisingIdHelper.advertisingIdCache)) {
            // The preference store is created once, lazily, from the first caller's context.
            if (AdvertisingIdHelper.prefs == null) {
                String configName = "advertising_id_db.pref";
                AdvertisingIdHelper.prefs = new app.device.PrefsHelper(context, configName);
            }
            AdvertisingIdHelper.advertisingIdCache = AdvertisingIdHelper.prefs.getString2("aid", "");
            if (TextUtils.isEmpty(AdvertisingIdHelper.advertisingIdCache)) {
                try {
                    AdvertisingIdHelper.advertisingIdCache = AdvertisingIdHelper.fetchAdvertisingId(context);
                    if (TextUtils.isEmpty(AdvertisingIdHelper.advertisingIdCache)) {
                        // 回退方案
                        AdvertisingIdHelper.advertisingIdCache = device.DeviceIdUtils.getFallbackId(context);
                    }
                    // The result is written back under "aid" even when it is empty. An empty cache
                    // makes the next call repeat the whole lookup.
                    AdvertisingIdHelper.prefs.putString2("aid", AdvertisingIdHelper.advertisingIdCache);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return AdvertisingIdHelper.advertisingIdCache;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth() {
        // Read from the application context on every call, with no caching, unlike
        // ScreenUtils.getScreenHeight.
        WindowManager wm = (WindowManager) utils.AppUtils.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * 隐藏虚拟键盘
     */
    public static void hideKeyboard(Activity activity) {
        // Does nothing for a null or finishing activity.
        if (activity != null && !activity.isFinishing()) {
            final InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // When no view has focus, the window token passed is null.
            inputManager.hideSoftInputFromWindow((activity.getCurrentFocus() == null) ? null
                    : activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
