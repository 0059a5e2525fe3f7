package com.beltebex.common.utils;

/**
 * App-wide facts that code without a Context needs.
 */
public class GlobalUtils {
    public static String getAppPackage() {
        return JUtils.getContext().getPackageName();
    }
}
