package com.ixrito.com.app;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.ixrito.com.api.AppRouterTable;
import com.ixrito.com.api.AppServiceImpl;
import com.renneren.module.MallRoutes;
import java.lang.reflect.Method;
import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.beltebex.common.utils.DeviceUtils;
import com.beltebex.core.app.ActivityStack;
import com.beltebex.core.app.AppInfo;
import com.beltebex.core.app.BaseApplication;
import com.ixrito.com.BuildConfig;
import com.ixrito.com.app.global.popup.GlobalPopupHelper;
import com.ixrito.com.feng.home.v2.HomeAdapterData;
import com.ixrito.com.feng.home.v2.HomeModel;
import com.ixrito.com.feng.model.AdConfig;
import com.ixrito.com.feng.utils.BCUtils;
import com.ixrito.common.base.Config;
import com.ixrito.common.db.DaoManager;
import com.ixrito.common.sharepreferences.SPUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.WXUtils;
import com.ixrito.topon.TopOnAdHelper;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The app: keeps the activity stack and the state screens share (upgrade flag, view type, popup
 * flags, cached home data), and starts the SDKs once the privacy policy is accepted.
 */
public class MainApplication extends BaseApplication {

    /** Umeng app key and message secret. */
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    /** Bugly app id. */
    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    /** Where Sensors Analytics sends its events. */
    private static final String SENSORS_SERVER_URL = "https://sensors.shop.example/sa?project=default";

    private static MainApplication instance;
    private static String umengDeviceToken = "";
    private static List<HomeAdapterData> homeData;
    private static AdConfig adConfig;

    /** Set when the server reports the login expired, until the user signs in again. */
    public static boolean isExpired;

    /** Set when Main is asked for the mine tab to continue an open-card flow. */
    public boolean isOpenCardJump;

    private boolean flag;
    private boolean sdkStarted;
    private String userViewType;
    private String userViewTypeSearch;
    private boolean showHomeDialog;
    private boolean showNotLoginImageDialog;
    private boolean globalPopup;
    private boolean openCardPagePaySuccess;
    private int homeOpenCardFloatCloseCount;
    private int startedActivities;
    private boolean wasInBackground;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        // After super, so Config's first use finds the context and reads the saved H5 address.
        Config.mContext = this;
        registerRoutes();
        // The consent given at an earlier launch holds for this one.
        if (SPUtils.getBoolean("is_show_greement", false)) {
            Util.setIsAgree(true);
            initSdk();
        }
    }

    /**
     * ARouter finds the generated route tables by scanning the APK's dex files; the routes are
     * registered here instead: ARouter's own group (its interceptor service, which init could not
     * find), the app's routes and the mall module's.
     */
    private void registerRoutes() {
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        try {
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        ARouter.getInstance().addRouteGroup(atlas -> {
            atlas.put(AppRouterTable.SERVICE, RouteMeta.build(RouteType.PROVIDER, AppServiceImpl.class, AppRouterTable.SERVICE, "app", -1, Integer.MIN_VALUE));
            atlas.put(AppRouterTable.APP_MAIN, RouteMeta.build(RouteType.ACTIVITY, MainActivityFN.class, AppRouterTable.APP_MAIN, "app", -1, Integer.MIN_VALUE));
        });
        MallRoutes.register();
    }

    @Override
    public AppInfo getAppInfo() {
        return new AppInfo() {
            @Override
            public String getAppVersionName() {
                return BuildConfig.VERSION_NAME;
            }

            @Override
            public int getAppVersionCode() {
                return BuildConfig.VERSION_CODE;
            }

            @Override
            public String getAppChannel() {
                return Util.getChannelName(MainApplication.this);
            }

            @Override
            public boolean isDebug() {
                return BuildConfig.DEBUG;
            }

            @Override
            public Application getAppContext() {
                return MainApplication.this;
            }

            @Override
            public String getDeviceId() {
                return DeviceUtils.INSTANCE.getUniqueDeviceId();
            }
        };
    }

    /**
     * Starts the SDKs that collect data; called once consent is given.
     */
    public void initSdk() {
        if (sdkStarted) {
            return;
        }
        sdkStarted = true;
        TopOnAdHelper.initAD(this);
        DaoManager.getDaoManager().initGreenDao(this);

        UMConfigure.init(this, UMENG_APP_KEY, getChannelName(), UMConfigure.DEVICE_TYPE_PHONE, UMENG_MESSAGE_SECRET);
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                umengDeviceToken = deviceToken;
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });

        SAConfigOptions options = new SAConfigOptions(SENSORS_SERVER_URL);
        options.enableLog(BuildConfig.DEBUG);
        SensorsDataAPI.startWithConfigOptions(this, options);

        CrashReport.initCrashReport(this, BUGLY_APP_ID, BuildConfig.DEBUG);
        // The channel HUAWEI starts Baichuan in MainActivityFN.
        if (!"HUAWEI".equals(getChannelName())) {
            BCUtils.initBC(this);
        }
        WXUtils.getInstence().init(this, 0);
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /** The newest live activity, or null. */
    public static Activity currentActivity() {
        return ActivityStack.INSTANCE.getCurActivity();
    }

    /** Live activities in creation order, newest last. */
    public List<Activity> getActivityStack() {
        return ActivityStack.INSTANCE.getStack();
    }

    public void clearActivityStack() {
        for (Activity activity : new ArrayList<>(ActivityStack.INSTANCE.getStack())) {
            activity.finish();
        }
        ActivityStack.INSTANCE.getStack().clear();
    }

    public static String getChannelName() {
        return Util.getChannelName(instance);
    }

    public static String getUmengDeviceToken() {
        return umengDeviceToken;
    }

    /** Loads the home list ahead of the home screen, which then takes it from getHomeData(). */
    public void getHomeIndex() {
        HomeModel.getInstance().getHomeData()
                .subscribeOn(Schedulers.io())
                .subscribe(MainApplication::setHomeData, Throwable::printStackTrace);
    }

    public static List<HomeAdapterData> getHomeData() {
        return homeData;
    }

    public static void setHomeData(List<HomeAdapterData> data) {
        homeData = data;
    }

    public static AdConfig getAdConfig() {
        return adConfig;
    }

    public static void setAdConfig(AdConfig config) {
        adConfig = config;
    }

    /** The server's upgradeFlag: true runs the reduced three-tab app. */
    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getUserViewType() {
        return userViewType;
    }

    public void setUserViewType(String userViewType) {
        this.userViewType = userViewType;
    }

    public String getUserViewTypeSearch() {
        return userViewTypeSearch;
    }

    public void setUserViewTypeSearch(String userViewTypeSearch) {
        this.userViewTypeSearch = userViewTypeSearch;
    }

    public boolean isShowHomeDialog() {
        return showHomeDialog;
    }

    public void setShowHomeDialog(boolean showHomeDialog) {
        this.showHomeDialog = showHomeDialog;
    }

    public boolean isShowNotLoginImageDialog() {
        return showNotLoginImageDialog;
    }

    public void setShowNotLoginImageDialog(boolean showNotLoginImageDialog) {
        this.showNotLoginImageDialog = showNotLoginImageDialog;
    }

    public boolean isGlobalPopup() {
        return globalPopup;
    }

    public void setGlobalPopup(boolean globalPopup) {
        this.globalPopup = globalPopup;
    }

    public boolean isOpenCardPagePaySuccess() {
        return openCardPagePaySuccess;
    }

    public void setOpenCardPagePaySuccess(boolean openCardPagePaySuccess) {
        this.openCardPagePaySuccess = openCardPagePaySuccess;
    }

    public int getHomeOpenCardFloatCloseCount() {
        return homeOpenCardFloatCloseCount;
    }

    public void setHomeOpenCardFloatCloseCount(int homeOpenCardFloatCloseCount) {
        this.homeOpenCardFloatCloseCount = homeOpenCardFloatCloseCount;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
        startedActivities++;
        // Back from the background: the clipboard is checked for a pasted link.
        if (startedActivities == 1 && wasInBackground) {
            wasInBackground = false;
            globalPopup = true;
            GlobalPopupHelper.globalPopup(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
        startedActivities--;
        if (startedActivities == 0) {
            wasInBackground = true;
        }
    }
}
