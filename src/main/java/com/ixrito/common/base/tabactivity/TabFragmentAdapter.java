package com.ixrito.common.base.tabactivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of a tab pager: fragment i under the title of tab i. Both lists are read live, so they must
 * be filled in the same order before the pager asks.
 */
public class TabFragmentAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> mFragments;
    private final List<TabTitle> mTabs;

    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<TabTitle> tabs) {
        // The pages are FNBaseFragments, whose lazy loading follows setUserVisibleHint.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        mFragments = fragments;
        mTabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < mTabs.size() ? mTabs.get(position).getTitle() : null;
    }
}
