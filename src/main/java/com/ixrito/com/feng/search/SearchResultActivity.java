/*
 * Shows product search results for a keyword from the launching intent, with platform tabs, sort
 * headers, a coupon-only switch and live keyword suggestions. Fresh searches go through onRefresh,
 * which resets paging and ad state and calls requestData. requestData runs either the normal paged
 * query (search) or, once isRecommend is set, the recommendation list (pddGuessLike). Both lists
 * feed the observer from getGoodsPagedObserver into onItemListResponse, and an empty or failed
 * first page falls back to the recommendation list under an empty-result header. A debounced
 * text-watcher stream shows suggestions in place of the results, and clicks pass through
 * SingleClickAspect before onClickBody runs.
 */
package com.ixrito.com.feng.search;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrito.com.R;
import com.ixrito.com.app.MainApplication;
import com.ixrito.com.feng.adapter.GoodsAdapter;
import com.ixrito.com.feng.event.LogoutEvent;
import com.ixrito.com.feng.model.AdConfig;
import com.ixrito.com.feng.model.HomeSearchBean;
import com.ixrito.com.feng.model.SearchSuggestBean;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.db.DaoManager;
import com.ixrito.common.model.GoodsInfo;
import com.ixrito.common.model.LoginInfo;
import com.ixrito.common.network.ApiException;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.AndroidUtils;
import com.ixrito.common.utils.DrawableUtil;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;
import com.ixrito.common.view.LoadingDialog;
import com.ixrito.common.view.banner.BannerManager;
import com.ixrito.common.view.banner.ImageLoader;
import com.google.android.material.tabs.TabLayout;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own listener for clicks, item taps, pull-to-refresh, load-more and tab
 * changes, so all of them share the paging, sort and mode fields below.
 */
public class SearchResultActivity extends FNBaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, TabLayout.BaseOnTabSelectedListener {
    @BindView(R.id.tv_zonghe)
    TextView tvZonghe;
    @BindView(R.id.ll_zonghe)
    LinearLayout llZonghe;
    @BindView(R.id.tv_jiage)
    TextView tvJiage;
    @BindView(R.id.iv_jiage)
    ImageView ivJiage;
    @BindView(R.id.ll_jiage)
    LinearLayout llJiage;
    @BindView(R.id.line_jiage)
    View lineJiage;
    @BindView(R.id.tv_xiaoliang)
    TextView tvXiaoliang;
    @BindView(R.id.iv_xiaoliang)
    ImageView ivXiaoliang;
    @BindView(R.id.ll_xiaoliang)
    LinearLayout llXiaoliang;
    @BindView(R.id.line_xiaoliang)
    View lineXiaoliang;
    @BindView(R.id.tv_yongjin)
    TextView tvYongjin;
    @BindView(R.id.iv_yongjin)
    ImageView ivYongjin;
    @BindView(R.id.ll_yongjin)
    LinearLayout llYongjin;
    @BindView(R.id.line_yongjin)
    View lineYongjin;
    @BindView(R.id.iv_off_on)
    ImageView ivOffOn;
    @BindView(R.id.ll_condition)
    LinearLayout llCondition;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.search_tab)
    TabLayout tabSearch;

    private LoadingDialog mLoadingDialog;
    private GoodsAdapter mGoodsAdapter;
    /**
     * Page number of the next request: reset to 1 for every fresh search, and raised in
     * onItemListResponse only after a page that does not yet reach the reported total.
     */
    protected int mCurrPage = 1;
    private List<GoodsInfo> mGoodsInfoList;
    /**
     * mSortType is sent only when non-empty, and mSortKey "" together with an empty type gives the
     * default order chosen by ll_zonghe.
     */
    private String mSortType = "";
    private String mSortKey = "";
    /**
     * Direction toggles for the ll_jiage, ll_xiaoliang and ll_yongjin headers. Each click flips
     * its own flag and resets the other two to true, so a header always starts from its first
     * direction.
     */
    private boolean jiage = true;
    private boolean xiaoliang = true;
    private boolean yongjin = true;
    /**
     * Sent as hasCoupon with every normal search and flipped by iv_off_on; it starts true.
     */
    private boolean hasCoupon = true;
    private String keyWord = "";
    private Context mContext;
    private View emptyHeader;//空页面展示的header
    private View bannerHeader;//轮播图header
    /**
     * Tag of the selected tab. onCreate overwrites it from the intent, and initTab falls back to
     * "2" when it is empty.
     */
    private String platform = "2";
    private String mIs_smart;
    /**
     * Filled only by the sticky HomeSearchBean event, and the banner header is shown only when
     * this list is non-empty.
     */
    private List<HomeSearchBean.BannersBean> banners;
    /**
     * The "type" from the last product response. It is sent back on later pages only while the
     * empty header shows, and every fresh search or sort change clears it.
     */
    private String dataCategory; //数据类型
    private boolean isShowEmptyHeader;//当前页面是否展示空页面header
    private String emptyMsg;
    private TextView tvEmptyMsg;
    private Banner banner;
    /**
     * True when the last normal page had rows, which lets onItemListResponse show the banner
     * header.
     */
    private boolean isShowBanner;
    @BindView(R.id.rv_search_suggest)
    RecyclerView rv_search_suggest;
    private SearchSuggestAdapter suggestAdapter;

    /**
     * mGoodsInfoList and mLoadingDialog must exist before init, because initTab starts the first
     * search, and that search clears the list and may show the dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_act_layout);
        ButterKnife.bind(this);
        // Registering delivers any sticky HomeSearchBean, LoginInfo or LogoutEvent at once, so
        // banners may be set, or a refresh deferred to onResume, before init runs.
        EventBus.getDefault().register(this);
        mContext = this;
        keyWord = getIntent().getStringExtra("keyWord");
        platform = getIntent().getStringExtra("platform");
        mIs_smart = getIntent().getStringExtra("is_smart");//；0，点击搜索；1，点击截图
        etSearch.setText(keyWord);
        // Puts the cursor after the keyword.
        etSearch.setSelection(keyWord.length());
        mLoadingDialog = new LoadingDialog(mContext, R.style.custom_dialog2);
        mGoodsInfoList = new ArrayList<>();
        init();
    }

    /**
     * Reports a Search analytics event for each request. Platform codes "2", "4", "5" and "9" map
     * to display names; any other code, including "10" or null, reports an empty name.
     */
    private void senSors(boolean is_copy, String search_text, String search_platform) {//搜索
        Map<String, Object> map = new HashMap<>();
        String searchPlatform = "";
        if (search_platform != null) {
            switch (search_platform) {
                case "2":
                    searchPlatform = "淘宝";
                    break;
                case "4":
                    searchPlatform = "拼多多";
                    break;
                case "5":
                    searchPlatform = "京东";
                    break;
                case "9":
                    searchPlatform = "唯品会";
                    break;
            }
        }
        map.put("is_copy", is_copy);
        map.put("search_text", search_text);
        map.put("search_platform", searchPlatform);
        SensorUtils.Sensors(map, "Search");
    }


    /**
     * Adds the "10" comparison tab only when the user view type is "B", then the three platform
     * tabs. It selects the tab whose tag matches platform and registers the tab listener last, so
     * the select calls made here never reach it.
     */
    private void initTab() {
        if (Util.isEmpty(platform)) {
            platform = "2";
        }
        if ("B".equals(MainApplication.getInstance().getUserViewTypeSearch()))
            tabSearch.addTab(tabSearch.newTab().setTag("10").setText("全网比价"));//查询全网比价
        tabSearch.addTab(tabSearch.newTab().setTag("2").setText("淘宝"));
        tabSearch.addTab(tabSearch.newTab().setTag("4").setText("拼多多"));
        tabSearch.addTab(tabSearch.newTab().setTag("5").setText("京东"));
        boolean matched = false;
        // Every tab that does not match is given the normal typeface through onTabUnselected, so
        // exactly one tab looks bold.
        for (int i = 0; i < tabSearch.getTabCount(); i++) {
            TabLayout.Tab tab = tabSearch.getTabAt(i);
            if (platform.equals(tab.getTag())) {
                matched = true;
                tab.select();
                // onTabSelected is called directly, so the first search starts here. This runs
                // before the adapter exists and before the suggestion stream starts.
                onTabSelected(tab);
            } else {
                onTabUnselected(tab);
            }
        }
        // A platform with no tab of its own (VIP "9" from the smart search) is searched as given.
        if (!matched) {
            rl_only_coupons.setVisibility(getCouponVisible());
            onRefresh();
        }
        tabSearch.addOnTabSelectedListener(this);
    }

    /**
     * Runs after initTab, so mGoodsAdapter is still null during the first onRefresh; the adapter
     * exists by the time any response arrives on the main thread.
     */
    private void init() {
        tvSearch.setBackground(DrawableUtil.getRectDrawalbe(SearchResultActivity.this, 17, R.color.c_f3));
        initTab();
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        rvGoods.setLayoutManager(llm);
        mGoodsAdapter = new GoodsAdapter(mGoodsInfoList);
        rvGoods.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setOnItemClickListener(this);
        srl.setOnRefreshListener(this);
        // Load-more calls onLoadMoreRequested, which requests mCurrPage again in the current mode.
        mGoodsAdapter.setOnLoadMoreListener(this, rvGoods);

        llZonghe.setOnClickListener(this);
        llJiage.setOnClickListener(this);
        llXiaoliang.setOnClickListener(this);
        llYongjin.setOnClickListener(this);
        ivOffOn.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        llBack.setOnClickListener(this);

        // Starts the suggestion stream after the first search has already been issued, so that
        // first onRefresh finds no disposable to restart.
        searchSuggest();
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Any editor action drops the accumulated list and starts a normal search; returning
            // false lets the default editor action run too.
            mGoodsInfoList.clear();
            isRecommend = false;
                onRefresh();
                hideSuggest();

            return false;
        });
        //获得焦点时清空keyWord并重新设置文字，使当前内容触发关键字联想
        etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                keyWord = "";
                // Setting the same text fires the watcher, and because keyWord is now "" the text
                // is emitted as a real query instead of being filtered out.
                etSearch.setText(etSearch.getText());
            }
        });
    }

    /**
     * Kept so onRefresh can cancel and restart the suggestion stream.
     */
    private Disposable searchSuggestDisposable;

    /**
     * Each text change emits the new text, or "" when it equals keyWord. distinctUntilChanged
     * drops repeats, debounce waits for 200 ms without a change, and switchMap drops an in-flight
     * request when newer text arrives. "" maps to a bean built only from the text, with no
     * request, and request failures map the same way, so onNext ends up hiding the list.
     */
    private void searchSuggest() {
        io.reactivex.Observable.create((ObservableOnSubscribe<String>) emitter -> {
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A non-empty box shows the clear button.
                    if (s.length() > 0) {
                        ivClear.setVisibility(View.VISIBLE);
                    } else {
                        ivClear.setVisibility(View.GONE);
                        // Once the box becomes empty, for example through iv_clear, the screen
                        // closes with result 4.
                        clearAndFinish();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String key = s.toString();
                    //过滤掉自动复制搜索框中赋值keyword导致的变化
                    emitter.onNext(key.equals(keyWord) ? "" : key);
                    // Updated after emitting, so the next change is compared against the text set
                    // here.
                    keyWord = key;
                }
            };
            etSearch.addTextChangedListener(watcher);
            // Disposing removes the watcher, so restarting the stream from onRefresh does not
            // stack watchers on the box.
            emitter.setCancellable(() -> etSearch.removeTextChangedListener(watcher));
        }).onErrorReturnItem("")
                .distinctUntilChanged()
                .debounce(200, TimeUnit.MILLISECONDS)
                .switchMap(s -> s.isEmpty() ? Observable.just(new SearchSuggestBean(s)) :
                        HttpOptions.url("https://api.shop.example/api/productserver/common/cps/searchSuggest")
                                .params("kw", s)
                                .post2Observable()
                                .map(r -> JSONUtils.jsonToBean(r, SearchSuggestBean.class))
                                .doOnNext(suggestBean -> suggestBean.setRequestKeyWord(s))
                                .onErrorReturnItem(new SearchSuggestBean(s)))
                .compose(RxUtils.rxSchedulerHelper()).subscribe(new BaseObserver<SearchSuggestBean>(this) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                searchSuggestDisposable = d;
            }

            @Override
            public void onNext(SearchSuggestBean suggestBean) {
                // The adapter is created on the first non-empty result and only refreshed
                // afterwards; an empty list restores the results.
                if (!Util.isEmpty(suggestBean.getSearchSuggestList())) {
                    if (rv_search_suggest.getAdapter() == null) {
                        initSuggestList(suggestBean);
                    } else {
                        ((SearchSuggestAdapter) rv_search_suggest.getAdapter())
                                .setNewData(suggestBean.getSearchSuggestList(), suggestBean.getRequestKeyWord());
                    }
                    // While suggestions show, the result list, sort row and coupon row are hidden.
                    srl.setVisibility(View.GONE);
                    llCondition.setVisibility(View.GONE);
                    rl_only_coupons.setVisibility(View.GONE);
                    rv_search_suggest.setVisibility(View.VISIBLE);
                } else {
                    hideSuggest();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                hideSuggest();
            }
        });
    }

    @BindView(R.id.rl_only_coupons)
    RelativeLayout rl_only_coupons;

    /**
     * Hides the coupon-only row for platforms "9" and "10" and shows it for any other value,
     * including null.
     */
    private int getCouponVisible(){
        return "9".equals(platform) || "10".equals(platform) ? View.GONE : View.VISIBLE;
    }

    public void hideSuggest() {
        srl.setVisibility(View.VISIBLE);
        // The sort row stays hidden while the empty-result header shows or the comparison tab "10"
        // is active.
        llCondition.setVisibility(isShowEmptyHeader || "10".equals(platform) ? View.GONE : View.VISIBLE);
        rl_only_coupons.setVisibility(getCouponVisible());
        rv_search_suggest.setVisibility(View.GONE);
        if (suggestAdapter != null) {
            // Clears the old suggestions so they do not flash when the list is shown again.
            suggestAdapter.setNewData(null, null);
        }
    }

    /**
     * Called only while rv_search_suggest has no adapter, so the adapter and click listener are
     * set once.
     */
    public void initSuggestList(SearchSuggestBean suggestBean) {
        rv_search_suggest.setLayoutManager(new LinearLayoutManager(mContext));
        suggestAdapter = new SearchSuggestAdapter(suggestBean.getSearchSuggestList());
        suggestAdapter.setKeyWord(suggestBean.getRequestKeyWord());
        rv_search_suggest.setAdapter(suggestAdapter);
        suggestAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchSuggestBean.SearchSuggestListBean item = suggestAdapter.getItem(position);
            if (item != null) {
                keyWord = item.getKeyWords();
                etSearch.setText(keyWord);
                etSearch.setSelection(keyWord.length());
                hideSuggest();
                // onRefresh rereads the box through requestData, so the picked word is what gets
                // searched.
                onRefresh();
            }
        });
    }

    /**
     * When true, requestData pages the recommendation list instead of the normal search.
     * pddGuessLike sets it, and every fresh search clears it.
     */
    private boolean isRecommend = false;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are ignored while mGoodsInfoList is empty.
        if (Util.isEmpty(mGoodsInfoList)) return;
        GoodsInfo goodsBean = (GoodsInfo) adapter.getItem(position);
        JumpUtils.toGoodsDetail(mContext, goodsBean);
    }

    /**
     * Set when a login or logout event arrives while isResume is false; onResume consumes it.
     */
    private boolean refresh;

    /**
     * Sticky, so a login posted before this screen opened is also delivered during registration in
     * onCreate and triggers a deferred refresh.
     */
    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLogin(final LoginInfo info) {
        if (isResume) {
            onRefresh();
        } else {
            refresh = true;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void homeSearchBeanSticky(final HomeSearchBean homeSearchBean) {
        // Only stores the list; initBanner builds the banner from it the first time it runs.
        banners = homeSearchBean.getSearchBanners();
    }

    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLogout(final LogoutEvent event) {
        if (isResume) {
            onRefresh();
        } else {
            refresh = true;
        }
    }

    /**
     * Starts a search from page 1. It drops focus, restarts a live suggestion stream, clears
     * recommendation mode, category, page and ad count, and releases the adapter's ads before
     * requesting.
     */
    @Override
    public void onRefresh() {
        etSearch.clearFocus();//创建刷新的时候，清除editText焦点
        // A fresh subscription drops any pending debounced text and the distinctUntilChanged
        // memory, so the same text can bring suggestions again later.
        if (searchSuggestDisposable != null && !searchSuggestDisposable.isDisposed()) {//搜索建议流未中断状态
            //刷新的时候，重新订阅关键字联想流
            searchSuggestDisposable.dispose();
            searchSuggest();
        }
        isRecommend = false;
        dataCategory = null;
        mCurrPage = 1;
        adCount = 0;
        // The adapter is still null when onRefresh runs from initTab, before init creates it.
        if (mGoodsAdapter != null)
            mGoodsAdapter.adDestroy();
        requestData();
    }

    /**
     * Keeps the current mode, so load-more continues whichever list supplied the first page.
     */
    @Override
    public void onLoadMoreRequested() {
        requestData();
    }

    /**
     * Describes the execution of onClick(View); the static block builds it once, and every click's
     * join point uses it.
     */
    private static final JoinPoint.StaticPart CLICK_JOIN_POINT;

    static {
        Factory factory = new Factory("SearchResultActivity.java", SearchResultActivity.class);
        CLICK_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.search.SearchResultActivity",
                        "android.view.View", "v", "", "void"), 0);
    }

    //点击经SingleClickAspect防重复点击处理后再执行onClickBody
    @Override
    public void onClick(View view) {
        try {
            // SingleClickAspect.throttleClick receives the closure and decides whether onClickBody
            // runs; any Throwable is rethrown unchanged through sneakyThrow.
            JoinPoint joinPoint = Factory.makeJP(CLICK_JOIN_POINT, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order must match ClickClosure.run, which reads the activity, the view and the
            // join point from indexes 0 to 2.
            Object[] args = {this, view, joinPoint};
            aspect.throttleClick(new ClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The sort cases call requestData directly instead of onRefresh, so focus, the suggestion
     * stream and the adapter's ads are left as they are, while page, category, mode and ad count
     * are reset by hand.
     */
    static final void onClickBody(SearchResultActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            // Default order: clears the sort key and type and resets all three direction toggles.
            case R.id.ll_zonghe:
                activity.tvZonghe.setTextColor(activity.getResources().getColor(R.color.colorF3));
                activity.tvZonghe.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                activity.tvYongjin.setTextColor(activity.getResources().getColor(R.color.color2b));
                activity.tvYongjin.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                activity.tvXiaoliang.setTextColor(activity.getResources().getColor(R.color.color2b));
                activity.tvXiaoliang.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                activity.tvJiage.setTextColor(activity.getResources().getColor(R.color.color2b));
                activity.tvJiage.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                activity.ivXiaoliang.setImageResource(R.drawable.sort);
                activity.ivYongjin.setImageResource(R.drawable.sort);
                activity.ivJiage.setImageResource(R.drawable.sort);
                activity.mSortKey = "";
                activity.mSortType = "";
                activity.mCurrPage = 1;
                activity.isRecommend = false;
                activity.dataCategory = null;
                activity.yongjin = true;
                activity.jiage = true;
                activity.xiaoliang = true;
                activity.adCount = 0;
                activity.requestData();
                break;
            // Example: the first click with jiage true sends sortKey "5" and sortType "2" with the
            // up arrow and sets jiage false; the next click sends "1" with the down arrow.
            case R.id.ll_jiage:
                activity.tvZonghe.setTextColor(activity.getResources().getColor(R.color.color2b));
                activity.tvZonghe.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                activity.tvYongjin.setTextColor(activity.getResources().getColor(R.color.color2b));
                activity.tvYongjin.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                activity.tvXiaoliang.setTextColor(activity.getResources().getColor(R.color.color2b));
                activity.tvXiaoliang.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                activity.tvJiage.setTextColor(activity.getResources().getColor(R.color.colorF3));
                activity.tvJiage.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                activity.ivXiaoliang.setImageResource(R.drawable.sort);
                activity.ivYongjin.setImageResource(R.drawable.sort);
                activity.mSortKey = "5";
                activity.isRecommend = false;
                activity.mCurrPage = 1;
                activity.yongjin = true;
                activity.dataCategory = null;
                activity.xiaoliang = true;
                if (activity.jiage) {
                    activity.mSortType = "2";
                    activity.ivJiage.setImageResource(R.drawable.sort_up);
                    activity.jiage = false;
                } else {
                    activity.mSortType = "1";
                    activity.ivJiage.setImageResource(R.drawable.sort_down);
                    activity.jiage = true;
                }
                activity.adCount = 0;
                activity.requestData();
                break;
            // Starts the other way round from price: the first click sends sortKey "1" with
            // sortType "1" and the down arrow, and the second sends "2" with the up arrow.
            case R.id.ll_xiaoliang:
                activity.tvZonghe.setTextColor(activity.getResources().getColor(R.color.color2b));
                activity.tvZonghe.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                activity.tvYongjin.setTextColor(activity.getResources().getColor(R.color.color2b));
                activity.tvYongjin.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                activity.tvXiaoliang.setTextColor(activity.getResources().getColor(R.color.colorF3));
                activity.tvXiaoliang.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                activity.tvJiage.setTextColor(activity.getResources().getColor(R.color.color2b));
                activity.tvJiage.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                activity.ivYongjin.setImageResource(R.drawable.sort);
                activity.ivJiage.setImageResource(R.drawable.sort);
                activity.mSortKey = "1";
                activity.isRecommend = false;
                activity.mCurrPage = 1;
                activity.yongjin = true;
                activity.dataCategory = null;
                activity.jiage = true;
                if (activity.xiaoliang) {
                    activity.mSortType = "1";
                    activity.ivXiaoliang.setImageResource(R.drawable.sort_down);
                    activity.xiaoliang = false;
                } else {
                    activity.mSortType = "2";
                    activity.ivXiaoliang.setImageResource(R.drawable.sort_up);
                    activity.xiaoliang = true;
                }
                activity.adCount = 0;
                activity.requestData();
                break;
            // Same toggle order as sales, but with sortKey "2".
            case R.id.ll_yongjin:
                activity.tvZonghe.setTextColor(activity.getResources().getColor(R.color.color2b));
                activity.tvZonghe.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                activity.tvYongjin.setTextColor(activity.getResources().getColor(R.color.colorF3));
                activity.tvYongjin.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                activity.tvXiaoliang.setTextColor(activity.getResources().getColor(R.color.color2b));
                activity.tvXiaoliang.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                activity.tvJiage.setTextColor(activity.getResources().getColor(R.color.color2b));
                activity.tvJiage.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                activity.ivXiaoliang.setImageResource(R.drawable.sort);
                activity.ivJiage.setImageResource(R.drawable.sort);
                activity.mSortKey = "2";
                activity.isRecommend = false;
                activity.mCurrPage = 1;
                activity.dataCategory = null;
                activity.jiage = true;
                activity.xiaoliang = true;
                if (activity.yongjin) {
                    activity.mSortType = "1";
                    activity.ivYongjin.setImageResource(R.drawable.sort_down);
                    activity.yongjin = false;
                } else {
                    activity.mSortType = "2";
                    activity.ivYongjin.setImageResource(R.drawable.sort_up);
                    activity.yongjin = true;
                }
                activity.adCount = 0;
                activity.requestData();
                break;
            case R.id.iv_off_on:
                // setOffOn also stores the value and reports it, so the assignment before it only
                // decides the new state.
                activity.hasCoupon = !activity.hasCoupon;
                activity.setOffOn(activity.hasCoupon);
                activity.isRecommend = false;
                activity.dataCategory = null;
                activity.onRefresh();
                break;
            case R.id.tv_search:
                // The trimmed text goes to history, while requestData searches the untrimmed box
                // text.
                String mHistory = activity.etSearch.getText().toString().trim();
                DaoManager.insertData(mHistory, "123456");
                AndroidUtils.hideInput(activity.mContext, activity.etSearch);
                activity.onRefresh();
                activity.hideSuggest();
                break;
            case R.id.ll_back:
                activity.finish();
                break;
            case R.id.iv_clear:
                // Emptying the box makes the text watcher call clearAndFinish, so this closes the
                // screen.
                activity.etSearch.setText("");
                break;
            default:
                break;
        }
        // Runs for every id, including back and unhandled views.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original throwable propagates;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Rereads keyWord from the box, so sort clicks and load-more use the current text. An empty
     * box shows a toast and dismisses the dialog without a request.
     */
    private void requestData() {
        keyWord = etSearch.getText().toString();
        if (keyWord.length() <= 0) {
            ToastUtils.show("请输入搜索内容");
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            return;
        }

        // is_copy is false only when is_smart is "0"; the event is sent for every page, including
        // load-more.
        senSors(!mIs_smart.equals("0"), keyWord, platform);
        // The dialog appears only for a first page that was not started by the swipe gesture,
        // which shows its own spinner.
        if (!srl.isRefreshing() && mCurrPage == 1) {
            mLoadingDialog.show();
        }
        // Cancels the previous list request, so a late response from an older query cannot replace
        // or extend the new one.
        if (mCurrPage == 1 && listDisposable != null) {
            listDisposable.dispose();
        }
        if (!isRecommend) {
            doNormalSearch();
        } else {
            pddGuessLike();
        }
    }

    private void doNormalSearch() {
        search().compose(RxUtils.rxSchedulerHelper())
                .subscribe(getGoodsPagedObserver());
    }

    /**
     * The newest list subscription, cancelled when a new first page is requested.
     */
    private Disposable listDisposable;

    /**
     * A new observer for each request, shared by the normal and recommendation lists.
     */
    private BaseObserver<List<GoodsInfo>> getGoodsPagedObserver() {
        return new BaseObserver<List<GoodsInfo>>(SearchResultActivity.this) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                listDisposable = d;
            }

            @Override
            public void onNext(List<GoodsInfo> goodInfos) {
                onItemListResponse(goodInfos);
            }

            @Override
            public void onError(Throwable e) {
                srl.setRefreshing(false);
                mLoadingDialog.dismiss();
                if (mCurrPage == 1) {//常规搜索失败，切换到拼多多大促搜索
                    dataCategory = null;
                    // A first-page failure of the recommendation list itself only shows the error
                    // message, so the two lists cannot fall back to each other in a loop.
                    if (!isRecommend) {
                        pddGuessLike();
                    } else {
                        ToastUtils.show(e.getMessage());
                    }
                } else if (e instanceof ApiException && "APP_3001".equals(((ApiException) e).getCode())) {
                    mGoodsAdapter.loadMoreEnd();
                } else {
                    mGoodsAdapter.loadMoreFail();
                }

            }
        };
    }

    /**
     * Builds the request for mCurrPage with 10 rows per page and maps the JSON on an IO thread
     * into rows plus an optional ad item. It then returns to the main thread to update views or
     * switch to the recommendation list.
     */
    private Observable<List<GoodsInfo>> search() {
        isRecommend = false;
        Map<String, String> params = new HashMap<>();
        params.put("page", mCurrPage + "");
        params.put("size", "10");
        params.put("keyWord", keyWord);
        params.put("sortKey", mSortKey);
        if (mSortType != null && !mSortType.equals("")) {
            params.put("sortType", mSortType);
        }
        params.put("hasCoupon", String.valueOf(hasCoupon));
        // The category goes back only while the empty header shows, so later pages stay within the
        // category that the first page returned.
        if (isShowEmptyHeader && !Util.isEmpty(dataCategory))
            params.put("dataCategory", dataCategory);
        params.put("platform", platform);
        return HttpOptions.url("https://api.shop.example/api/productserver/common/cps/getProductList")
                .params(params)
                .post2ObservableJson()
                .observeOn(Schedulers.io())
                .map(jsonObject -> {
                    String rows = jsonObject.optString("rows");
                    // The total is kept as a string for the end-of-list check in
                    // onItemListResponse.
                    mTotal = jsonObject.optString("total");
                    dataCategory = jsonObject.optString("type");
                    // The empty-result header appears only for a first page whose type is set and
                    // not "0". Later pages keep it only if it is already showing.
                    isShowEmptyHeader = !Util.isEmpty(dataCategory) && !"0".equals(dataCategory) && (mCurrPage == 1 || isShowEmptyHeader);
                    emptyMsg = isShowEmptyHeader ? jsonObject.optString("message") : null;
                    List<GoodsInfo> dataList = JSONUtils.jsonToList(rows, GoodsInfo[].class);
                    // Every row on the comparison platform "10" gets item type 3.
                    if ("10".equals(platform)) {//数据变为比价列表
                        for (GoodsInfo data : dataList) {
                            data.setItemType(3);
                        }
                    }
                    isShowBanner = !Util.isEmpty(dataList);
                    //获取广告的坐标
                    int postion = AdConfig.init(dataList.size());
                    // At most 3 ad items are added since the last reset. Example: 10 rows with
                    // position 4 put the ad at index 4, making 11 items; position 12 appends it
                    // after row 10.
                    if (adCount < 3 && isShowBanner && postion > 0) { //判断是否存在广告
                        if (dataList.size() > postion)
                            dataList.add(postion, new GoodsInfo(1));
                        else
                            dataList.add(new GoodsInfo(1));//列表太短放到最后
                        adCount++;
                    }
                    return dataList;
                }).observeOn(AndroidSchedulers.mainThread())
                .flatMap(dataList -> {
                    // An empty first page starts the recommendation list and completes without
                    // items, so the current observer gets no onNext.
                    if (Util.isEmpty(dataList) && mCurrPage == 1) {//没有展示数据，拼多多猜你喜欢
                        pddGuessLike();
                        return Observable.empty();
                    } else {
                        llCondition.setVisibility(isShowEmptyHeader || rv_search_suggest.getVisibility() == View.VISIBLE
                                || "10".equals(platform) ? View.GONE : View.VISIBLE);
                        return Observable.just(dataList);
                    }
                });
    }

    private void clearAndFinish() {
        // Result code 4 goes to the caller, and the exit runs without a transition animation.
        setResult(4);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Ad items inserted since the last reset; they are subtracted from the adapter count before
     * comparing with the total.
     */
    private int adCount = 0;

    //数据处理
    private void onItemListResponse(List<GoodsInfo> data) {
        srl.setRefreshing(false);
        mLoadingDialog.dismiss();
        mGoodsAdapter.setEnableLoadMore(true);
        if (isShowEmptyHeader) {
            if (emptyHeader == null) {
                emptyHeader = LayoutInflater.from(mContext).inflate(R.layout.layout_search_empty_header, null, false);
                tvEmptyMsg = emptyHeader.findViewById(R.id.tv_empty_msg);
            }
            tvEmptyMsg.setText(Util.isEmpty(emptyMsg) ? "没有找到想要的商品" : emptyMsg);
            mGoodsAdapter.setHeaderView(emptyHeader);
        } else if (isShowBanner && !Util.isEmpty(banners)) {
            // The empty header is removed first so it does not stay next to the banner.
            if (emptyHeader != null && mGoodsAdapter.getHeaderLayoutCount() > 0) {
                mGoodsAdapter.removeHeaderView(emptyHeader);
            }
            initBanner();
        } else {
            mGoodsAdapter.removeAllHeaderView();
        }
        if (!Util.isEmpty(data)) {
            mGoodsInfoList.addAll(data);
            if (mCurrPage == 1) {
                mGoodsAdapter.setNewData(data);
            } else {
                mGoodsAdapter.addData(data);
            }
            // Example: with total "25", page 1 brings 10 rows plus an ad (11 items, adCount 1, 10
            // counted) and page 2 reaches 20 counted. Page 3 brings 5 rows plus an ad, making 28
            // items with adCount 3, so 25 ≥ 25 ends paging.
            if (!Util.isEmpty(mTotal) && mGoodsAdapter.getData().size() - adCount >= Integer.parseInt(mTotal)) {
                mGoodsAdapter.loadMoreEnd();
            } else {
                mCurrPage++;
                mGoodsAdapter.loadMoreComplete();
            }
        } else {
            // An empty first page clears the list and hides the sort row; an empty later page ends
            // paging.
            if (mCurrPage == 1) {
                llCondition.setVisibility(View.GONE);
                mGoodsAdapter.setNewData(null);
            } else {
                mGoodsAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Builds the banner header once and reattaches it on later calls.
     */
    private void initBanner() {
        if (bannerHeader == null) {
            bannerHeader = LayoutInflater.from(mContext).inflate(R.layout.layout_search_banner, null, false);
            banner = bannerHeader.findViewById(R.id.search_banner);
            // The listener sizes the banner from the first banner's dimensions once its width is
            // known.
            banner.getViewTreeObserver().addOnPreDrawListener(getPreDrawLi(banners));
            BannerManager mBannerManager = new BannerManager<>(mContext, banner);
            mBannerManager.setImageLoader((ImageLoader<HomeSearchBean.BannersBean>) (context, bannerBean, imageView) -> {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtils.loadImageOrGif(context, bannerBean.getBannerImg(), imageView);
            });
            mBannerManager.setOnBannerListener((OnBannerListener<HomeSearchBean.BannersBean>) (data, position) -> {
                HomeSearchBean.BannersBean bannersBean = banners.get(position);
                if (bannersBean == null || Util.isServiceEmpty(bannersBean.getRouter())) return;
                ArouteUtils.route(bannersBean.getRouter());
                HashMap<String, Object> properties = new HashMap<>();
                properties.put("after_search_banner_click", position);
                properties.put("after_search_banner_route", bannersBean.getRouter());
                SensorUtils.Sensors(properties, "SearchHomepage");
            });
            mBannerManager.init(8, banners);
            banner.setIndicator(new RectangleIndicator(this));
            banner.start();
        }
        mGoodsAdapter.setHeaderView(bannerHeader);
    }

    /**
     * Removes itself on the first pass, so it runs once. If the width is still 0 then, no resize
     * happens. Returning false cancels that draw so the new height takes effect on the next pass.
     */
    private ViewTreeObserver.OnPreDrawListener getPreDrawLi(List<HomeSearchBean.BannersBean> datas) {
        return new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                banner.getViewTreeObserver().removeOnPreDrawListener(this);
                int measuredWidth = banner.getMeasuredWidth();//获取宽度后计算高度
                if (measuredWidth > 0) {
                    HomeSearchBean.BannersBean bannersBean = datas.get(0);
                    // The height comes from Util.getBannerHeight using the measured width and the
                    // first banner's width and height, and it is applied only when positive.
                    int height = Util.getBannerHeight(measuredWidth
                            , bannersBean.getWidth(), bannersBean.getHeight());
                    if (height > 0) {
                        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                        layoutParams.height = height;
                        banner.setLayoutParams(layoutParams);
                    }
                }
                return false;
            }
        };
    }

    private void setOffOn(boolean b) {
        if (b)
            ivOffOn.setImageResource(R.drawable.on);
        else
            ivOffOn.setImageResource(R.drawable.off);
        // Stores the state so every caller keeps hasCoupon and the icon in step, and reports it on
        // each change.
        hasCoupon = b;
        HashMap<String, Object> properties = new HashMap<>();//神策埋点
        properties.put("only_coupon_commodity", b);
        SensorUtils.Sensors(properties, "SearchHomepage");
    }


    /**
     * The "total" of the last response, from either list; it starts as "0".
     */
    private String mTotal = "0";

    //请求拼多多大促列表
    private void pddGuessLike() {
        isRecommend = true;
        dataCategory = null;//在无数据情况下改为拼多多大促数据
        llCondition.setVisibility(View.GONE);
        isShowEmptyHeader = true;
        if (Util.isEmpty(emptyMsg))
            emptyMsg = "没有找到想要的商品";
        HttpOptions.url("https://api.shop.example/api/productserver/common/cps/pageGetRecommendProductList")
                .params("page", String.valueOf(mCurrPage))
                .params("size", String.valueOf(10))
                .params("platform", "4")
                .post2ObservableJson()
                .map(jsonObject -> {
                    String data = jsonObject.optString("rows");
                    mTotal = jsonObject.optString("total");
                    Log.i("search_total", mTotal);
                    List<GoodsInfo> dataList = JSONUtils.jsonToList(data, GoodsInfo[].class);
                    //获取广告的坐标
                    int postion = AdConfig.init(dataList.size());
                    if (!Util.isEmpty(dataList) && postion > 0) {//判断是否存在广告
                        if (dataList.size() > postion)
                            dataList.add(postion, new GoodsInfo(1));
                        else
                            dataList.add(new GoodsInfo(1));//列表太短放到最后
                        adCount++;
                    }
                    return dataList;
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(getGoodsPagedObserver());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mGoodsAdapter != null)
            mGoodsAdapter.adDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Runs the refresh deferred by a login or logout event that arrived while the screen was
        // not resumed.
        if (refresh) {
            onRefresh();
            refresh = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Called by the tab listener and directly from initTab. It takes the platform from the tab
     * tag, drops the accumulated list and searches from page 1 in normal mode.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        setSelectTab(tab, true);
        platform = (String) tab.getTag();
        rl_only_coupons.setVisibility(getCouponVisible());
        // The comparison list "10" has no sort row.
        if ("10".equals(platform))
            llCondition.setVisibility(View.GONE);
        mGoodsInfoList.clear();
        isRecommend = false;
        onRefresh();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        setSelectTab(tab, false);
    }

    /**
     * Reselecting the current tab does not search again.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Relies on the tab view's child at index 1 being its TextView; only its typeface changes.
     */
    private void setSelectTab(TabLayout.Tab tab, boolean isSelect) {
        ((TextView) tab.view.getChildAt(1)).setTypeface(Typeface.defaultFromStyle(isSelect ? Typeface.BOLD : Typeface.NORMAL));
    }
}
