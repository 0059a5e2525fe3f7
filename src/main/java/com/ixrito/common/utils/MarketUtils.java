package com.ixrito.common.utils;

/**
 * Whether another app is installed, for code without a Context at hand.
 */
public class MarketUtils {

    public static boolean isAppInstalled(String packageName) {
        return AndroidUtils.checkHasInstalledApp(Util.getContext(), packageName);
    }
}
