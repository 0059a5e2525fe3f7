package com.ixrito.common.utils;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout indicator set-up.
 */
public class TabLayoutUtils {

    /**
     * Makes the indicator as wide as each tab's text, and puts marginDp dp on both sides of every
     * tab.
     */
    public static void setIndicatorWidth(TabLayout tabLayout, int marginDp) {
        tabLayout.setTabIndicatorFullWidth(false);
        tabLayout.post(() -> {
            ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
            int margin = ScreenUtils.dp2px(marginDp);
            for (int i = 0; i < strip.getChildCount(); i++) {
                View tab = strip.getChildAt(i);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                params.leftMargin = margin;
                params.rightMargin = margin;
                tab.setLayoutParams(params);
            }
            strip.invalidate();
        });
    }
}
