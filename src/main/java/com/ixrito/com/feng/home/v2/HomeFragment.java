/*
 * Drives the home tab. loadData gets a list of HomeAdapterData, reusing the list cached in
 * MainApplication before the first success and otherwise asking HomeModel. It stores the result
 * back in that cache and hands it to a HomeAdapter on the nested ParentRecyclerView. The first
 * HomeConfig in the list drives initHome, which loads the header background, guide image, floating
 * window and search colors. When no background URL is configured, colors reported by the adapter
 * tint the header instead. Scroll listeners sum totalDy to shift the header and slide the floating
 * image aside, and sticky EventBus subscribers reload the list after payment, login and logout.
 */
package com.ixrito.com.feng.home.v2;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ixrito.com.R;
import com.ixrito.com.app.MainActivityFN;
import com.ixrito.com.app.MainApplication;
import com.ixrito.com.feng.event.HomeDialogEvent;
import com.ixrito.com.feng.event.LogoutEvent;
import com.ixrito.com.feng.event.UpPayEvent;
import com.ixrito.com.feng.model.MessageCount;
import com.ixrito.com.feng.model.v2hoem.HomeConfig;
import com.ixrito.com.feng.msg.MessageActivity;
import com.ixrito.com.feng.opencard.OpenCardActivity;
import com.ixrito.com.feng.search.SearchActivity;
import com.ixrito.com.feng.share.HomeShareActivity;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.base.base.FNBaseFragment;
import com.ixrito.common.model.LoginInfo;
import com.ixrito.common.network.ApiException;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.sharepreferences.UserSPUtils;
import com.ixrito.common.utils.ImageUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.StatusBarUtil;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;
import com.ixrito.nestedrecyclerview.ParentRecyclerView;
import com.gyf.immersionbar.ImmersionBar;
import com.beltebex.common.glide.GlideApp;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.message.PushAgent;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home tab fragment. It shows a list of HomeAdapterData in a nested ParentRecyclerView and a
 * header background tinted from the config or from list colors. It also holds a floating image
 * that slides aside while scrolling, a message badge and the experience-card float. It registers
 * on EventBus in onCreateView and unregisters in onDestroyView.
 */
public class HomeFragment extends FNBaseFragment {

    /**
     * Static, so it is shared by every instance; once onVisible sets it, later visits do not post
     * HomeDialogEvent again unless other code clears it.
     */
    public static volatile boolean isDialogInit = false;
    /**
     * setStatusBarHeight adds the status-bar height to this list's top padding, not to its margin.
     */
    @BindView(R.id.home_rv)
    ParentRecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_header)
    ClassicsHeader refresh_header;
    /**
     * Image from the config's floating window; onScrollListener slides it 95% of its width to the
     * right while scrolling and back to 0 when idle.
     */
    @BindView(R.id.iv_home_v2_floating)
    ImageView iv_home_v2_floating;
    /**
     * homeScrolled moves this view up by totalDy, capped at its own height, and the adapter color
     * callback may tint its drawable.
     */
    @BindView(R.id.home_v2_iv_header_bg)
    ImageView home_v2_iv_header_bg;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    /**
     * Guide image in the toolbar; a tap tracks and routes to the guide link only when the config
     * carries one.
     */
    @BindView(R.id.iv_toolbar)
    ImageView iv_toolbar;
    @BindView(R.id.ll_home_v2_sign)
    LinearLayout ll_home_v2_sign;// 签到
    @BindView(R.id.home_v2_fl_search)
    FrameLayout home_v2_fl_search;// 搜索
    @BindView(R.id.home_v2_tv_search)
    TextView home_v2_tv_search;
    @BindView(R.id.tv_open_card_btn)
    TextView tv_open_card_btn;//开通vip按钮
    @BindView(R.id.iv_experience_float_close)
    ImageView iv_experience_float_close;//弹窗关闭按钮
    @BindView(R.id.fl_experience_float)
    FrameLayout fl_experience_float; // 白嫖卡
    @BindView(R.id.tv_experience_float_msg)
    TextView tv_experience_float_msg;
    @BindView(R.id.iv_home_v2_msg)
    ImageView iv_home_v2_msg;
    @BindView(R.id.ll_home_v2_msg)
    LinearLayout ll_home_v2_msg;
    @BindView(R.id.tv_message_unread)
    TextView tv_message_unread;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Set by layoutSearch when the first banner has a positive width/height ratio; read by
     * homeScrolled.
     */
    private boolean isHaveBanner;
    private int bannerHeightAndMargin;
    /**
     * Tab index passed as a string extra to MessageActivity; updateMessageCount picks it from the
     * unread counts and it is 0 until then.
     */
    private int messageTabPosition;

    /**
     * False until the first successful load; while false, loadData may show the application-cached
     * list instead of requesting new data.
     */
    private boolean isInit;

    /**
     * Added to the list in initView and also passed to the HomeAdapter constructor, so both can
     * trigger the floating-image slide.
     */
    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Only a visible floating image moves. State 0 (RecyclerView.SCROLL_STATE_IDLE) brings
            // it back to translationX 0, and any other state pushes it right by 95% of its width;
            // a 200 px wide image moves 190 px.
            if (iv_home_v2_floating.getVisibility() == View.VISIBLE) {
                iv_home_v2_floating.animate().translationX(newState == 0 ? 0 : iv_home_v2_floating.getWidth() * 0.95F).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) { }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // After the slide, the GIF plays only while fully back in place and stops
                        // while pushed aside. The running checks avoid restarting a running GIF or
                        // stopping a stopped one.
                        try {
                            // A static image makes this cast throw ClassCastException, and a null
                            // drawable fails at isRunning. Both are caught, so non-GIF images just
                            // skip the play and stop logic.
                            GifDrawable gifDrawable = (GifDrawable) iv_home_v2_floating.getDrawable();
                            if (0 != iv_home_v2_floating.getTranslationX() && gifDrawable.isRunning()) {
                                gifDrawable.stop();
                            } else if (0 == iv_home_v2_floating.getTranslationX() && !gifDrawable.isRunning()){
                                gifDrawable.start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) { }

                    @Override
                    public void onAnimationRepeat(Animator animator) { }
                }).start();
            }
        }

    };

    /**
     * Created on the first successful load and kept across reloads; the lifecycle calls in
     * onVisible, onInvisible and onDestroy are skipped while it is null.
     */
    private HomeAdapter mAdapter;

    /**
     * Sum of vertical scroll deltas since the list was last at its first item; cleared when the
     * list settles at the top or when a load scrolls to position 0.
     */
    private int totalDy = 0;
    private HomeConfig mHomeConfig;
    /**
     * Right margin of the folded search box, 104 dp converted to pixels once when the fragment is
     * constructed.
     */
    private final int searchFoldRightMargin = ScreenUtils.dp2px(104);
    /**
     * Right margin used when the list is back at the top.
     */
    private final int searchRightMargin = ScreenUtils.dp2px(12);
    /**
     * homeScrolled returns at once while this is false.
     */
    private boolean isSearchInit = true;
    /**
     * Cached scroll distance at which the search box reaches the toolbar; 0 means not measured, so
     * getSearchScrollY computes it again.
     */
    private int searchScrollY = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Must run before initView, which reads every bound view.
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView. The subscribers are
        // sticky, so the last UpPayEvent, LoginInfo and LogoutEvent already posted arrive right
        // after registration, and each one triggers loadData(true).
        EventBus.getDefault().register(this);
        // Runs after binding and registration; it wires the listeners and starts the first load.
        initView();
        return view;
    }

    private void initView() {
        // ImmersionBar adjusts the toolbar for the status bar; setStatusBarHeight then shifts the
        // refresh header, list and guide image by the same height.
        ImmersionBar.setTitleBar(this, toolbar);
        setStatusBarHeight(refresh_header, mRecyclerView, iv_toolbar);
        initRefreshLayout();
        initScrollListener();
        // Starts the first load; because isInit is still false, this can show the list cached in
        // MainApplication without a request.
        refreshData();
        ll_home_v2_msg.setOnClickListener(v -> {
            // When checkTokenExpiration returns true, only the click is tracked and
            // MessageActivity is not opened.
            if (JumpUtils.checkTokenExpiration()) {
                // sensor
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } else {
                OtherUtils.MobCount(MainApplication.getContext(),"shouye_xiaoxi");
                // Opens the tab chosen by the last updateMessageCount result, or tab 0 if none has
                // arrived yet.
                startActivity(new Intent(getActivity(), MessageActivity.class).putExtra("tab",String.valueOf(messageTabPosition)));
                // sensor, statistics
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The sign-in entry is wired and shown only while the application flag is false;
        // openCardFloat also hides the experience card when that flag is set.
        if(!MainApplication.getInstance().isFlag()){
            ll_home_v2_sign.setOnClickListener(v -> {
                startActivity(new Intent(mContext, HomeShareActivity.class));
                // sensor, statistics
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            });
            ll_home_v2_sign.setVisibility(View.VISIBLE);
        }else{
            ll_home_v2_sign.setVisibility(View.GONE);
        }
        home_v2_fl_search.setOnClickListener(v -> {
            OtherUtils.MobCount(MainApplication.getContext(),"shouye_sousuo");
            SensorsDataAPI.sharedInstance().track("shouye_sousuo");
            startActivity(new Intent(getActivity(), SearchActivity.class));
            // sensor， statistics
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
        iv_toolbar.setOnClickListener(v -> {
            // The config arrives asynchronously and may carry no guide, so both checks are needed;
            // without them the tap is only tracked.
            if (mHomeConfig != null && mHomeConfig.getGuideInfo() != null) {
                // ADD SENSOR
                sensorGuide(mHomeConfig.getGuideInfo());
                ArouteUtils.route(mHomeConfig.getGuideInfo().getLinkUrl());
            }
            // sensor, statistics
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // initScrollListener already added the header and search listener; this one only handles
        // the floating image.
        mRecyclerView.addOnScrollListener(onScrollListener);
    }

    /**
     * Posts for unread counts, maps the JSON to MessageCount in the stream, applies
     * rxSchedulerHelper and updates the badge and target tab in onNext.
     */
    private void updateMessageCount() {
        HttpOptions.url("https://app.example/api/operationserver/app/msg/amount")
                .post2Observable()
                .map(json -> JSONUtils.jsonToBean(json, MessageCount.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<MessageCount>(this) {
                    @Override
                    public void onNext(MessageCount result) {
                        final int market = result.getMarket();// 营销通知
                        final int order = result.getOrder();// 订单
                        final int placard = result.getPlacard();// 公告
                        // The badge shows the sum of the three counts; 2 marketing, 1 order and 0
                        // announcements show 3.
                        final int sum = market + order + placard;
                        if (sum > 0) {
                            tv_message_unread.setVisibility(View.VISIBLE);
                            tv_message_unread.setText(String.valueOf(sum));
                        } else {
                            tv_message_unread.setVisibility(View.GONE);
                        }
                        // Orders come first, then announcements, then marketing. With order 0,
                        // placard 4 and market 2 the tab is 1, and with all counts at 0 it falls
                        // back to 0.
                        if (order > 0) {
                            messageTabPosition = 0;
                        } else if (placard > 0) {
                            messageTabPosition = 1;
                        } else if (market > 0) {
                            messageTabPosition = 2;
                        } else {
                            messageTabPosition = 0;
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = true)
    public void getPaySuccess(final UpPayEvent event) {
        if (event == null) return;
        if (1 == event.getPay()) {
            loadData(true);
        }
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = true)
    public void refreshLogin(final LoginInfo info) {
        // Reloads and scrolls to the top, then checks the experience card again, since it depends
        // on the user level.
        loadData(true);
        openCardFloat();

        // The stored route runs once: it is cleared right after routing so a later login event
        // does not repeat it.
        if (!Util.isEmpty(ArouteUtils.interceptUrl)) {
            ArouteUtils.route(ArouteUtils.interceptUrl);
            ArouteUtils.interceptUrl = null;
        }
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = true)
    public void refreshLogout(final LogoutEvent event) {
        // Reloads and returns to the top so the list matches the logged-out state.
        loadData(true);
    }

    /**
     * Empty; loading starts from initView and the EventBus subscribers instead.
     */
    @Override
    public void lazyLoad() {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Turns off the dark status-bar theme each time the tab is shown, since other tabs may
        // change it.
        StatusBarUtil.setStatusBarDarkTheme(mActivity, false);
        if (mAdapter != null) {
            // Resumes the adapter, the counterpart of onStop in onInvisible.
            mAdapter.onResume();
        }

        String level = UserInfoUtils.getLevel();
        // This check only hides the float. For level "0" it keeps whatever openCardFloat last
        // decided.
        if (!Util.isEmpty(level) && "0".equals(level)) {
        } else {
            fl_experience_float.setVisibility(View.GONE);
        }

        // Unread counts are fetched only for logged-in users, so a logged-out badge keeps its last
        // state.
        if (OtherUtils.hasLogin()) updateMessageCount();

        LogUtils.printMsg("Home fragmnt OnVisible__" + isDialogInit);
        // Posts only once MainActivityFN.isAppUpdateInit is true. The flag is set before posting,
        // so a subscriber that triggers another onVisible does not post twice.
        if (!isDialogInit && MainActivityFN.isAppUpdateInit) {
            LogUtils.printMsg("DialogInit__");
            isDialogInit = true;
            EventBus.getDefault().post(new HomeDialogEvent(HomeDialogEvent.PAGE_TYPE_HOME));
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (mAdapter != null) {
            // Pauses the adapter while the tab is hidden.
            mAdapter.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before unbinding, so no sticky subscriber can run against unbound views.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            // Lets the adapter release its resources when the fragment itself is destroyed.
            mAdapter.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    private void loadData() {
        // Keeps the current scroll position; used by pull-to-refresh and the first load.
        loadData(false);
    }

    @SuppressLint("CheckResult")
    private void loadData(boolean isToTop) {
        // Cleared so the search threshold is measured again against the new layout.
        searchScrollY = 0;
        // Observable.just(0) defers the choice of source until subscription. Before the first
        // success, a non-empty list cached in MainApplication is reused; otherwise HomeModel
        // provides the data.
        Observable.just(0).flatMap(integer -> {
            List<HomeAdapterData> homeData = MainApplication.getHomeData();
            // On a cold start with 8 cached items and isInit false, the cache is shown without a
            // request; any later call, such as a pull-to-refresh, goes to HomeModel.
            if (isInit || Util.isEmpty(homeData)) {
                return HomeModel.getInstance().getHomeData();
            } else {
                return Observable.just(homeData);
            }
        }).subscribe(new BaseObserver<List<HomeAdapterData>>(this) {
            @Override
            public void onNext(List<HomeAdapterData> homeAdapterData) {
                // Set only on delivery, so a failed load leaves the cache path open for the next
                // attempt.
                isInit = true;

                // Ends the pull-to-refresh animation whether or not one was running.
                refreshLayout.finishRefresh();
                // Stores the result in the cache that the next fragment's first load reads.
                MainApplication.setHomeData(homeAdapterData);

                // Only the first HomeConfig in the list configures the header. An empty list, or
                // one without a config, leaves the previous mHomeConfig and images in place.
                if (!Util.isEmpty(homeAdapterData)) {
                    HomeConfig homeConfigData = getHomeConfigData(homeAdapterData);
                    if (homeConfigData != null) {
                        initHome(homeConfigData);
                    }
                }

                // 首页列表
                if (mAdapter == null) {
                    // Created once. The callback tints the header image and toolbar with the color
                    // the adapter reports, but only when no background image URL is configured, so
                    // a configured image keeps its own colors.
                    mAdapter = new HomeAdapter(homeAdapterData, color -> {
                        if (mHomeConfig == null || mHomeConfig.getBackgroundInfo() == null
                                || Util.isEmpty(mHomeConfig.getBackgroundInfo().getIconBackgroundUrl())) {
                            // A failure while tinting is logged and ignored, so the adapter
                            // callback cannot crash the list.
                            try {
                                setHeaderTint(color, home_v2_iv_header_bg.getDrawable(), toolbar.getBackground());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, onScrollListener);
                    mRecyclerView.setAdapter(mAdapter);
                    // Layout manager setup follows setAdapter and happens only with the first
                    // adapter; later loads reuse both.
                    mRecyclerView.initLayoutManager(mContext);
                } else {
                    // Later loads reset the existing adapter and swap in the new list instead of
                    // building a new adapter.
                    mAdapter.adapterRefresh();
                    mAdapter.setNewData(homeAdapterData);
                }

                // Jumps to the first item and zeroes totalDy, so the header offset and search
                // folding start from the top again.
                if (isToTop){
                    mRecyclerView.scrollToPosition(0);
                    totalDy = 0;
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (e instanceof ApiException) {
                    // 拦截跳转登录页
                    if ("999999".equals(((ApiException) e).getCode())) {
                        ToastUtils.show("被迫下线,请重新登录");

                        // The encrypted id is read as an argument here, before clearSP runs.
                        PushAgent.getInstance(Util.getContext()).deleteAlias(UserInfoUtils.getEncryId(),
                                "phone", (isSuccess, message) ->
                                        LogUtils.w(" >>>>> isSuccess : " + isSuccess + " message : " + message));
                        UserSPUtils.clearSP();

                        Util.toLogin();
                        loadData(true);
                        return;
                    } else {
                        ToastUtils.show(e.getMessage());
                    }
                }
                // For every other error, stops the spinner and sets isSearchInit so scrolling
                // keeps moving the header.
                refreshLayout.finishRefresh();
                isSearchInit = true;
            }
        });
    }

    /**
     * Linear scan that returns the payload of the first item holding a HomeConfig, or null when no
     * item does; a null list would throw.
     */
    public HomeConfig getHomeConfigData(List<HomeAdapterData> homeAdapterData) {

        for (HomeAdapterData data : homeAdapterData) {
            if (data.getData() instanceof HomeConfig) {
                return (HomeConfig) data.getData();
            }
        }
        return null;
    }

    /**
     * 控制白嫖卡片显示与否
     */
    private void openCardFloat(){
        // 首页是否展示白嫖卡
        if (!MainApplication.getInstance().isFlag() && "0".equals(UserInfoUtils.getLevel()) &&
                MainApplication.getInstance().getHomeOpenCardFloatCloseCount() < 3){
            // Listeners are attached only when the float is shown. That needs the application flag
            // false, user level "0" and fewer than 3 closes; after the third close the count
            // reaches 3 and the float stays hidden.
            tv_open_card_btn.setOnClickListener(v -> {
                startActivity(new Intent(mContext, OpenCardActivity.class));
                Map<String,Object> map = new HashMap<>();
                map.put("click", true);
                SensorUtils.Sensors(map,"HomeMemberWindow");
                // sensor, statistics
                SensorsDataAutoTrackHelper.trackViewOnClick(v);


            });
            iv_experience_float_close.setOnClickListener(v -> {
                // Each close raises the count kept by MainApplication, which is compared with 3
                // the next time openCardFloat runs.
                MainApplication.getInstance().setHomeOpenCardFloatCloseCount(MainApplication.getInstance().getHomeOpenCardFloatCloseCount()+1);
                fl_experience_float.setVisibility(View.GONE);
                Map<String,Object> map = new HashMap<>();
                map.put("click", false);
                SensorUtils.Sensors(map,"HomeMemberWindow");
                // sensor, statistics
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            });
            // A click listener makes the card body consume taps, so they are tracked and do not
            // fall through to the views beneath.
            fl_experience_float.setOnClickListener(v -> {SensorsDataAutoTrackHelper.trackViewOnClick(v);});
            fl_experience_float.setVisibility(View.VISIBLE);
        }else{
            fl_experience_float.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the refresh header's primary color, then tints each non-null drawable through
     * DrawableCompat.wrap; an empty array returns before any change.
     */
    private void setHeaderTint(int color, Drawable... drawables) {
        if (Util.isEmpty(drawables)) return;
        refreshLayout.setPrimaryColors(color);

        for (Drawable drawable : drawables) {
            if (drawable != null) {
                Drawable mold = DrawableCompat.wrap(drawable);
                DrawableCompat.setTint(mold, color);
            }
        }
    }

    /**
     * Tracks total vertical scroll for the header and search box, and resets it when the list
     * settles with its first item at the top.
     */
    private void initScrollListener() {
        mRecyclerView
                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        // On each state change, totalDy is cleared and the header put back only
                        // when the list reports being at the top and the first visible child is
                        // adapter position 0, so the summed deltas restart from an exact 0.
                        if (mRecyclerView.isScrollTop()) {
                            View childAt = mRecyclerView.getChildAt(0);
                            // 列表回到顶部时重置滚动距离与头部背景位置
                            if (childAt != null) {
                                int childAdapterPosition = mRecyclerView.getChildAdapterPosition(childAt);
                                if (childAdapterPosition == 0) {
                                    totalDy = 0;
                                    setRightMargin(searchRightMargin);
                                    home_v2_iv_header_bg.setTranslationY(0);
                                }
                            }
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        // dy is positive when scrolling toward later items, so totalDy grows with
                        // the distance from the top.
                        totalDy += dy;
                        homeScrolled();
                    }
                });
    }

    /**
     * Compares totalDy with the search threshold, then offsets the header by -min(totalDy, header
     * height).
     */
    public void homeScrolled() {
        if (!isSearchInit) return;

        final int searchScrollY = getSearchScrollY();

        // Within 0 to the threshold the box is treated as unfolded; past it, or at a negative
        // total, it folds to searchFoldRightMargin.
        if (totalDy >= 0 && totalDy <= searchScrollY) {
            if (isHaveBanner) {
                if (searchScrollY > 0) {
                    final int top = (int) (searchScrollY * 0.7F);
                }
            } else {
                getSearchScrollY();
            }
        } else {
            setRightMargin(searchFoldRightMargin);
        }

        // With a 600 px header, totalDy 250 gives translationY -250 and totalDy 900 stops at -600;
        // a negative total moves the header down by that amount.
        home_v2_iv_header_bg.setTranslationY(-Math.min(totalDy, home_v2_iv_header_bg.getHeight()));
    }

    private void setRightMargin(int rightMargin) {
    }

    /**
     * Measures once and caches the distance from the search box's top to where it would sit
     * centered in the toolbar's content area below its top padding. With search top 400, toolbar
     * top 0, padding 60, toolbar height 160 and search height 80, the target is 60 - (80 - 100) /
     * 2 = 70, giving 330.
     */
    public int getSearchScrollY() {
        if (searchScrollY <= 0) {
            searchScrollY = home_v2_fl_search.getTop() -
                    (toolbar.getTop() + toolbar.getPaddingTop()
                            - (home_v2_fl_search.getHeight() - (toolbar.getHeight() - toolbar.getPaddingTop())) / 2);
            // Clamped, so a box already level with the toolbar yields 0, and a 0 is computed again
            // on the next call.
            if (searchScrollY < 0) searchScrollY = 0;
        }
        return searchScrollY;
    }

    /**
     * Reports the guide image id and link under "shouye_yindao"; a null item sends nothing.
     */
    private void sensorGuide(HomeConfig.GuideInfoBean item) {
        if (item == null) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("image_id", item.getId());
        map.put("image_route", item.getLinkUrl());
        SensorUtils.Sensors(map, "shouye_yindao");
    }

    private void setToolBarBgAlpha(int alpha) {
        final Drawable toolbarBg = toolbar.getBackground();
        if (toolbarBg != null) {
            // mutate() gives this background its own state, so the alpha does not spread to other
            // views sharing the same drawable resource.
            toolbarBg.mutate().setAlpha(alpha);
        }
    }

    private void initRefreshLayout() {
        // Pull-to-refresh reloads the list without scrolling to the top and checks the card float
        // again.
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // Refresh starts only when the outer list is at the top and the inner child list
                // cannot scroll up, so a pull inside a scrolled child list scrolls that list
                // instead.
                return mRecyclerView.isScrollTop() && !mRecyclerView.isChildRecyclerViewCanScrollUp();
            }

            @Override
            public boolean canLoadMore(View content) {
                // Load-more is never offered.
                return false;
            }
        });
    }

    private void refreshData() {
        // loadData(false) keeps the current scroll position.
        loadData();
        openCardFloat();
    }

    private void initHome(HomeConfig homeConfig) {
        // Kept for the toolbar click and the adapter color callback, which read it later.
        mHomeConfig = homeConfig;

        // 背景图
        if (homeConfig.getBackgroundInfo() != null) {
            // Loads the header background with the default image as placeholder and error
            // drawable. On success the top strip's dominant color feeds the refresh header, and on
            // failure a fixed fallback color pair is used; returning false lets Glide still set
            // the image into the view.
            GlideApp.with(this)
                    .load(homeConfig.getBackgroundInfo().getIconBackgroundUrl())
                    .placeholder(R.drawable.home_v2_header_bg)
                    .error(R.drawable.home_v2_header_bg)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (refreshLayout != null) refreshLayout.setPrimaryColors(0xFFEE382B, Color.WHITE);
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            setRefreshHeaderColor(resource);
                            return false;
                        }
                    })
                    .into(home_v2_iv_header_bg);

            GlideApp.with(this)
                    .asDrawable()
                    .load(homeConfig.getBackgroundInfo().getHeadUrl())
                    .error(R.drawable.home_v2_header_close_bg)
                    .into(new CustomTarget<Drawable>(){

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {}

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) { }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        }
                    });
        } else {
            // 默认背景图
            home_v2_iv_header_bg.setBackgroundResource(R.drawable.home_v2_header_bg);
            // Without background info, the refresh header uses the same fixed colors as a failed
            // load.
            refreshLayout.setPrimaryColors(0xFFEE382B, Color.WHITE);
        }
        if (homeConfig.getGuideInfo() != null) {
            // The guide image may be a GIF or a static image; loadImageOrGif handles both.
            GlideUtils.loadImageOrGif(mContext, homeConfig.getGuideInfo().getImgUrl(), iv_toolbar, null, null, null);
        }
        // 浮窗
        if (homeConfig.getFloatingWindow() != null && !Util.isEmpty(homeConfig.getFloatingWindow().getImgUrl())) {
            // Shown only with a non-empty image URL; otherwise it is hidden, which also stops
            // onScrollListener from sliding it.
            GlideUtils.loadImageOrGif(mContext, homeConfig.getFloatingWindow().getImgUrl(), iv_home_v2_floating, null, null, null);
            iv_home_v2_floating.setOnClickListener(v -> {
                // Reads the homeConfig captured by this lambda, not mHomeConfig, so it routes with
                // the config that was current when initHome ran.
                ArouteUtils.route(homeConfig.getFloatingWindow().getRedirectUrl());
                Map<String,Object> map = new HashMap<>();
                map.put("image_url", homeConfig.getFloatingWindow().getImgUrl());
                map.put("image_route", homeConfig.getFloatingWindow().getRedirectUrl());
                SensorUtils.Sensors(map, "HomeFloatBtnClick");
                // statistics
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            iv_home_v2_floating.setVisibility(View.VISIBLE);
        } else {
            iv_home_v2_floating.setVisibility(View.GONE);
        }

        if (homeConfig.getSearchModule() != null) {
            // Color.parseColor throws IllegalArgumentException on a malformed string. The catch
            // keeps a bad server color from breaking initHome, but a failing button color also
            // skips the word color.
            try {
                if (!Util.isEmpty(homeConfig.getSearchModule().getButtonColor())) {
                    home_v2_tv_search.getBackground().mutate().setTint(Color.parseColor(homeConfig.getSearchModule().getButtonColor()));
                }
                if (!Util.isEmpty(homeConfig.getSearchModule().getWordColor())) {
                    home_v2_tv_search.setTextColor(Color.parseColor(homeConfig.getSearchModule().getWordColor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the search box's top margin to 54 dp plus the status-bar height, plus either the banner
     * height and a 12 dp gap or just 5 dp. It then measures the fold threshold again after layout.
     */
    private void layoutSearch(HomeConfig homeConfig) {
        if (home_v2_fl_search.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) home_v2_fl_search.getLayoutParams();

            final float scale = getBannerScale(homeConfig.getBannerList());
            isHaveBanner = scale > 0.0F;
            // Banner height is ScreenUtils.WIDTH divided by the width/height ratio, used only when
            // isHaveBanner is true; a width of 1080 and a 750x300 banner (ratio 2.5) give 432 plus
            // 12 dp.
            bannerHeightAndMargin = (int) (ScreenUtils.WIDTH / scale) + ScreenUtils.dp2px(12);
            layoutParams.topMargin = ScreenUtils.dp2px(54) +
                    ImmersionBar.getStatusBarHeight(this) +
                    (isHaveBanner ? bannerHeightAndMargin : ScreenUtils.dp2px(5));

            home_v2_fl_search.setVisibility(View.VISIBLE);
        }

        searchScrollY = 0;
        // The threshold depends on laid-out positions, so it is measured in a posted runnable
        // after the new margin applies; the null check covers views unbound before it runs.
        home_v2_fl_search.post(() -> {
            if (home_v2_fl_search != null) {
                searchScrollY = 0;
                getSearchScrollY();
            }
        });

        isSearchInit = true;
    }

    /**
     * Returns width/height of the first banner, or 0 when the list, the first item or either
     * dimension string is empty; "750" and "300" give 2.5.
     */
    private float getBannerScale(List<HomeConfig.BannerListBean> bannerList) {
        float scale = 0;
        if (!Util.isEmpty(bannerList)) {
            final HomeConfig.BannerListBean listBean = bannerList.get(0);
            if (listBean != null && !Util.isEmpty(listBean.getImgHeight())
                    && !Util.isEmpty(listBean.getImgWidth())) {
                final float width = Float.parseFloat(listBean.getImgWidth());
                final float height = Float.parseFloat(listBean.getImgHeight());
                scale = width / height;
            }
        }
        return scale;
    }

    @SuppressLint("CheckResult")
    private void setRefreshHeaderColor(Drawable resource) {
        Observable.just(resource).map(drawable -> {
            Bitmap bitmap = ImageUtils.drawable2Bitmap(resource);
            bitmap = ImageUtils.clip(bitmap, 0, 0, bitmap.getWidth(), 10);
            // Sampling only the top strip keeps the Palette work small and reflects the colors at
            // the image's top edge.
            return Palette.from(bitmap).generate().getDominantSwatch().getRgb();
        }).compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<Integer>(this) {
                    @Override
                    public void onNext(Integer integer) {
                        refreshLayout.setPrimaryColors(integer, Color.WHITE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        refreshLayout.setPrimaryColors(0xFFEE382B, Color.WHITE);
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void setStatusBarHeight(View... views) {
        if (Util.isEmpty(views)) return;
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);

        for (View view : views) {
            if (view instanceof ParentRecyclerView) {
                view.setPadding(view.getPaddingLeft(),
                        view.getPaddingTop() + statusBarHeight,
                        view.getPaddingRight(),
                        view.getPaddingBottom());
            } else {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).topMargin += statusBarHeight;
                }
                // Setting the params again makes the changed margin take effect in the next layout
                // pass.
                view.setLayoutParams(layoutParams);
            }
        }
    }


}
