package com.ixrito.common.utils;

import android.content.Context;

/**
 * dp to px with the given context's density.
 */
public class SizeUtils {

    public static int dp2px(double dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
