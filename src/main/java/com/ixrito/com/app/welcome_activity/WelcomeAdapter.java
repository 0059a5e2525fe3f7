/*
 * Feeds a ViewPager from a fixed array of image views. Each page's view is added to the container
 * when the page is created and removed when it is destroyed, and the view itself serves as the
 * page's key object.
 */
package com.ixrito.com.app.welcome_activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * The guide pages: one image view per page.
 */
public class WelcomeAdapter extends PagerAdapter {

    private final ImageView[] mViews;

    public WelcomeAdapter(ImageView[] views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        // A null array gives zero pages instead of failing.
        return mViews == null ? 0 : mViews.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(mViews[position]);
        return mViews[position];
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
