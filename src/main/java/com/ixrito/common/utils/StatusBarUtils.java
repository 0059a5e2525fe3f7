package com.ixrito.common.utils;

import android.app.Activity;
import android.view.View;

/**
 * Status bar set-ups of whole pages, built on StatusBarUtil.
 */
public class StatusBarUtils {

    public static void setColor(Activity activity, int color) {
        StatusBarUtil.setStatusBarColor(activity, color);
    }

    /** A transparent status bar over the page, the toolbar moved below it; dark: dark text. */
    public static void setTransparencyBar(Activity activity, View toolbar, boolean dark) {
        StatusBarUtil.setTranslucentStatus(activity);
        if (toolbar != null) {
            StatusBarUtil.setTitleBar(activity, toolbar);
        }
        StatusBarUtil.setStatusBarDarkTheme(activity, dark);
    }
}
