package com.ixrito.common.utils;

/**
 * Network check for code without a Context at hand.
 */
public class CheckNetUtils {

    public static boolean isConnected() {
        return NetJudgeUtils.getNetConnection(Util.getContext());
    }
}
