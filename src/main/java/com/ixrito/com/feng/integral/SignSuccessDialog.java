/*
 * Shows the result of a day's sign-in: a title with the day, the points earned, a banner ad, and
 * buttons to close or to watch a reward video for double points. Each click reaches onClick, which
 * packs the dialog, view and a join point into a ClickClosure and hands it to SingleClickAspect;
 * the aspect may then run onClickBody, which holds the button logic. The banner is built in
 * onCreate, removed and destroyed in dismiss, and rebuilt in onStart when the dialog is shown
 * again.
 */
package com.ixrito.com.feng.integral;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.ixrito.com.R;
import com.ixrito.com.app.MainApplication;
import com.ixrito.com.feng.integral.task.TaskCompletedDialog;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.topon.TopOnAdConfig;
import com.ixrito.topon.TopOnAdHelper;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SignSuccessDialog extends Dialog implements View.OnClickListener {

    /**
     * Must be an Activity when the video buttons are used, since onClickBody casts it.
     */
    private Context mContext;
    private TextView dss_tv_title;//签到成功
    private TextView dss_tv_integral;//签到获得的积分
    private View dss_v_confirm;
    private ImageView dss_iv_close;
    private TextView tv_cancel;
    private ImageView iv_double;
    /**
     * Shown in the title as given, so callers pass the day number as text.
     */
    private String mDay;
    private int mIntegral;
    private FrameLayout fl_ad;
    private ATBannerView mBannerView;
    private static final String TAG = "SignSuccessDialog";

    public SignSuccessDialog(Context context, int integral, String day) {
        super(context, R.style.custom_dialog2);
        this.mContext = context;
        mIntegral = integral;
        mDay = day;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_success);
        // Back presses do not close the dialog; its own buttons call dismiss.
        setCancelable(false);
        dss_iv_close = findViewById(R.id.dss_iv_close);
        dss_tv_title = findViewById(R.id.dss_tv_title);
        dss_tv_integral = findViewById(R.id.dss_tv_integral);
        dss_v_confirm = findViewById(R.id.dss_v_confirm);
        iv_double = findViewById(R.id.iv_double);
        tv_cancel = findViewById(R.id.tv_cancel);
        fl_ad = findViewById(R.id.fl_ad);
        dss_tv_title.setText("第" + mDay + "天签到成功");
        dss_tv_integral.setText("+" + mIntegral);
        initAd();
        dss_iv_close.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        dss_v_confirm.setOnClickListener(this);
        iv_double.setOnClickListener(this);
        String channel = MainApplication.getChannelName();
        // For this one channel both video-doubling entries are hidden, leaving only close and
        // cancel.
        if ("HUAWEI".equals(channel)) {
            dss_v_confirm.setVisibility(View.GONE);
            iv_double.setVisibility(View.GONE);
        }
    }

    // Routes the click through SingleClickAspect, which throttles repeated taps.
    @Override
    public void onClick(View v) {
        try {
            // The static part built in preClinit is combined with this dialog and the clicked view
            // to describe this particular call.
            JoinPoint point = Factory.makeJP(CLICK_JOIN_POINT, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.throttleClick(new ClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow lets checked throwables from the aspect escape onClick, which cannot declare
            // them.
            throw rethrow(thrown);
        }
    }

    private void initAd() {
        mBannerView = new ATBannerView(mContext);
        mBannerView.setPlacementId(TopOnAdConfig.AD_CODE_ID_BANNER_SIGN_IN);
        int dp278 = ScreenUtils.dp2px(278);
        // Height is width divided by 2.3076923, so a width of 278 pixels gives a height of 120
        // after the int cast.
        mBannerView.setLayoutParams(new FrameLayout.LayoutParams(dp278, (int) (dp278 / 2.3076923f)));
        fl_ad.addView(mBannerView);
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {

            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.e(TAG, "onBannerFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                // Closing the ad only detaches the view; dismiss still destroys it.
                if (mBannerView != null && mBannerView.getParent() != null)
                    ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.e(TAG, "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
            }
        });
        mBannerView.loadAd();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first show onCreate has already built the banner, so this runs only when a
        // dismissed dialog is shown again, after dismiss has nulled mBannerView.
        if (mBannerView == null && fl_ad != null) {
            initAd();
        }
    }

    @Override
    public void dismiss() {
        // The banner is detached, destroyed and nulled after the window goes away, so onStart can
        // rebuild it on the next show.
        super.dismiss();
        if (mBannerView != null) {
            if (mBannerView.getParent() != null) {
                ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
            }
            mBannerView.destroy();
            mBannerView = null;
        }
    }

    /**
     * Assigned once in the static initializer, before any click can happen.
     */
    private static JoinPoint.StaticPart CLICK_JOIN_POINT;

    /**
     * Creates the static join point for onClick.
     */
    private static void preClinit() {
        Factory factory = new Factory("SignSuccessDialog.java", SignSuccessDialog.class);
        CLICK_JOIN_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.integral.SignSuccessDialog", "android.view.View", "v", "", "void"), 0);
    }

    static {
        preClinit();
    }

    /**
     * Receives the unpacked closure state; ids not listed fall through to the tracking call only.
     */
    static final void onClickBody(SignSuccessDialog signSuccessDialog, final View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.dss_iv_close:
            case R.id.tv_cancel: {
                signSuccessDialog.dismiss();
                break;
            }
            case R.id.dss_v_confirm:
            case R.id.iv_double: {
                // The video's reward text uses the original integral amount; if the reward
                // callback fires, a completion dialog opens on whichever activity is current at
                // that moment.
                TopOnAdHelper.showRewardVideo((Activity) signSuccessDialog.mContext,
                        TopOnAdConfig.AD_CODE_ID_RV_SIGN_IN, UserInfoUtils.getId(), TopOnAdHelper.getRewardVideoExtra("SIGN_DOUBLE"),
                        "签到看视频翻倍成功!", String.valueOf(signSuccessDialog.mIntegral),
                        new TopOnAdHelper.RewardVideoCallBack() {
                            @Override
                            public void call(String rewardName, String rewardAmount, String rewardCode) {
                                new TaskCompletedDialog(MainApplication.currentActivity(), rewardName, String.valueOf(rewardAmount)).show();
                            }

                            @Override
                            public void closed(String rewardName, String rewardAmount, String rewardCode) {

                            }
                        });
                // The dialog is dismissed right after requesting the video rather than waiting for
                // its callbacks.
                signSuccessDialog.dismiss();
                break;
            }
        }
        // Runs for every click that reaches this method, whatever the id.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
