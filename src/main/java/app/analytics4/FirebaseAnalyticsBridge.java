package app.analytics4;

import app.analytics.Analytics;

import utils.AppUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.k;
import com.google.android.gms.internal.measurement.u_2;
import com.google.android.gms.internal.measurement.zzef;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Fetches the FirebaseAnalytics instance for the app context on every call instead of keeping it.
 */
public final class FirebaseAnalyticsBridge implements Analytics {
    @Override
    public final void setUserProperty(@NonNull String key, @Nullable String value) {
        // Key and value are passed through unchecked; value may be null.
        zzef client = FirebaseAnalytics.getInstance(AppUtils.getAppContext()).a;
        client.b(new u_2(client, key, value));
    }

    @Override
    public final void setUserId(@Nullable String value) {
        zzef client = FirebaseAnalytics.getInstance(AppUtils.getAppContext()).a;
        client.b(new k(client, value, 0));
    }
}
