/*
 * Runs the search landing screen. Typed text flows through a debounced Rx pipeline that fetches
 * suggestions and swaps the main scroll content for a suggestion list, while one request at
 * startup fills the hot words, the banner and the rank list. The keyboard action, the search
 * button, history chips, hot words and suggestion rows all end in toSearch. toSearch opens the
 * result screen with the selected tab's platform tag and stores the keyword in local history,
 * which onResume reloads. View clicks and the history arrow go through SingleClickAspect by way of
 * the two closure classes, whose run methods call the static onClickAroundBody and
 * addHistoryAroundBody.
 */
package com.ixrito.com.feng.search;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrito.com.R;
import com.ixrito.com.app.MainApplication;
import com.ixrito.com.feng.model.HomeSearchBean;
import com.ixrito.com.feng.model.SearchSuggestBean;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.com.feng.web.WebTaskUtils;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.db.DaoManager;
import com.ixrito.common.model.HistoryModel;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.AndroidUtils;
import com.ixrito.common.utils.DrawableUtil;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.SizeUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;
import com.ixrito.common.view.AutoNewLineLayout;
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
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * Function:搜索页面
 */
public class SearchActivity extends FNBaseActivity implements View.OnClickListener, TabLayout.BaseOnTabSelectedListener {

    /**
     * Request code passed to startActivityForResult in toSearch; onActivityResult checks the same
     * value, written there as the literal 0x03.
     */
    public static final int SEARCH_REQUEST_CODE = 0x03;
    /**
     * Result code that, paired with SEARCH_REQUEST_CODE, makes onActivityResult empty the search
     * box.
     */
    public static final int SEARCH_RESULT_CODE_CLEAN = 0x04;

    /**
     * Built once in initJoinPoints; onClick and the history arrow listener each create a fresh
     * JoinPoint from these on every click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    private static JoinPoint.StaticPart addHistoryJoinPoint;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_search_suggest)
    RecyclerView rv_search_suggest;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.search_history)
    AutoNewLineLayout searchHistory;
    @BindView(R.id.search_find)
    AutoNewLineLayout searchFind;
    @BindView(R.id.ll_search_find)
    LinearLayout llSearchFind;
    @BindView(R.id.search_banner)
    Banner searchBanner;
    @BindView(R.id.search_tab)
    TabLayout tabSearch;
    @BindView(R.id.search_rank_container)
    View rankContainer;
    @BindView(R.id.hot_search_rlv)
    RecyclerView searchRankRlv;

    /**
     * Same object as this, used for inflation, dialogs and intents.
     */
    private Context mContext;
    /**
     * Replaced by a fresh database query on every onResume. Child index i of searchHistory must
     * keep matching index i here, because the history tap listener looks up the keyword by
     * position.
     */
    private List<HistoryModel> mHistoryModelList;
    /**
     * Pixel paddings from 8, 16, 6 and 5 dp, set in initView. getHotWord uses pad2/pad3 for plain
     * words and pad1/pad4 for hot words, so initView must run before any hot word is built.
     */
    private int pad1, pad2, pad3, pad4;
    /**
     * Half the screen width, set in onCreate and used to cap each hot-word chip; for example, a
     * 1080 px wide screen gives 540 px.
     */
    int maxWidth = 0;
    /**
     * Platform tag sent with each search. initTab selects tab 0 at startup, so onTabSelected
     * replaces this value with tab 0's tag before the user can search.
     */
    private String platform = "2";

    /**
     * 热搜联想词
     */
    private SearchSuggestAdapter suggestAdapter;

    static {
        // Runs once when the class loads, so both static parts exist before any click can reach
        // onClick or the arrow listener.
        initJoinPoints();
    }

    //防重复点击切面的连接点
    private static void initJoinPoints() {
        Factory factory = new Factory("SearchActivity.java", SearchActivity.class);
        // The two signatures describe onClick and the lambda created inside addHistory; each takes
        // one View named v and returns void.
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.search.SearchActivity",
                        "android.view.View", "v", "", "void"), 0);
        addHistoryJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$addHistory$1",
                        "com.ixrito.com.feng.search.SearchActivity", "android.view.View", "v", "", "void"), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the annotated fields can find their
        // views. It must also come before initView, which uses those fields at once. reqHot runs
        // last because its callback fills views that initView has configured.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_layout);
        ButterKnife.bind(this);
        mContext = this;
        // For example, a 720 px wide screen gives maxWidth 360.
        maxWidth = AndroidUtils.getWidth(this) / 2;
        initData();
        initView();
        reqHot();
    }

    private void reqHot() {
        // The JSON response is parsed into a HomeSearchBean on the map step before the observer
        // sees it.
        HttpOptions.url("https://shop.example/api/operationserver/appIndex/getIndexSearch")
                .post2ObservableJson()
                .map(o -> JSONUtils.jsonToBean(o, HomeSearchBean.class))
                .subscribe(new BaseObserver<HomeSearchBean>(this) {
                    @Override
                    public void onNext(HomeSearchBean o) {
                        // Posted as a sticky event so later subscribers can still read it;
                        // onDestroy removes it again. The same bean then feeds the hot words, the
                        // banner and the rank list.
                        EventBus.getDefault().postSticky(o);
                        initHotSearch(o.getHotWords(), o.getWords());
                        initBanner(o.getBanners());
                        initRank(o.getHotSearch());
                    }
                });
    }

    private void initRank(List<HomeSearchBean.HotSearchBean> items) {
        // A null or empty list hides the whole rank block.
        if (items == null || items.size() <= 0) {
            rankContainer.setVisibility(View.GONE);
        } else {
            rankContainer.setVisibility(View.VISIBLE);
            List list;
            // Caps the rank at eight entries. For example, 12 items become a subList view of
            // indices 0 to 7.
            if (items.size() > 8) {
                list = items.subList(0, 8);
            } else {
                list = items;
            }
            searchRankRlv.setAdapter(new HotSearchAdapter(list));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloading here makes a keyword saved by toSearch appear when the user comes back from
        // the result screen.
        initHistory();
        if (null != searchBanner) {
            // Starting the banner here pairs with the stop in onStop, so the carousel only turns
            // while the screen is visible.
            searchBanner.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != searchBanner) {
            searchBanner.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, later sticky subscribers to HomeSearchBean would still receive this
        // screen's data after it is gone.
        EventBus.getDefault().removeStickyEvent(HomeSearchBean.class);
    }

    private void initData() {
        mHistoryModelList = new ArrayList<>();
    }

    private void initHistory() {
        // Uses the same key that toSearch passes to insertData, so records written there are read
        // back here.
        mHistoryModelList = DaoManager.queryAll("123456");
        // Null and empty results both hide the history section; otherwise addHistory(false)
        // rebuilds it collapsed.
        if (mHistoryModelList == null || mHistoryModelList.isEmpty() || mHistoryModelList.size() == 0) {
            llHistory.setVisibility(View.GONE);
        } else {
            llHistory.setVisibility(View.VISIBLE);
            addHistory(false);
        }
    }

    /**
     * 历史记录
     *
     * @param isOpen 换行时，折叠箭头的状态
     */
    private void addHistory(boolean isOpen) {
        // The open flag is set before any chip is added, because the line-change listener reads
        // searchHistory.isOpen() while the chips are laid out.
        searchHistory.setOpen(isOpen);
        if (searchHistory != null) {
            // Clears earlier chips, since this runs on every onResume and on every arrow toggle.
            searchHistory.removeAllViews();//避免重复
        }
        for (int i = 0; i < mHistoryModelList.size(); i++) {
            View view = View.inflate(mContext, R.layout.history_text, null);
            TextView hisText = view.findViewById(R.id.his_text);
            hisText.setBackground(DrawableUtil.getRectDrawalbe(this, 16, R.color.c_f3f3f3));//背景色
            hisText.setMaxWidth(AndroidUtils.getWidth(mContext));
            hisText.setMinWidth(SizeUtils.dp2px(50.0, mContext));
            hisText.setGravity(Gravity.CENTER);
            hisText.setText(mHistoryModelList.get(i).getHistory());

            RelativeLayout relativeLayout = view.findViewById(R.id.r_his_arrow);
            ImageView imageView = view.findViewById(R.id.his_arrow);
            imageView.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.GONE);
            if (isOpen && i == mHistoryModelList.size() - 1) {
                relativeLayout.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setRotation(180);
            }

            //历史记录的箭头点击事件（经防重复点击切面）
            relativeLayout.setOnClickListener(v -> {
                try {
                    JoinPoint point = Factory.makeJP(addHistoryJoinPoint, this, this, v);
                    SingleClickAspect aspect = SingleClickAspect.aspectOf();
                    Object[] state = {this, v, point};
                    aspect.throttleClick(new AddHistoryClosure(state).linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    // throw at the call site tells the compiler the branch ends here; rethrow
                    // itself never returns.
                    throw rethrow(throwable);
                }
            });
            searchHistory.addView(view);
        }
    }

    private void initView() {
        // Converted once to pixels; getHotWord reads these fields later.
        pad1 = ScreenUtils.dp2px(8f);
        pad2 = ScreenUtils.dp2px(16f);
        pad3 = ScreenUtils.dp2px(6f);
        pad4 = ScreenUtils.dp2px(5f);
        tvSearch.setBackground(DrawableUtil.getRectDrawalbe(this, 17, R.color.c_f3));
        // Tabs are created before the search pipeline, so platform already holds tab 0's tag.
        initTab();
        // All four views share this activity as listener; onClickAroundBody tells them apart by
        // view id.
        tvClear.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        llBack.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        searchSuggest();

        //历史记录：换行->折叠
        searchHistory.setOnChaneLineListener((lineNum, lineItemNum) -> {
            // The chip at lineItemNum keeps the arrow and every chip after it is removed. Chips
            // therefore stay in list order, which keeps position lookups into mHistoryModelList
            // valid.
            LinearLayout linearLayout = (LinearLayout) searchHistory.getChildAt(lineItemNum);
            ImageView imageView = linearLayout.findViewById(R.id.his_arrow);
            RelativeLayout relativeLayout = linearLayout.findViewById(R.id.r_his_arrow);
            // Collapsed case, for example: with 10 chips and lineItemNum 4, the loop removes
            // children 9 down to 5, leaving five chips and the arrow on child 4.
            if (lineNum == 2 && searchHistory.isOpen() == false) {//行数达到2行折叠
                imageView.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.VISIBLE);
                if (searchHistory.getChildCount() > lineItemNum + 1) {
                    while (searchHistory.getChildCount() > lineItemNum + 1) {
                        searchHistory.removeView(searchHistory.getChildAt(searchHistory.getChildCount() - 1));
                    }
                }
            }
            // Open case: chips past lineItemNum are removed as above, and their records are also
            // deleted from the database. For example, 20 records with lineItemNum 12 lose records
            // 13 to 19, seven in all, for good.
            if (lineNum >= 5 && searchHistory.isOpen() == true) {//展开达到5行时截断，并删除多余记录
                while (searchHistory.getChildCount() > lineItemNum + 1) {
                    searchHistory.removeView(searchHistory.getChildAt(searchHistory.getChildCount() - 1));
                }
                relativeLayout.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);//展开时箭头要朝上
                imageView.setRotation(180);
                // The trailing records are copied before deleting. mHistoryModelList itself still
                // holds them until the next onResume query.
                List<HistoryModel> list = new ArrayList<>();
                for (int i = lineItemNum + 1; i < mHistoryModelList.size(); i++) {
                    list.add(mHistoryModelList.get(i));
                }
                for (int i = 0; i < list.size(); i++) {
                    DaoManager.deleteSingle(list.get(i));
                }
            }
        });

        // position works as a list index because chips are added in list order and only trailing
        // chips are ever removed.
        searchHistory.setOnTouchSubprojectListener(position -> toSearch(mHistoryModelList.get(position).getHistory()));

        searchFind.setOnTouchSubprojectListener(s -> {

            // Reads the keyword from the chip itself; every child here comes from getHotWord,
            // which returns a TextView.
            String txt = ((TextView) searchFind.getChildAt(s)).getText().toString();
            toSearch(txt);
            HashMap hashMap = new HashMap();
            hashMap.put("hot_search_words", txt);
            SensorUtils.Sensors(hashMap, "SearchHomepage");
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning false lets the default editor
                // handling continue. Unlike the search button, this path does not trim, so text
                // made only of spaces passes the length check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (etSearch.getText().toString().length() > 0) {
                        toSearch(etSearch.getText().toString());
                    } else {
                        ToastUtils.show("搜索内容不能为空");
                    }
                }
                return false;
            }
        });

    }

    private void searchSuggest() {
        // Each text change is emitted, and repeats are dropped. Emission waits for a 200 ms pause
        // in typing. switchMap then drops any request still in flight when newer text arrives, so
        // older suggestions cannot replace newer ones.
        Observable.<String>create(emitter -> {
            TextWatcher textWatcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs on every keystroke, outside the debounce, so the clear icon tracks the
                    // box immediately: visible only when it holds text.
                    if (s.length() > 0) {
                        ivClear.setVisibility(View.VISIBLE);
                    } else {
                        ivClear.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String search = s.toString();
                    // The full text after each edit, including an empty string after clearing,
                    // goes into the stream.
                    emitter.onNext(search);
                }
            };
            etSearch.addTextChangedListener(textWatcher);
            // Disposing the subscription detaches the watcher, so no more text reaches a dead
            // stream.
            emitter.setCancellable(() -> {
                etSearch.removeTextChangedListener(textWatcher);
            });
        }).onErrorReturnItem("").distinctUntilChanged()
                .debounce(200, TimeUnit.MILLISECONDS)
                .switchMap((Function<String, ObservableSource<SearchSuggestBean>>) s -> {
                    // Non-empty text is sent as kw. The parsed bean is tagged with the keyword
                    // that produced it. A failed request becomes a bean built from the keyword, so
                    // the stream keeps running instead of ending with an error.
                    if (!s.isEmpty()) {
                        return HttpOptions.url("https://shop.example/api/productserver/common/cps/searchSuggest")
                                .params("kw", s)
                                .post2Observable()
                                .map(o -> JSONUtils.jsonToBean(o, SearchSuggestBean.class))
                                .doOnNext(searchSuggestBean ->
                                        searchSuggestBean.setRequestKeyWord(s))
                                .onErrorReturnItem(new SearchSuggestBean(s));
                    } else {
                        // Empty text makes no network request and still passes a bean downstream
                        // so onNext can react.
                        return Observable.just(new SearchSuggestBean(s));
                    }
                }).compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<SearchSuggestBean>(this) {
                    @Override
                    public void onNext(SearchSuggestBean o) {
                        // The first non-empty result builds the adapter through initSuggestList;
                        // later ones only replace its data and keyword. Either way the suggestion
                        // list covers the scroll view.
                        if (!Util.isEmpty(o.getSearchSuggestList())) {
                            if (rv_search_suggest.getAdapter() == null) {
                                initSuggestList(o);
                            } else {
                                ((SearchSuggestAdapter) rv_search_suggest.getAdapter()).setNewData(o.getSearchSuggestList(), o.getRequestKeyWord());
                            }
                            scroll_view.setVisibility(View.GONE);
                            rv_search_suggest.setVisibility(View.VISIBLE);
                        } else {
                            hideSuggest();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Falls back to the normal scroll content when the stream fails.
                        e.printStackTrace();
                        hideSuggest();
                    }
                });
    }

    public void hideSuggest() {
        // Restores the scroll view with history and hot words, then hides the suggestion list.
        scroll_view.setVisibility(View.VISIBLE);
        rv_search_suggest.setVisibility(View.GONE);
        if (suggestAdapter != null) {
            // suggestAdapter is null until the first non-empty result arrives, so this only clears
            // data once the adapter exists.
            suggestAdapter.setNewData(null, null);
        }
    }

    public void initSuggestList(SearchSuggestBean o) {
        // Called only while the RecyclerView has no adapter, so the layout manager is set once.
        rv_search_suggest.setLayoutManager(new LinearLayoutManager(mContext));
        suggestAdapter = new SearchSuggestAdapter(o.getSearchSuggestList());
        suggestAdapter.setKeyWord(o.getRequestKeyWord());
        rv_search_suggest.setAdapter(suggestAdapter);
        suggestAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchSuggestBean.SearchSuggestListBean item = suggestAdapter.getItem(position);
            if (item != null) {
                // The row's keyword goes through toSearch like any other search, so it is also
                // saved to history.
                toSearch(item.getKeyWords());
            }
        });
    }


    private void initBanner(List<HomeSearchBean.BannersBean> banners) {
        // Returns without touching the banner when the list is null or empty.
        if (banners == null || banners.size() <= 0) return;
        // Registered before the banner becomes visible, so its first layout pass can resize it.
        searchBanner.getViewTreeObserver().addOnPreDrawListener(getPreDrawLi(banners));
        searchBanner.setVisibility(View.VISIBLE);
        BannerManager<HomeSearchBean.BannersBean> bannerManager = new BannerManager<>(mContext, searchBanner);
        //加载广告(包括gif)
        bannerManager.setImageLoader((ImageLoader<HomeSearchBean.BannersBean>) (context, bean, imageView) -> {
            GlideUtils.loadImageOrGif(context, bean.getBannerImg(), imageView);
        });
        //点击广告
        bannerManager.setOnBannerListener((OnBannerListener<HomeSearchBean.BannersBean>) (data, position) -> {
            // Looks the banner up by position in the captured list.
            HomeSearchBean.BannersBean bannersBean = banners.get(position);
            // Only routes and records the click when the banner has a non-empty router; the record
            // holds the position and the route.
            if (bannersBean != null && !Util.isServiceEmpty(bannersBean.getRouter())) {
                ArouteUtils.route(bannersBean.getRouter());
                HashMap hashMap = new HashMap();
                hashMap.put("banner_click", position);
                hashMap.put("banner_route", bannersBean.getRouter());
                SensorUtils.Sensors(hashMap, "SearchHomepage");
            }
        });
        bannerManager.init(8, banners);
// 指示器类型 Rectangle 长方
        searchBanner.setIndicator(new RectangleIndicator(this));
        //开始轮播
        searchBanner.start();
    }

    private ViewTreeObserver.OnPreDrawListener getPreDrawLi(List<HomeSearchBean.BannersBean> banners) {
        return new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removes itself on the first call, so the height is set only once.
                searchBanner.getViewTreeObserver().removeOnPreDrawListener(this);
                int newBannerWidth = searchBanner.getMeasuredWidth();
                // A zero measured width leaves the layout height unchanged.
                if (newBannerWidth > 0) {
                    // The first banner's width and height decide the height for the whole
                    // carousel.
                    HomeSearchBean.BannersBean bannersBean = banners.get(0);
                    int height = Util.getBannerHeight(newBannerWidth, bannersBean.getWidth(), bannersBean.getHeight());
                    if (height > 0) {
                        ViewGroup.LayoutParams layoutParams = searchBanner.getLayoutParams();
                        layoutParams.height = height;
                        searchBanner.setLayoutParams(layoutParams);
                    }
                }
                // Returning false cancels this frame, so the next draw uses the new height.
                return false;
            }
        };
    }

    private void initTab() {
        // The listener is attached before any tab is added. The first addTab into an empty
        // TabLayout selects that tab, and that selection already goes through onTabSelected.
        tabSearch.addOnTabSelectedListener(this);
        // When the user view type is "B", the tab tagged "10" becomes tab 0; otherwise the tab
        // tagged "2" is first.
        if ("B".equals(MainApplication.getInstance().getUserViewTypeSearch())) {
            tabSearch.addTab(tabSearch.newTab().setTag("10").setText("全网比价"));
        }
        tabSearch.addTab(tabSearch.newTab().setTag("2").setText("淘宝"));
        tabSearch.addTab(tabSearch.newTab().setTag("4").setText("拼多多"));
        tabSearch.addTab(tabSearch.newTab().setTag("5").setText("京东"));
        // If tab 0 is already selected, this reaches the empty onTabReselected. Either way
        // platform ends up equal to tab 0's tag.
        tabSearch.getTabAt(0).select();
    }

    //点击经防重复点击切面转发到 onClickAroundBody
    @Override
    public void onClick(View v) {
        try {
            // Like the arrow listener, this only packages the click. The id-based handling runs
            // when the aspect invokes OnClickClosure.run.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.throttleClick(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void toSearch(String txt) {
        // Empty text shows a toast and stops, so no screen opens and nothing is saved.
        if (txt.length() == 0) {
            ToastUtils.show("请输入搜索内容");
            return;
        }
        Intent intent = new Intent(mContext, SearchResultActivity.class);
        //参数：关键字，平台（默认淘宝），智能搜索状态(默认0)
        intent.putExtra("keyWord", txt);
        // Sends the tag of the currently selected tab along with the keyword.
        intent.putExtra("platform", platform);
        intent.putExtra("is_smart", "0");
        startActivityForResult(intent, SEARCH_REQUEST_CODE);
        // Clearing the box emits an empty string into the suggestion pipeline, which skips the
        // network request.
        etSearch.setText("");
        AndroidUtils.hideInput(mContext, etSearch);
        // Uses the same key as initHistory; the new record appears when onResume runs on return.
        DaoManager.insertData(txt, "123456");//保存搜索记录
        // 0 and 0 turn off the transition animation for the screen just started.
        overridePendingTransition(0, 0);
        WebTaskUtils.completeTask("grapeGame", "7");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These literals equal SEARCH_REQUEST_CODE and SEARCH_RESULT_CODE_CLEAN.
        if (requestCode == 0x03 && resultCode == 0x04) {
            etSearch.setText("");
        }
    }

    private void showCleardialog() {

        // A new dialog is created on each call.
        Dialog mCameraDialog = new Dialog(mContext, R.style.FullHeightDialog);
        mCameraDialog.setCanceledOnTouchOutside(true);
        if (!mCameraDialog.isShowing()) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.clear_layout, null);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(AndroidUtils.dip2px(mContext, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
            mCameraDialog.setContentView(contentView, layoutParams);
            TextView tv_no = contentView.findViewById(R.id.dialog_no);
            TextView tv_ok = contentView.findViewById(R.id.dialog_ok);
            if (!OtherUtils.isFastClick()) {
                tv_no.setOnClickListener(v -> {
                    mCameraDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                tv_ok.setOnClickListener(v -> {
                    // Deletes every history record and hides the section. The chips are rebuilt
                    // only when initHistory runs again.
                    DaoManager.deleteAll();
                    mCameraDialog.dismiss();
                    llHistory.setVisibility(View.GONE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                ToastUtils.show("请勿多次点击");
            }

            mCameraDialog.show();
        }
    }

    /**
     * 热门搜索，搜索发现
     */
    private void initHotSearch(List<String> hotWords, List<String> words) {
        // The section shows if either list has entries, and hides only when both are null or
        // empty.
        if ((hotWords != null && hotWords.size() > 0) || (words != null && words.size() > 0)) {
            llSearchFind.setVisibility(View.VISIBLE);
            searchFind.removeAllViews();//避免重复
            //设置图片
            Drawable drawable = getResources().getDrawable(R.drawable.ic_hot);
            //这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            if (hotWords != null && hotWords.size() > 0) {
                // Hot words come first and share one icon drawable; plain words follow without an
                // icon.
                for (String hw : hotWords) {
                    searchFind.addView(getHotWord(hw, drawable));
                }
            }
            if (words != null && words.size() > 0) {
                for (String nw : words) {
                    searchFind.addView(getHotWord(nw, null));
                }
            }
        } else {
            llSearchFind.setVisibility(View.GONE);
        }
    }

    /**
     * 每个热搜词汇
     */
    private TextView getHotWord(String nw, Drawable drawable) {

        View view = View.inflate(mContext, R.layout.searchtext, null);
        TextView textView = view.findViewById(R.id.search_text);
        // Caps the chip at half the screen width, taken from maxWidth.
        textView.setMaxWidth(maxWidth);
        textView.setMinWidth(SizeUtils.dp2px(50.0, mContext));
        textView.setGravity(Gravity.CENTER);
        textView.setText(nw);
        // A null drawable marks a plain word, which gets wider padding and a grey background; hot
        // words get the icon, the red background and light text.
        if (drawable == null) {
            textView.setPadding(pad2, pad3, pad2, pad3);
            textView.setBackground(DrawableUtil.getRectDrawalbe(this, 16, R.color.c_f3f3f3));//背景色
        } else {//热搜
            textView.setCompoundDrawables(drawable, null, null, null);//设置左图标
            textView.setPadding(pad1, pad4, pad1, pad4);
            textView.setBackground(DrawableUtil.getRectDrawalbe(this, 16, R.color.c_ff3));//背景色
            textView.setTextColor(DrawableUtil.getColor(this, R.color.c_f3));
        }
        return textView;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        setSelectTab(tab, true);
        // The tag strings come from initTab; toSearch sends this value as the platform extra.
        platform = (String) tab.getTag();
        LogUtils.printMsg("platfor___" + platform);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        setSelectTab(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private void setSelectTab(TabLayout.Tab tab, boolean isSelected) {
        // Takes the second child of the tab's view as its label, so the selected tab shows bold
        // text and the others normal.
        final TextView view = (TextView) ((ViewGroup) tab.view).getChildAt(1);
        view.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
    }

    static final void onClickAroundBody(SearchActivity activity, View v, JoinPoint jp) {
        // Ids with no matching case do nothing, but the tracking call below still records every
        // click.
        switch (v.getId()) {
            case R.id.ll_back:
                activity.finish();
                break;
            case R.id.iv_clear:
                activity.etSearch.setText("");
                break;
            case R.id.tv_search:
                activity.toSearch(activity.etSearch.getText().toString().trim());
                break;
            case R.id.tv_clear:
                activity.showCleardialog();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    static final void addHistoryAroundBody(SearchActivity activity, View v, JoinPoint jp) {
        // Flips the open state and rebuilds every chip, since addHistory clears the layout first.
        activity.addHistory(!activity.searchHistory.isOpen());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so the unchecked cast lets a
        // checked Throwable escape methods that declare none.
        throw (T) thrown;
    }
}
