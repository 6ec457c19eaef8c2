/*
 * Singleton that sends analytics calls to a delegate that can be swapped at any time, using
 * NoOpAnalytics while no delegate is set.
 */
package app.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b2.AnalyticsModule;

public final class AnalyticsProxy implements Analytics{
    public static volatile AnalyticsProxy instance;

    /**
     * Public and not final; it is read on each call, so setting or clearing it takes effect on the
     * next call.
     */
    public Analytics delegate;

    /**
     * Builds the single instance on first use; the method is synchronized and also checks inside a
     * block locked on AnalyticsModule.class.
     */
    public static synchronized AnalyticsProxy getInstance() {
        if (instance == null) {
            synchronized (AnalyticsModule.class) {
                if (instance == null) {
                    instance = new AnalyticsProxy();
                }
            }
        }
        return instance;
    }

    @Override
    public final void setUserProperty(@NonNull String key, @Nullable String value) {
        (delegate != null ? delegate : NoOpAnalytics.INSTANCE)
                .setUserProperty(key, value);
    }

    @Override
    public final void setUserId(@Nullable String userId) {
        (delegate != null ? delegate : NoOpAnalytics.INSTANCE)
                .setUserId(userId);
    }
}
