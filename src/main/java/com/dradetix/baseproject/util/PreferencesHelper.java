/*
 * Lazily created singleton over one private SharedPreferences file. init must be called with any
 * Context before any get or put, because getPreferences reads the stored application context.
 * Writes use apply, so they are committed asynchronously.
 */
package com.dradetix.baseproject.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {
    private static PreferencesHelper instance = null;
    private static Context appContext;

    public static PreferencesHelper getInstance() {
        // Double-checked locking: the second check inside the lock stops two threads that both saw
        // null from each creating an instance.
        if (null == instance) {
            synchronized (PreferencesHelper.class) {
                if (null == instance) {
                    instance = new PreferencesHelper();
                }
            }
        }
        return instance;
    }

    private SharedPreferences getPreferences() {
        return appContext.getSharedPreferences("sp_name", Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives 0, and any exception, such as the one thrown when the key holds another
     * type, is also turned into 0.
     */
    public Long getLong(String key) {
        try {
            return getPreferences().getLong(key, 0);
        } catch (Exception e) {
            return 0L;
        }
    }

    public void init(Context app) {
        appContext = app.getApplicationContext();
    }

    public void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public void putLong(String key, Long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    /**
     * A missing key gives -1 here, unlike the 0 that getLong returns.
     */
    public int getInt(String key) {
        return getPreferences().getInt(key, -1);
    }

    public int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

}
