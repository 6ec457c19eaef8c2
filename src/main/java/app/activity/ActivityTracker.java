package app.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's live activities, fed by ActivityCallbacks; the top one is the one resumed last that
 * is not destroyed.
 */
public final class ActivityTracker {
    /** The main screen's class. */
    public static Class<?> activityClass;

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public static ActivityTracker get() {
        return INSTANCE;
    }

    public static ActivityTracker getDefault() {
        return INSTANCE;
    }

    /** Puts the activity on top, as when it is created or resumed. */
    public synchronized void moveToTop(Activity activity) {
        remove(activity);
        activities.add(new WeakReference<>(activity));
    }

    public synchronized void remove(Activity activity) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }

    public synchronized Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a != null && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    public Activity topActivity() {
        return getTopActivity();
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    public Activity currentActivity() {
        return getTopActivity();
    }

    public Activity current() {
        return getTopActivity();
    }
}
