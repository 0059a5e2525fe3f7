package com.beltebex.common.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Log helpers of the framework layer; the tag defaults to "LogUtils".
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(Object msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void w(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        if (msg instanceof Throwable) {
            Log.e(tag, ((Throwable) msg).getMessage(), (Throwable) msg);
        } else {
            Log.e(tag, String.valueOf(msg));
        }
    }

    /**
     * Logs a JSON text indented, after the head line; text that is not JSON is logged as it is.
     */
    public static void printJson(String tag, String json, String head) {
        String text;
        try {
            String s = json.trim();
            text = s.startsWith("[") ? new JSONArray(s).toString(2) : new JSONObject(s).toString(2);
        } catch (Exception e) {
            text = json;
        }
        Log.d(tag, head == null || head.isEmpty() ? text : head + "\n" + text);
    }
}
