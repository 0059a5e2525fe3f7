/*
 * Drives the points tab: each time it becomes visible it reloads the balance and sign-in summary,
 * the selected task list, the points settings and a short recommended goods list, each from its
 * own HTTP request that fills its own views when it answers. Task rows go through doTask, which
 * claims a reward through receiveAward, follows a router link or opens a screen chosen by task
 * code. Scrolling the page calls scrollChange, which folds the header into the toolbar in step
 * with the scroll distance. The signed-today state from getIntegralMain is kept in the "sign_flag"
 * shared preference, which startAnimation reads to show or hide the moving pen.
 */
package com.ixrito.com.feng.integral;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.RequestOptions;
import com.ixrito.com.R;
import com.ixrito.com.app.MainActivityFN;
import com.ixrito.com.app.MainApplication;
import com.ixrito.com.feng.adapter.GoodsAdapter;
import com.ixrito.com.feng.detail.PDDGoodsDetailActivity;
import com.ixrito.com.feng.dialog.OrderRedPackagePopup;
import com.ixrito.com.feng.goods.seckill.SeckillActivity;
import com.ixrito.com.feng.home.TBCPSActivity;
import com.ixrito.com.feng.integral.task.TaskCompletedDialog;
import com.ixrito.com.feng.mine.center.PersonCenterActivity;
import com.ixrito.com.feng.model.integral.IntegralConfigBean;
import com.ixrito.com.feng.model.integral.IntegralMainBean;
import com.ixrito.com.feng.model.integral.IntegralTaskBean;
import com.ixrito.com.feng.msg.MessageActivity;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.com.feng.web.WebActivity;
import com.ixrito.common.base.base.FNBaseFragment;
import com.ixrito.common.base.base.VideoActivity;
import com.ixrito.common.model.GoodsInfo;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.sharepreferences.UserSPUtils;
import com.ixrito.common.utils.AESUtil;
import com.ixrito.common.utils.ImageUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.StatusBarUtil;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideCircleTransform;
import com.ixrito.common.view.MyScrollView;
import com.ixrito.topon.TopOnAdConfig;
import com.ixrito.topon.TopOnAdHelper;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.beltebex.common.glide.GlideApp;
import com.beltebex.core.aop.PerformanceAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

public class IntegralFragment extends FNBaseFragment {
    /**
     * Task codes compared with IntegralTaskBean.getCode in doTask and setIntegralTaskHeader;
     * NEWBIE_ codes go with the novice tab and DAILY_ codes with the daily tab, as the receive
     * button picks NEWBIE_FINISH or DAILY_FINISH from currentTaskType.
     */
    public static final String NEWBIE_ORDER = "NEWBIE_ORDER";//新手首次下单
    public static final String NEWBIE_SHARE = "NEWBIE_SHARE";//新手邀请分享
    public static final String NEWBIE_BINDINGWECHAT = "NEWBIE_BINDINGWECHAT";//新手绑定微信
    public static final String NEWBIE_SEEVIDEO = "NEWBIE_SEEVIDEO";//新手观看任务视频
    public static final String NEWBIE_VIVITATION = "NEWBIE_VIVITATION";//新手邀请
    public static final String NEWBIE_FIRSTEXCHANGE = "NEWBIE_FIRSTEXCHANGE";//新手任务首次兑换
    public static final String NEWBIE_FINISH = "NEWBIE_FINISH";//新手任务领取奖励

    public static final String DAILY_ORDER = "DAILY_ORDER";//每日首次下单
    public static final String DAILY_SHARE = "DAILY_SHARE";//每日邀请分享
    public static final String DAILY_BROWERPROD = "DAILY_BROWERPROD";//每日下每日任务浏览商品
    public static final String DAILY_CHECKMSG = "DAILY_CHECKMSG";//观看消息通知
    public static final String DAILY_CASH = "DAILY_CASH";//领取现金红包
    public static final String DAILY_PLAY_GAMES_EARN = "DAILY_PLAY_GAMES_EARN";//玩游戏
    public static final String DAILY_VINEYARD = "DAILY_VINEYARD";//玩果园
    public static final String DAILY_VIVITATION = "DAILY_VIVITATION";//好友邀请
    public static final String DAILY_SEEVIDEO = "DAILY_SEEVIDEO";//观看任务视频
    public static final String DAILY_FINISH = "DAILY_FINISH";//领取每日任务奖励

    /**
     * When the header is fully folded the photo is scaled to 1 - 0.35 = 0.65 of its size, and 0.35
     * of its width also sets how far it moves left.
     */
    private static final float PHOTO_SCALE_RATIO = 0.35f;//缩放的倍率
    /**
     * Once the fold fraction passes 0.8 the title gains a trailing colon.
     */
    private static final float COLON_THRESHOLD = 0.8f;//冒号显示临界值
    /**
     * At full fold the balance block moves right by this many dp, converted to pixels once in
     * scrollChange.
     */
    private static final int INTEGRAL_OFFSET_X_DP = 22;//当前积分距右侧距离
    private static JoinPoint.StaticPart onCreateViewJoinPoint;
    @BindView(R.id.integral_title_tv)
    TextView integralTitleTv;
    @BindView(R.id.fl_sign)
    FrameLayout flSign;
    @BindView(R.id.integral_fl_toolbar)
    FrameLayout integralFlToolbar;
    @BindView(R.id.integral_iv_bg)
    ImageView integralIvBg;
    @BindView(R.id.integral_ll_header)
    LinearLayout integralLlHeader;
    @BindView(R.id.integral_scroll_view)
    MyScrollView integralScrollView;
    @BindView(R.id.integral_iv_sign_pen)
    ImageView integralIvSignPen;
    @BindView(R.id.integral_iv_sign)
    ImageView integralIvSign;
    @BindView(R.id.integral_tv_sign_progress)
    TextView integralTvSignProgress;
    @BindView(R.id.integral_iv_arrows)
    ImageView integralIvArrows;
    @BindView(R.id.integral_ll_rule)
    LinearLayout integralLlRule;
    @BindView(R.id.integral_iv_photo)
    ImageView integralIvPhoto;
    @BindView(R.id.integral_rv_monthly_reward)
    ImageView integralRvMonthlyReward;
    @BindView(R.id.integral_tv_level)
    TextView integralTvLevel;
    @BindView(R.id.integral_tv_exchange)
    Button integralTvExchange;
    @BindView(R.id.integral_tv_integral)
    TextView integralTvIntegral;
    @BindView(R.id.task_tv_daily)
    TextView taskTvDaily;
    @BindView(R.id.task_iv_daily)
    View taskIvDaily;
    @BindView(R.id.task_tv_novice)
    TextView taskTvNovice;
    @BindView(R.id.task_iv_novice)
    View taskIvNovice;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.task_tv_extra_integral)
    TextView taskTvExtraIntegral;
    @BindView(R.id.task_btn_receive)
    TextView taskBtnReceive;
    @BindView(R.id.task_rv)
    RecyclerView taskRv;
    @BindView(R.id.task_fl_daily)
    FrameLayout taskFlDaily;
    @BindView(R.id.task_fl_novice)
    FrameLayout taskFlNovice;
    @BindView(R.id.integral_tv_recommend)
    TextView integralTvRecommend;
    @BindView(R.id.integral_rv_recommend)
    RecyclerView integralRvRecommend;
    @BindView(R.id.task_tv_progress)
    TextView taskTvProgress;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.task_ll_room)
    LinearLayout taskLlRoom;
    @BindView(R.id.ll_recommended_title)
    LinearLayout llRecommendedTitle;

    Unbinder unbinder;
    //当前是新手任务还是每日任务
    private int currentTaskType = -1;//0.日常 1.新手
    /**
     * Latest reply from getIntegralMain; stays null until the first reply, and showSignDialog does
     * nothing while it is null.
     */
    private IntegralMainBean mIntegralMainBean;
    private SignDialog mSignDialog;
    /**
     * Toolbar sizes read on the first scroll event after layout; a value of zero means not yet
     * measured, so it is read again on the next event.
     */
    private int mToolbarHeight, mToolbarTop, mLlOffsetX, mToolbarLayoutHeight;
    public static boolean isAutoSign = false;
    private IntegralTaskAdapter mTaskAdapter;
    private GoodsAdapter mGoodsAdapter;
    /**
     * Set after the sign dialog has opened by itself once, so later refreshes in the same fragment
     * instance do not open it again.
     */
    private boolean isShowSignDialog = false;

    /**
     * Null until getIntegralConfig succeeds; the exchange, rule and detail clicks do nothing
     * before that.
     */
    private IntegralConfigBean mIntegralConfigBean;

    static {
        initJoinPoints();
    }

    /**
     * View creation goes through PerformanceAspect's around advice, which times it. The actual
     * inflation is done in createView, reached through IntegralFragmentCreateViewClosure.run.
     * Anything thrown inside the advice is rethrown unchanged.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateViewJoinPoint, this, this, new Object[]{inflater, container, savedInstanceState});
            return (View) PerformanceAspect.aspectOf().getSetContentViewTime(new IntegralFragmentCreateViewClosure(new Object[]{this, inflater, container, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final View createView(IntegralFragment integralFragment, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle, JoinPoint joinPoint) {
        View inflate = layoutInflater.inflate(R.layout.fragment_integral, viewGroup, false);
        integralFragment.unbinder = ButterKnife.bind(integralFragment, inflate);
        integralFragment.initView();
        integralFragment.initEvent();
        return inflate;
    }

    /**
     * Builds the static join point for onCreateView once, when the class loads, for use by the
     * performance advice.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("IntegralFragment.java", IntegralFragment.class);
        onCreateViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateView", "com.ixrito.com.feng.integral.IntegralFragment", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 206);
    }


    private void initView() {
        // Lets the immersion bar library pad the toolbar and header for the status bar height, so
        // they sit below it.
        ImmersionBar.setTitleBar(this, integralFlToolbar, toolbar, integralLlHeader);
        setToolBarBg();

        taskRv.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off, so the list moves with the outer MyScrollView instead of
        // scrolling by itself.
        taskRv.setNestedScrollingEnabled(false);
        // Both adapters start empty; taskSwitch and getGoodsList fill them later.
        mTaskAdapter = new IntegralTaskAdapter(null);
        taskRv.setAdapter(mTaskAdapter);

        integralRvRecommend.setLayoutManager(new LinearLayoutManager(mContext));
        integralRvRecommend.setNestedScrollingEnabled(false);
        mGoodsAdapter = new GoodsAdapter(null);
        mGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsInfo goods = mGoodsAdapter.getItem(position);
            startActivity(new Intent(mContext, PDDGoodsDetailActivity.class).putExtra("itemId", goods.getItemId()).putExtra("platform", goods.getPlatform()));
        });
        integralRvRecommend.setAdapter(mGoodsAdapter);
    }

    private void initEvent() {
        // Only child-view clicks on a task row start that task, not taps on the whole row.
        mTaskAdapter.setOnItemChildClickListener((adapter, view, position) -> doTask(mTaskAdapter.getItem(position)));
        integralScrollView.setScrollViewListener((scrollView, l, t, oldl, oldt) -> scrollChange(t));
    }

    /**
     * Turns the scroll offset t into a fold fraction v = t / header height, held between 0 and 1,
     * and drives every header effect from it. With a 240 px header, t = 120 gives v = 0.5: toolbar
     * alpha 127, photo scale 1 - 0.35 × 0.5 = 0.825, and a title still without the colon.
     */
    private void scrollChange(float t) {
        // The header height is zero until layout, so it is read again for as long as it is still
        // zero.
        if (mToolbarLayoutHeight <= 0)
            mToolbarLayoutHeight = integralFlToolbar.getHeight();
        float v = t / mToolbarLayoutHeight;
        v = v > 1 ? 1 : v;
        v = v < 0 ? 0 : v;
        integralTitleTv.setText(v > COLON_THRESHOLD ? "蜂鸟币:" : "蜂鸟币");
        int toolBarBgAlpha = (int) (255 * v);
        if (toolbar.getBackground() != null)
            toolbar.getBackground().mutate().setAlpha(toolBarBgAlpha);
        // Level, exchange button and arrow fade four times faster than the toolbar fills in, so
        // they are fully transparent from v = 0.25 onward; at t = 30 with a 240 px header, v =
        // 0.125 and their alpha is 0.5.
        float contentWidgetAlpha = 1 - v * 4;
        integralTvLevel.setAlpha(contentWidgetAlpha);
        integralTvExchange.setAlpha(contentWidgetAlpha);
        integralIvArrows.setAlpha(contentWidgetAlpha);
        // Once these views have faded out their shift is no longer updated. While they show, the
        // exchange button moves right and the level moves left by the raw offset, which is held at
        // -10 during negative overscroll.
        if (contentWidgetAlpha > 0) {
            int offsetX = (int) t < -10 ? -10 : (int) t;
            integralTvExchange.setTranslationX(offsetX);
            integralTvLevel.setTranslationX(-offsetX);

        }
        float photoOffsetScale = 1 - PHOTO_SCALE_RATIO * v;
        integralIvPhoto.setScaleX(photoOffsetScale);
        integralIvPhoto.setScaleY(photoOffsetScale);

        // The toolbar's content top and height leave out its top padding (the status bar space);
        // they are measured once.
        if (mToolbarTop <= 0) {
            mToolbarTop = toolbar.getTop() + toolbar.getPaddingTop();
            mToolbarHeight = toolbar.getHeight() - toolbar.getPaddingTop();
        }
        // The distance from the photo's current top to the top that would centre it vertically in
        // the toolbar content; multiplying it by v puts the photo exactly there at full fold. The
        // title and the balance block below use the same formula.
        int photoOffsetY = integralIvPhoto.getTop() - (mToolbarTop - (integralIvPhoto.getHeight() - mToolbarHeight) / 2);
        integralIvPhoto.setTranslationY(-photoOffsetY * v);
        float photoOffsetX = PHOTO_SCALE_RATIO * integralIvPhoto.getWidth();
        integralIvPhoto.setTranslationX(-photoOffsetX * v);
        int titleWidgetOffsetY = integralTitleTv.getTop() - (mToolbarTop - (integralTitleTv.getHeight() - mToolbarHeight) / 2);
        integralTitleTv.setTranslationY(-titleWidgetOffsetY * v);
        // The title moves 1.5 times as far left as the photo does.
        integralTitleTv.setTranslationX(-(photoOffsetX * 1.5f) * v);

        int integralOffsetY = llIntegral.getTop() - (mToolbarTop - (llIntegral.getHeight() - mToolbarHeight) / 2);
        if (mLlOffsetX <= 0) mLlOffsetX = ScreenUtils.dp2px(INTEGRAL_OFFSET_X_DP);
        llIntegral.setTranslationY(-integralOffsetY * v);
        llIntegral.setTranslationX(mLlOffsetX * v);

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the tab shows, the status bar is made translucent again, the level badge
        // restyled and all data reloaded.
        StatusBarUtil.setTranslucentStatus(mActivity);
        UserInfoUtils.setLevelBg(integralTvLevel);
        initData();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Views may not be bound when this runs, hence the null checks; the pen and task-row
        // animations stop while the tab is hidden.
        if (integralIvSignPen != null)
            integralIvSignPen.clearAnimation();
        if (mTaskAdapter != null)
            mTaskAdapter.clearAnim();
    }


    /**
     * 初始化数据
     */
    public void initData() {
        getIntegralMain();
        // Keeps the tab that was showing, or the daily tab on first load, then resets
        // currentTaskType to -1 so that taskSwitch's same-type early return does not skip the
        // reload.
        int taskType = currentTaskType != -1 ? currentTaskType : 0;
        currentTaskType = -1;
        taskSwitch(taskType);//默认显示每日任务
        initPhoto(integralIvPhoto);
        getIntegralConfig();
        // Runs before getIntegralMain answers, so until setIntegral updates the stored flag the
        // pen follows the old value.
        startAnimation();
        getGoodsList();
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; delayed work such as the toolbar.post in setToolBarBg
        // can then find null view fields.
        unbinder.unbind();
    }

    /**
     * 设置头像
     */
    private void initPhoto(ImageView photo) {
        // Loads the user's avatar cut to a circle; if loading fails, the default head image is
        // shown.
        GlideApp
                .with(this)
                .load(UserInfoUtils.getHead())
                .apply(RequestOptions.bitmapTransform(new GlideCircleTransform(1, -1)))
                .error(R.drawable.moren_head)
                .into(photo);
    }

    /**
     * With the stored sign flag at 0, shows the sign image with the pen moving over it; otherwise
     * shows the signed-in image and hides the pen. The pen slides 40 dp to the right over 2 s,
     * stays at the end point after each run and repeats without end.
     */
    private void startAnimation() {
        //打钩位移动画
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, ScreenUtils.dp2px(40),
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0);
        translateAnimation.setDuration(2000);
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        int signFlag = UserSPUtils.getInt("sign_flag", 0);//0代表未签到 1代表已签到
        if (signFlag == 0) {
            integralIvSign.setImageResource(R.drawable.integral_home_sign);
            integralIvSignPen.startAnimation(translateAnimation);
            integralIvSignPen.setVisibility(View.VISIBLE);
        } else {
            integralIvSign.setImageResource(R.drawable.ic_sign_in);
            integralIvSignPen.clearAnimation();
            integralIvSignPen.setVisibility(View.GONE);
        }
    }

    /**
     * 设置积分
     */
    private void setIntegral() {
        // With no monthly reward entries the method stops here, so the balance, the progress and
        // the sign flag keep their earlier values.
        if (Util.isEmpty(mIntegralMainBean.getMongheInfos()))
            return;
        GlideApp.with(this).load(mIntegralMainBean.getMongheInfos().get(0).getThumbnailImg())
                .error(R.drawable.banner_placeholder)
                .into(integralRvMonthlyReward);
        integralTvIntegral.setText(String.valueOf(mIntegralMainBean.getFnBalance()));
        UserInfoUtils.setFnMoney(String.valueOf(mIntegralMainBean.getFnBalance()));
        SensorUtils.upDateUserProfile();
        // Progress is the sign-in count over the number of entries in the month list, or over 30
        // when that list is empty; 12 sign-ins with 31 entries shows "12/31".
        integralTvSignProgress.setText(mIntegralMainBean.getSigninCount() + "/"
                + (Util.isEmpty(mIntegralMainBean.getUserMonthSigninInfos()) ? 30 : mIntegralMainBean.getUserMonthSigninInfos().size()));
        // Writes the server's signed-today state into the preference that startAnimation reads on
        // the next line.
        if (mIntegralMainBean.isSignInToday())
            UserSPUtils.setInt("sign_flag", 1);
        else
            UserSPUtils.setInt("sign_flag", 0);
        startAnimation();
    }

    @OnClick({R.id.ll_integral, R.id.integral_tv_exchange, R.id.integral_iv_sign, R.id.task_fl_daily, R.id.task_fl_novice, R.id.task_btn_receive, R.id.integral_rv_monthly_reward, R.id.integral_ll_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.integral_iv_sign:
                showSignDialog();
                break;
            case R.id.task_fl_daily:
                taskSwitch(0);//切换每日任务
                break;
            case R.id.task_fl_novice:
                taskSwitch(1);//切换新手任务
                break;
            case R.id.task_btn_receive:
                //领取积分
                String code = currentTaskType == 1 ? NEWBIE_FINISH : DAILY_FINISH;
                // The claim code follows the tab on screen, and initData reloads the page once the
                // dialog is done.
                TaskCompletedDialog.showTaskCompletedDialog(mContext, this, code, this::initData);
                break;
            case R.id.integral_rv_monthly_reward:
                //进入兑换页面
                if (mIntegralConfigBean == null) return;
                startActivity(new Intent(mContext, WebActivity.class).putExtra("url", mIntegralConfigBean.getExchangeUrl()));
                break;
            case R.id.integral_ll_rule://进入规则
                if (mIntegralConfigBean == null) return;
                startActivity(new Intent(mContext, WebActivity.class).putExtra("url", mIntegralConfigBean.getRuleExplain()));
                break;
            case R.id.ll_integral:
            case R.id.integral_tv_exchange:
                if (mIntegralConfigBean == null) return;
                toDetail();
                break;
        }
    }

    /**
     * Keeps one SignDialog per fragment and gives it fresh data and a fresh callback on each call.
     * Callback index 1 fetches the main data again after signing, index 2 scrolls to the task
     * list, and other values are ignored.
     */
    private void showSignDialog() {
        if (mIntegralMainBean == null) return;
        if (mSignDialog == null)
            mSignDialog = new SignDialog(mContext);
        mSignDialog.setIntegralMainBean(mIntegralMainBean);
        mSignDialog.setSignCallBack(index -> {
            if (index == 1) {//去签到
                getIntegralMain();
            } else if (index == 2) {
                //去完成
                scrollToTask();
            }
        });
        if (!mSignDialog.isShowing()) {
            mSignDialog.show();
            // A dialog shown before keeps the views of that showing; it redraws only with data given while showing.
            mSignDialog.setIntegralMainBean(mIntegralMainBean);
        }
    }

    public void scrollToTask() {
        // Scrolls to the task block; when the host is MainActivityFN and its fragmentType is not
        // 1, it also asks the activity to switch to index "1".
        integralScrollView.smoothScrollTo(0, (int) taskLlRoom.getY());
        if (mActivity instanceof MainActivityFN && MainActivityFN.fragmentType != 1)
            ((MainActivityFN) mActivity).toIndex("1");
    }


    private void toDetail() {
        // Opens the points detail page with the exchange rate and exchange URL taken from the
        // config.
        if (mIntegralConfigBean == null) return;
        Intent intent = new Intent(mContext, IntegralDetailActivity.class);
        intent.putExtra("rate", mIntegralConfigBean.getRate());
        intent.putExtra("exchangeUrl", mIntegralConfigBean.getExchangeUrl());
        startActivity(intent);
    }


    /**
     * 获取数据
     */
    public void getIntegralMain() {
        // Posts without parameters and parses the body into IntegralMainBean. On success the
        // header is refreshed through setIntegral. If the user has not signed in today, the sign
        // dialog opens, but only the first time. Otherwise an already open dialog gets the new
        // data.
        HttpOptions.url("https://api.shop.example/api/integralserver/integral/app/integrMain")
                .post2Observable()
                .map(s -> new Gson().fromJson(s, IntegralMainBean.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<IntegralMainBean>(this) {
                    @Override
                    public void onNext(IntegralMainBean integralMainBean) {
                        mIntegralMainBean = integralMainBean;
                        setIntegral();
                        //更新自动签到
                        if (!mIntegralMainBean.isSignInToday() && !isShowSignDialog) {
                            showSignDialog();
                            isShowSignDialog = true;
                        } else if (mSignDialog != null && mSignDialog.isShowing())
                            mSignDialog.setIntegralMainBean(mIntegralMainBean);
                    }
                });
    }

    private void getIntegralConfig() {
        // Only stores the config; nothing is redrawn from it.
        HttpOptions.url("https://api.shop.example/api/integralserver/integral/app/getIntegralConfig")
                .post2Observable()
                .map(s -> new Gson().fromJson(s, IntegralConfigBean.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<IntegralConfigBean>(this) {
                    @Override
                    public void onNext(IntegralConfigBean integralConfigBean) {
                        mIntegralConfigBean = integralConfigBean;
                    }
                });
    }


    /**
     * Loads and shows the novice (1) or daily (0) task list; tapping the tab already on screen
     * does nothing. currentTaskType is set before the request, and both the header step and onNext
     * drop replies whose type no longer matches, so after quick tab taps only the last tab's list
     * appears.
     */
    private void taskSwitch(int type) {
        if (type == currentTaskType) return;
        currentTaskType = type;
        HttpOptions.url(type == 1 ? "https://api.shop.example/api/integralserver/integral/app/getUserNewbieTasks" :
                "https://api.shop.example/api/integralserver/integral/app/getUserDailyTasks")
                .post2Observable()
                .map(s -> JSONUtils.jsonToList(s, IntegralTaskBean[].class))
                .compose(RxUtils.rxSchedulerHelper())
                .map(integralTaskBeans -> type == currentTaskType ? setIntegralTaskHeader(integralTaskBeans) : integralTaskBeans)
                .subscribe(new BaseObserver<List<IntegralTaskBean>>(IntegralFragment.this) {
                    @Override
                    public void onNext(List<IntegralTaskBean> integralTaskBeans) {
                        if (type != currentTaskType) return;
                        if (type == 0) {//每日
                            taskTvDaily.setTextColor(getResources().getColor(R.color.font_dark));
                            taskTvNovice.setTextColor(getResources().getColor(R.color.font_hint));
                            taskIvDaily.setVisibility(View.VISIBLE);
                            taskIvNovice.setVisibility(View.GONE);
                        } else {
                            taskTvDaily.setTextColor(getResources().getColor(R.color.font_hint));
                            taskTvNovice.setTextColor(getResources().getColor(R.color.font_dark));
                            taskIvDaily.setVisibility(View.GONE);
                            taskIvNovice.setVisibility(View.VISIBLE);
                        }
                        // Also runs inside setIntegralTaskHeader; once the video task has been
                        // removed, this pass finds nothing.
                        hwMarket(integralTaskBeans);
                        mTaskAdapter.setNewData(integralTaskBeans, type);
                    }
                });
    }

    /**
     * 华为渠道移除看视频任务
     */
    private void hwMarket(List<IntegralTaskBean> integralTaskBeans) {
        // Only for this channel name, the first DAILY_SEEVIDEO entry is removed; returning right
        // after the removal ends the loop, so iteration does not go on over the changed list.
        if ("HUAWEI".equals(MainApplication.getChannelName())){
            for (IntegralTaskBean integralTaskBean : integralTaskBeans) {
                if (DAILY_SEEVIDEO.equals(integralTaskBean.getCode())){
                    integralTaskBeans.remove(integralTaskBean);
                    return;
                }
            }
        }
    }

    /**
     * 过滤出来新手任务完成奖励及获取任务完成状态
     */
    private List<IntegralTaskBean> setIntegralTaskHeader(List<IntegralTaskBean> integralTaskBeans) {
        // Takes the finish-reward entry out of the list (the last NEWBIE_FINISH or DAILY_FINISH
        // entry, if there are several) and fills the progress header from it. For example, six
        // entries, one of them the finish entry and three others finished, give "完成任务（3/5）" and a
        // disabled receive button; at 5/5 with the reward unclaimed, the button is enabled.
        // Without a finish entry, the list and the header are left as they were.
        if (!Util.isEmpty(integralTaskBeans)) {
            IntegralTaskBean taskBean = null;
            int finishCount = 0;
            for (IntegralTaskBean task : integralTaskBeans) {
                if (NEWBIE_FINISH.equals(task.getCode()) || DAILY_FINISH.equals(task.getCode())) {
                    taskBean = task;
                    continue;
                }
                if (task.isIsFinish())
                    ++finishCount;
            }
            if (taskBean != null) {
                // The channel filter runs before the list size is taken, so a removed video task
                // is not part of the total.
                hwMarket(integralTaskBeans);
                //从任务列表中移除
                integralTaskBeans.remove(taskBean);
                taskTvProgress.setText(String.format("完成任务（%d/%d）", finishCount, integralTaskBeans.size()));

                taskBtnReceive.setEnabled(!taskBean.isIsFinish() && finishCount == integralTaskBeans.size());
                // The button reads "已完成" once the reward is claimed; before that it shows the
                // server's optText.
                taskBtnReceive.setText(taskBean.isIsFinish() ? "已完成" : taskBean.getOptText());
                taskTvExtraIntegral.setText(String.format("可额外领取%d蜂鸟币", taskBean.getFnAmount()));
            }
        }
        return integralTaskBeans;
    }

    /**
     * 设置背景
     */
    private void setToolBarBg() {
        // Posted so that the toolbar and the background image are laid out before the image
        // snapshot is cut to the toolbar's bounds; the null check covers views that were unbound
        // before the posted code runs.
        toolbar.post(() -> {
            if (toolbar == null) return;
            try {
                Drawable clipBitmap = ImageUtils.bitmap2Drawable(ImageUtils.clip(ImageUtils.view2Bitmap(integralIvBg), toolbar.getLeft(), toolbar.getTop(), toolbar.getRight(), toolbar.getBottom()));
                toolbar.setBackground(clipBitmap);
            } catch (Exception e) {
                e.printStackTrace();
                // If cutting the image fails, a fixed colour is used instead.
                toolbar.setBackgroundColor(0xFFFF1F3F);
            }
            // The toolbar starts fully transparent and scrollChange raises its alpha as the page
            // scrolls; mutate keeps the change off other users of the same drawable.
            toolbar.getBackground().mutate().setAlpha(0);
        });
    }

    /**
     * 获取商品列表
     */
    private void getGoodsList() {
        // Asks for page 1 of 10 recommended goods for platform "4" and reads the "rows" field of
        // the JSON reply.
        HttpOptions.url("https://api.shop.example/api/productserver/common/cps/pageGetRecommendProductList")
                .params("page", "1")
                .params("size", String.valueOf(10))
                .params("platform", "4")
                .post2ObservableJson()
                .map(jsonObject -> JSONUtils.jsonToList(jsonObject.optString("rows"), GoodsInfo[].class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<GoodsInfo>>(this) {
                    @Override
                    public void onNext(List<GoodsInfo> goodsInfos) {
                        mGoodsAdapter.setNewData(goodsInfos);
                        // An empty or null list hides both the goods list and its title.
                        if (!Util.isEmpty(goodsInfos)){
                            integralRvRecommend.setVisibility(View.VISIBLE);
                            llRecommendedTitle.setVisibility(View.VISIBLE);
                        }else {
                            integralRvRecommend.setVisibility(View.GONE);
                            llRecommendedTitle.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed, and whatever list was shown before stays.
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 任务
     */
    private void doTask(IntegralTaskBean item) {
        // Picks an action in a fixed order. A task flagged for manual claim is claimed through
        // receiveAward with the current tab type. Failing that, a non-empty router URL is
        // followed. Otherwise the task code picks a screen or route, and codes not listed do
        // nothing.
        if (item.isHasHandOperation()) {//手动1
            receiveAward(item.getCode(), currentTaskType);
            return;
        }
        if (!Util.isEmpty(item.getRouterUrl())) {//自动完成类 不为空2
            ArouteUtils.route(item.getRouterUrl());
            return;
        }
        switch (item.getCode()) {
            //回调3
            case NEWBIE_ORDER:
            case DAILY_ORDER://每日首次下单
                startActivity(new Intent(mContext, TBCPSActivity.class).putExtra("platform", "2"));
                break;
            case NEWBIE_SHARE:
            case DAILY_SHARE://每日邀请分享
                startActivity(new Intent(mContext, SeckillActivity.class));
                break;
            case NEWBIE_VIVITATION:
            case DAILY_VIVITATION://好友邀请
                ArouteUtils.route("fnyxs://meldebex/mine/inviteFriends?fnLogin=1");
                break;
            case DAILY_BROWERPROD://每日浏览商品
                startActivity(new Intent(mContext, TBCPSActivity.class).putExtra("platform", "2").putExtra("fnAmount", String.valueOf(item.getFnAmount())));
                break;
            case DAILY_PLAY_GAMES_EARN://每日赚钱游戏
                ArouteUtils.route("fnyxs://meldebex/app/xianWanGame?fnLogin=1&sdw_simple=9");
                // Game and orchard tasks are reported to the server as finished right after the
                // route opens, without waiting for the user to come back.
                taskCompleted(DAILY_PLAY_GAMES_EARN);
                break;
            case DAILY_VINEYARD://每日果园
                ArouteUtils.route("fnyxs://meldebex/thirdPart/custom?type=manorGame&fnLogin=1");
                taskCompleted(DAILY_VINEYARD);
                break;
            case NEWBIE_SEEVIDEO://新手观看任务视频
                // Without a video URL, this task does nothing.
                if (Util.isEmpty(item.getVideoUrl())) return;
                startActivity(new Intent(mContext, VideoActivity.class).putExtra("url", item.getVideoUrl()));
                break;
            case DAILY_SEEVIDEO://每日观看任务视频
                // Shows a rewarded video ad. Only the reward callback acts: it passes the user and
                // amount to SensorUtils.sensors and opens the completion dialog on whichever
                // activity is current at that moment.
                TopOnAdHelper.showRewardVideo(mActivity, TopOnAdConfig.AD_CODE_ID_RV_DAILY,
                        UserInfoUtils.getId(), TopOnAdHelper.getRewardVideoExtra(item.getCode()),
                        "完成看广告视频任务", String.valueOf(item.getFnAmount()), new TopOnAdHelper.RewardVideoCallBack() {

                            @Override
                            public void call(String userId, String rewardAmount, String extraData) {
                                SensorUtils.sensors(userId, "0", rewardAmount);
                                new TaskCompletedDialog(MainApplication.currentActivity(), userId, rewardAmount).show();
                            }

                            @Override
                            public void closed(String userId, String rewardAmount, String extraData) {
                            }
                        });
                break;
            case NEWBIE_FIRSTEXCHANGE:
                toDetail();
                break;
            case NEWBIE_BINDINGWECHAT://新手绑定微信
                startActivity(new Intent(mContext, PersonCenterActivity.class));
                break;
            case DAILY_CASH://领取现金红包
                // After the red-packet popup is done, initData reloads the page.
                OrderRedPackagePopup.startShow(mContext, "signIn", this::initData);
                break;
            case DAILY_CHECKMSG://观看消息通知
                startActivity(new Intent(mContext, MessageActivity.class));
                break;
        }
    }

    /**
     * 领取奖励
     */
    private void receiveAward(String taskCode, int taskType) {
        // Claims a task's reward by code and tab type. A reply whose fnAmount is 0, or missing
        // (optInt then returns 0), shows nothing and does not reload. Otherwise the completion
        // dialog shows the task name and amount, and initData refreshes the page.
        HttpOptions.url("https://api.shop.example/api/integralserver/integral/app/handObtain")
                .params("code", taskCode)
                .params("taskType", String.valueOf(taskType))
                .post2ObservableJson()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<JSONObject>(this, true) {
                    @Override
                    public void onNext(JSONObject o) {
                        String taskText = o.optString("taskName");
                        int fnAmount = o.optInt("fnAmount");
                        if (fnAmount == 0) return;
                        new TaskCompletedDialog(mContext, taskText, String.valueOf(fnAmount)).show();
                        initData();
                    }
                });
    }

    /**
     * 任务完成埋点
     */
    private void taskCompleted(String taskCode) {
        // Tells the server a task is finished. It sends the current time in milliseconds,
        // encrypted by AESUtil.encryptIdCard, and a nonce from AESUtil.randomNumber(32). The reply
        // is only logged.
        HttpOptions.url("https://api.shop.example/api/integralserver/integral/app/finishTaskProfit")
                .params("code", taskCode)
                .params("timestamp", AESUtil.encryptIdCard(System.currentTimeMillis() + ""))
                .params("nonceStr", AESUtil.randomNumber(32))
                .post2Observable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onNext(String json) {
                        LogUtils.w("success " + taskCode + "  json : " + json);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 原样抛出切面中产生的受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable, checked or not, is thrown without
        // wrapping; the RuntimeException return type lets callers write "throw sneakyThrow(...)"
        // so the compiler sees the method end.
        throw (T) thrown;
    }
}
