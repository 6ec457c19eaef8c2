/*
 * Analytics that sends nothing anywhere and only writes each call's arguments to the error log
 * with an empty tag.
 */
package app.analytics;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NoOpAnalytics implements Analytics {
    /**
     * Shared instance; AnalyticsProxy falls back to it whenever its delegate is null.
     */
    public static final NoOpAnalytics INSTANCE=new NoOpAnalytics();

    @Override
    public final void setUserProperty(@NonNull String key, @Nullable String value) {
        Log.e("", "### NoOpAnalyticsImpl#setUserProperty  => name = " + key + " , value = " + value);
    }

    @Override
    public final void setUserId(@Nullable String userId) {
        Log.e("", "### NoOpAnalyticsImpl#setUserId  => " + userId);
    }
}
