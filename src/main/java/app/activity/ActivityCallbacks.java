/*
 * Feeds activity lifecycle events to the shared ActivityTracker: creation and every resume put the
 * activity on top, and destruction removes it. Because each resume moves the activity back up, the
 * tracker's top follows the most recently resumed live activity.
 */
package app.activity;

import android.app.Activity;
import android.os.Bundle;

import app.lifecycle.SimpleActivityLifecycleCallbacks;

/**
 * Tells ActivityTracker which activities are created, resumed and destroyed.
 */
public final class ActivityCallbacks extends SimpleActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityTracker.getInstance().moveToTop(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityTracker.getInstance().moveToTop(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityTracker.getInstance().remove(activity);
    }
}
