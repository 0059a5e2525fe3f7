package com.ixrito.common.sharepreferences;

/**
 * Device facts kept in the app's settings.
 */
public class SPConfigUtils {
    /** The device's advertising id (OAID), "" until one is stored. */
    public static String getOAID() {
        return SPUtils.getString("oaid", "");
    }
}
