/*
 * Reads the running app's version name, version code and display label from the PackageManager
 * through the Context from Util.getContext. Both version getters share getPackageInfo, which turns
 * a missing package into null, so callers get "" or 0 instead of an exception.
 */
package com.ixrito.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * This app's name and version, from the PackageManager.
 */
public class VersionUtils {

    /** The versionName, "" when unknown. */
    public static String getName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The versionCode, 0 when unknown. */
    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        if (info == null) {
            return 0;
        }
        // From Android P the code is a long and the int cast keeps only its low 32 bits; older
        // releases read the int field directly.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? (int) info.getLongVersionCode() : info.versionCode;
    }

    public static String getAppName() {
        Context context = Util.getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    private static PackageInfo getPackageInfo() {
        Context context = Util.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
