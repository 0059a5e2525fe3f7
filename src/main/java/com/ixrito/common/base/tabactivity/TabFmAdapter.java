package com.ixrito.common.base.tabactivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a pager whose tabs draw their own titles: one kept fragment per page.
 */
public class TabFmAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public TabFmAdapter(FragmentManager fm, List<Fragment> fragments) {
        // The pages are FNBaseFragments, whose lazy loading follows setUserVisibleHint.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
