/*
 * Shows flash-sale sessions as ViewPager tabs, one SeckillListFragment page per session, and
 * counts down to the next session start so the list reloads when that session begins. onResume
 * drives the loading: it either restarts a pending countdown or fetches the sessions, requests
 * account info when a pay event came in while the activity was not resumed, and refreshes the
 * floating activity banner. Clicks on back, menu, the banner image and its close button go through
 * SingleClickAspect, which gets a closure whose state array carries this activity, the view and a
 * join point built from the static parts set up in the static block.
 */
package com.ixrito.com.feng.goods.seckill;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixrito.com.R;
import com.ixrito.com.feng.dialog.InvitePosterDialog;
import com.ixrito.com.feng.event.UpPayEvent;
import com.ixrito.com.feng.model.goods.SeckillSessionBean;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.model.LoginInfo;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.TimeUtil;
import com.ixrito.common.utils.UpDateUserUtiles;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.beltebex.core.aop.SingleClickAspect;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SeckillActivity extends FNBaseActivity {

    /**
     * Set by getPaySuccess when a pay event arrives while the activity is not resumed; onResume
     * then requests account info once and clears it.
     */
    public boolean refreshUserInfo=false;
    public boolean refreshData=false;
    private FrameLayout toolbar;
    private ImageView ivBack;
    private TextView tvMenu;
    private TabLayout seckillTab;
    private ViewPager seckillViewPager;
    /**
     * Countdown subscription, replaced by startTimer and disposed by stopTimer, by onStop, or by
     * itself once the countdown fires.
     */
    private Disposable timerDisposable;
    /**
     * Local wall-clock millis at which the running session hands over to the next one; 0 means no
     * countdown is pending.
     */
    private long endTime = 0;

    private ViewGroup actvivityFloatContainer;
    private ImageView activityFloatImg;
    /**
     * Route opened by the float image; only updated when the float is shown.
     */
    private String activitySkipUrl;
    /**
     * Poster shown by the menu button; when empty, the menu click fetches it first.
     */
    private String activityPosterUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seckill);
        findView();
        // EventBus delivers any stored sticky UpPayEvent or SeckillRefreshListEvent to this
        // activity as soon as it registers; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * Fetches the session page, parses its rows array into beans, installs a fresh pager adapter,
     * selects the running session and arms the countdown to the next start, then sets the tab mode
     * and binds the tabs.
     */
    private void getSeckillSessions() {
        HttpOptions.url("https://api.shop.example/api/operationserver/seckill/sessions/page")
                .post2ObservableJson()
                .map(json -> JSONUtils.jsonToList(json.optString("rows"), SeckillSessionBean[].class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<SeckillSessionBean>>(this) {
                    @Override
                    public void onNext(List<SeckillSessionBean> seckillSessionBeans) {
                        // A new adapter is made on every load; for an empty list this leaves the
                        // pager with zero pages.
                        seckillViewPager.setAdapter(new SeckillFragmentPagerAdapter(getSupportFragmentManager(), seckillSessionBeans));
                        if (!Util.isEmpty(seckillSessionBeans)) {
                            for (int i = 0; i < seckillSessionBeans.size(); i++) {
                                SeckillSessionBean it = seckillSessionBeans.get(i);
                                // Only the first session in PROCESS_CRAZY_ROB status is selected
                                // and timed, because the break stops the scan. With no such
                                // session, endTime keeps its earlier value and no timer is started
                                // here.
                                if ("PROCESS_CRAZY_ROB".equals(it.getStatusCode())) {
                                    seckillViewPager.setCurrentItem(i);
                                    if (!(Util.isEmpty(it.getCurrentDateTime()) || Util.isEmpty(it.getNextStartDateTime()))) {
                                        long cTime = TimeUtil.timeStamp(it.getCurrentDateTime());
                                        long nTime = TimeUtil.timeStamp(it.getNextStartDateTime());
                                        if (cTime < nTime) {
                                            // The server's own gap between its current time and
                                            // the next start is added to the local clock, so a
                                            // skewed device clock does not move the deadline. For
                                            // example, a gap of 90000 gives endTime = now + 90000,
                                            // and the timer fires on its first tick after that
                                            // moment.
                                            endTime = System.currentTimeMillis() + (nTime - cTime);
                                        } else {
                                            // A next start that is not after the current time
                                            // leaves no countdown.
                                            endTime = 0;
                                        }
                                    } else {
                                        endTime = 0;
                                    }
                                    startTimer();
                                    break;
                                }
                            }
                        }
                        if (!Util.isEmpty(seckillSessionBeans)) {
                            // Five or fewer sessions fit as fixed tabs; six or more make the tab
                            // row scroll.
                            seckillTab.setTabMode(seckillSessionBeans.size() <= 5 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
                        }
                        // Tabs are bound after the adapter is set, so they take the pager's page
                        // titles.
                        seckillTab.setupWithViewPager(seckillViewPager);
                    }
                });
    }

    /**
     * Polls once a second until the local clock reaches endTime, then reloads the sessions, which
     * selects the new running session and may arm the next countdown. A zero endTime means there
     * is nothing to wait for.
     */
    private void startTimer() {
        if (endTime == 0) return;
        // Disposing any earlier countdown keeps at most one poll running.
        stopTimer();
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .filter(aLong -> endTime <= System.currentTimeMillis())
                .subscribe(aLong -> {
                    getSeckillSessions();
                    // Disposing here stops the ticks after the reload; once the deadline has
                    // passed, the filter would let every later tick through.
                    timerDisposable.dispose();
                }, throwable -> {
                    throwable.printStackTrace();
                    // On an error the countdown is started again with the same endTime.
                    startTimer();
                });
    }

    private void stopTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any nonzero countdown is resumed, even one already past, and its first tick then
        // reloads; otherwise the sessions are fetched directly.
        if (endTime > 0 || endTime >= System.currentTimeMillis()) {
            startTimer();
        } else {
            getSeckillSessions();
        }
        if (refreshUserInfo){
            reqMyInfo();
            refreshUserInfo = false;
        }
        // Runs on every resume, so a float closed with the close button can appear again.
        updateBottomFloat();
    }

    /**
     * Fetches activity info and shows or hides the floating banner. The poster URL is always
     * stored, but the skip URL and banner image only change when the float is shown, so otherwise
     * the older values remain.
     */
    private void updateBottomFloat() {
        HttpOptions.url("https://api.shop.example/api/operationserver/seckill/activity/info").post2ObservableJson()
        .compose(RxUtils.rxSchedulerHelper())
        .subscribe(new BaseObserver<JSONObject>(this) {
            @Override
            public void onNext(JSONObject json) {
                boolean showFloat = json.optBoolean("floatingWindowOpened");
                activityPosterUrl = json.optString("activityPosterUrl");
                actvivityFloatContainer.setVisibility(showFloat ? View.VISIBLE:View.GONE);
                if (showFloat) {
                    activitySkipUrl = json.optString("skipUrl");
                    String floaxImgUrl = json.optString("floatingWindowImage");
                    GlideUtils.loadImageOrGif(mContext, floaxImgUrl, activityFloatImg, 0, R.drawable.goods_placeholder);
                }
            }
        });
    }

    /**
     * Slides the float to the right while a list scrolls and back when the list settles. At 95% of
     * its width a twentieth of it stays on screen; a 200 px float, for example, moves 190 px.
     * Nothing happens while the float is hidden.
     */
    protected final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (actvivityFloatContainer.getVisibility() == View.VISIBLE) {
                actvivityFloatContainer.animate().translationX(newState == RecyclerView.SCROLL_STATE_IDLE ? 0 : actvivityFloatContainer.getWidth() * 0.95f).start();
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here keeps the countdown from reloading in the background; onResume restarts
        // it.
        stopTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pager adapter that builds one SeckillListFragment per session up front, in session order, so
     * fragments, ids and titles line up by position.
     */
    private static class SeckillFragmentPagerAdapter extends FragmentPagerAdapter {

        /**
         * Shared by all adapter instances and only ever incremented.
         */
        private static long sNextItemId = 0;

        private List<Fragment> mFragments = new ArrayList<>();
        private List<Long> mItemIds = new ArrayList<>();
        private List<SeckillSessionBean> seckillSessions;

        private Typeface mTypeface;

        public SeckillFragmentPagerAdapter(@NonNull FragmentManager fm, List<SeckillSessionBean> seckillSessions) {
            super(fm);
            this.seckillSessions = seckillSessions;
            for (SeckillSessionBean session : seckillSessions) {
                mFragments.add(SeckillListFragment.newInstance(session.getId()));
                // Ids are unique across adapters, so pages of an earlier load are never reused.
                mItemIds.add(sNextItemId++);
            }
        }

        @Override
        public long getItemId(int position) {
            return mItemIds.get(position);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments != null ? mFragments.size() : 0;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // The title has two lines: the session's effect time, set in the DIN-Bold face with
            // proportion 1.53, then its status name. Each adapter loads the typeface from assets
            // once, on the first title it builds.
            SeckillSessionBean it = seckillSessions.get(position);
            if (mTypeface == null) {
                mTypeface = Typeface.createFromAsset(Util.getContext().getAssets(), "fonts/DIN-Bold.otf");
            }
            return TextUtils.getBuilder(it.getEffectTime())
                    .setProportion(1.53f)
                    .setTypeFace(mTypeface)
                    .append("\n")
                    .append(it.getStatusDisplayName())
                    .create();
        }
    }

    /**
     * Sticky, so an event posted before registration still sets the flag when this activity
     * registers.
     */
    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshData(SeckillRefreshListEvent event) {
        refreshData = true;
    }
    @Subscribe(priority = 0,sticky = true,threadMode = ThreadMode.MAIN)
    public void getPaySuccess(final UpPayEvent event) {
        if (event!=null) {
            if (isResume) {
                if (1 == event.getPay()){
                    reqMyInfo();
                }
            }else {
                refreshUserInfo = true;
            }
        }
    }
    /**
     * Does nothing without a login token; otherwise fetches account info and passes the parsed
     * LoginInfo to UpDateUserUtiles.upDate.
     */
    private void reqMyInfo() {
        if (Util.isEmpty(UserInfoUtils.getToken())) return;
        HttpOptions.url("https://api.shop.example/api/userserver/user/myAccountInfo").post2Observable()
                .map(json -> JSONUtils.jsonToBean(json, LoginInfo.class))
                .compose(RxUtils.<LoginInfo>rxSchedulerHelper())
                .subscribe(new BaseObserver<LoginInfo>(this) {
                    @Override
                    public void onNext(LoginInfo mMyInfo) {
                        UpDateUserUtiles.upDate(mMyInfo);
                    }
                });
    }

    /**
     * Binds the views and wires their listeners, so it must run after setContentView.
     */
    private void findView() {
        actvivityFloatContainer = findViewById(R.id.seckill_social_group_container);
        activityFloatImg = findViewById(R.id.seckill_social_group_img);
        View closeFloatBtn = findViewById(R.id.seckill_social_group_close);

        toolbar = findViewById(R.id.toolbar);
        // ImmersionBar's titleBar adjusts the toolbar for the status bar.
        ImmersionBar.with(this).titleBar(toolbar).init();
        ivBack = findViewById(R.id.iv_back);
        tvMenu = findViewById(R.id.tv_menu);
        seckillTab = findViewById(R.id.seckill_tab);
        seckillViewPager = findViewById(R.id.seckill_view_pager);
        // Keeps up to five pages on each side of the current one alive, so swiping between nearby
        // sessions reuses their fragments.
        seckillViewPager.setOffscreenPageLimit(5);

        // Each click is passed through SingleClickAspect, which runs the handler via its closure
        ivBack.setOnClickListener(view -> {
            try {
                // The state array order (activity, then view, then join point) must match the
                // indices the closure's run reads.
                JoinPoint point = Factory.makeJP(backStaticPart, this, this, view);
                SingleClickAspect.aspectOf().throttleClick(
                        new SeckillActivity$AjcClosure7(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // rethrow lets a checked throwable leave the lambda unchanged instead of wrapped.
                throw rethrow(throwable);
            }
        });
        tvMenu.setOnClickListener(view -> {
            try {
                JoinPoint point = Factory.makeJP(menuStaticPart, this, this, view);
                SingleClickAspect.aspectOf().throttleClick(
                        new SeckillActivity$AjcClosure5(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
        activityFloatImg.setOnClickListener(view -> {
            try {
                JoinPoint point = Factory.makeJP(floatImageStaticPart, this, this, view);
                SingleClickAspect.aspectOf().throttleClick(
                        new SeckillActivity$AjcClosure3(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
        seckillTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                CharSequence text = tab.getText();
                // The span recolours the whole title white, so both lines change; a title that is
                // not a SpannableStringBuilder keeps its colour.
                if (text instanceof SpannableStringBuilder) {
                    ((SpannableStringBuilder) text).setSpan(new ForegroundColorSpan(0xffffffff), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Setting the same text back makes the tab redraw with the new span.
                tab.setText(text);
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                CharSequence text = tab.getText();
                // Unselected titles use white with a 0x66 alpha, dimmer than the selected one.
                if (text instanceof SpannableStringBuilder) {
                    ((SpannableStringBuilder) text).setSpan(new ForegroundColorSpan(0x66ffffff), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tab.setText(text);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        closeFloatBtn.setOnClickListener(view -> {
            try {
                JoinPoint point = Factory.makeJP(closeFloatStaticPart, this, this, view);
                SingleClickAspect.aspectOf().throttleClick(
                        new SeckillActivity$AjcClosure1(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
    }

    /**
     * Shows a loading overlay, fetches activity info and opens the poster dialog when a non-empty
     * poster URL comes back. The overlay is dismissed on both success and error.
     */
    private void getActiveInfo() {
        ViewLoading.show(mContext);
        HttpOptions.url("https://api.shop.example/api/operationserver/seckill/activity/info").post2ObservableJson()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<JSONObject>(this) {
                    @Override
                    public void onNext(JSONObject json) {
                        ViewLoading.dismiss(mContext);
                        // The fetched URL is cached, so the next menu click opens the poster
                        // without a request.
                        activityPosterUrl = json.optString("activityPosterUrl");
                        if (!Util.isEmpty(activityPosterUrl)) {
                            new InvitePosterDialog(mContext, activityPosterUrl).showPopupWindow();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ViewLoading.dismiss(mContext);
                    }
                });
    }
    /**
     * Filled in the static block before any instance exists, so the click lambdas always find them
     * set.
     */
    private static JoinPoint.StaticPart closeFloatStaticPart;
    private static JoinPoint.StaticPart floatImageStaticPart;
    private static JoinPoint.StaticPart menuStaticPart;
    private static JoinPoint.StaticPart backStaticPart;

    /**
     * Body of the back click, run through SeckillActivity$AjcClosure7: closes the activity and
     * records the click.
     */
    static final void onBackClick(SeckillActivity seckillActivity, View view, JoinPoint joinPoint) {
        seckillActivity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Join point metadata for the click handlers routed through SingleClickAspect
    static {
        Factory factory = new Factory("SeckillActivity.java", SeckillActivity.class);
        // Each static part names a different findView lambda and is paired in findView with the
        // closure for that view's click.
        closeFloatStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$findView$8", "com.ixrito.com.feng.goods.seckill.SeckillActivity", "android.view.View", "v", "", "void"), 0);
        floatImageStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$findView$7", "com.ixrito.com.feng.goods.seckill.SeckillActivity", "android.view.View", "v", "", "void"), 0);
        menuStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$findView$6", "com.ixrito.com.feng.goods.seckill.SeckillActivity", "android.view.View", "v", "", "void"), 0);
        backStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$findView$5", "com.ixrito.com.feng.goods.seckill.SeckillActivity", "android.view.View", "v", "", "void"), 0);
    }

    /**
     * With an expired token only the click is recorded; otherwise the cached poster opens at once,
     * or getActiveInfo fetches it first.
     */
    static final void onMenuClick(SeckillActivity seckillActivity, View view, JoinPoint joinPoint) {
        if (JumpUtils.checkTokenExpiration()) {
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (!Util.isEmpty(seckillActivity.activityPosterUrl)) {
            InvitePosterDialog invitePosterDialog = new InvitePosterDialog(seckillActivity.mContext, seckillActivity.activityPosterUrl);
            invitePosterDialog.showPopupWindow();
        } else {
            seckillActivity.getActiveInfo();
        }
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    static final void onFloatImageClick(SeckillActivity seckillActivity, View view, JoinPoint joinPoint) {
        // Routes to the skip URL that updateBottomFloat last stored.
        ArouteUtils.route(seckillActivity.activitySkipUrl);
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    static final void onCloseFloatClick(SeckillActivity seckillActivity, View view, JoinPoint joinPoint) {
        // Hides the float until updateBottomFloat shows it again on a later resume.
        seckillActivity.actvivityFloatContainer.setVisibility(View.GONE);
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At each throw rethrow(...) call site, T is inferred as RuntimeException, so no throws
        // clause is needed while the original throwable, checked or not, is thrown as is. The
        // return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Marker event with no fields; receiving it sets refreshData.
     */
    public static class SeckillRefreshListEvent {}
}
