/*
 * Builds a home screen with a header banner, hot search words, an icon grid, up to five promotion
 * card images, a card-opening price offer, and a category list tied to a brand grid, each filled
 * from its own network request. onCreateView inflates and binds the views inside a closure handed
 * to PerformanceAspect. lazyLoad, pull-to-refresh, a login event and a deferred reload in
 * onVisible all go through loadData, which fires the index-plus-card, category and upgrade
 * requests independently. The category response is flattened into one row list for the brand grid;
 * scrolling the grid selects the matching category, and tapping a category scrolls the grid to it.
 * The toolbar background and refresh colour are taken from the part of the header banner behind
 * the toolbar.
 */
package com.ixrito.com.feng.privilege;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixrito.com.R;
import com.ixrito.com.app.MainApplication;
import com.ixrito.com.feng.goods.privilege.PrivilegeProductActivity;
import com.ixrito.com.feng.goods.privilege.PrivilegeRechargeDetailActivity;
import com.ixrito.com.feng.integral.IntegralActivity;
import com.ixrito.com.feng.model.PayTypeInfoV2;
import com.ixrito.com.feng.model.privilege.CategoryInfoBean;
import com.ixrito.com.feng.model.privilege.CategoryOrBrandBean;
import com.ixrito.com.feng.model.privilege.PrivilegeCardBean;
import com.ixrito.com.feng.model.privilege.PrivilegeIndexBean;
import com.ixrito.com.feng.opencard.OpenCardActivity;
import com.ixrito.com.feng.privilege.adapter.Home365BrandAdapter;
import com.ixrito.com.feng.privilege.adapter.Home365CategoryAdapter;
import com.ixrito.com.feng.privilege.adapter.Home365HotWordAdapter;
import com.ixrito.com.feng.privilege.adapter.Home365IconAdapter;
import com.ixrito.com.feng.privilege.search.PrivilegeSearchActivity;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.BusinessUtil;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.base.base.FNBaseFragment;
import com.ixrito.common.model.LoginInfo;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.ImageUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.StatusBarUtil;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.beltebex.common.glide.GlideApp;
import com.beltebex.core.aop.PerformanceAspect;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivilegeHomeFragment extends FNBaseFragment {

    /**
     * 开卡背景
     */
    @BindView(R.id.fl_upgrade)
    FrameLayout fl_upgrade;

    /**
     * 开卡金额
     */
    @BindView(R.id.tv_upgrade_amount)
    TextView tv_upgrade_amount;

    /**
     * Struck-through original price shown next to the offer amount once the pay info arrives.
     */
    @BindView(R.id.tv_old_upgrade_amount)
    TextView tv_old_upgrade_amount;

    /**
     * Gets the same gradient text shader as the amount when the offer is shown.
     */
    @BindView(R.id.tv_upgrade_msg)
    TextView tv_upgrade_msg;

    // ################################################################

    /**
     * 首页搜索
     */
    @BindView(R.id.fl_365_search)
    FrameLayout fl_365_search;

    /**
     * ToolBar布局
     */
    @BindView(R.id.fl_365_toolbar)
    FrameLayout fl_365_toolbar;

    /**
     * 标题栏
     */
    @BindView(R.id.ll_365_title)
    LinearLayout ll_365_title;

    /**
     * HeaderBanner
     */
    @BindView(R.id.iv_365_header_1)
    ImageView iv_365_header_1;

    /**
     * Holds the five card images; its visibility decides whether toolbar_layout is grown or shrunk
     * by 190dp in initCard and clearCard.
     */
    @BindView(R.id.ll_365_card)
    LinearLayout ll_365_card;

    /**
     * Card slots are filled by list index, so slot 1 shows the first entry of the card list and
     * logs as the header click.
     */
    @BindView(R.id.iv_365_card_1)
    ImageView iv_365_card_1;

    @BindView(R.id.iv_365_card_2)
    ImageView iv_365_card_2;

    @BindView(R.id.iv_365_card_3)
    ImageView iv_365_card_3;

    @BindView(R.id.iv_365_card_4)
    ImageView iv_365_card_4;

    @BindView(R.id.iv_365_card_5)
    ImageView iv_365_card_5;

    /**
     * Passed to ImmersionBar together with the toolbar views so the header is offset for the
     * status bar.
     */
    @BindView(R.id.ll_365_header)
    LinearLayout ll_365_header;

    @BindView(R.id.ll_365_header_bg)
    LinearLayout ll_365_header_bg;

    /**
     * RecyclerView HotWord
     */
    @BindView(R.id.rv_365_hot_word)
    RecyclerView rv_365_hot_word;

    /**
     * 积分入口
     */
    @BindView(R.id.iv_365_sign)
    ImageView iv_365_sign;

    /**
     * RecyclerView Icon
     */
    @BindView(R.id.rv_365_icon)
    RecyclerView rv_365_icon;

    /**
     * ImageView Header2
     */
    @BindView(R.id.iv_365_header_2)
    ImageView iv_365_header_2;

    // ######################################### 分类

    /**
     * 客服
     */
    @BindView(R.id.iv_365_customer_service)
    ImageView iv_365_customer_service;

    /**
     * RecyclerView Sort
     */
    @BindView(R.id.rv_365_sort)
    RecyclerView rv_365_sort;

    /**
     * RecyclerView Menu
     */
    @BindView(R.id.rv_365_menu)
    RecyclerView rv_365_menu;

    // ####################### 刷新

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    /**
     * ClassicsHeader Header
     */
    @BindView(R.id.refresh_header)
    ClassicsHeader refresh_header;

    /**
     * AppBarLayout
     */
    @BindView(R.id.appbar_layout)
    AppBarLayout appbar_layout;

    /**
     * CollapsingToolbarLayout
     */
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbar_layout;

    /**
     * Toolbar
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Set in the onCreateView body and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * 70dp in pixels; the brand grid's bottom padding is reset to this after
     * selectBrandByCategoryPosition enlarges it.
     */
    private int rvBottomPadding;
    /**
     * Replaced by each category response; when non-empty, it becomes the first row of the brand
     * grid.
     */
    private List<CategoryInfoBean.BannerListBean> mBannerListBeans;

    /**
     * Left category list adapter; stays null until the first non-empty category response, which
     * selectedCategoryByFirstPosition checks for.
     */
    private Home365CategoryAdapter mCategoryAdapter;
    private Home365BrandAdapter mBrandAdapter;
    /**
     * Kept so a reload can remove the previous decoration before adding a new one, instead of
     * stacking them on rv_365_menu.
     */
    private PinnedHeaderItemDecoration mPinnedHeaderDecoration;
    /**
     * Same as the decoration: the old listener is removed before a new one is added on each brand
     * list rebuild.
     */
    private RecyclerView.OnScrollListener mMenuScrollListener;

    private Home365HotWordAdapter mHotWordAdapter;
    private Home365IconAdapter mIconAdapter;

    /**
     * Full category list passed to PrivilegeProductActivity; only replaced when a response has a
     * non-empty category list.
     */
    private List<CategoryInfoBean.CategoryListBean> mCategoryInfoBeanList;

    /**
     * Set when a login event arrives while the fragment is hidden; onVisible consumes it and
     * clears it.
     */
    private boolean refreshData;

    /**
     * The real inflation happens in onCreateView_aroundBody0; this wrapper packs this, the three
     * arguments and a join point into a closure for PerformanceAspect to run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // 交给 PerformanceAspect 包裹执行原始的 onCreateView 逻辑
            return (View) PerformanceAspect.aspectOf().getSetContentViewTime(new PrivilegeHomeFragment$AjcClosure1(new Object[]{
                    this, inflater, container, savedInstanceState, Factory.makeJP(ajc$tjp_0, this, this, new Object[]{inflater, container, savedInstanceState})
            }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked or not, escape unchanged from a method that
            // declares none.
            throw rethrow(throwable);
        }
    }

    // onCreateView 的原始实现
    static final View onCreateView_aroundBody0(PrivilegeHomeFragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_privilege_home, container, false);
        // Binding must come before initView, since initView and everything after it use the bound
        // fields.
        fragment.unbinder = ButterKnife.bind(fragment, view);
        // The subscription is sticky, so a LoginInfo already posted is delivered during this call;
        // refreshLogin ignores it until isInit is set.
        EventBus.getDefault().register(fragment);
        fragment.initView();
        return view;
    }

    /**
     * Static description of the onCreateView join point; filled by the static initializer before
     * any instance can call onCreateView.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        // 初始化切入点
        initJoinPoints();
    }

    /**
     * 初始化 onCreateView 的切入点
     */
    private static void initJoinPoints() {
        // Builds the method signature from string parts: modifiers, name, declaring type,
        // parameter types, parameter names, exceptions and return type.
        Factory factory = new Factory("PrivilegeHomeFragment.java", PrivilegeHomeFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateView", "com.ixrito.com.feng.privilege.PrivilegeHomeFragment", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 182);
    }

    /**
     * Runs once per created view, after binding.
     */
    private void initView() {
        ImmersionBar.setTitleBar(this, fl_365_toolbar, ll_365_title, toolbar, ll_365_header);
        // Keeps the icon grid from taking nested scroll events inside the collapsing app bar
        // layout.
        rv_365_icon.setNestedScrollingEnabled(false);
        rvBottomPadding = ScreenUtils.dp2px(70);
        initRefresh();
        // Takes a first toolbar background from whatever the header image shows now; initBanner
        // calls this again after the real banner loads.
        setToolBarBg();
    }

    private void initRefresh() {
        ViewGroup.LayoutParams layoutParams = refresh_header.getLayoutParams();
        // The header is pushed down by the status bar height so it appears below the status bar;
        // other layout param types are left unchanged.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin += ImmersionBar.getStatusBarHeight(this);
        }
        // Setting the params again makes the changed margin take effect.
        refresh_header.setLayoutParams(layoutParams);
        // The spinner is stopped only by getIndexInfo's onNext, so the index request alone decides
        // when the refresh ends.
        refresh_layout.setOnRefreshListener(refreshLayout -> {
            loadData();
        });
    }

    @Override
    public void lazyLoad() {
        // Base class hook for the first data load.
        loadData();
    }

    /**
     * The three requests run independently and each updates only its own section, so their
     * completion order does not matter.
     */
    private void loadData() {
        getIndexInfo();
        getCategoryInfo();
        initUpgrade();
    }

    /**
     * An empty or null list returns early and leaves the previous grid and listeners in place.
     */
    private void initBrandList(List<CategoryOrBrandBean> categoryOrBrandBeans) {
        if (Util.isEmpty(categoryOrBrandBeans)) {
            return;
        }
        // Three columns; the span lookup below makes non-brand rows fill a whole row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        rv_365_menu.setLayoutManager(layoutManager);

        PinnedHeaderItemDecoration itemDecoration = new PinnedHeaderItemDecoration.Builder(0).create();
        if (mPinnedHeaderDecoration != null) {
            rv_365_menu.removeItemDecoration(mPinnedHeaderDecoration);
        }
        mPinnedHeaderDecoration = itemDecoration;
        rv_365_menu.addItemDecoration(itemDecoration);

        mBrandAdapter = new Home365BrandAdapter(categoryOrBrandBeans);
        rv_365_menu.setAdapter(mBrandAdapter);
        // Example: a banner row followed by four brands lays out as the banner on its own row,
        // then three brands, then one brand.
        mBrandAdapter.setSpanSizeLookup((gridLayoutManager, position) -> {
            int itemViewType = mBrandAdapter.getItemViewType(position);
            // 只有品牌条目占一格，其余条目占满一行
            if (itemViewType != 1) {
                return gridLayoutManager.getSpanCount();
            }
            return 1;
        });
        // Only rows carrying a brand react; banner and category header rows fall through without
        // navigation or logging.
        mBrandAdapter.setOnItemClickListener((adapter, view, position) -> {
            CategoryOrBrandBean categoryOrBrandBean = mBrandAdapter.getItem(position);
            if (categoryOrBrandBean.getBrand() != null) {
                String brandType = categoryOrBrandBean.getBrand().getBrandType();
                // Brand type "1" routes straight to the brand's own link; other types open an
                // activity, but only if a category list has been loaded.
                if ("1".equals(brandType)) {
                    ArouteUtils.route(categoryOrBrandBean.getBrand().getRedirectLink());
                } else {
                    if (mCategoryInfoBeanList != null) {
                        CategoryInfoBean.CategoryListBean.BrandListBean brandListBean = categoryOrBrandBean.getBrand();
                        // Brand type "3" opens the recharge detail screen with the brand id and
                        // type.
                        if (brandListBean != null && "3".equals(brandListBean.getBrandType())) {
                            // 话费充值
                            Intent intent = new Intent(mContext, PrivilegeRechargeDetailActivity.class);
                            intent.putExtra("brandId", brandListBean.getBrandId());
                            intent.putExtra("brand_type", brandListBean.getBrandType());
                            startActivity(intent);
                        } else {
                            // 普通卡券页面
                            Intent intent = new Intent(mContext, PrivilegeProductActivity.class);
                            // The product screen gets the whole category list plus the category
                            // and brand indexes recorded when the rows were built in
                            // getCategoryInfo.
                            intent.putParcelableArrayListExtra("category_list", (ArrayList) mCategoryInfoBeanList);
                            intent.putExtra("category_position", categoryOrBrandBean.getCategoryIndex());
                            intent.putExtra("brand_position", categoryOrBrandBean.getBrandIndex());
                            intent.putExtra("kpage_type", 130);
                            startActivity(intent);
                        }
                    }
                }

                // The click event is logged for every brand row, whichever screen was opened or
                // even if none was.
                HashMap<String, Object> jsonMap = new HashMap<>();
                jsonMap.put("brand_platform", brandType);
                // The test group is added only when the application reports a non-empty view type,
                // as in the other click events.
                if (!Util.isEmpty(MainApplication.getInstance().getUserViewType())) {
                    jsonMap.put("ab_test", MainApplication.getInstance().getUserViewType());
                }
                jsonMap.put("brand_id", categoryOrBrandBean.getBrand().getBrandId());
                jsonMap.put("brand_name", categoryOrBrandBean.getBrand().getBrandName());
                jsonMap.put("service_material_id", categoryOrBrandBean.getBrand().getCategoryId());
                jsonMap.put("service_material_name", categoryOrBrandBean.getCategoryName());

                // 卡券品牌点击
                SensorUtils.Sensors(jsonMap, "PrivilegeBrandClick");
            }
        });

        // Without this removal each reload would add one more listener, each doing the same work
        // per scroll.
        if (mMenuScrollListener != null) {
            rv_365_menu.removeOnScrollListener(mMenuScrollListener);
        }
        mMenuScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Undoes the large bottom padding set by selectBrandByCategoryPosition once the
                // grid scrolls, bringing it back to rvBottomPadding.
                if (recyclerView.getPaddingBottom() > rvBottomPadding) {
                    recyclerView.setPadding(rv_365_menu.getPaddingLeft(), rv_365_menu.getPaddingTop(), rv_365_menu.getPaddingRight(), rvBottomPadding);
                }
                // 设置左侧菜单选中状态
                selectedCategoryByFirstPosition(layoutManager.findFirstVisibleItemPosition());
            }
        };
        rv_365_menu.addOnScrollListener(mMenuScrollListener);
    }

    /**
     * One handler for search, points entry, upgrade offer and customer service.
     */
    @OnClick({R.id.fl_365_search, R.id.iv_365_sign, R.id.fl_upgrade, R.id.iv_365_customer_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_365_search:
                toSearch(null);
                break;
            case R.id.iv_365_sign:

                Intent intent = new Intent(mContext, IntegralActivity.class);
                startActivity(intent);
                break;

            case R.id.iv_365_customer_service:
                // Requires the host context to be an FNBaseActivity; any other host would fail the
                // cast.
                BusinessUtil.goService((FNBaseActivity) mContext);
                break;
            case R.id.fl_upgrade:
                buyCard();
                break;
        }
    }

    /**
     * A null or empty word opens search without a preset keyword; the search event is logged in
     * both cases.
     */
    private void toSearch(String hotWordName) {
        Intent intent = new Intent(mContext, PrivilegeSearchActivity.class);
        if (!Util.isEmpty(hotWordName)) {
            intent.putExtra("keyWord", hotWordName);
        }
        startActivity(intent);
        HashMap<String, Object> map = new HashMap<>();
        if (!Util.isEmpty(MainApplication.getInstance().getUserViewType())) {
            map.put("ab_test", MainApplication.getInstance().getUserViewType());
        }
        SensorUtils.Sensors(map, "privilege_search");
    }

    private void buyCard() {
        // Level "0" opens the card-opening screen; any other level just hides the offer banner.
        if ("0".equals(UserInfoUtils.getLevel())) {
            Intent intent = new Intent(mContext, OpenCardActivity.class);
            startActivity(intent);
        } else {
            fl_upgrade.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the category of the first visible grid row and marks it selected in the left list,
     * skipping the redraw when it already is.
     */
    private void selectedCategoryByFirstPosition(int firstItemPosition) {
        // -1 means the layout manager has no visible item yet.
        if (firstItemPosition == -1) {
            return;
        }
        List<CategoryOrBrandBean> categoryOrBrandBeans = mBrandAdapter.getData();
        String selectedCategoryName = null;
        // An index past the list leaves the name null, which later falls back to the first
        // category.
        if (firstItemPosition >= categoryOrBrandBeans.size()) {
            // 超出列表范围
        } else {
            // Walks back to the nearest row with a category name; brand rows carry their category
            // name, so a visible brand resolves directly.
            for (int i = firstItemPosition; i >= 0; --i) {
                CategoryOrBrandBean categoryOrBrandBean = categoryOrBrandBeans.get(i);
                String categoryName = categoryOrBrandBean.getCategoryName();
                if (!Util.isEmpty(categoryName)) {
                    selectedCategoryName = categoryName;
                    break;
                }
            }
        }

        int selectedIndex = -1;
        if (mCategoryAdapter == null || Util.isEmpty(mCategoryAdapter.getData())) {
            return;
        }
        List<CategoryInfoBean.CategoryListBean> categoryListBeans = mCategoryAdapter.getData();
        // Example: the banner row at position 0 holds no name here, so the first category is
        // selected.
        if (Util.isEmpty(selectedCategoryName)) {
            selectedCategoryName = categoryListBeans.get(0).getCategoryName();
        }
        // Sets selected on the matching category and clears the others; when the match is already
        // selected it returns before notifying, and rows after it keep their flags.
        for (int i = 0; i < categoryListBeans.size(); i++) {
            CategoryInfoBean.CategoryListBean categoryListBean = categoryListBeans.get(i);
            boolean selected = selectedCategoryName.equals(categoryListBean.getCategoryName());
            if (selected) {
                selectedIndex = i;
            }
            if (selected && selected == categoryListBean.isSelected()) {
                // 已选中不需要刷新
                return;
            }
            categoryListBean.setSelected(selected);
        }
        mCategoryAdapter.notifyDataSetChanged();
        // Index 0 and no match (-1) do not scroll the left list.
        if (selectedIndex > 0) {
            rv_365_sort.smoothScrollToPosition(selectedIndex);
        }
    }

    /**
     * A null or empty list returns, keeping any previous adapter.
     */
    private void initCategoryList(List<CategoryInfoBean.CategoryListBean> categoryListBeans) {
        if (Util.isEmpty(categoryListBeans)) {
            return;
        }
        rv_365_sort.setLayoutManager(new LinearLayoutManager(mContext));
        CategoryItemDecoration itemDecoration = new CategoryItemDecoration();
        // A new CategoryItemDecoration is added each time this runs with data.
        rv_365_sort.addItemDecoration(itemDecoration);
        mCategoryAdapter = new Home365CategoryAdapter(categoryListBeans);
        // A tap selects exactly the tapped category, then scrolls the brand grid to that category.
        mCategoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<CategoryInfoBean.CategoryListBean> categoryListBeans1 = mCategoryAdapter.getData();
            for (int i = 0; i < categoryListBeans1.size(); i++) {
                CategoryInfoBean.CategoryListBean categoryListBean = categoryListBeans1.get(i);
                categoryListBean.setSelected(i == position);
            }
            mCategoryAdapter.notifyDataSetChanged();
            selectBrandByCategoryPosition(position, mCategoryAdapter.getItem(position));
        });
        rv_365_sort.setAdapter(mCategoryAdapter);
    }

    /**
     * 监听EventBus
     */
    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLogin(final LoginInfo loginInfo) {
        // isInit and isVisible come from the base class; before init the event is ignored, and
        // while hidden the reload waits for onVisible.
        if (isInit) {
            if (isVisible) {
                loadData();
            } else {
                refreshData = true;
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Passing false asks for the non-dark status bar style while this screen is visible.
        StatusBarUtil.setStatusBarDarkTheme(mActivity, false);
        // Runs the reload deferred by refreshLogin once, then clears the flag so the next
        // visibility change does not reload again.
        if (refreshData) {
            loadData();
            refreshData = false;
        }
    }

    private void selectBrandByCategoryPosition(int position, CategoryInfoBean.CategoryListBean categoryListBean) {
        // Position 0 scrolls to the top, which also shows a banner row if one exists.
        if (position == 0) {
            rv_365_menu.scrollToPosition(position);
        } else {
            List<CategoryOrBrandBean> categoryOrBrandBeans = mBrandAdapter.getData();
            for (int i = 0; i < categoryOrBrandBeans.size(); i++) {
                CategoryOrBrandBean categoryOrBrandBean = categoryOrBrandBeans.get(i);
                final String categoryName = categoryOrBrandBean.getCategoryName();
                // The first row whose name matches is the category header, since headers are added
                // before that category's brands.
                if (!Util.isEmpty(categoryName)) {
                    if (categoryName.equals(categoryListBean.getCategoryName())) {
                        final GridLayoutManager layoutManager = (GridLayoutManager) rv_365_menu.getLayoutManager();
                        // Bottom padding of grid height minus 40dp lets even a category near the
                        // end be scrolled up to the top; the scroll listener later reduces it
                        // again.
                        rv_365_menu.setPadding(rv_365_menu.getPaddingLeft(), rv_365_menu.getPaddingTop(),
                                rv_365_menu.getPaddingRight(), rv_365_menu.getHeight() - ScreenUtils.dp2px(40));
                        // Offset 0 puts the matched row at the very top of the grid.
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        }
    }

    private void initUpgrade() {
        // The offer is fetched only for level "0"; other levels hide it.
        if ("0".equals(UserInfoUtils.getLevel())) {
            // busType is sent as "1" and the JSON response is mapped to PayTypeInfoV2 before the
            // scheduler helper is applied.
            HttpOptions.url("https://app.example/api/operationserver/cardOpeningPage/payInfo").params("busType", "1").post2ObservableJson()
                    .map(s1 -> JSONUtils.jsonToBean(s1, PayTypeInfoV2.class))
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new BaseObserver<PayTypeInfoV2>(this) {
                        @Override
                        public void onNext(PayTypeInfoV2 bean) {
                            String amount = bean.getMoney();
                            // The amount comes from the server; the label and currency sign around
                            // it are fixed.
                            TextUtils.getBuilder("限时特惠").append(" ¥").setProportion(0.6f).append(amount).into(tv_upgrade_amount);
                            TextUtils.getBuilder("¥299").setStrikethrough().into(tv_old_upgrade_amount);

                            setTextViewStyles(tv_upgrade_amount);
                            setTextViewStyles(tv_upgrade_msg);
                            // The banner stays hidden until a price has been received.
                            fl_upgrade.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            // Guards against the view having been unbound when this runs.
            if (fl_upgrade != null) {
                fl_upgrade.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Paints the text with a horizontal gradient whose width is estimated from text size times
     * character count.
     */
    public void setTextViewStyles(TextView textView) {
        // Example: 40px text with 10 characters gives a 400px gradient; CLAMP keeps the end colour
        // past that width.
        float width = textView.getPaint().getTextSize() * textView.getText().length();
        LinearGradient linearGradient = new LinearGradient(0, 0, width, 0, 0XFFFFF7EA, 0XFFFEDBB9, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(linearGradient);
        // Invalidate is needed because changing the shader alone does not redraw the view.
        textView.invalidate();
    }

    /**
     * Empty or null lists return early, leaving any previous icons.
     */
    private void initIconList(List<PrivilegeIndexBean.IconListBean> iconListBeans) {
        if (Util.isEmpty(iconListBeans)) {
            return;
        }
        //设置布局管理器
        rv_365_icon.setLayoutManager(new GridLayoutManager(mContext, 5));
        //给RecyclerView设置适配器
        mIconAdapter = new Home365IconAdapter(iconListBeans);
        // Each icon tap routes to its link and logs its name and route.
        mIconAdapter.setOnItemClickListener((adapter, view, position) -> {
            PrivilegeIndexBean.IconListBean iconListBean = mIconAdapter.getItem(position);

            ArouteUtils.route(iconListBean.getRedirectLink());
            HashMap<String, Object> map = new HashMap<>();
            map.put("privilege_icon_name", iconListBean.getName());
            map.put("privilege_icon_route", iconListBean.getRedirectLink());
            if (!Util.isEmpty(MainApplication.getInstance().getUserViewType())) {
                map.put("ab_test", MainApplication.getInstance().getUserViewType());
            }
            SensorUtils.Sensors(map, "privilege_IconClick");
        });
        rv_365_icon.setAdapter(mIconAdapter);
    }

    private void initCard(List<PrivilegeCardBean.CardListBean> cardListBeans) {
        ImageView[] cardImages = new ImageView[]{iv_365_card_1, iv_365_card_2, iv_365_card_3, iv_365_card_4, iv_365_card_5};
        // At most five cards are shown; extra entries are ignored. Slots beyond the list size are
        // cleared.
        for (int i = 0; i < cardImages.length; i++) {
            ImageView it = cardImages[i];
            // Slots past the list end are emptied so images and clicks from an earlier load do not
            // linger.
            if (i >= cardListBeans.size()) {
                if (it != null) {
                    it.setImageDrawable(null);
                    it.setOnClickListener(null);
                }
                continue;
            }
            PrivilegeCardBean.CardListBean cardListBean = cardListBeans.get(i);
            final String url = cardListBean.getIconUrl();
            // An entry with an empty icon URL clears its slot in the same way.
            if (Util.isEmpty(url)) {
                if (it != null) {
                    it.setImageDrawable(null);
                    it.setOnClickListener(null);
                }
            } else {
                if (it != null) {
                    GlideUtils.loadImageOrGif(mContext, url, it);
                    // Copied into a final local so the click lambda can use the slot index.
                    int finalI = i;
                    it.setOnClickListener(view -> {
                        ArouteUtils.route(cardListBean.getRedirectLink());
                        HashMap<String, Object> map = new HashMap<>();
                        if (!Util.isEmpty(MainApplication.getInstance().getUserViewType())) {
                            map.put("ab_test", MainApplication.getInstance().getUserViewType());
                        }
                        // Slot 0 logs as the header click; later slots log as posters with the
                        // index shifted down, so the second slot reports 0.
                        if (finalI == 0) {
                            map.put("privilege_image_url", url);
                            map.put("privilege_image_route", cardListBean.getRedirectLink());
                            // 卡券页面首个图片的点击
                            SensorUtils.Sensors(map, "PrivilegeStoreyHeaderClick");
                        } else {
                            map.put("privilege_image_index", finalI - 1);
                            map.put("privilege_image_url", url);
                            map.put("privilege_image_route", cardListBean.getRedirectLink());
                            // 卡券页面海报的点击
                            SensorUtils.Sensors(map, "PrivilegeStoreyClick");
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                }
            }
        }
        // Grows the collapsing area by 190dp only when the card row was hidden, matching the
        // shrink in clearCard so repeated loads do not add up.
        if (View.GONE == ll_365_card.getVisibility()) {
            //动态调整广告高度
            ViewGroup.LayoutParams layoutParams = toolbar_layout.getLayoutParams();
            layoutParams.height = toolbar_layout.getHeight() + ScreenUtils.dp2px(190);
            toolbar_layout.setLayoutParams(layoutParams);
        }
        ll_365_card.setVisibility(View.VISIBLE);
        iv_365_card_1.setVisibility(View.VISIBLE);
    }

    /**
     * Used when the card response is missing or has no cards; reverses initCard.
     */
    private void clearCard() {
        ImageView[] cardImages = new ImageView[]{iv_365_card_1, iv_365_card_2, iv_365_card_3, iv_365_card_4, iv_365_card_5};
        for (ImageView it : cardImages) {
            it.setImageDrawable(null);
            it.setOnClickListener(null);
        }
        // Shrinks by 190dp only if the row is currently shown, so a second call does not shrink
        // twice.
        if (View.GONE == ll_365_card.getVisibility()) {
            // 已经隐藏
        } else {
            //动态调整广告高度
            ViewGroup.LayoutParams layoutParams = toolbar_layout.getLayoutParams();
            layoutParams.height = toolbar_layout.getHeight() - ScreenUtils.dp2px(190);
            toolbar_layout.setLayoutParams(layoutParams);
        }
        ll_365_card.setVisibility(View.GONE);
        iv_365_card_1.setVisibility(View.GONE);
    }

    /**
     * Empty or null lists return early and keep the old words.
     */
    private void initHotWord(List<PrivilegeIndexBean.HotSearchListBean> hotSearchListBeans) {
        if (Util.isEmpty(hotSearchListBeans)) {
            return;
        }
        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rv_365_hot_word.setLayoutManager(manager);
        //给RecyclerView设置适配器
        mHotWordAdapter = new Home365HotWordAdapter(hotSearchListBeans);
        mHotWordAdapter.setOnItemClickListener((adapter, view, position) -> {
            PrivilegeIndexBean.HotSearchListBean hotSearchListBean = mHotWordAdapter.getItem(position);
            // A tapped word opens search with that word as the keyword.
            toSearch(hotSearchListBean.getName());
        });
        rv_365_hot_word.setAdapter(mHotWordAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in the onCreateView body, so events stop reaching a fragment
        // without views.
        EventBus.getDefault().unregister(this);
        // After unbind the bound fields are null, which the null checks in initUpgrade and
        // setToolBarBg guard against.
        unbinder.unbind();
    }

    /**
     * 初始化Banner
     */
    private void initBanner(Pair<PrivilegeIndexBean, PrivilegeCardBean> pair) {
        // An empty URL leaves the header image unchanged.
        final String bannerUrl = pair.first.getBannerUrl();
        if (!Util.isEmpty(bannerUrl)) {
            GlideApp.with(this).load(bannerUrl).listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    // Returning false lets Glide handle the failure as usual; the toolbar keeps
                    // its previous background.
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide set the image; setToolBarBg posts its work, so
                    // the snapshot runs after the new image is in place.
                    setToolBarBg();
                    return false;
                }
            }).into(iv_365_header_1);
        }
    }

    /**
     * 获取首页信息
     */
    private void getIndexInfo() {
        // Zip pairs one index response with one card response; each source turns errors into an
        // empty bean, so one failed request does not stop the other.
        Observable.zip(getPrivilegeIndexObservable(), getPrivilegeCardInfoObservable(), Pair::create)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<Pair<PrivilegeIndexBean, PrivilegeCardBean>>(this) {
                    @Override
                    public void onNext(Pair<PrivilegeIndexBean, PrivilegeCardBean> pair) {
                        // Null index parts are skipped; the card section is either filled or
                        // cleared on every response.
                        if (pair.first != null) {
                            initBanner(pair);
                            if (!Util.isEmpty(pair.first.getIconBannerUrl())) {
                                GlideUtils.loadImageOrGif(mContext, pair.first.getIconBannerUrl(), iv_365_header_2);
                            }
                            initHotWord(pair.first.getHotSearchList());
                            initIconList(pair.first.getIconList());
                        }
                        // A missing card bean or empty card list clears and hides the card row.
                        if (pair.second != null && !Util.isEmpty(pair.second.getCardList())) {
                            initCard(pair.second.getCardList());
                        } else {
                            clearCard();
                        }
                        refresh_layout.finishRefresh();
                    }
                });
    }

    private Observable<PrivilegeIndexBean> getPrivilegeIndexObservable() {
        // Parsing is moved to the io scheduler so the JSON mapping does not run on the response
        // thread.
        return HttpOptions.url("https://app.example/api/privilegeserver/app/index/getAppIndex").post2Observable()
                .observeOn(Schedulers.io())
                .map(s -> JSONUtils.jsonToBean(s, PrivilegeIndexBean.class))
                .onErrorReturnItem(new PrivilegeIndexBean());
    }

    private Observable<PrivilegeCardBean> getPrivilegeCardInfoObservable() {
        return HttpOptions.url("https://app.example/api/privilegeserver/app/index/getCardInfo").post2Observable()
                .observeOn(Schedulers.io())
                .map(s -> JSONUtils.jsonToBean(s, PrivilegeCardBean.class))
                .onErrorReturnItem(new PrivilegeCardBean());
    }

    /**
     * 获取类目
     */
    private void getCategoryInfo() {
        // A single page of up to 1000 categories is requested.
        HttpOptions.url("https://app.example/api/privilegeserver/app/index/getCategoryInfo").params("page", "1").params("size", "1000").post2Observable()
                .map(s -> JSONUtils.jsonToBean(s, CategoryInfoBean.class))
                .map(categoryInfoBean -> {
                    // Flattens the response into grid rows. Example with banners, category A (a1,
                    // a2) and B (b1): [banner, a1, a2, header B, b1]; without banners a header A
                    // leads the list.
                    mBannerListBeans = categoryInfoBean.getBannerList();
                    List<CategoryOrBrandBean> categoryOrBrandBeans = new ArrayList<>();
                    if (!Util.isEmpty(mBannerListBeans)) {
                        categoryOrBrandBeans.add(new CategoryOrBrandBean(mBannerListBeans));
                    }
                    if (!Util.isEmpty(categoryInfoBean.getCategoryList())) {
                        mCategoryInfoBeanList = categoryInfoBean.getCategoryList();
                        for (int i = 0; i < categoryInfoBean.getCategoryList().size(); i++) {
                            CategoryInfoBean.CategoryListBean categoryListBean = categoryInfoBean.getCategoryList().get(i);
                            // The first category starts selected, and its header row is added only
                            // when there is no banner row to take its place at the top.
                            if (i == 0) {
                                categoryListBean.setSelected(true);
                                if (Util.isEmpty(mBannerListBeans)) {
                                    categoryOrBrandBeans.add(new CategoryOrBrandBean(categoryListBean.getCategoryName()));
                                }
                            } else {
                                categoryOrBrandBeans.add(new CategoryOrBrandBean(categoryListBean.getCategoryName()));
                            }
                            if (!Util.isEmpty(categoryListBean.getBrandList())) {
                                int brandCount = categoryListBean.getBrandList().size();
                                for (int j = 0; j < brandCount; j++) {
                                    CategoryInfoBean.CategoryListBean.BrandListBean brandListBean = categoryListBean.getBrandList().get(j);
                                    CategoryOrBrandBean categoryOrBrandBean = new CategoryOrBrandBean(brandListBean);
                                    // Brand rows record their category and brand indexes and
                                    // category name for navigation and scroll syncing.
                                    categoryOrBrandBean.setCategoryIndex(i);
                                    categoryOrBrandBean.setBrandIndex(j);
                                    categoryOrBrandBean.setCategoryName(categoryListBean.getCategoryName());
                                    categoryOrBrandBeans.add(categoryOrBrandBean);
                                }
                            }
                        }
                    }
                    // The first item may be null or empty, in which case initCategoryList returns
                    // without changes.
                    return Pair.create(categoryInfoBean.getCategoryList(), categoryOrBrandBeans);
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<Pair<List<CategoryInfoBean.CategoryListBean>, List<CategoryOrBrandBean>>>(this) {
                    @Override
                    public void onNext(Pair<List<CategoryInfoBean.CategoryListBean>, List<CategoryOrBrandBean>> listListPair) {
                        // The category list must be set before the brand list, since the brand
                        // grid's scroll listener reads mCategoryAdapter.
                        initCategoryList(listListPair.first);
                        initBrandList(listListPair.second);
                    }
                });
    }

    private void setToolBarBg() {
        // Posted so the work runs after layout, when the toolbar has its bounds and the header
        // image can be drawn.
        fl_365_toolbar.post(() -> {
            // The field is null after the view was unbound, so a late run does nothing.
            if (fl_365_toolbar == null) {
                return;
            }
            try {
                Bitmap allBitmap = ImageUtils.view2Bitmap(iv_365_header_1);
                // Cuts the header snapshot to the toolbar's rectangle so the toolbar shows the
                // piece of banner behind it.
                Bitmap processedBitmap = ImageUtils.clip(allBitmap, fl_365_toolbar.getLeft(), fl_365_toolbar.getTop(), fl_365_toolbar.getRight(), fl_365_toolbar.getBottom());
                Drawable drawable = ImageUtils.bitmap2Drawable(processedBitmap);
                fl_365_toolbar.setBackground(drawable);

                // The dark muted colour of that piece becomes the refresh colour; if Palette finds
                // no such swatch, the exception path uses the fixed colour.
                Palette palette = Palette.from(processedBitmap).generate();
                refresh_layout.setPrimaryColors(palette.getDarkMutedSwatch().getRgb());
            } catch (Exception e) {
                e.printStackTrace();
                refresh_layout.setPrimaryColors(0xFF15130F);
            }
        });
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
