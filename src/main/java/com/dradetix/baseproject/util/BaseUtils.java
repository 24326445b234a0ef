/*
 * Static helpers that convert dp to pixels and that exit the app, finish activities or start them
 * through the AppManager singleton.
 */
package com.dradetix.baseproject.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.NonNull;

import com.dradetix.baseproject.base.AppManager;

/**
 * <p>描述：公用方法</p>
 */
public class BaseUtils {
    /**
     * 根据屏幕密度，将dp转换成像素
     *
     * @param dpValue dp值
     * @return 像素
     */
    public static int dpToPx(@NonNull Context context, float dpValue) {
        final float scale = BaseUtils.getResources(context).getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10 dp at
        // density 2.625 gives 26.25 + 0.5 = 26.75, which truncates to 26.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取Context的Resources
     *
     * @return Resources
     */
    public static Resources getResources(Context context) {
        return context.getResources();
    }

    /**
     * 退出应用程序
     */
    public static void exitApp() {
        AppManager.getInstance().appExit();
    }

    /**
     * 根据Activity类关闭Activity
     *
     * @param cls Activity的类名，如MainActivity.class
     */
    public static void finishActivity(Class<?> cls) {
        AppManager.getInstance().finishActivity(cls);
    }

    /**
     * 从当前Activity启动，没有当前Activity时从应用的Context以新任务启动
     */
    public static void startActivity(Class<?> cls) {
        Activity activity = AppManager.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, cls));
        } else {
            Context context = AppManager.getInstance().getContext();
            // Starting an activity from a non-Activity Context requires FLAG_ACTIVITY_NEW_TASK,
            // which is why only this branch adds it.
            context.startActivity(new Intent(context, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
