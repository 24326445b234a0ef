/*
 * Rewrites density, scaledDensity and densityDpi on both the Application's and the given
 * Activity's DisplayMetrics so that the screen width spans 360 dp. The system density and scaled
 * density are captured on the first call, and a configuration listener registered then re-reads
 * the application's scaledDensity when the font scale changes.
 */
package com.dradetix.baseproject.util;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class DensityUtils {
    /**
     * 根据屏幕密度，将dp转换成像素
     *
     * @param dpValue dp值
     * @return 像素
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Zero until the first setCustomDensity call stores the system density, so it doubles as the
     * first-call marker.
     */
    private static float baseDensity;
    private static float baseScaledDensity;

    /**
     * 设置自定义 Density
     */
    public static void setCustomDensity(Activity activity, final Application application) {
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();

        // The base values and the listener are set up only once; later calls reuse the stored base
        // values.
        if (baseDensity == 0) {
            baseDensity = appDisplayMetrics.density;
            baseScaledDensity = appDisplayMetrics.scaledDensity;
            //添加字体变化监听
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    //字体发生更改，重新对scaledDensity赋值
                    if (newConfig != null && newConfig.fontScale > 0) {
                        baseScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }

        //按 360dp 的设计宽度计算目标密度
        final float targetDensity = appDisplayMetrics.widthPixels / 360f;
        // Keeps the user's font scale ratio: with base density 3 and base scaled density 3.3, a
        // 1080 px wide screen gives target density 3.0 and scaled 3.3, while a 1440 px one gives
        // 4.0 and 4.4.
        final float targetScaledDensity = baseScaledDensity / baseDensity * targetDensity;
        // DENSITY_DEFAULT is 160, so a target density of 3.0 gives densityDpi 480.
        final int targetDensityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);

        //同时修改 Application 和 Activity 的 DisplayMetrics
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }
}
