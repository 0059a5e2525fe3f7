/*
 * Shows one home-page block made of up to five tab labels above a horizontally paged strip, where
 * each page is a five-column grid of icons. The outer adapter reports a single item. Binding it
 * fills the tab titles, sets up a paging RecyclerView with a PagerSnapHelper, and connects a
 * scroll listener and the tab clicks to scrollTo, setTitleColor and setScrollBar. Those helpers
 * all act on the holder stored in mHolder, so they only work after a bind, and mPosition carries
 * the selected page across rebinds. Each page's nested adapter builds its icon grid, and an icon
 * click sends an analytics event and then routes.
 */
package com.ixrito.com.feng.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.HomeModelInfo;
import com.ixrito.com.feng.model.HomeModelListInfo;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.common.utils.glide.GlideUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeScrollEntranceAdapter extends DelegateAdapter.Adapter {

    /**
     * Holder from the most recent bind. scrollTo, setTitleColor and setScrollBar read it, so
     * calling them before the first onBindViewHolder would hit a null field.
     */
    private ScrollEntranceViewHolder mHolder;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Index of the selected page, starting at 0. scrollTo and scroll-state changes update it, and
     * each bind restores it.
     */
    private int mPosition = 0;
    private List<HomeModelListInfo.TreeListBean> treeList;
    /**
     * Pixel width applied to the top indicator image. A value of zero or less leaves the width
     * from the layout unchanged.
     */
    private int mItemWidth;
    /**
     * Kept so that a rebind can remove the previous listener before adding a new one. Without
     * this, listeners would pile up on the same RecyclerView.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    /**
     * Trims the data to at most five pages, one per tab label, and each page to at most 15 icons,
     * which is three rows of the five-column grid. For example, 7 pages of 20 icons become 5 pages
     * of 15. The per-page trim replaces the icon list on the passed beans themselves, and dataList
     * must not be null.
     */
    public HomeScrollEntranceAdapter(Context context, List<HomeModelListInfo.TreeListBean> dataList, int itemWidth) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mItemWidth = itemWidth;
        if (dataList.size() > 5) {
            dataList = dataList.subList(0, 5);
        }
        for (HomeModelListInfo.TreeListBean treeListBean : dataList) {
            if (treeListBean.getModelContextList().size() > 15) {
                treeListBean.setModelContextList(treeListBean.getModelContextList().subList(0, 15));
            }
        }
        this.treeList = dataList;
    }


    /**
     * Places the single item as one full-width row in the vlayout page.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScrollEntranceViewHolder(mInflater.inflate(R.layout.layout_home_scroll_entrance_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mHolder = (ScrollEntranceViewHolder) holder;
        if (mItemWidth > 0) {
            mHolder.iv_top_scroll_bar_indicator.getLayoutParams().width = mItemWidth;
            mHolder.iv_top_scroll_bar_indicator.requestLayout();
        }
        // When there are fewer than five pages, the unused labels keep whatever text the layout
        // gives them.
        for (int i = 0; i < treeList.size(); i++) {
            switch (i) {
                case 0:
                    mHolder.tv_lab1.setText(treeList.get(i).getTitle());
                    break;
                case 1:
                    mHolder.tv_lab2.setText(treeList.get(i).getTitle());
                    break;
                case 2:
                    mHolder.tv_lab3.setText(treeList.get(i).getTitle());
                    break;
                case 3:
                    mHolder.tv_lab4.setText(treeList.get(i).getTitle());
                    break;
                case 4:
                    mHolder.tv_lab5.setText(treeList.get(i).getTitle());
                    break;
                default:
                    break;
            }
        }

        // A new layout manager and page adapter are installed on every bind. Nested scrolling is
        // turned off so that the horizontal strip does not drive the outer vertical scroll.
        mHolder.rv_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mHolder.rv_list.setAdapter(new ScrollEntranceIconGroupAdapter(treeList));
        mHolder.rv_list.setNestedScrollingEnabled(false);

        SnapHelper snapHelper = new PagerSnapHelper();
        // Clears the fling listener left by an earlier bind's snap helper. attachToRecyclerView
        // throws IllegalStateException if a fling listener is already set, so this line is needed
        // for the second and later binds.
        mHolder.rv_list.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(mHolder.rv_list);


        if (mScrollListener != null) {
            mHolder.rv_list.removeOnScrollListener(mScrollListener);
        }
        // onScrolled moves both indicators on every scroll step. When the scroll state changes,
        // the first visible page becomes the selected tab, and the colours are only redrawn when
        // that page differs from mPosition.
        mScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                setScrollBar();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    int curPosition = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                    if (mPosition != curPosition) {
                        mPosition = curPosition;
                        setTitleColor(mPosition);
                    }
                }
            }
        };
        mHolder.rv_list.addOnScrollListener(mScrollListener);

        // Jumps without animation to the page selected before this bind, so a rebind keeps the
        // same tab highlighted.
        scrollTo(mPosition, false);

        // Each label scrolls smoothly to its page by fixed index, from 0 to 4.
        mHolder.tv_lab1.setOnClickListener(view -> {
            scrollTo(0, true);
        });

        mHolder.tv_lab2.setOnClickListener(view -> {
            scrollTo(1, true);
        });

        mHolder.tv_lab3.setOnClickListener(view -> {
            scrollTo(2, true);
        });

        mHolder.tv_lab4.setOnClickListener(view -> {
            scrollTo(3, true);
        });

        mHolder.tv_lab5.setOnClickListener(view -> {
            scrollTo(4, true);
        });
    }

    /**
     * Colours and indicators are updated straight away. During a smooth scroll, the indicator
     * position set here reflects the starting offset, and onScrolled then moves it as the strip
     * scrolls. mPosition is stored last.
     */
    private void scrollTo(int position, boolean smooth) {
        if (smooth) {
            mHolder.rv_list.smoothScrollToPosition(position);
        } else {
            mHolder.rv_list.scrollToPosition(position);
        }
        setTitleColor(position);
        setScrollBar();
        mPosition = position;
    }

    /**
     * Colours the selected label 0xFFFF3333 and the others 0xFF666666. Any position outside 0 to
     * 4, such as the -1 that findFirstVisibleItemPosition returns when no child is visible,
     * highlights the first label.
     */
    private void setTitleColor(int position) {
        switch (position) {
            case 0:
                mHolder.tv_lab1.setTextColor(0xFFFF3333);
                mHolder.tv_lab2.setTextColor(0xFF666666);
                mHolder.tv_lab3.setTextColor(0xFF666666);
                mHolder.tv_lab4.setTextColor(0xFF666666);
                mHolder.tv_lab5.setTextColor(0xFF666666);
                break;
            case 1:
                mHolder.tv_lab1.setTextColor(0xFF666666);
                mHolder.tv_lab2.setTextColor(0xFFFF3333);
                mHolder.tv_lab3.setTextColor(0xFF666666);
                mHolder.tv_lab4.setTextColor(0xFF666666);
                mHolder.tv_lab5.setTextColor(0xFF666666);
                break;
            case 2:
                mHolder.tv_lab1.setTextColor(0xFF666666);
                mHolder.tv_lab2.setTextColor(0xFF666666);
                mHolder.tv_lab3.setTextColor(0xFFFF3333);
                mHolder.tv_lab4.setTextColor(0xFF666666);
                mHolder.tv_lab5.setTextColor(0xFF666666);
                break;
            case 3:
                mHolder.tv_lab1.setTextColor(0xFF666666);
                mHolder.tv_lab2.setTextColor(0xFF666666);
                mHolder.tv_lab3.setTextColor(0xFF666666);
                mHolder.tv_lab4.setTextColor(0xFFFF3333);
                mHolder.tv_lab5.setTextColor(0xFF666666);
                break;
            case 4:
                mHolder.tv_lab1.setTextColor(0xFF666666);
                mHolder.tv_lab2.setTextColor(0xFF666666);
                mHolder.tv_lab3.setTextColor(0xFF666666);
                mHolder.tv_lab4.setTextColor(0xFF666666);
                mHolder.tv_lab5.setTextColor(0xFFFF3333);
                break;
            default:
                mHolder.tv_lab1.setTextColor(0xFFFF3333);
                mHolder.tv_lab2.setTextColor(0xFF666666);
                mHolder.tv_lab3.setTextColor(0xFF666666);
                mHolder.tv_lab4.setTextColor(0xFF666666);
                mHolder.tv_lab5.setTextColor(0xFF666666);
                break;
        }

    }


    /**
     * Maps the scroll progress onto both indicator tracks. The ratio is offset divided by (range
     * minus extent), and the indicator shifts by that ratio times (track width minus indicator
     * width). For example, a range of 3000, an extent of 1000 and an offset of 1000 give a ratio
     * of 0.5, so a 200 px track with a 50 px indicator yields a 75 px translation.
     */
    private void setScrollBar() {
        int allLength = mHolder.rv_list.computeHorizontalScrollRange();
        int extent = mHolder.rv_list.computeHorizontalScrollExtent();
        // Nothing to scroll (not laid out yet or a single page): keep the indicators at the start
        int scrollable = allLength - extent;
        float scrollRatio = scrollable > 0 ? (float) mHolder.rv_list.computeHorizontalScrollOffset() / scrollable : 0f;
        mHolder.v_scroll_bar_indicator.setTranslationX((mHolder.fl_scroll_bar.getWidth() - mHolder.v_scroll_bar_indicator.getWidth()) * scrollRatio);
        mHolder.iv_top_scroll_bar_indicator.setTranslationX((mHolder.fl_top_scroll_bar.getWidth() - mHolder.iv_top_scroll_bar_indicator.getWidth()) * scrollRatio);
    }


    /**
     * The whole block is one row; its pages live in the nested RecyclerView.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Caches the tab labels, the paging list and the two indicator tracks, looked up once from the
     * inflated layout.
     */
    static class ScrollEntranceViewHolder extends RecyclerView.ViewHolder {

        FrameLayout fl_top_scroll_bar;
        ImageView iv_top_scroll_bar_indicator;
        RecyclerView rv_list;
        FrameLayout fl_scroll_bar;
        View v_scroll_bar_indicator;
        TextView tv_lab1;
        TextView tv_lab2;
        TextView tv_lab3;
        TextView tv_lab4;
        TextView tv_lab5;

        public ScrollEntranceViewHolder(View itemView) {
            super(itemView);
            fl_top_scroll_bar = itemView.findViewById(R.id.fl_top_scroll_bar);
            iv_top_scroll_bar_indicator = itemView.findViewById(R.id.iv_top_scroll_bar_indicator);
            rv_list = itemView.findViewById(R.id.scroll_entrance_rv_list);
            fl_scroll_bar = itemView.findViewById(R.id.fl_scroll_bar);
            v_scroll_bar_indicator = itemView.findViewById(R.id.v_scroll_bar_indicator);
            tv_lab1 = itemView.findViewById(R.id.scroll_entrance_tv_lab1);
            tv_lab2 = itemView.findViewById(R.id.scroll_entrance_tv_lab2);
            tv_lab3 = itemView.findViewById(R.id.scroll_entrance_tv_lab3);
            tv_lab4 = itemView.findViewById(R.id.scroll_entrance_tv_lab4);
            tv_lab5 = itemView.findViewById(R.id.scroll_entrance_tv_lab5);
        }
    }

    /**
     * Supplies one page per tree bean. The root view of each page item is itself a RecyclerView
     * that holds that page's icon grid.
     */
    static class ScrollEntranceIconGroupAdapter extends BaseQuickAdapter<HomeModelListInfo.TreeListBean, BaseViewHolder> {

        public ScrollEntranceIconGroupAdapter(List<HomeModelListInfo.TreeListBean> data) {
            super(R.layout.layout_home_scroll_entrance_icon_group_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeModelListInfo.TreeListBean item) {
            // Relies on the root of layout_home_scroll_entrance_icon_group_item being a
            // RecyclerView. Any other root type makes this cast throw.
            RecyclerView rv_list = (RecyclerView) helper.itemView;
            // Five columns per page, so a page holding 15 icons shows three rows. A new icon
            // adapter is created every time a page is bound.
            rv_list.setLayoutManager(new GridLayoutManager(mContext, 5));
            ScrollEntranceIconAdapter mAdapter = new ScrollEntranceIconAdapter(item.getModelContextList());
            rv_list.setAdapter(mAdapter);
            rv_list.setNestedScrollingEnabled(false);

            // Analytics is sent first and routing follows, both using the same clicked icon.
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                Sensors(mAdapter.getItem(position));
                ArouteUtils.route(mAdapter.getItem(position));
            });
        }


        /**
         * Reports an icon click to Sensors analytics.
         */
        private void Sensors(HomeModelInfo homeModelInfo) {

            // If building the JSON payload throws, the stack trace is printed and the event is not
            // sent, but the click listener still goes on to route.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("icon_id", homeModelInfo.getId());
                jsonObject.put("icon_name", homeModelInfo.getTitle());
                SensorsDataAPI.sharedInstance().track("IconClick", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Binds each icon cell to an image and a title.
     */
    static class ScrollEntranceIconAdapter extends BaseQuickAdapter<HomeModelInfo, BaseViewHolder> {

        public ScrollEntranceIconAdapter(List<HomeModelInfo> data) {
            super(R.layout.layout_home_scroll_entrance_icon_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeModelInfo item) {
            // The image is loaded through GlideUtils, and goods_placeholder is shown until it
            // loads.
            GlideUtils.loadImageOrGif(mContext, item.getImg(), (ImageView) helper.getView(R.id.entrance_iv_img), null, R.drawable.goods_placeholder);
            TextView tvName = helper.getView(R.id.entrance_tv_name);
            // Makes the title look bold by setting fake-bold on the paint rather than changing the
            // typeface.
            tvName.getPaint().setFakeBoldText(true);
            tvName.setText(item.getTitle());
        }
    }

}
