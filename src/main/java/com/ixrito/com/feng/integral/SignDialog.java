/*
 * Shows a dialog with the user's monthly sign-in calendar, built from a bean of per-day sign-in
 * records that fills a horizontal list, the top counters and a month-end box button. Signing in
 * and make-up signing both go through sign(), which posts to the sign-in endpoint and, on success,
 * marks the day in the calendar and opens a success or blind-box dialog. A rewarded video is a
 * second make-up path. The bean must be set before show(), since onCreate dismisses the dialog
 * without it. Refreshing is handed to the owner through SignCallBack type 1, and fresh data comes
 * back through setIntegralMainBean.
 */
package com.ixrito.com.feng.integral;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrito.com.R;
import com.ixrito.com.app.MainApplication;
import com.ixrito.com.feng.model.integral.IntegralMainBean;
import com.ixrito.com.feng.model.integral.ReceiveBlindBoxBean;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.SizeUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.topon.TopOnAdConfig;
import com.ixrito.topon.TopOnAdHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A dialog whose views are bound by ButterKnife in onCreate, so no bound field may be touched
 * before the dialog is created.
 */
public class SignDialog extends Dialog {
    private Context context;
    @BindView(R.id.rv_sign_calendar)
    RecyclerView rvSignCalendar;
    @BindView(R.id.r_line)
    RelativeLayout r_line;
    @BindView(R.id.bottom_line)
    View bottom_line;
    /**
     * Source for every view and request. It stays null until setIntegralMainBean accepts a bean
     * whose month list is not empty.
     */
    private IntegralMainBean integralMainBean;
    /**
     * Treated as one entry per day of the month, with index day - 1 holding that day, as the
     * get(day - 1) lookups below rely on.
     */
    private List<IntegralMainBean.UserMonthSigninInfosBean> signInfoArrayList;
    private SignCalendarAdapter mAdapter;
    @BindView(R.id.btn_manghe_sign)
    Button btn_manghe_sign;

    @BindView(R.id.manghe_img1)
    ImageView manghe_img1;

    /**
     * Used only by showSignDialog; the video and box paths build their own local BlindBoxDialog.
     */
    private BlindBoxDialog blindBoxDialog;

    /**
     * A null bean or an empty month list is ignored, so the old data stays. While the dialog is
     * hidden, this only stores the bean for onCreate to read. While it is showing, it redraws the
     * counters and the box button, then feeds the adapter, or creates it if none exists yet.
     */
    public void setIntegralMainBean(IntegralMainBean bean) {
        if(bean != null && !Util.isEmpty(bean.getUserMonthSigninInfos())) {
            this.integralMainBean = bean;
            this.signInfoArrayList = integralMainBean.getUserMonthSigninInfos();
            if(isShowing()) {
                inittopInfo();
                initRotateView();
                if(null != mAdapter) {
                    mAdapter.setCurrentDay(bean.getDay());
                    mAdapter.setNewData(signInfoArrayList);
                }else {
                    initSignCalendar();
                }
            }
        }
    }

    @BindView(R.id.r_sign)
    RelativeLayout r_sign;
    @BindView(R.id.ll_replenish)
    LinearLayout llReplenish;
    @BindView(R.id.r_all)
    RelativeLayout r_all;
    @BindView(R.id.tv_signed)
    TextView tvSigned;
    @BindView(R.id.tv_points_sign_in)
    TextView tvPointsSignIn;
    @BindView(R.id.rl_points_sign_in)
    RelativeLayout rlPointsSignIn;
    @BindView(R.id.tv_signed_day)
    TextView tv_signed_day;
    @BindView(R.id.tv_can_resign_day)
    TextView tv_can_resign_day;
    @BindView(R.id.tv_canReSigninCount)
    TextView tv_canReSigninCount;
    @BindView(R.id.tv_do_sign_text)
    TextView tv_do_sign_text;
    @BindView(R.id.rl_video_sign_in)
    RelativeLayout rlVideoSignIn;

    /**
     * Set before a request and cleared in the callbacks or after the result dialog is shown; while
     * true, sign() returns at once.
     */
    private boolean isSigning;
    /**
     * True means sign() sends a make-up sign-in instead of today's. It defaults to true until
     * inittopInfo reads it from the bean.
     */
    private boolean signInToday = true;
    /**
     * Day picked for a make-up sign-in. It is -1 until computed and 0 when getResignDay finds no
     * missed day.
     */
    private int reSignDay = -1;
    /**
     * Amount of the first missed day, set in inittopInfo and passed as text to the reward video.
     */
    private int currentAmount = 0;


    /**
     * The context is cast to Activity in videoReSignIn, so it must be one.
     */
    public SignDialog(Context context) {
        super(context, R.style.custom_dialog2);
        this.context = context;
    }

    private SignSuccessDialog signSuccessDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign);

        ButterKnife.bind(this);

        // Without a bean there is nothing to render, so the dialog shows a toast and closes before
        // any view setup.
        if(null != integralMainBean) {
            signInfoArrayList = integralMainBean.getUserMonthSigninInfos();
        }else {
            ToastUtils.show("数据加载失败");
            this.dismiss();
            return;
        }

        initSignCalendar();
        inittopInfo();
        initRotateView();

        // Scrolls so today's cell comes into view; smoothList defers the scroll until after
        // layout.
        smoothList(integralMainBean.getDay());

        initListener();


        // 华为不显示看视频补签按钮
        if ("HUAWEI".equals(MainApplication.getChannelName())) {
            // With the video button gone, the points button is widened to 235dp and given another
            // background so it fills the row alone.
            rlVideoSignIn.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = rlPointsSignIn.getLayoutParams();
            params.width = SizeUtils.dp2px(235, context);
            rlPointsSignIn.setLayoutParams(params);
            rlPointsSignIn.setBackgroundResource(R.drawable.red_button_min2);
        }
    }

    private void initSignCalendar() {
        rvSignCalendar.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets today's day so it can tell past, present and future cells apart.
        mAdapter = new SignCalendarAdapter(signInfoArrayList, integralMainBean.getDay());
        rvSignCalendar.setAdapter(mAdapter);
    }

    /**
     * Counts missed days strictly before today: index < getDay() - 1 limits the scan to earlier
     * entries. For example, on day 5 only indices 0 to 3 are checked; if days 2 and 4 are
     * unsigned, count is 2, and the amounts are taken from day 2.
     */
    private void inittopInfo() {
        int count = 0;
        int index = 0;
        signInToday = integralMainBean.isSignInToday();
        if (signInToday) {
            int resignAmount = -1;
            for (IntegralMainBean.UserMonthSigninInfosBean bean : signInfoArrayList) {
                if (!bean.isStatus() && index < integralMainBean.getDay() - 1) {
                    // Only the first missed day's make-up price and amount are kept, which matches
                    // the day getResignDay later picks.
                    if (resignAmount < 0) {
                        resignAmount = bean.getReSigninAmount();
                        currentAmount = bean.getAmount();
                    }
                    count++;
                }
                index++;
            }

            // The make-up row appears only if some earlier day was missed and getTodayResidueTotal
            // is positive; otherwise the done message is shown.
            if (count > 0 && integralMainBean.getTodayResidueTotal() > 0) {
                if (resignAmount > 0) {
                    tvPointsSignIn.setText(resignAmount + "蜂鸟币补签");
                }
                r_sign.setVisibility(View.GONE);
                tvSigned.setText("");
                llReplenish.setVisibility(View.VISIBLE);
            } else {
                r_sign.setVisibility(View.GONE);
                llReplenish.setVisibility(View.GONE);
                tvSigned.setText("今日已签到，明日再来哦～");
            }
        } else {
            for (IntegralMainBean.UserMonthSigninInfosBean bean : signInfoArrayList) {
                if (!bean.isStatus() && index < integralMainBean.getDay() - 1) {
                    count++;
                }
                index++;
            }
            tv_do_sign_text.setText("立即签到");
            r_sign.setVisibility(View.VISIBLE);
            llReplenish.setVisibility(View.GONE);
            tvSigned.setText("");
            // The static flag is set after the first automatic sign-in, so reopening the dialog
            // does not sign again while the flag stays true.
            if (!IntegralFragment.isAutoSign) {
                sign();
                IntegralFragment.isAutoSign = true;
            }
        }
        tv_signed_day.setText(integralMainBean.getSigninCount() + "天");
        tv_can_resign_day.setText(count + "天");
        int dayCount = integralMainBean.getUserMonthSigninInfos().size();
        // Days still needed for the monthly box: for example, 30 entries with 12 signed gives 18.
        int resigninCount = dayCount - integralMainBean.getSigninCount();
        tv_canReSigninCount.setText("当月再签到" + resigninCount + "天就可以获得整月盲盒奖励啦");
    }


    private void initListener() {
        r_sign.setOnClickListener(v -> sign());

        rlPointsSignIn.setOnClickListener(v -> sign());

        rlVideoSignIn.setOnClickListener(v -> videoReSignIn());

        // Moves the bottom indicator across its track in proportion to scroll progress. For
        // example, range 1000, extent 400 and offset 300 give pos 0.5, so it sits halfway along
        // r_line's free width.
        rvSignCalendar.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int sX = recyclerView.computeHorizontalScrollRange();
                int listWidth = recyclerView.computeHorizontalScrollExtent();
                float pos = (float) recyclerView.computeHorizontalScrollOffset() / (sX - listWidth);
                bottom_line.setTranslationX((r_line.getWidth() - bottom_line.getWidth()) * pos);
            }
        });
    }

    /**
     * 视频补签
     */
    private void videoReSignIn() {
        // Picks the same earliest missed day as sign() and scrolls to it before the ad plays.
        reSignDay = getResignDay();
        smoothList(reSignDay);
        TopOnAdHelper.showRewardVideo((Activity) context, TopOnAdConfig.AD_CODE_ID_RV_RESIGN,
                UserInfoUtils.getId(), TopOnAdHelper.getRewardVideoExtra("SIGN_RESIGN_VIDEO"),
                "看视频补签任务", String.valueOf(currentAmount),
                new TopOnAdHelper.RewardVideoCallBack() {
                    @Override
                    public void call(String rewardName, String rewardAmount, String rewardCode) {
                        // On reward, only a blind-box dialog is shown, with the reward amount from
                        // the ad; no sign-in request is sent from here.
                        BlindBoxDialog blindBoxDialog = new BlindBoxDialog(
                                MainApplication.currentActivity());
                        blindBoxDialog.setResign(signInToday);
                        blindBoxDialog.setCancelable(false);
                        blindBoxDialog.setDay(reSignDay);
                        blindBoxDialog.setType(1);
                        blindBoxDialog.setSignMoney(String.valueOf(rewardAmount));
                        blindBoxDialog.show();
                        isSigning = false;
                    }

                    @Override
                    public void closed(String rewardName, String rewardAmount, String rewardCode) {

                    }
                });
    }

    private void Sensors(boolean result) {
        // Today already signed means this request was a make-up sign-in.
        final boolean isResign = signInToday;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("is_resign", isResign);
            // 签到成功的时候 + 1
            int signDay = result ? integralMainBean.getSigninCount() + 1 : integralMainBean.getSigninCount();
            jsonObject.put("signday", signDay);
            SensorsDataAPI.sharedInstance().track("Signin", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //签到或补签
    private void sign() {
        // Drops taps while a request is in flight, so several quick taps send one request.
        if (isSigning) return;
        isSigning = true;
        Map<String, String> params = new HashMap<>();
        // Type 1 is a make-up for the earliest missed day; type 0 signs today. Both send the day
        // number as text.
        if (signInToday) {
            params.put("type", "1");
            reSignDay = getResignDay();
            smoothList(reSignDay);
            params.put("day", String.valueOf(reSignDay));
        } else {
            params.put("type", "0");
            smoothList(integralMainBean.getDay());
            params.put("day", String.valueOf(integralMainBean.getDay()));
        }
        HttpOptions.url("https://fg.shop.example/api/integralserver/integral/app/signin")
                .params(params)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        // Cleared first so a failure in the handling below cannot leave the
                        // buttons blocked.
                        isSigning = false;
                        if (result.getSuccess()) {
                            Sensors(true);
                            try {
                                // List lookups by day index inside signInSuccess can go out of
                                // range; that case becomes a toast instead of a crash.
                                signInSuccess();
                            } catch (IndexOutOfBoundsException e) {
                                ToastUtils.show("当天签到失败");
                            }
                        } else {
                            //签到失败
                            Sensors(false);
                            if (result.getErrorCode().equals("700005")) {
                                //蜂鸟币不足
                                NoIntegralDialog noIntegralDialog = new NoIntegralDialog(context, new NoIntegralDialog.CallBack() {
                                    @Override
                                    public void onConfig() {
                                        SignDialog.this.dismiss();
                                        if(null != mSignCallBack) {
                                            mSignCallBack.call(2);
                                        }
                                    }
                                });
                                noIntegralDialog.setCancelable(false);
                                noIntegralDialog.show();
                            }
                            // When checkTokenExpiration reports true, the refresh and the error
                            // toast are both skipped.
                            if (JumpUtils.checkTokenExpiration(result.getErrorCode())) return;
                            getIntegralMain();
                            ToastUtils.show(result.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On transport failure, the attempt is still tracked as unsuccessful, and
                        // the message is shown as-is.
                        isSigning = false;
                        Sensors(false);
                        ToastUtils.show(msg);
                    }
                });
    }

    //签到成功
    private void signInSuccess() {
        // A make-up sign-in updates only while getCanReSigninCount() is above zero.
        if (!signInToday || integralMainBean.getCanReSigninCount() > 0) {
            //更新日历状态
            int day = signInToday ? reSignDay : integralMainBean.getDay();
            // Marks and animates the signed cell locally before the refreshed data arrives through
            // the callback.
            mAdapter.setCurrentDay(day);
            mAdapter.setAnimDay(day);
            boolean isResign = signInToday;

            // This only asks the owner to refresh. The dialogs below still read the current bean,
            // so their amounts come from the pre-refresh data.
            getIntegralMain();//获取签到信息

            if (signInToday) {
                showSignDialog(isResign);
            } else {
                // Today's reward is read from index getDay() - 1; on day 5 that is get(4).
                signSuccessDialog = new SignSuccessDialog(context,
                        integralMainBean.getUserMonthSigninInfos().get(integralMainBean.getDay() - 1).getAmount(),
                        String.valueOf(day));
                signSuccessDialog.show();
                isSigning = false;
            }
        }
    }

    /**
     * The amount comes from the make-up day's entry or today's; for a make-up on day 2 that is
     * get(1).
     */
    private void showSignDialog(boolean isResign) {
        //弹出盲盒窗口
        blindBoxDialog = new BlindBoxDialog(MainApplication.currentActivity());
        blindBoxDialog.setResign(isResign);
        blindBoxDialog.setCancelable(false);
        blindBoxDialog.setDay(isResign ? reSignDay : integralMainBean.getDay());
        blindBoxDialog.setType(1);
        blindBoxDialog.setSignMoney(String.valueOf(integralMainBean.getUserMonthSigninInfos().get(isResign ? reSignDay - 1 : integralMainBean.getDay() - 1).getAmount()));
        blindBoxDialog.show();
        isSigning = false;
    }

    //获取可补签日期
    private int getResignDay() {
        for (IntegralMainBean.UserMonthSigninInfosBean bean : signInfoArrayList) {
            if (!bean.isStatus() && bean.getDay() < integralMainBean.getDay()) {
                return bean.getDay();
            }
        }
        return 0;
    }

    /**
     * The box button appears only once every day of the month is signed; it is enabled only if
     * this month's box has not been claimed.
     */
    private void initRotateView() {
        boolean isHide = true;
        for (int i = 0; i < integralMainBean.getUserMonthSigninInfos().size(); i++) {
            if (!integralMainBean.getUserMonthSigninInfos().get(i).isStatus()) {
                isHide = false;
                break;
            }
        }
        if (isHide) {
            if (!integralMainBean.isCurrentMonthHasObtainMonghe()) {
                btn_manghe_sign.setText("立即领取");
                btn_manghe_sign.setTextColor(0xFFCC1C00);
                btn_manghe_sign.setBackgroundResource(R.drawable.shape_manghe_sign);
                btn_manghe_sign.setEnabled(true);
            } else {
                btn_manghe_sign.setText("已领取");
                btn_manghe_sign.setTextColor(0xFF333333);
                btn_manghe_sign.setBackgroundResource(R.drawable.bg_27_cc);
                btn_manghe_sign.setEnabled(false);
            }
            btn_manghe_sign.setVisibility(View.VISIBLE);
        } else {
            btn_manghe_sign.setVisibility(View.GONE);
        }
        // The cover of the first box entry is loaded only when the list has at least one element.
        if (integralMainBean.getMongheInfos() != null && integralMainBean.getMongheInfos().size() >= 1) {
            Glide.with(context).load(integralMainBean.getMongheInfos().get(0).getCoverImg()).apply(OtherUtils.getOptions()).into(manghe_img1);
        }
        // The claim request sends an empty parameter map. On success it refreshes through the
        // callback, closes this dialog and shows the parsed box details in a new dialog.
        btn_manghe_sign.setOnClickListener(v -> {
            Map<String, String> params = new HashMap<>();
            HttpOptions.url("https://fg.shop.example/api/integralserver/integral/app/profitMonghe")
                    .params(params)
                    .post(new HttpCallBack() {
                        @Override
                        public void onResponse(HttpResult result) {
                            if (result.getSuccess()) {
                                getIntegralMain();
                                if (isShowing()) {
                                    dismiss();
                                }
                                ReceiveBlindBoxBean bean = JSONUtils.jsonToBean(result.getData(), ReceiveBlindBoxBean.class);
                                BlindBoxDialog blindBoxDialog = new BlindBoxDialog(MainApplication.currentActivity());
                                blindBoxDialog.setBlindBoxInfo(bean);
                                blindBoxDialog.show();
                            } else {
                                if (!Util.isEmpty(result.getErrorMessage())) {
                                    ToastUtils.show(result.getErrorMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            ToastUtils.show(msg);
                        }
                    });
            // Reports the click to the analytics SDK, since a lambda listener is not auto-tracked.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Does no network work itself; it only asks the owner, through type 1, to reload the data.
     */
    final void getIntegralMain() {
        if (null != mSignCallBack) {
            mSignCallBack.call(1);
        }
    }

    /**
     * Posted to the list so the offset is measured after layout. Each cell is taken as 62dp, and
     * the target leaves about three cells before the given day. For example, day 10 gives 7 cells,
     * or 7 × 62dp + 10dp; it scrolls by the difference from the current offset. Days 1 to 3 give
     * 0, which scrolls back to the start.
     */
    private void smoothList(final int day) {
        if(null != rvSignCalendar) {
            rvSignCalendar.post(() -> {
                if(null != rvSignCalendar) {
                    int m = ScreenUtils.dp2px(62);
                    int pos = Math.max(day - 3, 0);
                    int distance = m * pos;
                    if (distance > 0) {
                        distance = distance + ScreenUtils.dp2px(10);
                    }
                    int s = rvSignCalendar.computeHorizontalScrollOffset();
                    int dis = distance - s;
                    rvSignCalendar.smoothScrollBy(dis, 0);//滚动距离
                }
            });
        }
    }

    /**
     * May stay null; every call through it is skipped in that case.
     */
    private SignCallBack mSignCallBack;

    public void setSignCallBack(SignCallBack callBack){
        this.mSignCallBack = callBack;
    }

    /**
     * Lets the owner reload the data (type 1) or react to the not-enough-coins confirmation (type
     * 2).
     */
    public interface SignCallBack{
        /**
         *
         * @param type 1 刷新数据 2 积分不足时确认
         */
        void call(int type);
    }

}
