/*
 * A dialog the user cannot cancel, which hosts a TopOn banner ad above a close button and a
 * data-sync button. Taps are throttled through SingleClickAspect in the same way as on the walk
 * screen, with static handlers that receive the dialog. The banner lives in mBannerView: it is
 * built in onCreate, built again in onStart after an earlier dismiss has cleared it, and torn down
 * in dismiss. Syncing opens the WeChat mini program and then dismisses the dialog.
 */
package com.ixrito.com.feng.mine.walkearn;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.ixrito.com.R;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.WXUtils;
import com.ixrito.topon.TopOnAdConfig;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WalkEarnDialog extends Dialog {

    /**
     * Kept because the static handlers receive the dialog rather than a context, and the banner
     * view is created from it.
     */
    private Context mContext;
    private ImageView bbd_iv_close;
    private LinearLayout ll_synchronous_data;
    private FrameLayout fl_ad;
    /**
     * Null before initAd and after dismiss; onStart checks for null to decide whether to build a
     * new banner.
     */
    private ATBannerView mBannerView;

    private static final String TAG = "WalkEarnDialog";

    /**
     * openMiniProgramJp describes lambda$onCreate$1 and dismissJp describes lambda$onCreate$0;
     * both are built once when the class loads.
     */
    private static JoinPoint.StaticPart openMiniProgramJp;
    private static JoinPoint.StaticPart dismissJp;

    static { initJoinPoints(); }
    private static void initJoinPoints() {
        Factory factory = new Factory("WalkEarnDialog.java", WalkEarnDialog.class);
        openMiniProgramJp = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$onCreate$1", "com.ixrito.com.feng.mine.walkearn.WalkEarnDialog", "android.view.View", "v", "", "void"), 0);
        dismissJp = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$onCreate$0", "com.ixrito.com.feng.mine.walkearn.WalkEarnDialog", "android.view.View", "v", "", "void"), 0);
    }

    public WalkEarnDialog(Context context) {
        super(context, R.style.custom_dialog2);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_walk_earn);
        // The back key and outside taps cannot close the dialog, so only the close and sync
        // buttons end it.
        setCancelable(false);

        bbd_iv_close = ((ImageView) (findViewById(R.id.bbd_iv_close)));
        ll_synchronous_data = ((LinearLayout) (findViewById(R.id.ll_synchronous_data)));
        // fl_ad must be found before initAd runs, because the banner is added to it.
        fl_ad = findViewById(R.id.fl_ad);
        //初始化广告
        initAd();

        // Clicks are routed through SingleClickAspect to throttle repeated taps
        bbd_iv_close.setOnClickListener(view -> {
            // The state order (dialog, view, join point) must match the casts in
            // WalkEarnDialog$AjcClosure3.run.
            try {
                JoinPoint point = Factory.makeJP(dismissJp, this, this, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] state = {this, view, point};
                aspect.throttleClick(new WalkEarnDialog$AjcClosure3(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        });
        // The sync button follows the same throttled path through closure 1, which leads to
        // openMiniProgram.
        ll_synchronous_data.setOnClickListener(view -> {
            try {
                JoinPoint point = Factory.makeJP(openMiniProgramJp, this, this, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] state = {this, view, point};
                aspect.throttleClick(new WalkEarnDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        });
    }

    /**
     * Closes the dialog, which also destroys the banner, and then records the click.
     */
    static final void dismissDialog(WalkEarnDialog dialog, View view, JoinPoint point) {
      dialog.dismiss();
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Launches the mini program with the current user id and then dismisses, so the banner is
     * destroyed after the jump.
     */
    static final void openMiniProgram(WalkEarnDialog dialog, View view, JoinPoint point) {
        // 跳转微信小程序
        IWXAPI api = WXAPIFactory.createWXAPI(dialog.mContext, WXUtils.APP_ID);
        JumpUtils.toMiniProgram(api, "YOUR_MINI_PROGRAM_ID",
                "pages/runData/index?userId="+UserInfoUtils.getId(),
                0);
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void initAd() {
        mBannerView = new ATBannerView(mContext);
        mBannerView.setPlacementId(TopOnAdConfig.AD_CODE_ID_BANNER_WALK_EARN);
        // The width is 278 dp in pixels, and the height is that width divided by 2.3076923. For
        // example, a width of 834 px gives 361.4, which the int cast truncates to 361.
        int width = ScreenUtils.dp2px(278.0F);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(width, (int) (width/2.3076923F));
        mBannerView.setLayoutParams(params);
        fl_ad.addView(mBannerView);
        // Only load and refresh failures are logged. Closing the ad removes the view from its
        // parent but does not destroy it, which is left to dismiss.
        mBannerView.setBannerAdListener(new ATBannerListener() {

            @Override
            public void onBannerLoaded() {
            }
            @Override
            public void onBannerFailed(AdError adError) {
                Log.e(TAG, "onBannerFailed:"+adError.getFullErrorInfo());
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                //点击关闭广告
                if (mBannerView != null && mBannerView.getParent() != null) {
                    ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.e(TAG, "onBannerAutoRefreshFail:"+adError.getFullErrorInfo());
            }
        });
        //加载广告
        mBannerView.loadAd();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first show, onCreate has already built the banner, so nothing happens here. After
        // a dismiss has nulled the banner, showing the dialog again builds a new one in fl_ad.
        if (mBannerView == null && fl_ad != null) {
            initAd();
        }
    }

    @Override
    public void dismiss() {
        // The banner is removed from its parent, destroyed and nulled, so a later onStart builds a
        // fresh one and never adds a second view.
        super.dismiss();
        if (mBannerView != null) {
            if (mBannerView.getParent() != null) {
                ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
            }
            mBannerView.destroy();
            mBannerView = null;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
