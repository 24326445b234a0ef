/*
 * Writes debug-level logcat messages, under a fixed tag when sent through debug, unless logging
 * has been turned off with setDebugEnabled or the message is null or empty.
 */
package com.dradetix.baseproject.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {

    private static boolean debugEnabled = true;

    public static void debug(String msg) {
        log("MVPArms", msg);
    }

    public static void log(String tag, String msg) {
        if (debugEnabled && !TextUtils.isEmpty(msg)) {
            Log.d(tag, msg);
        }
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
}
