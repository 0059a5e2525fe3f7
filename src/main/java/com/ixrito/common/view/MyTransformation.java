package com.ixrito.common.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Gallery look for a pager: the page in the middle at full size, its neighbours shrunk to 85%.
 */
public class MyTransformation implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - offset * (1f - MIN_SCALE);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
