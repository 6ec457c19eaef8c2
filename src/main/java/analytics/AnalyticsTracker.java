package analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.LruCache;

import com.google.firebase.analytics.FirebaseAnalytics;

import utils.AppUtils;

/**
 * The app's one analytics tracker: every screen logs its events here, by name with optional
 * parameters, and they go on to Firebase Analytics.
 */
public final class AnalyticsTracker {
    private static volatile AnalyticsTracker instance;

    /** Set once by the analytics start-up provider. */
    public LruCache reusableCache;

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker();
                }
            }
        }
        return instance;
    }

    public void logEvent(Bundle params, String name) {
        Context context = AppUtils.getAppContext();
        if (context != null) {
            FirebaseAnalytics.getInstance(context).logEvent(name, params);
        }
    }

    public void logEvent(String name) {
        logEvent(null, name);
    }
}
