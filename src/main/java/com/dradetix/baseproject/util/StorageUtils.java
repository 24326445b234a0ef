/*
 * Picks a cache directory: the app's external cache when external storage is mounted and the
 * caller allows it, a folder under the external storage root when that cache is unavailable, and
 * the internal cache otherwise.
 */
package com.dradetix.baseproject.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {
    /**
     * 判断SD卡是否可用,获取缓存目录
     *
     * @param context
     * @return 如果SD存在并可用且允许使用外部存储，返回SD卡上的缓存目录，否则返回应用的缓存目录
     */
    public static File getDiskCacheDir(Context context, boolean useExternal) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)
                && useExternal) {
            File externalCacheDir = context.getExternalCacheDir();

            // getExternalCacheDir can return null, in which case a folder under the storage root
            // is created if missing and returned instead.
            if (externalCacheDir == null) {
                externalCacheDir = new File(getAppRootDir(context));

                if (!externalCacheDir.exists())
                    //noinspection ResultOfMethodCallIgnored
                    externalCacheDir.mkdirs();
            }

            return externalCacheDir;
        } else {
            return context.getCacheDir();
        }
    }

    public static String getAppRootDir(Context context) {
        return Environment.getExternalStorageDirectory() + "/demoapp";
    }
}
