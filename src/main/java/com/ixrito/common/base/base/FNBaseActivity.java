/*
 * Base activity that, on creation, clears a fixed orientation on translucent or floating windows,
 * starts push tracking when Util.isAgree allows, and pins the font scale. On each resume it
 * chooses dark or light status-bar text from the brightness of the bar colour, unless a subclass
 * opts out through isSkipStatusCheck. It also holds the RxJava subscriptions registered through
 * addSubscribe and clears them in onDestroy.
 */
package com.ixrito.common.base.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrito.common.rx.RxLifecycle;
import com.ixrito.common.utils.StatusBarUtil;
import com.ixrito.common.utils.Util;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.message.PushAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class FNBaseActivity extends AppCompatActivity implements RxLifecycle {
    protected boolean isInit = true;
    protected boolean isResume;
    public Context mContext;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 26 and later, a translucent or floating activity has its requested orientation
        // cleared before super.onCreate runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isTranslucentOrFloating(this)) {
            fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
        mContext = this;
        if(Util.isAgree()){
            PushAgent.getInstance(mContext).onAppStart();
        }
        keepFontSize();
    }

    /**
     * Sets the private mActivityInfo orientation to SCREEN_ORIENTATION_UNSPECIFIED through
     * reflection. Returns false and prints the stack trace if the field can't be reached.
     */
    public static boolean fixOrientation(Activity activity) {
        try {
            Field declaredField = Activity.class.getDeclaredField("mActivityInfo");
            declaredField.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) declaredField.get(activity);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            declaredField.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the internal Window styleable and calls the hidden
     * ActivityInfo.isTranslucentOrFloating. Any reflection failure is logged and yields false, and
     * the finally block recycles the TypedArray on every path.
     */
    public static boolean isTranslucentOrFloating(Activity activity) {
        TypedArray windowStyle = null;
        boolean translucentOrFloating = false;
        try {
            Field declaredField = Class.forName("com.android.internal.R$styleable").getField("Window");
            windowStyle = activity.obtainStyledAttributes((int[]) declaredField.get(null));
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            translucentOrFloating = (Boolean) method.invoke(null, windowStyle);
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (windowStyle != null) {
                windowStyle.recycle();
            }
        }
        return translucentOrFloating;
    }

    @Override
    protected void onDestroy() {
        unSubscribe();
        super.onDestroy();
    }

    protected void setBackFinish(View back){
        // The activity finishes first, and then the click is reported to analytics.
        back.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        setStatusTextColor();
    }

    /**
     * 状态栏中字体适配
     */
    private  void setStatusTextColor(){
        if (isSkipStatusCheck()) {
            return;
        }
        int statusBarColor = StatusBarUtil.getStatusBarColor(this);
        // A colour of -1 skips the update and leaves the status-bar text as it is.
        if (statusBarColor == -1) {
            return;
        }
        StatusBarUtil.setStatusBarDarkTheme(this, isTextColorDark(statusBarColor));
    }

    /**
     * 根据颜色亮度判断状态栏是否使用深色字体
     * @param color 状态栏颜色
     * @return 亮度较高时返回true
     */
    private boolean isTextColorDark(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Weighted brightness is 0.299R + 0.587G + 0.114B on a 0–255 scale. White gives 255 and
        // picks dark text, pure red gives about 76.2 and keeps light text, grey 204 passes the
        // threshold and grey 128 does not.
        return red * 0.299F + green * 0.587F + blue * 0.114F > 180.0F;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    private void keepFontSize() {
        Resources res = getResources();
        // setToDefaults gives a fontScale of 1, so applying this configuration makes this
        // activity's resources ignore the system font-size setting.
        Configuration c = new Configuration();
        c.setToDefaults();//设置默认不跟随系统缩放
        res.updateConfiguration(c, res.getDisplayMetrics());//更新配置设置缩放
    }

    @Override
    public void unSubscribe() {
        // clear disposes every held subscription but keeps the container usable, so later
        // addSubscribe calls still register.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    @Override
    public void addSubscribe(Disposable subscription) {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.add(subscription);
        }
    }

    protected boolean isSkipStatusCheck(){
        return false;
    }
}
