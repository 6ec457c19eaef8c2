/*
 * Holds the shared advertising-ID cache and its preference store, and reads the ID from Google
 * Play services through reflection, returning an empty string on any failure.
 */
package app.common;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.reflect.Method;

public final class AdvertisingIdHelper {

    /**
     * Volatile, so a value written on one thread is seen on others; DeviceUtils.getAdvertisingId
     * fills it and treats empty as not yet loaded.
     */
    public static volatile String advertisingIdCache = "";
    public static app.device.PrefsHelper prefs;

    /**
     * 获取广告 ID
     *
     * @param context context
     * @return 广告 ID value
     */
    public static String fetchAdvertisingId(Context context) {
        String theId = "";
        try {
            // 通过反射调用 AdvertisingIdClient.getAdvertisingIdInfo 获取广告 ID
            Method getAdvertisingInfoFunc = AdvertisingIdClient.class.getDeclaredMethod("getAdvertisingIdInfo", Context.class);
            getAdvertisingInfoFunc.setAccessible(true);
            // The method is static, so the receiver is null; it blocks, and any exception it
            // throws arrives wrapped, is caught below, and leaves theId empty.
            Object adInfo = getAdvertisingInfoFunc.invoke(null, context);
            Method getIdFunc = adInfo.getClass().getDeclaredMethod("getId");
            getIdFunc.setAccessible(true);
            theId = (String) getIdFunc.invoke(adInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return theId;
    }
}
