/*
 * Paints an activity's status bar with a colour resource, but only after tinting is switched on;
 * until then each tint call returns at once. The enabled flag is the only state the two setters
 * share.
 */
package com.ixrito.com.feng.view;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Colours the status bar of an activity: once enabled, setStatusBarTintResource paints it with a
 * colour resource.
 */
public class SystemBarTintManager {
    private final Activity mActivity;
    private boolean mEnabled;

    public SystemBarTintManager(Activity activity) {
        mActivity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setStatusBarTintResource(int colorRes) {
        if (!mEnabled) return;
        Window window = mActivity.getWindow();
        // The window only draws a colour set by setStatusBarColor while it draws the bar
        // backgrounds itself and the status bar is not translucent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(mActivity, colorRes));
    }
}
