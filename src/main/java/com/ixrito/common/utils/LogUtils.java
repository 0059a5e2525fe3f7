package com.ixrito.common.utils;

import android.util.Log;

/**
 * Logcat output of the Java screens, under one tag.
 */
public class LogUtils {
    private static final String TAG = "ixrito";

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    /** Trace messages of the screens' flow. */
    public static void printMsg(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
