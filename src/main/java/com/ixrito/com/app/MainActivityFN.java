/*
 * Hosts the main tabbed screen: a pager of fragments, a custom bottom bar of animated tab buttons,
 * and a chain of startup popups. The layout depends on MainApplication's isFlag: three visible
 * tabs backed by FRAGMENTS, or five buttons (the second one hidden) backed by TAB_FMENTS_SHARE.
 * toIndex is the one path for tab switches from taps, new intents and startup; it asks the current
 * fragment's interceptor, checks the login token where needed, then recolours the bar and moves
 * the pager. Each onResume runs an update check whose result, dismissal or failure leads to
 * getHomeDialog. That shows a login-dependent operations popup or, on several paths, a prompt
 * built from the clipboard.
 */
package com.ixrito.com.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.meldebex.login.LoginAuthManager;
import com.ixrito.com.R;
import com.ixrito.com.feng.dialog.ImageDialog;
import com.ixrito.com.feng.event.HomeDialogEvent;
import com.ixrito.com.feng.home.HomeImageDialog;
import com.ixrito.com.feng.home.dialog.HomeSmartDialogHelper;
import com.ixrito.com.feng.home.dialog.HomeSmartSearchGoodsDialog;
import com.ixrito.com.feng.home.dialog.SmartSearchDialog;
import com.ixrito.com.feng.home.v2.HomeFragment;
import com.ixrito.com.feng.integral.IntegralFragment;
import com.ixrito.com.feng.mine.FnMineFragment;
import com.ixrito.com.feng.model.CheckUpdateBean;
import com.ixrito.com.feng.model.HomeDialogBean;
import com.ixrito.com.feng.model.NavigationInfoBean;
import com.ixrito.com.feng.model.SmartSearchBean;
import com.ixrito.com.feng.privilege.PrivilegeRoomFragment;
import com.ixrito.com.feng.privilege.WebFragment;
import com.ixrito.com.feng.update.UpdateDialog;
import com.ixrito.com.feng.update.UpdateDownLoadBroadcast;
import com.ixrito.com.feng.update.UpdateMessage;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.BCUtils;
import com.ixrito.com.feng.utils.BusinessUtil;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.base.base.FNBaseFragment;
import com.ixrito.common.db.DaoManager;
import com.ixrito.common.model.HomePopupRequest;
import com.ixrito.common.model.LoginInfo;
import com.ixrito.common.network.HttpLoader;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.sharepreferences.SPUtils;
import com.ixrito.common.utils.FileUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.StatusBarUtil;
import com.ixrito.common.utils.TimeUtil;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.VersionUtils;
import com.ixrito.common.utils.WXUtils;
import com.ixrito.common.utils.glide.GlideUtils;
import com.ixrito.common.view.NoScrollViewPager;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainActivityFN extends FNBaseActivity implements DialogInterface.OnDismissListener {

    /**
     * Static, so it is shared across instances; it is true for the 2000 ms after a first back
     * press, and a second press in that window exits.
     */
    private static Boolean isExit = false;

    //未登录时的首页弹窗
    private ImageDialog notLoginImageDialog = null;

    //登录后的首页弹窗
    private HomeImageDialog mHomeImageDialog;

    /**
     * Created lazily on the first update result that needs it and then reused, so each new
     * CheckUpdateBean goes to the same dialog; while it is showing, operations popups are blocked.
     */
    private UpdateDialog updateDialog;

    @BindView(R.id.mainactivity_viewpager)
    NoScrollViewPager mainactivityViewpager;

    /**
     * Created in onCreate; it picks its page array once, from isFlag, when it is constructed.
     */
    public MyViewPagerAdapter mAdapter;

    /**
     * 当前选中的tab下标
     */
    public static int fragmentType = 0;

    /**
     * Pager order for the five-tab layout.
     */
    public Fragment[] TAB_FMENTS_SHARE = new Fragment[]{new HomeFragment(), new IntegralFragment(), new PrivilegeRoomFragment(), new WebFragment(), new FnMineFragment()};
    //渠道名
    private String mChannelName;

    /**
     * Set from a new intent whose skipInterceptor extra equals "1". It lets the next toIndex
     * bypass the current fragment's interceptSwitch, and toIndex then clears it, so only one
     * switch is affected.
     */
    private boolean skipInterceptor;

    /**
     * 未登录弹框是否点击了跳转
     */
    private boolean isNotLoginImgDialogToRoute;

    /**
     * Order matters here. The content view must exist before ButterKnife binds the pager and tab
     * views, and the pager needs its adapter before initTabs calls toIndex, which moves it. The
     * EventBus registration is paired with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the channel name equals the single value checked here, BCUtils is initialised with
        // the application before any layout work.
        if ("HUAWEI".equals(MainApplication.getChannelName())) {
            BCUtils.initBC(getApplication());
        }
        setContentView(R.layout.fn_main_layout);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);


        //用户身份类型
        getUserViewType();
        // Kept for checkUpdate, which sends an empty channel when this is empty.
        mChannelName = Util.getChannelName(this);

        mAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        mainactivityViewpager.setAdapter(mAdapter);
        initTabs();
    }

    /**
     * In isFlag mode the bar uses only bundled defaults. Otherwise the server tab-bar config is
     * fetched first. Success and failure both call initDefIcon before toIndex, because selectIcon
     * does nothing until tabs is filled. The first tab shown is the static fragmentType, which is
     * 0 in a fresh process.
     */
    private void initTabs() {
        if (MainApplication.getInstance().isFlag()) {
            initDefIcon();
            toIndex(String.valueOf(fragmentType));
        } else {
            HttpOptions.url("https://api.example/api/operationserver/appMine/tabBar")
                    .post2Observable()
                    .map(s -> JSONUtils.jsonToList(s, NavigationInfoBean[].class))
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new BaseObserver<List<NavigationInfoBean>>(this) {
                        @Override
                        public void onNext(List<NavigationInfoBean> navigationInfoBeans) {
                            initDefIcon();
                            // Server entries are applied by position only when the counts match.
                            // In the five-button layout, for example, a reply with four entries is
                            // ignored entirely, and every button keeps its default text, icon and
                            // animation.
                            if (navigationInfoBeans.size() == tabs.size()) {
                                for (int i = 0; i < tabs.size(); i++) {
                                    tabs.get(i).setNavigationInfo(navigationInfoBeans.get(i));
                                }
                            }
                            toIndex(String.valueOf(fragmentType));
                        }

                        @Override
                        public void onError(Throwable e) {
                            initDefIcon();
                            toIndex(String.valueOf(fragmentType));
                        }
                    });
        }
    }

    @BindView(R.id.lav_tab_1)
    LottieAnimationView lav_tab_1;
    @BindView(R.id.tv_tab_1)
    TextView tv_tab_1;
    @BindView(R.id.iv_tab_1)
    ImageView iv_tab_1;
    @BindView(R.id.fl_tab_1)
    FrameLayout fl_tab_1;
    @BindView(R.id.lav_tab_2)
    LottieAnimationView lav_tab_2;
    @BindView(R.id.tv_tab_2)
    TextView tv_tab_2;
    @BindView(R.id.iv_tab_2)
    ImageView iv_tab_2;
    @BindView(R.id.fl_tab_2)
    FrameLayout fl_tab_2;
    @BindView(R.id.lav_tab_3)
    LottieAnimationView lav_tab_3;
    @BindView(R.id.tv_tab_3)
    TextView tv_tab_3;
    @BindView(R.id.iv_tab_3)
    ImageView iv_tab_3;
    @BindView(R.id.fl_tab_3)
    FrameLayout fl_tab_3;
    @BindView(R.id.lav_tab_4)
    LottieAnimationView lav_tab_4;
    @BindView(R.id.tv_tab_4)
    TextView tv_tab_4;
    @BindView(R.id.iv_tab_4)
    ImageView iv_tab_4;
    @BindView(R.id.fl_tab_4)
    FrameLayout fl_tab_4;
    @BindView(R.id.lav_tab_5)
    LottieAnimationView lav_tab_5;
    @BindView(R.id.tv_tab_5)
    TextView tv_tab_5;
    @BindView(R.id.iv_tab_5)
    ImageView iv_tab_5;
    @BindView(R.id.fl_tab_5)
    FrameLayout fl_tab_5;

    /**
     * The bar buttons in pager order; null until initDefIcon runs, and rebuilt on each call to it.
     */
    private List<HomeIconBean> tabs = null;

    /**
     * Each HomeIconBean pairs one button's views with its bundled lottie asset, fallback icon and
     * title. List position equals pager position, and selectIcon and sensors rely on that.
     */
    private void initDefIcon() {
        tabs = new ArrayList<>();
        if (MainApplication.getInstance().isFlag()) {
            // With three pages, an offscreen limit of 3 keeps every page alive; the fourth and
            // fifth buttons are hidden, so only three show.
            mainactivityViewpager.setOffscreenPageLimit(3);
            //首页
            tabs.add(new HomeIconBean(lav_tab_1, iv_tab_1, tv_tab_1, fl_tab_1, "tabbar_lottie_0.json", R.drawable.ic_home_tab_home, "首页"));
            //自营
            tabs.add(new HomeIconBean(lav_tab_2, iv_tab_2, tv_tab_2, fl_tab_2, "tabbar_lottie_3.json", R.drawable.ic_home_tab_share, "自营"));
            //我的
            tabs.add(new HomeIconBean(lav_tab_3, iv_tab_3, tv_tab_3, fl_tab_3, "tabbar_lottie_4.json", R.drawable.ic_home_tab_me, "我的"));

            fl_tab_4.setVisibility(View.GONE);
            fl_tab_5.setVisibility(View.GONE);
        } else {
            // Five pages with a limit of 4 likewise keep all pages alive. The second button is
            // hidden but its entry stays in tabs, so indexes still line up with TAB_FMENTS_SHARE;
            // index 1 can be reached through toIndex calls but not by a tap.
            mainactivityViewpager.setOffscreenPageLimit(4);
            //首页
            tabs.add(new HomeIconBean(lav_tab_1, iv_tab_1, tv_tab_1, fl_tab_1, "tabbar_lottie_0.json", R.drawable.ic_home_tab_home, "首页"));
            //签到
            tabs.add(new HomeIconBean(lav_tab_2, iv_tab_2, tv_tab_2, fl_tab_2, "tabbar_lottie_1.json", R.drawable.ic_home_tab_sign, "签到"));
            //特权
            tabs.add(new HomeIconBean(lav_tab_3, iv_tab_3, tv_tab_3, fl_tab_3, "tabbar_lottie_2.json", R.drawable.ic_home_tab_privilege, "特权"));
            //自营
            tabs.add(new HomeIconBean(lav_tab_4, iv_tab_4, tv_tab_4, fl_tab_4, "tabbar_lottie_3.json", R.drawable.ic_home_tab_share, "自营"));
            //我的
            tabs.add(new HomeIconBean(lav_tab_5, iv_tab_5, tv_tab_5, fl_tab_5, "tabbar_lottie_4.json", R.drawable.ic_home_tab_me, "我的"));

            fl_tab_4.setVisibility(View.VISIBLE);
            fl_tab_5.setVisibility(View.VISIBLE);
            fl_tab_2.setVisibility(View.GONE);
        }
        // The lambda captures a per-iteration copy of i, so each button passes its own position to
        // toIndex and then reports the click to autotrack.
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            tabs.get(i).layout.setOnClickListener(v -> {
                toIndex(String.valueOf(index));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
    /**
     * The last actionType extra received by onNewIntent (null if the extra was absent); it starts
     * as "1".
     */
    public String actionType = "1";

    /**
     * The toIndex extra chooses the tab. It is read into a local that shadows the actionType
     * field; the field receives the separate actionType extra instead.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) return;
        String actionType = intent.getStringExtra("toIndex");
        this.actionType = intent.getStringExtra("actionType");
        skipInterceptor = "1".equals(intent.getStringExtra("skipInterceptor"));
        // In isFlag mode, requests for index 1 or 2 are dropped. For example, toIndex "2" does
        // nothing when isFlag is true, but with isFlag false it switches to the third page.
        if (!(MainApplication.getInstance().isFlag() && ("1".equals(actionType) || "2".equals(actionType)))) {
            // A jump to index 4 that also carries a tab extra of "4" and skipInterceptor sets
            // MainApplication's isOpenCardJump before the switch.
            if ("4".equals(actionType) && "4".equals(intent.getStringExtra("tab")) && skipInterceptor) {
                MainApplication.getInstance().isOpenCardJump = true;
            }
            toIndex(actionType);
        }
    }

    /**
     * Returns at once when Util.isEmpty reports the index empty; otherwise it is parsed with
     * Integer.parseInt, so a non-numeric extra throws NumberFormatException.
     */
    public void toIndex(String index) {
        if (Util.isEmpty(index)) return;
        int index2 = Integer.parseInt(index);
        // Index 3 does not move the pager. Without a token it opens login; otherwise it
        // initialises WXUtils and opens a mini program, and fragmentType and the bar stay as they
        // were.
        if (index2 == 3) {
            if (UserInfoUtils.getToken() == null || UserInfoUtils.getToken().equals("")) {
                BusinessUtil.gotoLogin(mContext);
                return;
            }
            WXUtils.getInstence().init(this, 0);
            WXUtils.getInstence().openMiniProgram();
        } else {
            //拦截切换tab
            Fragment currentFFragment = currentFragment();
            // The page being left can veto the switch: if its interceptSwitch returns true for the
            // target index, the user stays where they are. skipInterceptor bypasses this check
            // once.
            if (!skipInterceptor) {
                if (currentFFragment instanceof FNBaseFragment) {
                    if (((FNBaseFragment) currentFFragment).interceptSwitch(index2)) {
                        return;
                    }
                }
            }
            // Cleared here so that a skip granted by onNewIntent applies to one switch only; the
            // index 3 branch leaves it set.
            skipInterceptor = false;
            // The conditional binds more loosely than ||, so this reads isFlag ? index2 == 2 :
            // (index2 == 4 || index2 == 1). The mine page in either layout, and the second page of
            // the five-page layout, need a valid token; if checkTokenExpiration returns true, the
            // switch stops.
            if (MainApplication.getInstance().isFlag() ? index2 == 2 : index2 == 4 || index2 == 1) {
                if (JumpUtils.checkTokenExpiration()) return;
            }

            // Stored before the pager moves, so currentFragment, which reads fragmentType, reports
            // the new page to later interceptor and back checks.
            fragmentType = index2;

            selectIcon(index2);

            if (mainactivityViewpager != null) {
                mainactivityViewpager.setCurrentItem(index2);
            }
        }
    }

    /**
     * Recolours every button: the one at index gets the active colour and plays its animation, and
     * the others show their static icon in the inactive colour. Colours come from the attached
     * NavigationInfoBean. If a value is missing, or Color.parseColor rejects it with
     * IllegalArgumentException, the fallback is #FF3333 for active and #222222 for inactive.
     */
    private void selectIcon(int index) {

        if (Util.isEmpty(tabs)) {
            return;
        }

        // Analytics fire for every selection, including the toIndex call at startup.
        sensors(index);

        for (int i = 0; i < tabs.size(); i++) {
            HomeIconBean bean = tabs.get(i);
            if (index == i) {
                @ColorInt int color;
                try {
                    if (bean.navigationInfo != null && !Util.isEmpty(bean.navigationInfo.getIconWordColorA())) {
                        color = Color.parseColor(bean.navigationInfo.getIconWordColorA());
                    } else {
                        color = Color.parseColor("#FF3333");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    color = Color.parseColor("#FF3333");
                }
                bean.tab.setTextColor(color);
                bean.lottie.setVisibility(View.VISIBLE);
                bean.imageView.setVisibility(View.GONE);
                // Plays at double speed; with the repeat count of 0 set in HomeIconBean, it runs
                // once and then stops.
                bean.lottie.setSpeed(2f);
                playLottie(bean);
            } else {
                @ColorInt int color;
                try {
                    if (bean.navigationInfo != null && !Util.isEmpty(bean.navigationInfo.getIconWordColorU())) {
                        color = Color.parseColor(bean.navigationInfo.getIconWordColorU());
                    } else {
                        color = Color.parseColor("#222222");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    color = Color.parseColor("#222222");
                }
                bean.tab.setTextColor(color);
                bean.lottie.setVisibility(View.GONE);
                bean.imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Binds one bar button's four views to its defaults. The constructor writes the default title
     * and icon immediately and configures the animation view; setNavigationInfo later overrides
     * these with server values.
     */
    private static class HomeIconBean {
        LottieAnimationView lottie;
        ImageView imageView;
        TextView tab;
        FrameLayout layout;
        String lottieJson;
        String title;
        int icon;
        NavigationInfoBean navigationInfo;

        public HomeIconBean(LottieAnimationView lottie, ImageView imageView, TextView tab, FrameLayout layout, String lottieJson, int icon, String title) {
            this(lottie, imageView, tab, layout, lottieJson, icon, title, null);
        }

        public HomeIconBean(LottieAnimationView lottie, ImageView imageView, TextView tab, FrameLayout layout, String lottieJson, int icon, String title, NavigationInfoBean navigationInfo) {
            this.lottie = lottie;
            this.imageView = imageView;
            this.tab = tab;
            this.layout = layout;
            this.lottieJson = lottieJson;
            this.title = title;
            this.icon = icon;
            this.navigationInfo = navigationInfo;
            // Image assets referenced by the animations are loaded from the images asset folder.
            lottie.setImageAssetsFolder("images");
            lottie.setRepeatCount(0);
            // If an animation fails to parse or load, Lottie calls this listener, which swaps in
            // the bundled asset so the tab still animates.
            lottie.setFailureListener(e -> {
                e.printStackTrace();
                LogUtils.w("lottie error");
                lottie.setAnimation(lottieJson);
                lottie.playAnimation();
            });
            tab.setText(title);
            imageView.setImageResource(icon);
        }

        @SuppressLint("CheckResult")
        public void setNavigationInfo(NavigationInfoBean navigationInfo) {
            this.navigationInfo = navigationInfo;
            // Only non-empty server text and a non-empty icon URL replace the defaults. The icon
            // is loaded through GlideUtils into the static icon view, with the bundled icon id
            // also passed.
            if (!Util.isEmpty(navigationInfo.getIconWord())) {
                tab.setText(navigationInfo.getIconWord());
            }
            if (!Util.isEmpty(navigationInfo.getIconU())) {
                GlideUtils.loadImageOrGif(MainApplication.currentActivity(), navigationInfo.getIconU(), imageView, Integer.valueOf(0), null, Integer.valueOf(icon));
            }
        }
    }

    /**
     * A non-empty iconJson URL from the server takes the network route. Otherwise the bundled
     * asset is set (only while no composition is loaded yet) and replayed. Exceptions are printed
     * and swallowed here, so an animation problem does not stop tab selection.
     */
    private void playLottie(HomeIconBean item) {
        try {
            String lottieUrl = null;
            if (item.navigationInfo != null && !Util.isEmpty(item.navigationInfo.getIconJson())) {
                lottieUrl = item.navigationInfo.getIconJson();
            }
            if (!Util.isEmpty(lottieUrl)) {
                playNetworkLottie(item, lottieUrl);
            } else {
                if (item.lottie.getComposition() == null) {
                    item.lottie.setAnimation(item.lottieJson);
                }
                item.lottie.playAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void playNetworkLottie(HomeIconBean item, String lottieUrl) {
        // Once a composition is loaded it is reused for every later selection, so the cache lookup
        // and download run only while nothing is loaded yet.
        if (item.lottie.getComposition() != null) {
            item.lottie.playAnimation();
            return;
        }
        Observable.just(lottieUrl)
                .flatMap((Function<String, ObservableSource<InputStream>>) s -> {
                    // 优先使用本地缓存的动画文件
                    String path = SPUtils.getString(s, "");
                    // The preference store maps the animation URL to a cached file path. If that
                    // file cannot be opened, for example because it was removed from the cache
                    // dir, the exception is caught and the URL is downloaded again.
                    if (!Util.isEmpty(path)) {
                        try {
                            File file = new File(path);
                            return Observable.just(new FileInputStream(file));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return getLottieNetworkObservable(lottieUrl);
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<InputStream>(this) {
                    @Override
                    public void onNext(InputStream inputStream) {
                        // The URL doubles as Lottie's cache key, so later parses of the same URL
                        // can reuse the parsed composition.
                        item.lottie.setAnimation(inputStream, lottieUrl);
                        item.lottie.playAnimation();
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        // Any failure in the lookup or the download falls back to this tab's
                        // bundled asset.
                        item.lottie.setAnimation(item.lottieJson);
                        item.lottie.playAnimation();
                    }
                });
    }

    /**
     * Wraps an asynchronous OkHttp call in an Observable that emits one InputStream for the
     * animation body.
     */
    private Observable<InputStream> getLottieNetworkObservable(String lottieUrl) {
        return Observable.create(emitter -> {
            HttpLoader.getInstance().getOkHttpClient().newCall(
                    new Request.Builder()
                            .url(lottieUrl)
                            .build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                    emitter.onComplete();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    BufferedSink sink = null;
                    try {
                        // With storage permission, the body is saved under the cache dir's
                        // homeLottie folder, a stream on the saved file is emitted, and the
                        // URL-to-path entry is recorded. Without the permission, the raw body
                        // stream is emitted and nothing is cached, so the next cold load downloads
                        // again.
                        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            File file = FileUtils.createFile(Util.getContext().getCacheDir().getAbsolutePath() + "/homeLottie/", Util.getNameFromUrl(lottieUrl));
                            sink = Okio.buffer(Okio.sink(file));
                            sink.writeAll(response.body().source());
                            sink.close();
                            FileInputStream inputStream = new FileInputStream(file);
                            emitter.onNext(inputStream);
                            SPUtils.setString(lottieUrl, file.getPath());
                        } else {
                            emitter.onNext(response.body().byteStream());
                        }
                        emitter.onComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onError(e);
                    } finally {
                        // Covers the case where writeAll throws before the explicit close above.
                        if (sink != null) {
                            sink.close();
                        }
                    }
                }
            });
        });
    }

    /**
     * Receives download state from the update flow on the main thread. A finished download, or a
     * downloadId of -1, removes the receiver; any other id replaces the current receiver with one
     * that watches that id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMessage(UpdateMessage updateMessage) {
        if (updateMessage.isSuccess || updateMessage.downloadId == -1) {
            unregisterBroadcast();
        } else {
            registerBroadcast(updateMessage.downloadId);
        }
    }

    /**
     * A non-null login refreshes the view type; a null event clears it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginInfo loginInfo) {
        if (loginInfo != null) {
            getUserViewType();
        } else {
            MainApplication.getInstance().setUserViewType(null);
        }
    }

    /**
     * Resolves MainApplication's user view type. Only users with a token and level "0" query the
     * server; everyone else, and any failed request, gets null. The value is read with optString,
     * so a reply without viewType stores an empty string.
     */
    public void getUserViewType() {
        if (Util.isEmpty(UserInfoUtils.getToken()) || !"0".equals(UserInfoUtils.getLevel())) {
            MainApplication.getInstance().setUserViewType(null);
            return;
        }
        HttpOptions.url("https://api.example/api/operationserver/bus/reslove")
                .post2ObservableJson()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<JSONObject>(this) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        MainApplication.getInstance().setUserViewType(jsonObject.optString("viewType"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        MainApplication.getInstance().setUserViewType(null);
                    }
                });
    }


    /**
     * Reports the tab index and the bundled title, not any server-provided label, since
     * setNavigationInfo changes the visible text but not title. An out-of-range index throws
     * inside the try and is only printed.
     */
    private void sensors(int index) {
        try {
            if (Util.isEmpty(tabs)) {
                return;
            }
            JSONObject object = new JSONObject();
            object.put("tab_index", index);
            object.put("tab_name", tabs.get(index).title);
            SensorsDataAPI.sharedInstance().track("TabbarClick", object);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the first back event of a press is handled. The visible fragment may consume it through
     * onBackPressed; otherwise the double-press exit runs. Either way that first back event is
     * consumed here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //子页面交由子页面处理
            Fragment currentFFragment = currentFragment();
            if (currentFFragment instanceof FNBaseFragment) {
                if (((FNBaseFragment) currentFFragment).onBackPressed()) {
                    return true;
                }
            }


            exitBy2Click();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The first press arms the static isExit flag, and a Timer clears it after 2000 ms. A second
     * press inside that window finishes this activity, clears the app's activity stack and ends
     * the process with System.exit(0). Example: presses at 0 ms and 1500 ms exit; presses at 0 ms
     * and 2500 ms just show the toast again.
     */
    private void exitBy2Click() {
        Timer timer = null;
        if (!isExit) {
            isExit = true;
            ToastUtils.show("再按一次退出程序");
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            finish();
            MainApplication.getInstance().clearActivityStack();
            System.exit(0);
        }
    }

    /**
     * Static, so once it is set by an update dialog or by the popup chain, it stays true for the
     * life of the process.
     */
    public static boolean isAppUpdateInit = false;

    /**
     * Runs on every onResume. After 500 ms the request is sent only if isResume is still true, so
     * a quick resume and pause does not send it. The reply sets MainApplication's isFlag from
     * isUpgradeFlag, then either shows the update dialog or goes straight to getHomeDialog; errors
     * also lead to getHomeDialog.
     */
    private void checkUpdate() {
        Observable.timer(500, TimeUnit.MILLISECONDS).filter(aLong -> isResume)
                .flatMap(aLong -> HttpOptions.url("https://api.example/api/operationserver/appIndex/checkUpdate")
                        .params("appName", VersionUtils.getAppName())
                        .params("appVersion", VersionUtils.getName())
                        .params("deviceType", "android")
                        .params("channel", Util.isEmpty(mChannelName) ? "" : mChannelName)
                        .post2Observable()
                        .map(s -> new Gson().fromJson(s, CheckUpdateBean.class)))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<CheckUpdateBean>(this) {
                    @Override
                    public void onNext(CheckUpdateBean checkUpdateBean) {
                        LogUtils.printMsg("app check verison____");
                        MainApplication.getInstance().setFlag(checkUpdateBean.isUpgradeFlag());

                        // An update is offered when both the URL and the version are present and
                        // needUpdate is not "0".
                        if (!Util.isEmpty(checkUpdateBean.getUpdateUrl())
                                && !Util.isEmpty(checkUpdateBean.getAppVersion())
                                && !"0".equals(checkUpdateBean.getNeedUpdate())) {
                            // For needUpdate "1", the dialog is skipped when the stored
                            // update_version_and_date value, read as version:day, names this
                            // version and today's yyyy-MM-dd date; the flow then goes straight to
                            // the popup chain. Any other non-zero needUpdate shows the dialog
                            // without this check.
                            if ("1".equals(checkUpdateBean.getNeedUpdate())) {
                                String lastShowUpdateDialog = SPUtils.getString("update_version_and_date", null);
                                if (!Util.isEmpty(lastShowUpdateDialog)) {
                                    String appVersion = checkUpdateBean.getAppVersion();
                                    String[] split = lastShowUpdateDialog.split(":");
                                    if (appVersion.equals(split[0])
                                            && split[1].equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()))) {
                                        getHomeDialog();
                                        return;
                                    }
                                }
                            }

                            if (updateDialog == null) {
                                updateDialog = new UpdateDialog(mContext);
                            }
                            // The activity listens for the dismissal, so closing the update dialog
                            // continues to getHomeDialog.
                            updateDialog.setOnDismissListener(MainActivityFN.this);
                            updateDialog.setCheckUpdateBean(checkUpdateBean);
                            if (!updateDialog.isShowing()) {
                                updateDialog.show();
                            }
                            isAppUpdateInit = true;
                        } else {
                            getHomeDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        LogUtils.printMsg("app check verison____");
                        getHomeDialog();
                    }
                });
    }

    /**
     * Called when the update dialog closes, and it continues the startup popup chain.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        getHomeDialog();
    }

    /**
     * Null whenever no download is being watched; onDestroy unregisters any receiver that is left.
     */
    private BroadcastReceiver downLoadBroadcast;

    private void registerBroadcast(long downloadId) {
        //注册下载广播 1.任务完成时 2.进行中的任务被点击
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        // Unregistering first means only one receiver stays registered when a new download id
        // arrives.
        unregisterBroadcast();
        downLoadBroadcast = new UpdateDownLoadBroadcast(downloadId);
        registerReceiver(downLoadBroadcast, filter);
    }

    private void unregisterBroadcast() {
        if (downLoadBroadcast != null) {
            unregisterReceiver(downLoadBroadcast);
            downLoadBroadcast = null;
        }
    }

    /**
     * Each resume repeats the update check, so returning to this screen can reopen the update
     * dialog and the popup chain, subject to their own guards.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        checkUpdate();
        LoginAuthManager.init(this);
    }

    /**
     * Marks the update step as passed, then hands over to the operations popup logic.
     */
    private void getHomeDialog() {
        if (!isAppUpdateInit) {
            isAppUpdateInit = true;
        }
        operationDialog();
    }

    /**
     * Subscribed without a thread mode, so EventBus calls it on the posting thread;
     * operationDialog also calls it directly with null. A posted event is honoured only when no
     * other dialog blocks and the user is logged in. The null path takes the page type from the
     * pager position. Nothing runs in isFlag mode.
     */
    @Subscribe
    public void showNewHomeDailog(HomeDialogEvent event) {
        if (MainApplication.getInstance().isFlag()) {
            return;
        }
        if (event != null) {
            if (isNotAllowNewDialogVisible()) {
                return;
            }
            if (!OtherUtils.hasLogin()) {
                return;
            }
        } else {
            // Each of the home, privilege and mine pages requests its popup once per process,
            // through its static isDialogInit flag. Positions 1 and 3 fall to the default and
            // request the home type with no guard.
            int position = mainactivityViewpager.getCurrentItem();
            int pageType;
            switch (position) {
                case 0:
                    if (HomeFragment.isDialogInit) return;
                    HomeFragment.isDialogInit = true;
                    pageType = HomeDialogEvent.PAGE_TYPE_HOME;
                    break;
                case 2:
                    if (PrivilegeRoomFragment.isDialogInit) return;
                    PrivilegeRoomFragment.isDialogInit = true;
                    pageType = HomeDialogEvent.PAGE_TYPE_PRIVILGE;
                    break;
                case 4:
                    if (FnMineFragment.isDialogInit) return;
                    FnMineFragment.isDialogInit = true;
                    pageType = HomeDialogEvent.PAGE_TYPE_MINE;
                    break;
                default:
                    pageType = HomeDialogEvent.PAGE_TYPE_HOME;
                    break;
            }
            event = new HomeDialogEvent(pageType);
        }
        int pageType = event.getPopupPageType();

        // The stored popup history for this page type is sent with the request. History of
        // frequency type 2 from an earlier day is discarded and deleted, so those popups are
        // counted afresh each day.
        popupRequest = DaoManager.queryHomePopDTO(pageType);
        if (popupRequest == null) {
            popupRequest = new HomePopupRequest();
        } else if (popupRequest.getPopupFrequencyType() == 2 && !TextUtils.equals(TimeUtil.getCurrentDay(), popupRequest.getDate())) {
            popupRequest = new HomePopupRequest();
            DaoManager.deleteHomePopDTO(pageType);
        }
        popupRequest.setPopupPageType(pageType);
        final HomePopupRequest pageRequest = popupRequest;

        // Marked before the request, so operationDialog does not start a second one while this one
        // is in flight; the flag stays set even if nothing is shown.
        MainApplication.getInstance().setShowHomeDialog(true);
        HttpOptions.url("https://api.example/api/operationserver/dialog/getDialog")
                .params(popupRequest)
                .post2Observable()
                .map(s -> {
                    List<HomeDialogBean> dialogs = JSONUtils.jsonToList(s, HomeDialogBean[].class);
                    // Only the first returned dialog is considered; an empty list maps to null.
                    return dialogs.size() > 0 ? dialogs.get(0) : null;
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<HomeDialogBean>(this) {
                    @Override
                    public void onNext(HomeDialogBean homeDialogBean) {
                        if (homeDialogBean != null && homeDialogBean.isIsOpen()) {
                            mHomeImageDialog = new HomeImageDialog(mContext, homeDialogBean);
                            mHomeImageDialog.setOnDismissListener(dialog -> {
                                senSors(false, homeDialogBean);
                            });
                            mHomeImageDialog.show();
                            // The shared popupRequest field may have been replaced by another
                            // page's request while this one was in flight, so it is restored to
                            // this request before savePopInfo reads it.
                            popupRequest = pageRequest;
                            savePopInfo(homeDialogBean);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        LogUtils.printMsg("get dialog error__" + t);
                    }
                });
    }

    private HomePopupRequest popupRequest;

    /**
     * Merges the shown popup into popupRequest's history and persists it. Example: with history
     * [{id 7, frequency 1}], a shown popup with id 7 and frequency 2 updates that entry to 2,
     * while popup id 9 would append {frequency 2, id 9}. The date is set to today, and the daily
     * reset in showNewHomeDailog compares against it.
     */
    private void savePopInfo(HomeDialogBean homeDialogBean) {
        boolean needAddPopInfo = true;
        List<HomePopupRequest.PopupInfoListBean> popupInfoList = popupRequest.getPopupInfoList();
        if (popupInfoList == null) {
            popupInfoList = new ArrayList<>();
        } else {
            for (HomePopupRequest.PopupInfoListBean bean : popupInfoList) {
                if (bean.getPopupId() == homeDialogBean.getPopupId()) {
                    needAddPopInfo = false;
                    bean.setOpenFrequency(homeDialogBean.getOpenFrequency());
                }
            }
        }
        if (needAddPopInfo) {
            popupInfoList.add(new HomePopupRequest.PopupInfoListBean(homeDialogBean.getOpenFrequency(), homeDialogBean.getPopupId()));
        }

        popupRequest.setPopupFrequencyType(homeDialogBean.getPopupFrequencyType());
        popupRequest.setDate(TimeUtil.getCurrentDay());
        popupRequest.setPopupInfoList(popupInfoList);
        DaoManager.addHomePopDTO(popupRequest);
    }

    /** 当前是否不允许显示新的弹框 */
    private boolean isNotAllowNewDialogVisible() {
        // Returns false, which allows a popup, only while resumed and while neither the update
        // dialog nor the logged-in popup is showing.
        if (isResume) {
            if (updateDialog == null || !updateDialog.isShowing()) {
                if (mHomeImageDialog == null || !mHomeImageDialog.isShowing()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 运营弹窗
     */
    private void operationDialog() {
        //如果其他弹窗正在显示或进行更新，当前不执行
        if (isNotAllowNewDialogVisible()) {
            return;
        }

        // Logged-in users get the page popup, gated by MainApplication's showHomeDialog flag, and
        // logged-out users get the anonymous popup, gated by its own flag. In every other case,
        // and after the anonymous popup's fetch, the flow goes on to the clipboard prompt.
        boolean hasLogin = OtherUtils.hasLogin();
        if (hasLogin && !MainApplication.getInstance().isShowHomeDialog()) {
            showNewHomeDailog(null);
        } else if (!hasLogin && !MainApplication.getInstance().isShowNotLoginImageDialog()) {
            // The popup type sent is the spread channel. An empty popupUrl in the reply means no
            // popup, and the flow goes straight to the clipboard prompt.
            HttpOptions.url("https://api.example/api/operationserver/noLogin/getAppPopupInfo")
                    .params("popupType", Util.getSpreadChannel(mContext))
                    .post2ObservableJson()
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new BaseObserver<JSONObject>(this) {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            String popupUrl = jsonObject.optString("popupUrl");
                            String routeAddress = jsonObject.optString("routeAddress");
                            if (!Util.isEmpty(popupUrl)) {
                                // Set only when a popup is actually shown, so a reply without one
                                // lets the next resume ask again.
                                MainApplication.getInstance().setShowNotLoginImageDialog(true);

                                // Tapping the image routes to routeAddress and records the tap.
                                // The dismiss handler then reports receive instead of close and
                                // resets the flag for the next dialog.
                                notLoginImageDialog = new ImageDialog(mContext, popupUrl, () -> {
                                    ArouteUtils.route(routeAddress);
                                    isNotLoginImgDialogToRoute = true;
                                });
                                notLoginImageDialog.setOnDismissListener(dialogInterface -> {
                                    Map<String, Object> map = new HashMap<>();
                                    if (isNotLoginImgDialogToRoute) {
                                        isNotLoginImgDialogToRoute = false;
                                        map.put("receive", Util.getSpreadChannel(mContext));
                                    } else {
                                        map.put("close", Util.getSpreadChannel(mContext));
                                    }
                                    SensorUtils.Sensors(map, "NotSignInWindowClick");
                                    showSmartSearch();
                                });
                                notLoginImageDialog.show();
                            } else {
                                showSmartSearch();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            t.printStackTrace();
                            showSmartSearch();
                        }
                    });
        } else {
            showSmartSearch();
        }
    }

    /**
     * Dismisses the anonymous popup only if one exists and is on screen.
     */
    private void hideUnLoginDialog() {
        if (notLoginImageDialog != null && notLoginImageDialog.isShowing()) {
            notLoginImageDialog.dismiss();
        }
    }

    /**
     * Set once a new-user popup has been shown in the chain; after that, type 1 popups in the same
     * activity are skipped.
     */
    private boolean showNewUser;

    /**
     * 依次显示首页弹框
     *
     * @param list  弹框列表
     * @param index 显示位置
     */
    private void showHomeImageDialog(final List<HomeDialogBean> list, final int index) {
        // Walks the list from index, showing one dialog at a time; each dismissal calls back here
        // with index + 1, and running off the end moves on to the clipboard prompt. Closed entries
        // are skipped. Type 1 shows unless a new-user popup has already shown. Type 2 shows only
        // for new users, and only for their first three times overall, as counted in
        // UserInfoUtils. Any other type shows unconditionally. Example: for [type 2 new user, type
        // 1] with a count of 0, the first shows and the count becomes 1, and the second is
        // skipped.
        MainApplication.getInstance().setShowHomeDialog(true);

        if (mHomeImageDialog != null && mHomeImageDialog.isShowing()) {
            mHomeImageDialog.dismiss();
        }

        if (Util.isEmpty(list) || index >= list.size()) {
            showSmartSearch();
            return;
        }
        final HomeDialogBean bean = list.get(index);
        if (!bean.isIsOpen()) {
            showHomeImageDialog(list, index + 1);
            return;
        }
        switch (bean.getType()) {
            case 1:
                if (!showNewUser) {
                    showHomeDialog(list, index, bean);
                    return;
                }
                break;
            case 2:
                if (bean.getIsNewUser()) {
                    int newUserDialogShowCount = UserInfoUtils.getNewUserDialogShowCount();
                    if (newUserDialogShowCount < 3) {
                        UserInfoUtils.setNewUserDialogShowCount(newUserDialogShowCount + 1);
                        showNewUser = true;// 新用户弹窗  显示时  屏蔽普通弹窗
                        showHomeDialog(list, index, bean);
                        return;
                    }
                }
                break;
            default:
                showHomeDialog(list, index, bean);
                return;
        }
        showHomeImageDialog(list, index + 1);
    }

    /**
     * Replaces mHomeImageDialog with the new dialog. Its dismissal moves the chain on and reports
     * a PopupOpen event with is_open false.
     */
    private void showHomeDialog(List<HomeDialogBean> list, int index, HomeDialogBean bean) {
        mHomeImageDialog = new HomeImageDialog(mContext, bean);
        mHomeImageDialog.setOnDismissListener(dialog -> {
            showHomeImageDialog(list, index + 1);
            senSors(false, bean);
        });
        mHomeImageDialog.show();
    }

    /**
     * Sends the popup's type and image URL to analytics under PopupOpen.
     */
    private void senSors(boolean is_open, HomeDialogBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("is_open", is_open);
        map.put("popup_type", bean.getType());
        map.put("popup_url", bean.getImgUrl());
        SensorUtils.Sensors(map, "PopupOpen");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Undoes the EventBus registration from onCreate and drops any download receiver that is still
     * registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterBroadcast();
    }

    /**
     * Offers a search for the clipboard's first text item. This runs only while resumed and while
     * no smart-search dialog is registered with HomeSmartDialogHelper. Clips whose label equals
     * this app's package name are ignored.
     */
    private void showSmartSearch() {
        if (!isResume || HomeSmartDialogHelper.isShow()) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip()) {
            return;
        }
        ClipData primaryClip = cm.getPrimaryClip();
        if (primaryClip == null || primaryClip.getItemCount() <= 0) {
            return;
        }
        ClipData.Item item = primaryClip.getItemAt(0);
        CharSequence text = item.getText();
        if (Util.isEmpty(text)) {
            return;
        }
        CharSequence label = primaryClip.getDescription().getLabel();
        if (!Util.isEmpty(text)) {
            // 忽略本应用自己复制的内容
            if (Util.isEmpty(label) || !this.mContext.getPackageName().contentEquals(label)) {
                String content = text.toString();
                String http = "http://";
                String https = "https://";
                if (Util.times(content, http) + Util.times(content, https) > 1) {
                    HomeSmartDialogHelper.getInstance().showMultipleLinkDialog(MainActivityFN.this, content);
                } else {
                    smartSearch(content);
                }
            }
        }
    }

    /**
     * Asks the server how to treat the pasted word: an activity reply opens the multi-link dialog,
     * a product reply opens the goods dialog, and anything else opens the generic search dialog.
     * The chosen dialog is registered with HomeSmartDialogHelper so showSmartSearch will not stack
     * another. Dismissing clears that registration, except for a goods dialog whose link was
     * changed.
     */
    private void smartSearch(final String word) {
        HttpOptions.url("https://api.example/api/operationserver/search/smartSearch/v3")
                .params("word", word)
                .post2Observable()
                .map(s -> JSONUtils.jsonToBean(s, SmartSearchBean.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<SmartSearchBean>(this) {
                    @Override
                    public void onNext(SmartSearchBean bean) {
                        if (bean.isActivity()) {
                            HomeSmartDialogHelper.getInstance().showMultipleLinkDialog(MainActivityFN.this, word);
                        } else if (bean.isHasProduct() && bean.getProduct() != null) {
                            HomeSmartSearchGoodsDialog goodsDialog = new HomeSmartSearchGoodsDialog(mContext, word, bean.getProduct());
                            goodsDialog.setOnDismissListener(dialog -> {
                                if (!goodsDialog.isChangeLink()) {
                                    HomeSmartDialogHelper.clearShowDialog();
                                }
                            });
                            goodsDialog.show();
                            HomeSmartDialogHelper.setShowDialog(goodsDialog);
                            // The word is written back to the clipboard through Util.copyText once
                            // its dialog is registered.
                            Util.copyText(mContext, word);
                        } else {
                            SmartSearchDialog dialog = new SmartSearchDialog(MainActivityFN.this, R.style.custom_dialog2);
                            dialog.setPasteString(word);
                            dialog.setOnDismissListener(dialog1 -> HomeSmartDialogHelper.clearShowDialog());
                            dialog.show();
                            HomeSmartDialogHelper.setShowDialog(dialog);
                            Util.copyText(mContext, word);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        // On failure, any registered dialog is cleared from the helper.
                        HomeSmartDialogHelper.clearShowDialog();
                    }
                });
    }
    /**
     * The three-page layout, built from the same instances as TAB_FMENTS_SHARE: home, the page at
     * index 3, and mine. Field initialisers run in order, so this must stay after
     * TAB_FMENTS_SHARE; the adapter and currentFragment both read it.
     */
    public Fragment[] FRAGMENTS = new Fragment[]{TAB_FMENTS_SHARE[0], TAB_FMENTS_SHARE[3], TAB_FMENTS_SHARE[4]};

    /** The page shown at fragmentType, from the array the pager uses in this mode. */
    private Fragment currentFragment() {
        Fragment[] pages = MainApplication.getInstance().isFlag() ? FRAGMENTS : TAB_FMENTS_SHARE;
        // Guards the index. For example, if the static field still holds a fragmentType of 4 while
        // the three-page array is active, this yields null, and the interceptor and back handling
        // are then skipped.
        return fragmentType < pages.length ? pages[fragmentType] : null;
    }

    /**
     * Serves one of the two fragment arrays, picked by isFlag when the adapter is built.
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        private final Fragment[] fragments;

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = MainApplication.getInstance().isFlag() ? FRAGMENTS : TAB_FMENTS_SHARE;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation, the FragmentManager may return a restored fragment rather than the
            // one in the array. Writing it back keeps the shared array pointing at the live
            // instances that currentFragment hands to interceptSwitch and onBackPressed.
            Object item = super.instantiateItem(container, position);
            fragments[position] = (Fragment) item;
            return item;
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        /**
         * Replaces TAB_FMENTS_SHARE with the given array and asks the pager to refresh.
         */
        public void setNotifyDataSetChanged(Fragment[] list) {
            TAB_FMENTS_SHARE = list;
            notifyDataSetChanged();
        }
    }
}
