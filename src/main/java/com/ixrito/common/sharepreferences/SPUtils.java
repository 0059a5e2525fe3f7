/*
 * Static typed reads and writes of one SharedPreferences file. Each call opens the file anew from
 * Config.mContext, so Config.mContext must be set before the first call. Writes use apply, so a
 * read right after a write already sees the new value while the disk write finishes in the
 * background.
 */
package com.ixrito.common.sharepreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrito.common.base.Config;

/**
 * The app's own settings (prefs file "config", the one the Kotlin layer's configSP opens), kept
 * across logins.
 */
public class SPUtils {
    static final String FILE = "config";

    /**
     * Android caches SharedPreferences per file name, so fetching it on each call reuses one
     * instance.
     */
    private static SharedPreferences sp() {
        return Config.mContext.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void setString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void setInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void setLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }
}
