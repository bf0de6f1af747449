/*
 * Wraps another ActivityLifecycleCallbacks and forwards it each of the seven activity lifecycle
 * events, except for activities whose class is in a skip list given at construction. Every
 * callback runs the same membership check before delegating, so a skipped activity produces no
 * events at all in the wrapped callbacks.
 */
package eu.ralravik.RalraVik_cz;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class SkipActivitiesLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @SuppressWarnings("unchecked")
    private Class<? extends Activity>[] skippedActivityClasses;
    private final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;

    /**
     * The skip classes are passed as varargs. Passing none gives an empty array, and then every
     * event is forwarded.
     */
    SkipActivitiesLifecycleCallbacks(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks, Class<? extends Activity> ... skippedActivityClasses) {
        this.skippedActivityClasses = skippedActivityClasses;
        this.activityLifecycleCallbacks = activityLifecycleCallbacks;
    }

    /**
     * Scans the array in order and compares with equals on the exact runtime class. A subclass of
     * a skipped class therefore does not match, and its events are still forwarded.
     */
    private boolean contains(Class<? extends Activity>[] array, Activity activity) {
        for (int i = 0; i < array.length; i++) {
            if (activity.getClass().equals(array[i])) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Same guard as every callback below: forward only when the activity's class is not on the
        // skip list.
        if (!contains(skippedActivityClasses, activity)) {
            activityLifecycleCallbacks.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!contains(skippedActivityClasses, activity)) {
            activityLifecycleCallbacks.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!contains(skippedActivityClasses, activity)) {
            activityLifecycleCallbacks.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (!contains(skippedActivityClasses, activity)) {
            activityLifecycleCallbacks.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (!contains(skippedActivityClasses, activity)) {
            activityLifecycleCallbacks.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (!contains(skippedActivityClasses, activity)) {
            activityLifecycleCallbacks.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (!contains(skippedActivityClasses, activity)) {
            activityLifecycleCallbacks.onActivityDestroyed(activity);
        }
    }
}
