package pushcallback;

import android.content.Intent;

/**
 * Takes the tap on a push notification.
 */
public interface PushCallback {
    void prepare();

    void handleClick(Intent intent);
}
