/*
 * Process-wide singleton that holds the application context, a current activity and a list of open
 * activities, so that other code can find or finish activities by class. Callers must register
 * activities themselves through addActivity and removeActivity, and must also set the current one;
 * nothing here observes lifecycles.
 */
package com.dradetix.baseproject.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 管理打开的Activity和应用的Context
 */
public class AppManager {
    private static final AppManager instance = new AppManager();

    private final List<Activity> activities = new ArrayList<>();
    private Activity currentActivity;
    private Context context;

    public static AppManager getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        // Keeps the application context rather than the one passed in, so holding it statically
        // does not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 返回该类已打开的Activity，没有时返回null
     */
    public Activity getActivity(Class<?> cls) {
        for (Activity activity : activities) {
            // Matches the exact class, so subclasses of cls are not found, and the earliest added
            // match is returned.
            if (activity.getClass() == cls) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 关闭该类的所有Activity
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy so the list can change while activities finish without breaking the
        // loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭除except中的类以外的所有Activity
     */
    public void finishAllActivity(Class<?>[] except) {
        List<Class<?>> kept = Arrays.asList(except);
        for (Activity activity : new ArrayList<>(activities)) {
            // An empty except array keeps nothing, so every activity is finished; appExit relies
            // on this.
            if (!kept.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有Activity
     */
    public void appExit() {
        finishAllActivity(new Class[0]);
        // The list is cleared directly because finish only requests closing; removal otherwise
        // depends on someone calling removeActivity.
        activities.clear();
    }
}
