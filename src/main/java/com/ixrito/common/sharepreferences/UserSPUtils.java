/*
 * The same typed access as SPUtils, but on the user_sp file, again opened through Config.mContext
 * on every call. It adds clearSP so that logging out can wipe the user's keys at once.
 */
package com.ixrito.common.sharepreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrito.common.base.Config;

/**
 * The logged-in user's data (prefs file "user_sp", where FNNetworkApi reads the token from);
 * cleared on logout.
 */
public class UserSPUtils {
    static final String FILE = "user_sp";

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

    /**
     * Empties user_sp alone and leaves the config settings untouched; BaseObserver calls it for
     * the forced-logout code. Because of apply, later reads already get the defaults.
     */
    public static void clearSP() {
        sp().edit().clear().apply();
    }
}
