package pushcore;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import pushcallback.PushCallback;
import utils.AppUtils;

/**
 * The callbacks a push tap goes to; the first one registered takes it.
 */
public final class PushCallbackRegistry {
    public final List<PushCallback> callbacks = new ArrayList<>();

    /** With no callback registered: opens the app at its launcher screen, with the push extras. */
    public static final class DefaultCallback implements PushCallback {
        @Override
        public void prepare() {
        }

        @Override
        public void handleClick(Intent intent) {
            Context context = AppUtils.getContext();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch == null) {
                return;
            }
            if (intent.getExtras() != null) {
                launch.putExtras(intent.getExtras());
            }
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }
}
