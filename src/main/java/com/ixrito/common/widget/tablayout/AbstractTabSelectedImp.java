/*
 * Tab listener base that turns selection and unselection into one abstract call with a flag,
 * ignores reselection, and also reports each selection to the SensorsData auto-track helper.
 */
package com.ixrito.common.widget.tablayout;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 标签页选中监听抽象类
 */
public abstract class AbstractTabSelectedImp implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        setTabSelect(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        setTabSelect(tab, true);
        // Runs after setTabSelect, so the tab is already updated when tracked.
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
    }

    /**
     * Gets true from onTabSelected and false from onTabUnselected.
     */
    public abstract void setTabSelect(TabLayout.Tab tab, boolean isSelect);
}
