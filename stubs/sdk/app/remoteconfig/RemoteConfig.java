// Stand-in for Firebase Remote Config (not served), under the name the app uses: it holds what the app
// sets (the defaults resource, the listeners, whether fetching is enabled). There is no remote config
// service here, so FetchRunnable fetches nothing and the defaults stay in force.
package app.remoteconfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.analytics2.RemoteConfigListener;

public final class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    /** The XML resource of the default values. */
    public int defaultsResId;
    public final List<RemoteConfigListener> listeners = new CopyOnWriteArrayList<>();
    public boolean enabled;

    private RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }
}
