/*
 * Runs the launch screen: it checks for a duplicate launch, gets privacy consent, then runs one Rx
 * pipeline that decides where the app goes next. postDelayed zips an update check with either the
 * first-run guide request or the launch-config request. The result picks one of four outcomes:
 * show WelcomeActivity with the guide JSON, show a splash ad, show a timed launch image with a
 * skip countdown, or go straight to MainActivityFN. The fields toMain, start, mLaunchBean and
 * splashAd are shared between the pipeline, the click handler and the lifecycle callbacks, so
 * navigation happens once the pipeline or the user decides.
 */
package com.ixrito.com.app;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ixrito.com.R;
import com.ixrito.com.app.welcome_activity.WelcomeActivity;
import com.ixrito.com.feng.dialog.PrivacyPolicyDialog;
import com.ixrito.com.feng.model.CheckUpdateBean;
import com.ixrito.com.feng.model.launch.LaunchBean;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.PermissionUtils;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.sharepreferences.SPUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.VersionUtils;
import com.ixrito.common.utils.glide.GlideUtils;
import com.ixrito.topon.TopOnAdConfig;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.beltebex.common.glide.GlideApp;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.message.PushAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 加载页
 */
public class MyLoadActivity extends FNBaseActivity {


    private static final String TAG = "MyLoadActivity";
    /**
     * Load timeout in milliseconds, passed to the ATSplashAd constructor.
     */
    private static final int AD_TIME_OUT = 4 * 1000;
    /**
     * Set when the pipeline emits or the ad is clicked; onResume then calls next(), so coming back
     * to this screen, for example from an ad's landing page, moves on instead of staying here.
     */
    private boolean toMain = false;
    @BindView(R.id.act_load_iv)
    ImageView actLoadIv;
    @BindView(R.id.iv_area)
    ImageView iv_area;
    @BindView(R.id.v_click)
    View v_click;
    @BindView(R.id.iv_launch_logo)
    ImageView iv_launch_logo;
    @BindView(R.id.load_tv_skip)
    TextView loadTvSkip;
    @BindView(R.id.fl_room)
    FrameLayout flRoom;
    @BindView(R.id.fl_ad_room)
    FrameLayout flAdRoom;
    /**
     * Read once in onCreate; sent as the update request's channel and used as the install-tracking
     * channel.
     */
    private String channelName;
    /**
     * Set only on the launch-config path; the v_click handler reads its route.
     */
    private LaunchBean mLaunchBean;
    /**
     * Set just before startActivity so that onPause finishes this screen and Back does not return
     * to it.
     */
    private boolean start; // 是否开始跳转页面
    /**
     * Kept as a field so the listener can show it after loading and onDestroy can release it.
     */
    ATSplashAd splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        avoidLauncherAgain();
        // 判断是不是启动了多次，并且点击返回是否要从新启动
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.act_load);
        ImmersionBar.with(this).init();
        ButterKnife.bind(this);
        channelName = Util.getChannelName(this);

        //是否同意政策
        boolean isAgree = SPUtils.getBoolean("is_show_greement", false);
        if (!isAgree) {
            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(mContext, key -> {
                // Key 1 means the user agreed; the flag is persisted so the dialog is not shown
                // again.
                if (key == 1) {
                    SPUtils.setBoolean("is_show_greement", true);
                    Util.setIsAgree(true);
                    // Loading and SDK initialisation both wait for consent on the first launch.
                    MyLoadActivity.this.postDelayed();

                    MainApplication.getInstance().initSdk();

                } else {//不同意就退出
                    finish();
                    System.exit(0);
                }
            });
            dialog.show();
            // Returns so that nothing loads while the dialog is open; the dialog callback resumes
            // the flow.
            return;
        }
        //启动
        PushAgent.getInstance(this).onAppStart();
        // The push start hook runs only on launches where consent was already stored.
        postDelayed();

    }

    /**
     * 避免从桌面重复启动
     */
    private void avoidLauncherAgain() {
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
            }
        }
    }

    /**
     * Builds and subscribes the launch pipeline; whatever it emits or throws ends in next(), which
     * picks the next screen.
     */
    private void postDelayed() {
        // zip waits for both requests, and an error in either one sends the chain to onError and
        // then to the main screen. The combiner drops the update result, because getUpdate already
        // stored it as a side effect.
        Observable.zip(getUpdate(), getGuideAndAd(), (updateResult, guideAndAd) -> guideAndAd)
                .flatMap(guideAndAd -> {
                    // Guide path (no launch bean): record the version only once both requests succeeded.
                    if (guideAndAd.first == null) {
                        SPUtils.setInt("last_show_version_number", VersionUtils.getVersionCode());
                    }
                    // A non-empty second value is the raw guide JSON; it goes straight to onNext,
                    // which opens WelcomeActivity.
                    if (!Util.isEmpty(guideAndAd.second)) {
                        return Observable.just(guideAndAd.second);
                    }
                    if (guideAndAd.first != null) {
                        mLaunchBean = guideAndAd.first;
                        // 启动页
                        String advertType = mLaunchBean.getAdvertType();
                        // "1" means a splash ad; any other value falls through to the image
                        // branch.
                        switch (advertType) {
                            case "1":// 广告
                                return getSplashAdObservable(mLaunchBean);
                            case "0":// 页面创建
                            default:
                                if (!Util.isEmpty(mLaunchBean.getImgUrl())) {// 有图，显示一定时间
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    long nowTime = new Date().getTime();
                                    // Both bounds are strict. With a start of 2024-01-01 00:00:00
                                    // and an end of 2024-01-02 00:00:00, a launch at noon on Jan 1
                                    // shows the image, and a launch exactly at the start does not.
                                    boolean canShow = format.parse(mLaunchBean.getStartTime()).getTime() < nowTime &&
                                            nowTime < format.parse(mLaunchBean.getEndTime()).getTime();
                                    if (canShow) {
                                        return getSkipObservable(mLaunchBean);
                                    }
                                }
                                break;
                        }
                    }
                    // An empty string makes next() open MainActivityFN.
                    return Observable.just("");
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onNext(String guideJson) {
                        toMain = true;
                        next(guideJson);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        MyLoadActivity.this.next();
                    }
                });
    }

    /**
     * Any network or parse failure becomes an empty LaunchBean, so this request never fails the
     * zip.
     */
    private Observable<LaunchBean> startPage() {
        return HttpOptions.url("https://api.example/api/operationserver/guide/init")
                .post2Observable()
                .observeOn(Schedulers.io())
                .map(json -> new Gson().fromJson(json, LaunchBean.class))
                .onErrorReturnItem(new LaunchBean());
    }

    /**
     * Loads the brand logo, launch image and area image on the main thread, then hands over to the
     * countdown overload; it emits "" when the countdown ends.
     */
    private Observable<String> getSkipObservable(LaunchBean launchBean) {
        return Observable.just(0)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(res -> {
                    //设置品牌logo
                    setLaunchLogo(launchBean);
                    // 显示图片
                    GlideApp.with(mContext)
                            .load(launchBean.getImgUrl())
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .centerCrop()
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(actLoadIv);
                    //显示图片
                    GlideApp.with(mContext)
                            .load(launchBean.getAreaImage())
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .centerCrop()
                            .error(R.drawable.def_area_img) // 加载失败时的默认图
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(iv_area);
                    // The skip label and click area appear only in this branch, so tapping or
                    // skipping is possible only while an image is shown.
                    actLoadIv.setVisibility(View.VISIBLE);
                    loadTvSkip.setVisibility(View.VISIBLE);
                    iv_area.setVisibility(View.VISIBLE);
                    v_click.setVisibility(View.VISIBLE);
                }).flatMap(res -> getSkipObservable(launchBean.getViewSecond()));
    }


    /**
     * Wraps the ad SDK callbacks in an Observable: dismissal emits "" and no-fill emits an error.
     * It subscribes on the main thread because it touches views and creates the ad with this
     * activity.
     */
    private Observable<String> getSplashAdObservable(LaunchBean launchBean) {
        return Observable.<String>create(emitter -> {
            //设置品牌logo
            setLaunchLogo(launchBean);

            // 开屏广告位id
            final String key = TopOnAdConfig.AD_CODE_ID_SPLASH;

            // 初始化开屏对象
            splashAd = new ATSplashAd(MyLoadActivity.this, key, null, new ATSplashAdListener() {
                @Override
                public void onAdLoaded() {
                    Log.i(TAG, "onAdLoaded---------");

                    // 加载完广告之后，开屏展示
                    splashAd.show(MyLoadActivity.this, flAdRoom);
                }

                @Override
                public void onNoAdError(AdError adError) {
                    Log.i(TAG, "onNoAdError---------:" + adError.getFullErrorInfo());
                    // The no-fill error reaches the pipeline's onError, which falls back to the
                    // main screen.
                    emitter.onError(new Exception(adError.getDesc()));
                    emitter.onComplete();
                }

                @Override
                public void onAdShow(ATAdInfo entity) {
                    Log.i(TAG, "onAdShow:\n" + entity.toString());
                }

                @Override
                public void onAdClick(ATAdInfo entity) {
                    Log.i(TAG, "onAdClick:\n" + entity.toString());
                    // Navigation is deferred to onResume, so returning from the clicked ad
                    // continues to the main screen.
                    toMain=true;

                }

                @Override
                public void onAdDismiss(ATAdInfo entity) {
                    Log.i(TAG, "onAdDismiss:\n" + entity.toString());
                    // Dismissal completes the pipeline normally, and the empty value leads to
                    // MainActivityFN.
                    emitter.onNext("");
                    emitter.onComplete();
                }
            }, AD_TIME_OUT);
            // 开屏广告的宽高及点击确认设置
            Map<String, Object> extra = new HashMap<>();
            extra.put("key_width", ScreenUtils.WIDTH);

            // Before layout the container can measure 0, so the full screen height is used
            // instead.
            int height = flAdRoom.getHeight();
            if (height <= 0) {
                height = ScreenUtils.HEIGHT;
            }
            extra.put("key_height", height);
            extra.put("ad_click_confirm_status", true);
            splashAd.setLocalExtra(extra);


            // An ad that is already cached is shown at once; otherwise a request is started and
            // onAdLoaded shows the ad later.
            if (splashAd.isAdReady()) {
                Log.i(TAG, "SplashAd is ready to show.");
                // show ad
                splashAd.show(MyLoadActivity.this, flAdRoom);
            } else {
                Log.i(TAG, "SplashAd isn't ready to show, start to request.");
                //load ad
                splashAd.loadAd();
            }


            ATSplashAd.checkSplashDefaultConfigList(this, key, null);


        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Shows "跳过 N" at once, then ticks every second for N-1 ticks. For viewSecond 5 the labels are
     * 4, 3, 2, 1 at seconds 1 to 4, then toList emits "" after the fourth tick. A null value uses
     * 3, which ends after 2 seconds.
     */
    private Observable<String> getSkipObservable(Integer viewSecond) {
        int count = viewSecond == null ? 3 : viewSecond;
        loadTvSkip.setText("跳过 " + count);
        loadTvSkip.setVisibility(View.VISIBLE);
        int finalCount = count;
        return Observable.interval(1, 1, TimeUnit.SECONDS)
                .take(count - 1)
                .observeOn(AndroidSchedulers.mainThread())
                .map(it -> {
                    loadTvSkip.setText("跳过 " + (finalCount - it - 1));
                    return it;
                })
                .toList()
                .toObservable()
                .flatMap(res -> Observable.just(""));
    }

    /**
     * The guide is requested when no version has been stored (-1) or when the app has been
     * upgraded. With stored 10 and current 11 it requests the guide; with stored 11 and current 11
     * it requests the launch config. The guide result is paired with a null bean so postDelayed
     * can tell the two paths apart.
     */
    private Observable<Pair<LaunchBean, String>> getGuideAndAd() {
        return Observable.just(0).observeOn(Schedulers.io()).flatMap(res -> {
            int lastVersion = SPUtils.getInt("last_show_version_number", -1);
            int versionCode = 0;
            if (lastVersion != -1) {
                versionCode = VersionUtils.getVersionCode();
                if (versionCode <= lastVersion) {
                    return startPage().observeOn(AndroidSchedulers.mainThread())
                            .map(bean -> Pair.create(bean, ""));
                }
            }
            return HttpOptions.url("https://api.example/api/operationserver/guide/guide").post2Observable()
                    .map(json -> Pair.create(null, json));
        });
    }

    /**
     * Shows the brand image when the config has one, otherwise the bundled logo, and makes the
     * logo view visible in both cases.
     */
    private void setLaunchLogo(LaunchBean launchBean) {
        
        ImmersionBar.with(this).navigationBarColor(R.color.white).init();
        //显示品牌logo
        if (!Util.isEmpty(launchBean.getBrandImage())) {
            GlideUtils.loadImageOrGif(mContext, launchBean.getBrandImage(), iv_launch_logo);
        } else {//显示默认
            iv_launch_logo.setImageResource(R.drawable.launch_logo);
        }
        iv_launch_logo.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the update check and stores the upgrade flag on the application, then triggers the
     * home index load. A missing channel is sent as an empty string.
     */
    private Observable<Boolean> getUpdate() {
        return HttpOptions.url("https://api.example/api/operationserver/appIndex/checkUpdate")
                .params("appName", VersionUtils.getAppName())
                .params("appVersion", VersionUtils.getName())
                .params("deviceType", "android")
                .params("channel", Util.isEmpty(channelName) ? "" : channelName)
                .post2Observable()
                .observeOn(Schedulers.io())
                .map(json -> JSONUtils.jsonToBean(json, CheckUpdateBean.class))
                .map(CheckUpdateBean::isUpgradeFlag)
                .doOnNext(res -> {
                    MainApplication.getInstance().setFlag(res);
                    MainApplication.getInstance().getHomeIndex();
                });
    }

    private void next() {
        next("");
    }

    /**
     * Calls the base class's unSubscribe before navigating. A non-empty guideJson opens
     * WelcomeActivity with it as the "guide_json" extra; otherwise MainActivityFN opens.
     */
    private void next(String guideJson) {
        unSubscribe();
        start = true;
        startActivity(!Util.isEmpty(guideJson) ?
                new Intent(this, WelcomeActivity.class).putExtra("guide_json", guideJson) :
                new Intent(this, MainActivityFN.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Catches the case where the screen regains focus after the pipeline emitted or the ad was
        // clicked.
        if (toMain){
            next();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishes only after a navigation has been started, so a plain backgrounding during
        // loading keeps the screen.
        if (start) {
            finish();
        }
    }

    @OnClick({R.id.v_click, R.id.load_tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_click:
                // The tap area does nothing unless the launch config has a route. When it does, it
                // opens the main screen and then follows that route.
                if (mLaunchBean != null && !Util.isEmpty(mLaunchBean.getRoute())) {
                    unSubscribe();
                    start = true;
                    startActivity(new Intent(mContext, MainActivityFN.class));
                    ArouteUtils.route(mLaunchBean.getRoute());
                }
                break;
            case R.id.load_tv_skip:
                next();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the ad views and releases the ad object before the base teardown.
        if (flAdRoom != null) {
            flAdRoom.removeAllViews();
        }
        if (splashAd != null) {
            splashAd.onDestory();
        }
        super.onDestroy();
    }

    private Observable<Boolean> requestPermission() {
        return PermissionUtils.requestIntervalPermissions(this,
                "launcher_permissions_1",
                Manifest.permission.READ_PHONE_STATE)
                .doOnNext(res -> trackAppInstall())
                .onErrorReturnItem(false);
    }

    /**
     * Records an install event with the channel, or "NotFound" when none is known; any exception
     * is only printed.
     */
    private void trackAppInstall() {
        Log.e("trackAppInstall", "trackAppInstall-------");
        try {
            JSONObject channel = new JSONObject();
            channel.put("DownloadChannel", Util.isEmpty(channelName) ? "NotFound" : channelName);
            SensorsDataAPI.sharedInstance().trackAppInstall(channel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After 200 ms it navigates to the main screen only if the base class's isResume flag is set,
     * both on success and on error.
     */
    private void timeNext() {
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>(this) {
                    @Override
                    public void onNext(Long aLong) {
                        if (MyLoadActivity.this.isResume) MyLoadActivity.this.next();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (MyLoadActivity.this.isResume) MyLoadActivity.this.next();
                    }
                });
    }


}
