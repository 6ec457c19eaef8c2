/*
 * Callback that receives a channel id together with a deep-link Bundle.
 */
package analytics.worker;

import android.os.Bundle;

public interface BundleListener {
    void onEvent(String channelId, Bundle deepLink);
}
