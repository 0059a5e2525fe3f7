/*
 * Builds a category section: a ViewPager with one CategoryView page per entry, plus two TabLayouts
 * bound to it. The expanded tabs show a title with a subtitle, and the compact tabs show the title
 * only. Pages, tabs and listeners are rebuilt only when the page cache is empty or the entry count
 * has changed; otherwise a rebind leaves everything as it is. The page currently shown carries two
 * scroll listeners. This class's own listener swaps which TabLayout is visible depending on
 * whether that page is at its top, and the caller's listener is the one given to the constructor.
 * getCurrentChildRecyclerView hands that same page to the nested-scrolling parent.
 */
package com.ixrito.com.feng.home.v2.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.home.v2.category.CategoryView;
import com.ixrito.com.feng.home.v2.category.HomeCategoryPagerAdapter;
import com.ixrito.com.feng.model.v2hoem.HomeConfig;
import com.ixrito.common.utils.ScreenUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.nestedrecyclerview.ChildRecyclerView;
import com.ixrito.nestedrecyclerview.NestedAdapter;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeCategoryBinder extends HomeBinder<List<HomeConfig.ThirdCategoryListBean>> implements NestedAdapter {

    /**
     * 该模块包括了（分类列表，分类标签，分类viewList）
     */
    private Map<Integer, CategoryView> categoryMap = new HashMap<>();
    /**
     * Caches the page for each index. refreshAndClearData empties it so that the next bindData
     * takes the rebuild branch.
     */
    private Context mContext;
    /**
     * Entry count at the last build. A different size forces a rebuild, but the same size with
     * different contents does not.
     */
    private int lastLength = 0;
    private List<CategoryView> viewList = new ArrayList<>();
    /**
     * The page that currently holds both scroll listeners. It is null until the first build.
     */
    private CategoryView mCurrentRecyclerView;
    private TabLayout tabs;
    private TabLayout tabsClose;
    private ViewPager viewPager;
    private RecyclerView.OnScrollListener onScrollListener;
    /**
     * True while the expanded tabs are the visible ones. tabChange reads it so it switches only on
     * an actual change of state.
     */
    private boolean isTabExpanded = true;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private TabLayout.OnTabSelectedListener tabsCloseSelectedListener;
    private TabLayout.OnTabSelectedListener tabsSelectedListener;

    public HomeCategoryBinder(Context mContext, RecyclerView.OnScrollListener onScrollListener) {
        this.mContext = mContext;
        this.onScrollListener = onScrollListener;
    }

    @Override
    public void refreshAndClearData(List<HomeConfig.ThirdCategoryListBean> data) {
        super.refreshAndClearData(data);
        categoryMap.clear();
    }

    @Override
    void bindData(BaseViewHolder helper, List<HomeConfig.ThirdCategoryListBean> data) {
        tabs = helper.getView(R.id.home_v2_tabs);
        tabsClose = helper.getView(R.id.home_v2_tabs_close);
        viewPager = helper.getView(R.id.home_v2_view_pager);
        if (Util.isEmpty(categoryMap) || lastLength != data.size()) {
            categoryMap.clear();
            lastLength = data.size();
            viewList.clear();
            // Seven dp of padding on the left and right of each page.
            int paddingLeft = ScreenUtils.dp2px(7);
            for (int i = 0; i < data.size(); i++) {
                HomeConfig.ThirdCategoryListBean item = data.get(i);
                CategoryView categoryView = categoryMap.get(i);
                if (categoryView == null || categoryView.getParent() != viewPager) {
                    categoryView = new CategoryView(viewPager.getContext(), item);
                    categoryView.setPadding(paddingLeft, 0, paddingLeft, 0);
                    categoryMap.put(i, categoryView);
                }
                viewList.add(categoryView);
            }
            // The pager's selected index is kept across rebuilds, limited to the last page of the
            // new viewList.
            int currentIndex = Math.min(viewPager.getCurrentItem(), viewList.size() - 1);
            mCurrentRecyclerView = viewList.get(currentIndex);
            // The starting page gets both listeners here. After that, onPageSelected moves them
            // whenever the page changes.
            mCurrentRecyclerView.addOnScrollListener(listener);
            mCurrentRecyclerView.addOnScrollListener(onScrollListener);
            // Only the starting page receives onUserVisibleChange(true) from this method; pages
            // reached by swiping do not get this call here.
            mCurrentRecyclerView.onUserVisibleChange(true);
            // Each rebuild replaces the page-change listener. Each selection moves both scroll
            // listeners to the page that became visible.
            if (pageChangeListener != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (viewList.isEmpty()) return;
                    // The old page loses both listeners first. Otherwise a page that is no longer
                    // shown would keep toggling the tabs and calling the caller's listener, and
                    // returning to it would add the listeners a second time.
                    if (mCurrentRecyclerView != null) {
                        mCurrentRecyclerView.removeOnScrollListener(listener);
                        mCurrentRecyclerView.removeOnScrollListener(onScrollListener);
                    }
                    mCurrentRecyclerView = viewList.get(position);
                    mCurrentRecyclerView.addOnScrollListener(listener);
                    mCurrentRecyclerView.addOnScrollListener(onScrollListener);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
            viewPager.addOnPageChangeListener(pageChangeListener);
            viewPager.setAdapter(new HomeCategoryPagerAdapter(viewList, data));
            if (tabsCloseSelectedListener != null) {
                tabsClose.removeOnTabSelectedListener(tabsCloseSelectedListener);
            }
            // The compact tabs recolour their own text: 0xFFFF3333 when selected and 0xFF222222
            // when not. The selection is also reported to Sensors.
            tabsCloseSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    tab.setText(TextUtils.getBuilder(tab.getText())
                            .setForegroundColor(0xFFFF3333)
                            .create());
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    tab.setText(TextUtils.getBuilder(tab.getText())
                            .setForegroundColor(0xFF222222)
                            .create());
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            };
            tabsClose.addOnTabSelectedListener(tabsCloseSelectedListener);
            // Both TabLayouts follow the same pager. setupWithViewPager creates one tab per page,
            // titled from the pager adapter, and the loop below relies on that.
            tabs.setupWithViewPager(viewPager);
            tabsClose.setupWithViewPager(viewPager);
            int hpd = ScreenUtils.dp2px(4f);
            int vpd = ScreenUtils.dp2px(1.0f);
            for (int i = 0; i < data.size(); i++) {
                HomeConfig.ThirdCategoryListBean item = data.get(i);
                // Tab i exists because setupWithViewPager made one tab per page. Its text is the
                // pager title, read here before the custom view replaces how it is shown.
                TabLayout.Tab tabNew = tabs.getTabAt(i);
                CharSequence tabTitle = tabNew.getText();
                tabNew.setCustomView(null);
                // The custom view is a vertical LinearLayout holding the title at 16sp and the
                // subtitle at 12sp with 4dp by 1dp padding. The expanded-tab listener expects
                // exactly these two children in this order.
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                TextView mainTitle = new TextView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mainTitle.setLayoutParams(layoutParams);
                mainTitle.setTextSize(16);
                mainTitle.setText(tabTitle);
                linearLayout.addView(mainTitle);
                TextView subTitle = new TextView(mContext);
                subTitle.setLayoutParams(layoutParams);
                subTitle.setTextSize(12);
                subTitle.setPadding(hpd, vpd, hpd, vpd);
                // An entry with an empty subtitle shows a fixed fallback text instead.
                subTitle.setText(Util.isEmpty(item.getSubTitle()) ? "蜂鸟精选" : item.getSubTitle());
                // The starting highlight matches currentIndex, the page the pager is set to at the
                // end of the rebuild.
                setTab(mainTitle, subTitle, currentIndex == i);
                tabNew.setCustomView(linearLayout);
            }

            // Each rebuild removes the previous listener before adding a new one, so selection
            // styling is never applied twice.
            if (tabsSelectedListener != null) {
                tabs.removeOnTabSelectedListener(tabsSelectedListener);
            }
            tabsSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tab is restyled only when its custom view is the two-child LinearLayout
                    // built above; any other view is left alone.
                    if (tab.getCustomView() instanceof LinearLayout) {
                        LinearLayout linearLayout = (LinearLayout) tab.getCustomView();
                        if (linearLayout.getChildCount() == 2) {
                            TextView tv = (TextView) linearLayout.getChildAt(0);
                            TextView tvTag = (TextView) linearLayout.getChildAt(1);
                            setTab(tv, tvTag, true);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (tab.getCustomView() instanceof LinearLayout) {
                        LinearLayout linearLayout = (LinearLayout) tab.getCustomView();
                        if (linearLayout.getChildCount() == 2) {
                            TextView tv = (TextView) linearLayout.getChildAt(0);
                            TextView tvTag = (TextView) linearLayout.getChildAt(1);
                            setTab(tv, tvTag, false);
                        }
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            };
            tabs.addOnTabSelectedListener(tabsSelectedListener);
            // The TabLayout's first child is taken as the LinearLayout strip holding the tab
            // views. Dividers are drawn between tabs, padded 15dp on the expanded tabs and 21dp on
            // the compact ones.
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.privilege_tab_layout_divider);
            LinearLayout linearLayout = (LinearLayout) tabs.getChildAt(0);
            linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            linearLayout.setDividerDrawable(drawable);
            linearLayout.setDividerPadding(ScreenUtils.dp2px(15));

            linearLayout = (LinearLayout) tabsClose.getChildAt(0);
            linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            linearLayout.setDividerDrawable(drawable);
            linearLayout.setDividerPadding(ScreenUtils.dp2px(21));
            // Reselects the kept index after setupWithViewPager and the new adapter.
            viewPager.setCurrentItem(currentIndex);
        }
    }

    /**
     * Selected: the subtitle gets the bg_tixian background and white text, and the title turns
     * 0xFFFF3333. Unselected: the background is removed, the title turns 0xFF222222 and the
     * subtitle 0xFF999999.
     */
    private void setTab(TextView tv, TextView tvTag, boolean select) {
        if (select) {
            tvTag.setBackgroundResource(R.drawable.bg_tixian);
            tv.setTextColor(0xFFFF3333);
            tvTag.setTextColor(0xFFFFFFFF);
        } else {
            tvTag.setBackground(null);
            tv.setTextColor(0xFF222222);
            tvTag.setTextColor(0xFF999999);
        }
    }

    /**
     * Only vertical movement (dy not 0) reaches tabChange, which then checks whether the current
     * page is at its top.
     */
    private RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy != 0) {
                tabChange(mCurrentRecyclerView.isScrollTop());
            }
        }
    };

    /**
     * Acts only on a change of state. Example: the tabs are expanded and the page scrolls away
     * from its top, so the compact tabs become visible, the expanded ones become INVISIBLE (still
     * taking up their space) and the flag turns false. Further scrolling that does not return to
     * the top changes nothing.
     */
    private void tabChange(boolean isScrollToTop) {
        if (!isTabExpanded && isScrollToTop) {
            tabsClose.setVisibility(View.INVISIBLE);
            tabs.setVisibility(View.VISIBLE);
            isTabExpanded = true;
        } else if (isTabExpanded && !isScrollToTop) {
            tabsClose.setVisibility(View.VISIBLE);
            tabs.setVisibility(View.INVISIBLE);
            isTabExpanded = false;
        }
    }

    @Override
    public ChildRecyclerView getCurrentChildRecyclerView() {
        // Null before the first build.
        return mCurrentRecyclerView;
    }
}
