/*
 * Static helpers that read screen size, system and app versions and installed packages, hide the
 * keyboard, and format amounts. Most of them need a Context from the caller, and none keeps state
 * between calls.
 */
package com.ixrito.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.beltebex.common.utils.DeviceUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Device, screen, installed-app and keyboard helpers.
 */
public class AndroidUtils {

    /** The screen width in px. */
    public static int getWidth(Context context) {
        // The width of the current configuration, so it changes when the screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, int dp) {
        return SizeUtils.dp2px(dp, context);
    }

    /** A device id that stays the same across launches; sent as "deviceId". */
    public static String getIeme() {
        return DeviceUtils.INSTANCE.getUniqueDeviceId();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    /** The versionName of this app, "" when unknown. */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean checkHasInstalledApp(Context context, String packageName) {
        try {
            // PackageManager throws NameNotFoundException for a package it cannot find, and that
            // case reads as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        return checkHasInstalledApp(context, "com.tencent.mm");
    }

    public static void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without the service or a view there is nothing to hide, so the call does nothing.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** A number text with two decimals, rounded half up: "9.9" gives "9.90"; other text as it is. */
    public static String formatDecimal(String num) {
        // Null or empty text reads as zero.
        if (Util.isEmpty(num)) {
            return "0.00";
        }
        try {
            // trim accepts " 3 " as "3.00", HALF_UP makes "9.995" into "10.00", and toPlainString
            // writes "1E3" as "1000.00" with no exponent.
            return new BigDecimal(num.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            // Text that is not a number, such as "abc", comes back unchanged.
            return num;
        }
    }
}
