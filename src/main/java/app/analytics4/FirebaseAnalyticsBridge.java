/*
 * Forwards a user property or the user id to Firebase Analytics, so the Analytics interface is
 * backed by Firebase; each call fetches the Firebase instance from the application context.
 */
package app.analytics4;

import app.analytics.Analytics;

import utils.AppUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FirebaseAnalyticsBridge implements Analytics {
    @Override
    public final void setUserProperty(@NonNull String key, @Nullable String value) {
        FirebaseAnalytics.getInstance(AppUtils.getAppContext()).setUserProperty(key, value);
    }

    @Override
    public final void setUserId(@Nullable String value) {
        FirebaseAnalytics.getInstance(AppUtils.getAppContext()).setUserId(value);
    }
}
