/*
 * Tracks the foreground activity through application lifecycle callbacks: each resume makes that
 * activity current, and its destruction clears it. Only resume and destroy matter; the other
 * callbacks are empty.
 */
package io.melsavel.sdk.analytics.state.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the activity that is in front, so a restriction can blur a screenshot of it.
 */
public class ActivityStateMonitor implements Application.ActivityLifecycleCallbacks {

    /**
     * Null before the first resume and after the current activity is destroyed, so readers must
     * check it.
     */
    public static Activity activeActivity;

    private static ActivityStateMonitor instance;

    public static void register(Application application) {
        // The static instance keeps repeated calls from registering the callbacks twice.
        if (instance == null) {
            instance = new ActivityStateMonitor();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activeActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // An older activity destroyed after a newer one resumed leaves the newer one in place.
        if (activeActivity == activity) {
            activeActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
