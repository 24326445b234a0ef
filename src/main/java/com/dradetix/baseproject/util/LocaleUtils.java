/*
 * Picks the app language from the device's default locale and builds a Context whose resources use
 * English or Simplified Chinese to match.
 */
package com.dradetix.baseproject.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * 应用语言：1为中文（默认），2为英文
 */
public class LocaleUtils {

    /**
     * 系统语言为英文时返回2，否则返回1
     */
    public static int getLanguage() {
        return Locale.ENGLISH.getLanguage().equals(Locale.getDefault().getLanguage()) ? 2 : 1;
    }

    /**
     * 返回使用应用语言的Context
     */
    public static Context wrapContext(Context context) {
        // Copies the configuration so the original resources stay unchanged; any non-English
        // default, such as French, maps to Simplified Chinese.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(getLanguage() == 2 ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE);
        return context.createConfigurationContext(configuration);
    }
}
