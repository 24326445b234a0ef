/*
 * Keeps AppManager's activity records in step with the lifecycle once registered as callbacks:
 * each created activity is added, each destroyed one removed, and the resumed one becomes current.
 * Pause, start and save-state events are ignored.
 */
package com.dradetix.baseproject.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dradetix.baseproject.base.AppManager;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    AppManager activityManager = AppManager.getInstance();

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activityManager.addActivity( activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityManager.removeActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        activityManager.setCurrentActivity(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clears the current activity only if the stopped one still holds it, so a stop that
        // arrives after another activity has resumed does not wipe the newer one.
        if (activityManager.getCurrentActivity() == activity) {
            activityManager.setCurrentActivity(null);
        }
    }
}
