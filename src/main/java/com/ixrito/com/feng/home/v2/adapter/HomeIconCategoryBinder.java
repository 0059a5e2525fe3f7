/*
 * Shows category tabs above a horizontally paged icon list and keeps the highlighted tab, the list
 * position and a scroll-bar indicator in step. bindData parses optional style colors, builds the
 * tab row, sizes the list from the largest icon group and attaches a fresh adapter, snap helper
 * and scroll listener. selectIndex is the shared state: tab taps drive scrollTo, while
 * scroll-state changes write it back from the first visible page. The binder registers with
 * EventBus in its constructor and unregisters in onDestroy; a sticky event can replace the first
 * category.
 */
package com.ixrito.com.feng.home.v2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.v2hoem.HomeConfig;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.Util;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeIconCategoryBinder extends HomeBinder<HomeConfig> {

    /**
     * Currently selected page and tab. It starts at 1, so the first bind scrolls to position 1.
     */
    private int selectIndex = 1;
    private RecyclerView rvIconCategory;
    private Context mContext;
    private HomeV2ScrollEntranceIconGroupAdapter mAdapter;
    private HomeConfig mHomeConfig;
    private LinearLayout llTab;
    private FrameLayout fl_scroll_bar;
    private View v_scroll_bar_indicator;
    /**
     * Fallback text and bubble colors, replaced in bindData when the style values parse.
     */
    private int selectedColorInt = -1559772;
    private int defColorInt = -14540254;
    private int bubbleColorInt = -1;
    public HomeIconCategoryBinder(Context mContext) {
        EventBus.getDefault().register(this);
        this.mContext = mContext;

    }

    @Override
    void bindData(@NonNull BaseViewHolder helper, HomeConfig data) {
        this.mHomeConfig = data;
        if (data.getCategoryStyle() != null) {
            try {
                // The three parses run in order inside one try. A bad value keeps the fallback for
                // itself and for every color after it, but not for colors parsed before it.
                selectedColorInt = Color.parseColor(mHomeConfig.getCategoryStyle().getSelectedTextColor());
                defColorInt = Color.parseColor(mHomeConfig.getCategoryStyle().getUnselectedTextColor());
                bubbleColorInt = Color.parseColor(mHomeConfig.getCategoryStyle().getBubbleColor());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        llTab = helper.getView(R.id.ll_tab);
        rvIconCategory = helper.getView(R.id.scroll_entrance_rv_list);
        fl_scroll_bar = helper.getView(R.id.fl_scroll_bar);
        v_scroll_bar_indicator = helper.getView(R.id.v_scroll_bar_indicator);

        List<HomeConfig.CategoryListBean> categoryList = data.getCategoryList();
        // maxCount ends as the largest icon-list size across categories; every category must carry
        // a non-null icon list.
        int maxCount = 0;
        if (categoryList != null) {
            for (HomeConfig.CategoryListBean it1 : categoryList) {
                if (maxCount < it1.getIconList().size()) {
                    maxCount = it1.getIconList().size();
                }
            }
        }
        // Icons sit four per row at 95 dp per row. For example, 9 icons give ceil(2.25) = 3 rows,
        // or 285 dp, which is converted to pixels below.
        int maxRow = (int) Math.ceil((double) maxCount / 4) * 95;

        if (!Util.isEmpty(categoryList)) {
            //首次重绘
            if (llTab.getChildCount() == 0 || llTab.getChildCount() != categoryList.size()) {
                // Tabs live inside one wrapper LinearLayout that is added first. createTextView
                // and setTitleColor reach it through getChildAt(0), so it must exist before any
                // tab is created.
                llTab.removeAllViews();
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                linearLayout.setPadding(10, 10, 10, 10);
                linearLayout.setBackgroundResource(R.drawable.bg_home_tabs);
                llTab.addView(linearLayout);
                for (int i = 0; i < categoryList.size(); i++) {
                    // Only the tab that matches selectIndex starts highlighted.
                    createTextView(categoryList.get(i), i, selectIndex == i);
                }
            } else {
                // When the tab row is kept, only the colors are refreshed for the stored index.
                setTitleColor(selectIndex);
            }
            ViewGroup.LayoutParams layoutParams = rvIconCategory.getLayoutParams();
            layoutParams.height = ScreenUtils.dp2px(maxRow);
            rvIconCategory.setLayoutParams(layoutParams);

            // A new layout manager and adapter are set on every bind, so the list always shows the
            // categories just passed in.
            rvIconCategory.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mAdapter = new HomeV2ScrollEntranceIconGroupAdapter(categoryList);
            rvIconCategory.setAdapter(mAdapter);
            rvIconCategory.setNestedScrollingEnabled(false);
            // Old listeners are cleared so that rebinding does not stack scroll callbacks on the
            // same view.
            rvIconCategory.clearOnScrollListeners();
            SnapHelper pagerSnapHelper = new PagerSnapHelper();
            // attachToRecyclerView throws if a fling listener is already set, and an earlier
            // attach leaves one behind, so it is cleared first.
            rvIconCategory.setOnFlingListener(null);
            pagerSnapHelper.attachToRecyclerView(rvIconCategory);
            rvIconCategory.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        // On each scroll-state change, the first visible page becomes the
                        // selection and its tab is highlighted.
                        int index = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
                        if (selectIndex != index) {
                            selectIndex = index;
                            setTitleColor(selectIndex);
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Every scroll step moves the indicator.
                    setScrollBar();
                }
            });
            // Restores the remembered page without animation, which also recolors the tabs and
            // places the indicator.
            scrollTo(selectIndex, false);
        }
    }

    /**
     * The selection is stored only after the scroll and recolor. Smooth scrolling is used for tab
     * taps, instant scrolling for bind.
     */
    private void scrollTo(int index, boolean smooth) {
        if (smooth) {
            rvIconCategory.smoothScrollToPosition(index);
        } else {
            rvIconCategory.scrollToPosition(index);
        }
        setTitleColor(index);
        setScrollBar();
        selectIndex = index;
    }

    private void setScrollBar() {
        // Until the track has been laid out its width is 0, so a retry is posted to run after
        // layout.
        if (fl_scroll_bar.getWidth() == 0) {
            fl_scroll_bar.post(this::setScrollBar);
        }
        // Indicator shift = scroll offset / max offset × free track width. For example, range
        // 2000, extent 1000 and offset 500 give 0.5, so a 200 px track with a 40 px indicator
        // moves it 80 px. With no scrollable range it stays at the start.
        int maxOffset = rvIconCategory.computeHorizontalScrollRange() - rvIconCategory.computeHorizontalScrollExtent();
        float offsetPercent = maxOffset > 0 ? (float) rvIconCategory.computeHorizontalScrollOffset() / maxOffset : 0f;
        v_scroll_bar_indicator.setTranslationX((fl_scroll_bar.getWidth() - v_scroll_bar_indicator.getWidth()) * offsetPercent);
    }

    private void setTitleColor(int index) {
        // Walks the tabs in the wrapper and highlights only the one at index; an index outside the
        // tab range leaves every tab plain.
        for (int i = 0; i < ((ViewGroup) llTab.getChildAt(0)).getChildCount(); i++) {
            selectTextView(i == index, (TextView) ((ViewGroup) llTab.getChildAt(0)).getChildAt(i));
        }
    }

    private void createTextView(HomeConfig.CategoryListBean datum, int index, boolean beChecked) {

        LinearLayout linearLayout = (LinearLayout) llTab.getChildAt(0);

        TextView textView = new TextView(mContext);
        selectTextView(beChecked, textView);

        textView.setText(datum.getName());
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        textView.getPaint().setFakeBoldText(true);
        textView.setPadding(ScreenUtils.dp2px(20), 0, ScreenUtils.dp2px(20), 0);
        // Tapping a tab scrolls smoothly to its page and makes it the selection.
        textView.setOnClickListener(v -> {
            scrollTo(index, true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        linearLayout.addView(textView);
    }

    /**
     * A selected tab gets the to_top background tinted with the bubble color, while the others
     * lose their background; the text color follows the same choice.
     */
    private void selectTextView(boolean beChecked, TextView textView) {
        textView.setTextColor(beChecked ? selectedColorInt : defColorInt);
        try {
            if (beChecked) {
                textView.setBackgroundResource(R.drawable.to_top);
                textView.getBackground().setTint(bubbleColorInt);
            } else {
                textView.setBackground(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sticky, so an event posted before registration is delivered on register. It replaces the
     * first category and redraws only that page. It does nothing until bindData has created an
     * adapter with data.
     */
    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.MAIN)
    public void eventCommonlyUse(HomeConfig.CategoryListBean tipBean) {

        if (mAdapter != null && !Util.isEmpty(mAdapter.getData()) && tipBean != null) {
            mAdapter.getData().set(0, tipBean);
            mAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the EventBus registration made in the constructor.
        EventBus.getDefault().unregister(this);
    }
}
