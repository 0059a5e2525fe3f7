/*
 * Supports order list screens by keeping a chosen date range, fetching the available ranges from
 * the server and offering them in a drop-down picker under the toolbar. It can also place a
 * closable banner carousel as the header of a list adapter. findCommissionStatistics fills
 * mOrderDateBeans and dateArray, sets the date label and then calls handleStatisticsCallBack.
 * showPicker does nothing until that data exists, and a pick in the picker updates mDateType and
 * the label before calling handleSwitchDateCallBack. Subclasses implement both callbacks and
 * decide when to request banners and date ranges.
 */
package com.ixrito.com.feng.mine.order;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrito.com.R;
import com.ixrito.com.feng.dialog.OrderDateSwitchPop;
import com.ixrito.com.feng.model.user.order.OrderDateBean;
import com.ixrito.com.feng.model.v2hoem.HomeConfig;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.dialog.PopManager;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;
import com.ixrito.common.view.banner.BannerManager;
import com.ixrito.common.view.banner.ImageLoader;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseOrderActivity extends FNBaseActivity {
    /**
     * Holds the statisticsType code of the selected range. showPicker parses it as the picker's
     * selected index, so codes are expected to line up with list positions.
     */
    protected String mDateType;//时间类型
    protected String mDateQueryType;
    /**
     * Display labels in the same order as mOrderDateBeans. They are rebuilt on every statistics
     * response.
     */
    protected String[] dateArray;//时间类型数组
    protected OrderDateSwitchPop dateSwitchPop;
    protected List<OrderDateBean> mOrderDateBeans;
    @BindView(R.id.img_date_arrow)
    ImageView dateArrow;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    /**
     * Set only when the intent carried no dateType. In that case the server's default entry may
     * replace mDateType once the ranges arrive.
     */
    boolean isDateSeted;
    /**
     * Both codes are sent as modelType when banners are requested. With the privilege code, the
     * banner header also gets side and top margins.
     */
    public static final String BANNER_TYPE_CPS = "22";
    public static final String BANNER_TYPE_PRIVILEGE = "23";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDateType = getIntent().getStringExtra("dateType");//时间类型

        // A missing or empty extra falls back to "0", and the flag lets findCommissionStatistics
        // override it with the server default.
        if (Util.isEmpty(mDateType)) {
            isDateSeted = true;
            mDateType = "0";//默认全部
        }

    }

    /**
     * Drops every header of the adapter, not just the banner. The close button relies on this.
     */
    public void removeHeader(BaseQuickAdapter adapter) {
        adapter.removeAllHeaderView();
    }

    /**
     * Requests banners for bannerType. An empty result leaves the list untouched, and errors are
     * only printed.
     */
    public void addHeader(RecyclerView setRecyclerView, BaseQuickAdapter adapter, String bannerType) {
        HttpOptions.url("https://api.example/api/operationserver/appBanner")
                .params("modelType", bannerType)
                .post2Observable()
                .map(s -> JSONUtils.jsonToList(s, HomeConfig.BannerListBean[].class))
                .subscribe(new BaseObserver<List<HomeConfig.BannerListBean>>(BaseOrderActivity.this) {
                    @Override
                    public void onNext(List<HomeConfig.BannerListBean> bannerDatas) {
                        if (bannerDatas.size() > 0) {
                            // When a header already exists, the banner is found by the id given in
                            // getBannerHeader and only its data is replaced, so repeated calls do
                            // not stack headers. If that header has no such view, nothing changes.
                            if (adapter.getHeaderLayoutCount() > 0) {
                                View headerLayout = adapter.getHeaderLayout();
                                Banner banner = headerLayout.findViewById(R.id.order_banner);
                                if (banner != null) {
                                    LogUtils.printMsg("banner udpateDatas___");
                                    banner.setDatas(bannerDatas);
                                }
                            } else {
                                ViewGroup bannerLayout = getBannerHeader(adapter, bannerDatas, BANNER_TYPE_PRIVILEGE.equals(bannerType));
                                adapter.addHeaderView(bannerLayout);
                            }
                            // Scrolls to the top so the new or refreshed header is visible.
                            setRecyclerView.scrollToPosition(0);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Wraps the carousel in a FrameLayout with a 23dp close icon at the top right. The caller adds
     * the result as a header.
     */
    private ViewGroup getBannerHeader(BaseQuickAdapter adapter, List<HomeConfig.BannerListBean> itemsEntity, boolean isAdjustMargin) {
        Banner banner = new Banner(this);
        banner.setId(R.id.order_banner);
        BannerManager bannerManager = new BannerManager(this, banner);
        // A click opens the banner's redirect target and reports its id, position, name and route
        // as an analytics event.
        bannerManager.setOnBannerListener((OnBannerListener<HomeConfig.BannerListBean>) (BannerListDtoBean, position) -> {
            String route = BannerListDtoBean.getRedirectTarget();
            ArouteUtils.route(route);
            Map<String, Object> map = new HashMap<>();
            map.put("banner_id", BannerListDtoBean.getId());
            map.put("banner_index", position);
            map.put("banner_name", BannerListDtoBean.getName());
            map.put("banner_route", route);
            SensorUtils.Sensors(map, "Orderlist_BannerClick");
        });
        bannerManager.setImageLoader((ImageLoader<HomeConfig.BannerListBean>) (context, imgUrl, imageView) -> {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImageOrGif(context, imgUrl.getImgUrl(), imageView);
        });
        bannerManager.init(8, itemsEntity);
        banner.setIndicator(new RectangleIndicator(this));
        banner.setIndicatorRadius(ScreenUtils.dp2px(2.0F));
        int indicatorWidth = ScreenUtils.dp2px(6.0F);
        banner.setIndicatorWidth(indicatorWidth, indicatorWidth);
        banner.setIndicatorHeight(ScreenUtils.dp2px(2.0F));
        banner.setIndicatorNormalColor(Color.parseColor("#50FFFFFF"));
        banner.setIndicatorSelectedColor(Color.parseColor("#FFFFFF"));
        banner.setIndicatorSpace(ScreenUtils.dp2px(3.0F));
        banner.setIndicatorGravity(1);
        banner.start();

        FrameLayout frameLayout = new FrameLayout(this);
        // The height comes from the first banner's image size. It falls back to 96dp when the
        // result is zero or less, for example when the calculation threw.
        int bannerHeight = getOrderBannerHeight(itemsEntity, isAdjustMargin);
        if (bannerHeight <= 0) {
            bannerHeight = ScreenUtils.dp2px(96.0F);
        }
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
        // The 12dp left and right margins match the 24dp that getOrderBannerHeight subtracts from
        // the screen width.
        if (isAdjustMargin) {
            int margin = ScreenUtils.dp2px(12.0F);
            params.leftMargin = margin;
            params.rightMargin = margin;
            params.topMargin = margin;
        }
        frameLayout.setLayoutParams(params);
        frameLayout.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView closeImg = new ImageView(this);
        closeImg.setImageResource(R.drawable.ic_banner_close);
        // After closing, the adapter has no headers, so a later addHeader call builds a fresh
        // banner instead of updating one.
        closeImg.setOnClickListener(v -> {
            removeHeader(adapter);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        int closeSize = ScreenUtils.dp2px(23.0F);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize);
        closeParams.gravity = Gravity.RIGHT;
        frameLayout.addView(closeImg, closeParams);
        return frameLayout;
    }

    /**
     * Only the first item's image size is used, so every slide shares one height. Any exception
     * leaves 0, which the caller replaces. The list must not be empty; addHeader ensures this
     * before calling.
     */
    private int getOrderBannerHeight(List<HomeConfig.BannerListBean> itemsEntityList, boolean isAdjustMargin) {
        int bannerHeight = 0;
        HomeConfig.BannerListBean itemsEntity = itemsEntityList.get(0);
        try {
            int bannerWidth = ScreenUtils.width(BaseOrderActivity.this);
            if (isAdjustMargin) {
                // For example, on a 1080px-wide screen at density 3, 24dp is 72px, giving 1008px
                // of available width.
                bannerWidth = bannerWidth - ScreenUtils.dp2px(24.0F);
            }
            bannerHeight = Util.getBannerHeight(bannerWidth, itemsEntity.getImgWidth(), itemsEntity.getImgHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bannerHeight;
    }

    protected void showPicker() {
        // Returns early until findCommissionStatistics has produced both the labels and the
        // entries.
        if (Util.isEmpty(dateArray) || Util.isEmpty(mOrderDateBeans)) return;
        int index = 0;
        if (!Util.isEmpty(mDateType)) {
            try {
                // A non-numeric code leaves the index at 0, the first entry.
                index = Integer.parseInt(mDateType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The popup is built once and reused; later calls only move its selected index.
        if (dateSwitchPop == null) {
            if (dateArray != null && dateArray.length > 0) {
                dateSwitchPop = new OrderDateSwitchPop(this, dateArray, index,
                        (position, month) -> {
                            LogUtils.printMsg("position___" + position);
                            // The position indexes back into mOrderDateBeans, so this list and
                            // dateArray must stay in the same order.
                            mDateType = mOrderDateBeans.get(position).getStatisticsType();
                            tvDate.setTextColor(getResources().getColor(R.color.color22));
                            tvDate.setText(month);
                            handleSwitchDateCallBack();
                        });
            }
        }
        if (dateSwitchPop != null) {
            dateSwitchPop.setSelectIndex(index);
            // The arrow points up while the popup is open, and the dismiss callback turns it back
            // down.
            dateArrow.setImageResource(R.drawable.ic_arrow_up);
            PopManager.showWindowAsDropDown(mContext, toolbar, dateSwitchPop,
                    new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            dateArrow.setImageResource(R.drawable.ic_arrow_down);
                        }
                    });
        }
    }

    /**
     * 统计日期时间数据
     */
    protected void findCommissionStatistics() {
        // Sends mDateQueryType as it stands when this method is called.
        HttpOptions.url("https://api.example/api/orderserver/app/order/getDateTypeParams")
                .params("queryType", mDateQueryType)
                .post2Observable()
                .map(s -> JSONUtils.jsonToList(s, OrderDateBean[].class))
                .onErrorReturn((Throwable t) -> {
                    t.printStackTrace();
                    List<OrderDateBean> mOrderDateBeans = new ArrayList<>();
                    mOrderDateBeans.add(new OrderDateBean("0", "全部", false));
                    mOrderDateBeans.add(new OrderDateBean("1", "今日", false));
                    mOrderDateBeans.add(new OrderDateBean("2", "昨日", false));
                    mOrderDateBeans.add(new OrderDateBean("3", "本月", true));
                    mOrderDateBeans.add(new OrderDateBean("4", "上月", false));
                    mOrderDateBeans.add(new OrderDateBean("5", "上上月", false));
                    return mOrderDateBeans;
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<OrderDateBean>>(BaseOrderActivity.this) {
                    @Override
                    public void onNext(List<OrderDateBean> orderDateBeans) {
                        mOrderDateBeans = orderDateBeans;
                        dateArray = new String[mOrderDateBeans.size()];
                        for (int i = 0; i < orderDateBeans.size(); i++) {
                            OrderDateBean dateBean = orderDateBeans.get(i);
                            dateArray[i] = dateBean.getStatisticsValue();
                            // The default only applies when no dateType came with the intent. If
                            // several entries are flagged as default, the last one wins.
                            if (isDateSeted && dateBean.isDefault()) {
                                mDateType = dateBean.getStatisticsType();
                            }
                        }
                        // The label must be set before the subclass callback runs, so that the
                        // callback sees the final mDateType.
                        getDefDateName();
                        handleStatisticsCallBack(isDateSeted);
                    }
                });
    }

    /**
     * Shows the label of the first entry whose type matches mDateType. If no entry matches, or
     * there are no entries, a fixed label for the code is used instead.
     */
    private void getDefDateName() {
        if (!Util.isEmpty(mDateType) && !Util.isEmpty(mOrderDateBeans)) {
            for (OrderDateBean orderDateBean : mOrderDateBeans) {
                if (mDateType.equals(orderDateBean.getStatisticsType())) {
                    tvDate.setText(orderDateBean.getStatisticsValue());
                    return;
                }
            }
        }
        switch (mDateType) {
            case "0":
                tvDate.setText("全部");
                break;
            case "1":
                tvDate.setText("今日");
                break;
            case "2":
                tvDate.setText("昨日");
                break;
            case "4":
                tvDate.setText("上月");
                break;
            case "5":
                tvDate.setText("上上月");
                break;
            default:
                // An unknown code is reset to "3". For example, "7" with no matching entry becomes
                // "3" and shows 本月.
                mDateType = "3";
                tvDate.setText("本月");
                break;
        }
    }

    /**
     * 处理统计数据返回
     */
    protected abstract void handleStatisticsCallBack(boolean isDateSeted);

    /**
     * 处理切换日期
     */
    protected abstract void handleSwitchDateCallBack();
}
