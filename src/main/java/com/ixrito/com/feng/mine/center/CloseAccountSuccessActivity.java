/*
 * Screen whose back icon, commit button and system back key all open MainActivityFN with the extra
 * toIndex set to "0". The static initializer builds two join-point static parts first. Each icon
 * click then makes a join point and hands a closure to SingleClickAspect.throttleClick. When that
 * closure runs, it calls a static body method that navigates and reports the click to Sensors
 * analytics.
 */
package com.ixrito.com.feng.mine.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.ixrito.com.R;
import com.ixrito.com.app.MainActivityFN;
import com.ixrito.common.base.base.FNBaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CloseAccountSuccessActivity extends FNBaseActivity {
    /**
     * These static parts are built once and reused for every click's join point; the listeners in
     * onCreate read them.
     */
    private static JoinPoint.StaticPart commitClickPart = null;
    private static JoinPoint.StaticPart backClickPart = null;

    private FrameLayout toolbar;

    static {
        // Must run before any click, because both listeners pass these static parts to
        // Factory.makeJP.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Every static part made by this factory reports this source file name and declaring
        // class.
        Factory factory = new Factory("CloseAccountSuccessActivity.java", CloseAccountSuccessActivity.class);
        // Both parts describe the execution of a void method with one View parameter named v; they
        // differ only in the method name.
        commitClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$1",
                "com.ixrito.com.feng.mine.center.CloseAccountSuccessActivity", "android.view.View", "v", "",
                "void"), 0);
        backClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$0",
                "com.ixrito.com.feng.mine.center.CloseAccountSuccessActivity", "android.view.View", "v", "",
                "void"), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_account_success);
        toolbar = findViewById(R.id.toolbar);
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .init();

        // Clicks are routed through SingleClickAspect so repeated taps are throttled
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            try {
                // The activity is both the this and target of the join point, and the clicked view
                // is its only argument.
                JoinPoint point = Factory.makeJP(backClickPart, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                // This order must match the casts in CloseAccountSuccessActivity$AjcClosure3.run:
                // activity, view, join point.
                Object[] args = {this, v, point};
                // As around advice, throttleClick decides whether the closure proceeds, so
                // backClickBody runs only when the aspect lets it.
                aspect.throttleClick(new CloseAccountSuccessActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                // Throwables from the advice, checked ones included, leave the listener unchanged
                // instead of being wrapped.
                throw rethrow(thrown);
            }
        });
        // Same path as the back icon, but with the commit static part and
        // CloseAccountSuccessActivity$AjcClosure1.
        findViewById(R.id.tv_commit).setOnClickListener(v -> {
            try {
                JoinPoint point = Factory.makeJP(commitClickPart, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, v, point};
                aspect.throttleClick(new CloseAccountSuccessActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        });
    }

    /**
     * The join point is unused here; both bodies navigate to the main screen first and then report
     * the click.
     */
    static final void commitClickBody(CloseAccountSuccessActivity activity, View view, JoinPoint point) {
        activity.toMain();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    static final void backClickBody(CloseAccountSuccessActivity activity, View view, JoinPoint point) {
        activity.toMain();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void toMain() {
        // The index is sent as the string "0", not as an int extra.
        startActivity(new Intent(mContext, MainActivityFN.class).putExtra("toIndex", "0"));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key does not do the default finish; it opens the main
        // screen instead.
        toMain();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves as it is; the RuntimeException
        // return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
