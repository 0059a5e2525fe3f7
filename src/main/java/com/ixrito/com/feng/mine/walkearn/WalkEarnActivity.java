/*
 * Shows the user's step count for today and their point balance, fetching both again each time the
 * screen resumes. It also offers a back button and a data-sync button. Each tap builds an AspectJ
 * join point and hands a closure to SingleClickAspect.throttleClick, which decides whether the
 * static handler (finishActivity or openMiniProgram) actually runs. The join-point descriptions
 * are built once in a static initializer, before any click can happen. onCreate also opens
 * WalkEarnDialog every time it runs.
 */
package com.ixrito.com.feng.mine.walkearn;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrito.com.R;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.model.IntegralCountInfo;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.StatusBarUtil;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.WXUtils;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WalkEarnActivity extends FNBaseActivity {

    /**
     * The two descriptions are paired by lambda name: openMiniProgramJp describes
     * lambda$onCreate$1, and finishJp describes lambda$onCreate$0.
     */
    private static JoinPoint.StaticPart openMiniProgramJp;
    private static JoinPoint.StaticPart finishJp;

    private ImageView iv_back;
    private TextView tv_integral;
    private TextView tv_step_number;
    private TextView tv_synchronous_data;

    static { initJoinPoints(); }
    private static void initJoinPoints() {
        Factory factory = new Factory("WalkEarnActivity.java", WalkEarnActivity.class);
        openMiniProgramJp = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$onCreate$1", "com.ixrito.com.feng.mine.walkearn.WalkEarnActivity", "android.view.View", "v", "", "void"), 0);
        finishJp = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$onCreate$0", "com.ixrito.com.feng.mine.walkearn.WalkEarnActivity", "android.view.View", "v", "", "void"), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk_earn);

        iv_back = ((ImageView) (findViewById(R.id.iv_back)));
        tv_integral = ((TextView) (findViewById(R.id.tv_integral)));
        tv_step_number = ((TextView) (findViewById(R.id.tv_step_number)));
        tv_synchronous_data = ((TextView) (findViewById(R.id.tv_synchronous_data)));

        // The status bar is made translucent with dark icons before the click handlers are wired.
        StatusBarUtil.setTranslucentStatus(WalkEarnActivity.this);
        StatusBarUtil.setStatusBarDarkTheme(WalkEarnActivity.this, true);
        StatusBarUtil.setTitleBar(mContext, iv_back);

        // Clicks are routed through SingleClickAspect to throttle repeated taps
        iv_back.setOnClickListener(view -> {
            // makeJP records the activity as both this and the target, and the view as the
            // argument; the state order (activity, view, join point) must match the casts in
            // WalkEarnActivity$AjcClosure3.run.
            try {
                JoinPoint point = Factory.makeJP(finishJp, this, this, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] state = {this, view, point};
                aspect.throttleClick(new WalkEarnActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable t) {
                // Rethrows any Throwable unchanged, checked ones included, because the listener
                // lambda cannot declare checked exceptions.
                throw sneakyThrow(t);
            }
        });
        // The sync button follows the same throttled path, but runs closure 1, which leads to
        // openMiniProgram.
        tv_synchronous_data.setOnClickListener(view -> {
            try {
                JoinPoint point = Factory.makeJP(openMiniProgramJp, this, this, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] state = {this, view, point};
                aspect.throttleClick(new WalkEarnActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        });

        //显示浮层
        WalkEarnDialog dialog = new WalkEarnDialog(mContext);
        // Because this happens in onCreate, the dialog appears again whenever the activity is
        // created again.
        dialog.show();
    }

    /**
     * Finishes the activity first and then reports the click to Sensors analytics; the join point
     * is not used.
     */
    static final void finishActivity(WalkEarnActivity activity, View view, JoinPoint point) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens the WeChat mini program at its runData page with the current user id appended as a
     * query parameter, then records the click.
     */
    static final void openMiniProgram(WalkEarnActivity activity, View view, JoinPoint point) {
        // 跳转微信小程序
        IWXAPI api = WXAPIFactory.createWXAPI(activity.mContext, WXUtils.APP_ID);
        JumpUtils.toMiniProgram(api, "YOUR_MINI_PROGRAM_ID",
        "pages/runData/index?userId="+UserInfoUtils.getId(),
        0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than only in onCreate keeps both numbers current when the user
        // comes back to the screen.
        initData();
    }

    private void initData() {
        //获取步数
        getSteps();
        //获取共计的积分
        getIntegral();
    }

    /**
     * Posts to findSteps and renders the returned text bold, in a fixed ARGB color and at 2.1
     * times size, followed by a newline and a label meaning today's cumulative steps. Failures are
     * left to BaseObserver.
     */
    private void getSteps() {
        HttpOptions
                .url("https://api.shop.example/api/operationserver/app/onlineEarning/walk/findSteps")
                .post2Observable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onNext(String steps) {
                        TextUtils
                                .getBuilder(steps)
                                .setBold()
                                .setForegroundColor(0xFF156A5F)
                                .setProportion(2.1f)
                                .append("\n")
                                .append("今日累积步数")
                                .into(tv_step_number);
                    }
                });
    }

    /**
     * The JSON is turned into IntegralCountInfo inside map, before the scheduler transformer is
     * applied. The balance is shown after a "蜂鸟币: " prefix.
     */
    private void getIntegral() {
        HttpOptions
                .url("https://api.shop.example/api/integralserver/integral/app/getUserIntegralCount")
                .post2Observable()
                .map(json -> {
                    return JSONUtils.jsonToBean(json, IntegralCountInfo.class);
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<IntegralCountInfo>(this) {
                    @Override
                    public void onNext(IntegralCountInfo integralCountInfo) {
                        tv_integral.setText("蜂鸟币: " + integralCountInfo.getUserBalance());
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
