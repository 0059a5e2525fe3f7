package com.ixrito.common.constants;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.ixrito.common.base.Config;

/**
 * Resource and manifest look-ups through the application context (Config.mContext).
 */
public class Res {

    public static String getStr(int resId) {
        return Config.mContext.getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(Config.mContext, resId);
    }

    /**
     * The application's &lt;meta-data&gt; value under key as text, or null when it is missing.
     */
    public static String getMetaString(String key) {
        Bundle metaData = metaData();
        Object value = metaData == null ? null : metaData.get(key);
        return value == null ? null : String.valueOf(value);
    }

    /**
     * The application's &lt;meta-data&gt; number under key, or 0 when it is missing.
     */
    public static int getMetaInt(String key) {
        Bundle metaData = metaData();
        return metaData == null ? 0 : metaData.getInt(key);
    }

    private static Bundle metaData() {
        try {
            ApplicationInfo info = Config.mContext.getPackageManager()
                    .getApplicationInfo(Config.mContext.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
