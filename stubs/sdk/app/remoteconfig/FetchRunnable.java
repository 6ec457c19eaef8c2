// Stand-in for Firebase Remote Config's fetch (see RemoteConfig): there is no service to fetch from,
// so it accepts the run and changes nothing.
package app.remoteconfig;

import android.content.Context;

public final class FetchRunnable implements Runnable {
    public final RemoteConfig config;
    public final Context context;

    public FetchRunnable(RemoteConfig config, Context context) {
        this.config = config;
        this.context = context;
    }

    @Override
    public void run() {
    }
}
