/*
 * Shows the goods that can be bought with the shopping allowance, along with the user's allowance
 * balance and the reward-video progress. A refresh first requests the activity summary in
 * updateCashActivity, which fills the header and may open the receive dialog or the ad-amount
 * popup, then calls loadData for the next product page, tracked by page and toal. Payment, login
 * and TaoCashEvent bus events start a refresh. Closing a reward video sets a flag so the next
 * summary shows the amount popup, and dismissing that popup runs a scale animation and then a fly
 * animation. Back navigation can stop on a warning when a balance remains.
 */
package com.ixrito.com.feng.goods.allowance;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrito.com.R;
import com.ixrito.com.feng.adapter.AllowanceItemAdapter;
import com.ixrito.com.feng.dialog.AllowanceDiscountDialog;
import com.ixrito.com.feng.dialog.ImageDialog;
import com.ixrito.com.feng.dialog.PromptRedBtnDialog;
import com.ixrito.com.feng.dialog.ShareDialog;
import com.ixrito.com.feng.dialog.SubsidyWarnPop;
import com.ixrito.com.feng.event.UpPayEvent;
import com.ixrito.com.feng.model.GoodsAllowanceAct;
import com.ixrito.com.feng.model.GoodsAllowanceItem;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.dialog.PopManager;
import com.ixrito.common.model.LoginInfo;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.DrawableUtil;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.StatusBarUtil;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.topon.TopOnAdConfig;
import com.ixrito.topon.TopOnAdHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.m7.imkfsdk.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the list's load-more listener and the pull-to-refresh listener, so both paging and
 * refresh go through this activity.
 */
public class GoodsAllowanceActivity extends FNBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    @BindView(R.id.goods_allowance_srl)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.goods_allowance_rlv)
    RecyclerView mRecyclerView;
    @BindView(R.id.goods_allowance_floating)
    ImageView floatImg;
    @BindView(R.id.goods_allowance_empty)
    View emtpyView;
    @BindView(R.id.goods_allowance_header_coupon)
    View couponView;
    @BindView(R.id.ad_count_tv)
    TextView adCountTv;
    @BindView(R.id.ad_money_tv)
    TextView adMoneyTv;
    @BindView(R.id.allowance_money_tv)
    TextView allowanceMoneyTv;
    //补贴弹窗
    @BindView(R.id.pop_allowance_ad_amount)
    TextView popAdAmountTv;
    @BindView(R.id.pop_allowance_ad_halo)
    View popAdHaloV;
    @BindView(R.id.pop_allowance_ad_container)
    ViewGroup popAdContainer;
    /**
     * The header allowance badge is the target of the dismissal animations: it is scaled down
     * first, and its screen position is the point the popup amount flies toward.
     */
    @BindView(R.id.allowance_v1)
    View myAllowanceRedPkg;
    @BindView(R.id.sec_empty_tv)
    TextView secEmptyTv;
    //标题栏
    @BindView(R.id.allowance_appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.fl_toolbar_layout)
    FrameLayout fl_toolbar_layout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.goods_allowance_title_container)
    FrameLayout titleContainer;
    @BindView(R.id.goods_allowance_title_container1)
    FrameLayout titleContainer1;

    AllowanceItemAdapter mItemAdapter;

    /**
     * Used by both the scale and the translate animation, so the whole dismissal chain lasts about
     * 400 ms.
     */
    private final static int ANIM_TIME = 200;
    //判断是否自动领取
    private boolean mAutoAccept;
    //判断是否已经弹出领取弹窗
    private boolean isShowReceive;
    //判断是否等级受限制
    private boolean isGradeLimit;
    /**
     * Built from ruleText on the first successful showRulePop call and reused after that.
     */
    private PopupRule mRuleWindow;
    //判断是否弹出补贴弹窗
    private boolean isShowAllowanceWindow;
    /**
     * Stays null until the first summary succeeds, and showRulePop only shows a toast while it is
     * null.
     */
    private String ruleText;
    /**
     * Balance text from the summary; checkSubsidyUse parses it as a double to decide whether to
     * warn before leaving.
     */
    private String cashAmount;

    /**
     * Total product count from the latest page response, read in the map step before the list is
     * delivered.
     */
    private long toal;
    /**
     * 1-based page that the next loadData call requests; it is reset to 1 by onRefresh and after a
     * reward video closes, and raised only after a page that leaves more items unloaded.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Latest activity summary; it is null until one succeeds, and showShareDialog does nothing
     * while it is null.
     */
    private GoodsAllowanceAct mGoodsAllowanceAct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before any helper touches them, and the bus is registered before the
        // first refresh so events sent during loading still arrive.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_allowance);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        ImmersionBar.setTitleBar(this, toolbar, fl_toolbar_layout, titleContainer, titleContainer1);
        EventBus.getDefault().register(this);

        Util.setTextFontBold(adMoneyTv);
        Util.setTextFontBold(allowanceMoneyTv);
        initBottomButton();
        // Only the exact extra "1" turns auto-accept on; null or any other value leaves it off.
        // With it on, receiveTaoCash runs here and the receive dialog is never offered later.
        mAutoAccept = "1".equals(getIntent().getStringExtra("autoAccept"));
        if (mAutoAccept) {
            receiveTaoCash();
        }
        // Besides setting up the list, this starts autoRefresh, which reaches onRefresh and so the
        // first summary request.
        updateRecyclerView();
        String source = getIntent().getStringExtra("source");
        // A missing source is tracked as "0".
        source = Util.isEmpty(source) ? "0" : source;
        Map<String, Object> trackMap = new HashMap<>();
        trackMap.put("source", source);
        SensorUtils.Sensors(trackMap, "AllowanceOpen");
    }

    /**
     * Opens the rules popup from either rule button once rule text has arrived.
     */
    public void showRulePop() {
        if (ruleText == null) {
            ToastUtils.showShort(this, "数据加载中，相关规则暂时无法查看");
            return;
        }
        if (mRuleWindow == null) {
            mRuleWindow = new PopupRule(this, ruleText);
        }
        PopManager.showWindow(this, mRuleWindow);
    }

    /**
     * Posts the receive request. On success it refreshes the summary, which in turn reloads the
     * product list; failures are left to BaseObserver's default handling.
     */
    private void receiveTaoCash() {
        HttpOptions.url("https://api.example/api/operationserver/activity/receiveCash")
                .post2Observable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onNext(String value) {
                        updateCashActivity();
                    }
                });
    }


    private void initBottomButton() {
        String level = UserInfoUtils.getLevel();
        // A user with an empty level or level "0" counts as grade-limited. Only such users see the
        // floating discount image, and the scroll listener animates the image only while it is
        // visible.
        isGradeLimit = TextUtils.isEmpty(level) || "0".equals(level);
        floatImg.setVisibility(isGradeLimit ? View.VISIBLE : View.GONE);
    }

    /**
     * Requests the activity summary and fills the header from it. On success, loading the first or
     * next product page is chained after it; on failure, the empty view with the server message
     * replaces the content and no list request is made.
     */
    private void updateCashActivity() {
        HttpOptions.url("https://api.example/api/operationserver/activity/taoCashActivity")
                .post2ObservableJson()
                .map(json -> JSONUtils.jsonToBean(json, GoodsAllowanceAct.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<GoodsAllowanceAct>(this) {
                    @Override
                    public void onNext(GoodsAllowanceAct value) {
                        emtpyView.setVisibility(View.GONE);
                        mGoodsAllowanceAct = value;
                        ruleText = value.getRuleDescription();
                        int allCount = value.getHasVideoCount();
                        int watchCount = value.getVideoCount();
                        // Equal counts mean every video has been watched and the button is
                        // disabled. For example, 3 and 3 shows the watched text, 3 and 1 shows
                        // "3/1", and 0 and 2 shows the earn text. Note that 0 and 0 also counts as
                        // all watched.
                        boolean isPlayAll = allCount == watchCount;
                        adCountTv.setEnabled(!isPlayAll);
                        if (isPlayAll) {
                            adCountTv.setText("已看完");
                            adCountTv.setBackgroundResource(R.drawable.bg_ad_watched);
                        } else if (allCount > 0) {
                            String str = allCount + "/" + watchCount;
                            adCountTv.setText(str);
                            adCountTv.setBackgroundResource(R.drawable.bg_ad_unwatch);
                        } else {
                            adCountTv.setText("赚津贴");
                            adCountTv.setBackgroundResource(R.drawable.bg_ad_unwatch1);
                        }
                        cashAmount = value.getCashAmount();
                        String allowance = cashAmount + "元";
                        // The ad reward amount text set here is also what the popup displays
                        // below, so it must be set before showAdAllowanceWindow runs.
                        adMoneyTv.setText("+" + value.getAllowance() + "元");
                        allowanceMoneyTv.setText(allowance);
                        // The flag is set when a reward video closes and is cleared here, so the
                        // popup appears once per video and not on later refreshes.
                        if (isShowAllowanceWindow) {
                            isShowAllowanceWindow = false;
                            showAdAllowanceWindow(adMoneyTv.getText().toString());
                        }
                        // The receive dialog appears at most once per activity instance;
                        // confirming it runs the same receive request as auto-accept.
                        if (value.isEligibility() && !mAutoAccept && !isShowReceive) {
                            ImageDialog dialog = new ImageDialog(mContext, mGoodsAllowanceAct.getDialogImgUrl(), () -> {
                                receiveTaoCash();
                            });
                            dialog.show();
                            isShowReceive = true;
                        }
                        loadData();
                    }

                    @Override
                    public void onError(Throwable t) {
                        String message = t.getMessage();
                        // An empty error message keeps the empty view's existing text.
                        if (!TextUtils.isEmpty(message)) {
                            secEmptyTv.setText(message);
                        }
                        emtpyView.setVisibility(View.VISIBLE);
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPaySuccess(final UpPayEvent event) {
        if (event != null) {
            // Only a pay value of 1 counts as a successful payment; other values are ignored.
            if (1 == event.getPay()) {
                // onRefresh() resets page to 1 and requests the activity data, which then reloads
                // the list from page 1.
                onRefresh(mRefreshLayout);
                // The level is read again because it may have changed since the screen opened.
                initBottomButton();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(final LoginInfo event) {
        if (event != null) {
            // Any non-null login info refreshes the list and re-checks the level-based floating
            // button.
            onRefresh(mRefreshLayout);
            initBottomButton();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taoCashEvent(final TaoCashEvent event) {
        // Any posted TaoCashEvent refreshes this screen in the same way as a login.
        if (event != null) {
            onRefresh(mRefreshLayout);
            initBottomButton();
        }
    }


    private void updateRecyclerView() {
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnScrollListener(onScrollListener);
        // The adapter starts with no data; the first page arrives through the refresh chain that
        // autoRefresh starts below.
        mItemAdapter = new AllowanceItemAdapter(R.layout.item_shopping_allowance, null);
        mItemAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mItemAdapter);
        mRefreshLayout.autoRefresh();
        mItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            // When the token check reports expiry, the click goes no further here.
            if (JumpUtils.checkTokenExpiration()) return;
            GoodsAllowanceItem mItem = mItemAdapter.getItem(position);
            // Items already paid for, or items with none of the three limit flags, open the detail
            // screen; any other item gets a can't-buy prompt.
            if (mItem.isHasPay() || (!mItem.isHasLimit() && !mItem.isHasDayLimit() && !mItem.isHasDayPersonLimit())) {
                startActivity(new Intent(mContext, TaoCashGoodsDetailActivity.class).putExtra("tao_cash_pid", mItem.getId()));
            } else {
                String title = "无法购买";
                String tips = "该商品已被抢完";
                // The daily limit wins over the per-person daily limit. For example, hasLimit and
                // hasDayLimit both true shows the sold-out-today text, while hasLimit alone keeps
                // the general sold-out text.
                if (mItem.isHasDayLimit()) {
                    tips = "该商品今日已被抢完";
                } else if (mItem.isHasDayPersonLimit()) {
                    tips = "该商品已达您今日购买上限";
                }
                new PromptRedBtnDialog(mContext, title, tips, "知道了", null).show();
            }
        });
    }

    /**
     * 补贴弹窗金额飞到我的津贴的动画
     */
    private void startFlyAnim() {
        int[] location = new int[2];
        // The target position is in screen coordinates, while getX/getY below are relative to the
        // parent. The difference is the translation delta: a target at (40, 300) and text at (200,
        // 800) moves the text by (-160, -500).
        myAllowanceRedPkg.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        float fromX = popAdAmountTv.getX();
        float fromY = popAdAmountTv.getY();
        float toX = x - fromX;
        float toY = y - fromY;
        TranslateAnimation anim = new TranslateAnimation(0, toX, 0, toY);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the container also hides the amount text. Since fillAfter is not set, the
                // text snaps back to its start position without being seen.
                popAdContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        anim.setDuration(ANIM_TIME);

        popAdAmountTv.startAnimation(anim);
    }

    @Override
    protected void onDestroy() {

        // The halo rotation repeats forever, so it is cleared before the view goes away.
        if (popAdHaloV.getVisibility() == View.VISIBLE && popAdHaloV.getAnimation() != null) {
            popAdHaloV.clearAnimation();
        }
        super.onDestroy();
        // Unregistering stops bus events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests the product page given by page and pageSize. The map step stores the total in toal
     * and parses the rows array into items.
     */
    private void loadData() {
        HttpOptions.url("https://api.example/api/productserver/taoCash/products")
                .params("page", String.valueOf(page))
                .params("size", String.valueOf(pageSize))
                .post2ObservableJson()
                .map(obj -> {
                    toal = obj.optLong("total");
                    return JSONUtils.jsonToList(obj.optString("rows"), GoodsAllowanceItem[].class);
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<GoodsAllowanceItem>>(this) {
                    @Override
                    public void onNext(List<GoodsAllowanceItem> value) {
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                        // Page 1 replaces the list and enables load-more only when the total
                        // exceeds one page. With total 25: page 1 gives 10 items and page becomes
                        // 2, page 2 gives 20 and page becomes 3, and page 3 reaches 25, so
                        // loadMoreEnd is called.
                        boolean isRefresh = page == 1;
                        if (isRefresh) {
                            mItemAdapter.setEnableLoadMore(toal > pageSize);
                            mItemAdapter.setNewData(value);
                            // 返回的数据为空时，加入空页面
                            initEmpty();
                        } else {
                            mItemAdapter.addData(value);
                        }
                        // A total of 0 leaves page at 1 and does not change the load-more state.
                        if (toal > 0) {
                            mRefreshLayout.setEnableRefresh(true);
                            int size = mItemAdapter.getData().size();
                            if (size >= toal) {
                                // 已加载完毕，显示底部提示语
                                mItemAdapter.loadMoreEnd();
                            } else {
                                // 调用下次请求需要的页数
                                page++;
                                mItemAdapter.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed first page clears the list so the empty view shows. A failed
                        // later page keeps the loaded items and only ends the loading state, so
                        // scrolling can request that page again.
                        if (page == 1) {
                            // 返回的数据为空时，加入空页面
                            initEmpty();
                            mItemAdapter.setNewData(null);
                        }
                        resetRefreshLoad();
                    }

                    // Stops whichever indicator is active, so neither the refresh header nor the
                    // load-more footer stays spinning after an error.
                    private void resetRefreshLoad() {
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                        if (mItemAdapter.isLoading()) {
                            mItemAdapter.loadMoreComplete();
                        }
                    }
                });
    }

    private void initEmpty() {
        // The empty view is inflated only once; its first child's background is removed, and the
        // adapter shows it whenever its data is empty.
        if (mItemAdapter.getEmptyView() == null) {
            View mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_seckill_empty, null, false);
            View content = ((ViewGroup) mEmptyView).getChildAt(0);
            content.setBackground(null);
            mItemAdapter.setEmptyView(mEmptyView);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Page is reset before the summary request so the loadData call chained after the summary
        // fetches the first page.
        page = 1;
        updateCashActivity();
    }

    @OnClick({R.id.goods_allowance_floating, R.id.ad_count_tv,
            R.id.gooods_allowance_back_img, R.id.tv_allowance_share,
            R.id.gooods_allowance_back_img1, R.id.allowance_rule_tv, R.id.allowance_rule_tv1,
            R.id.shop_allowance_container, R.id.pop_allowance_ad_container})
    public void onClick(View v) {
        // Each click is tracked exactly once: the early-return branches call the tracker
        // themselves, and every other path reaches the call at the end.
        switch (v.getId()) {
            case R.id.goods_allowance_floating:
                AllowanceDiscountDialog dialog = new AllowanceDiscountDialog(this);
                dialog.show();
                break;
            case R.id.ad_count_tv:
                if (JumpUtils.checkTokenExpiration()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                showAD();
                break;
            case R.id.gooods_allowance_back_img:
            case R.id.gooods_allowance_back_img1:
                // The back images pass true so that, without a warning, the screen finishes
                // directly instead of going through super.onBackPressed.
                checkSubsidyUse(true);
                break;
            case R.id.tv_allowance_share:
                showShareDialog();
                break;
            case R.id.allowance_rule_tv:
            case R.id.allowance_rule_tv1:
                showRulePop();
                break;
            case R.id.shop_allowance_container:
                if (JumpUtils.checkTokenExpiration()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                startActivity(new Intent(this, MyAllowanceActivity.class));
                break;
            case R.id.pop_allowance_ad_container:
                dismissAdAllowanceWindow();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 检查补贴使用情况
     */
    private void checkSubsidyUse(boolean isNeedFinish) {
        // Warns before leaving when the balance is above zero and the first two listed items are
        // both available. For example, "12.5" with two available items shows the warning and keeps
        // the screen, while "0" leaves. A parse failure is caught and the screen also leaves.
        try {
            List<GoodsAllowanceItem> items = mItemAdapter.getData();
            if (cashAmount != null && items != null && items.size() > 1) {
                GoodsAllowanceItem shop1 = items.get(0);
                GoodsAllowanceItem shop2 = items.get(1);
                if (Double.parseDouble(cashAmount) > 0 && shop1.isAvaild() && shop2.isAvaild()) {
                    SubsidyWarnPop subsidyWarnPop = new SubsidyWarnPop(this, cashAmount, shop1, shop2);
                    PopManager.showWindow(this, subsidyWarnPop);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Navigation buttons finish the activity, while the system back path defers to the
        // superclass.
        if (isNeedFinish) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void showShareDialog() {
        if(mGoodsAllowanceAct == null){
            return;
        }
        // The share link is the activity's share URL with the user's code appended directly.
        String shareUrl = mGoodsAllowanceAct.getShareActivityUrl()+ UserInfoUtils.getCode();
        Map<String, String> shareParams = new HashMap<>();
        shareParams.put("shareUrl", shareUrl);
        shareParams.put("type", "0");
        shareParams.put("needPreview", "1");
        shareParams.put("linkIconUrl", mGoodsAllowanceAct.getShareWxPoster());
        shareParams.put("linkTitle", mGoodsAllowanceAct.getTitle());
        shareParams.put("linkContent", mGoodsAllowanceAct.getSubtitle());
        shareParams.put("imgUrl", mGoodsAllowanceAct.getSharePoster());
        shareParams.put("needShareLink", "1");
        ShareDialog.showShare(shareParams, null);
        Map<String, Object> trackMap = new HashMap<>();
        trackMap.put("type", "分享活动");
        SensorUtils.Sensors(trackMap, "AllowanceShare");
    }

    private void showAD() {
        // Only the closed callback acts, so the summary refresh and popup follow the ad's closing
        // regardless of what the call callback receives.
        TopOnAdHelper.showRewardVideo(this, TopOnAdConfig.AD_CODE_ID_RV_TAO_CASH, UserInfoUtils.getId(), TopOnAdHelper.getRewardVideoExtra(""), "看视频领取购物津贴", "1", new TopOnAdHelper.RewardVideoCallBack() {
            @Override
            public void call(String adActivityId, String adUnitId, String adsourceplacementId) {

            }

            @Override
            public void closed(String adActivityId, String adUnitId, String adsourceplacementId) {

                // Setting the flag before the summary request makes that request's success show
                // the earned-amount popup.
                isShowAllowanceWindow = true;

                updateCashActivity();
                // Page is reset so the list reloaded after the summary starts from the first page.
                page = 1;

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the page that loadData advanced after the previous successful page.
        loadData();
    }

    private void showAdAllowanceWindow(String text) {
        popAdAmountTv.setText(text);
        popAdContainer.setVisibility(View.VISIBLE);
        popAdContainer.setBackgroundColor(DrawableUtil.getColor(this, R.color.tran50_dark));

        // Spins the halo around its centre, one turn every 2000 ms; a repeat count of -1 keeps it
        // running until it is cleared.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setFillAfter(true);

        popAdHaloV.startAnimation(rotateAnimation);
    }

    private void dismissAdAllowanceWindow() {
        // The dimmed background and halo go first, while the container stays visible until
        // startFlyAnim ends.
        popAdContainer.setBackgroundColor(0);
        popAdHaloV.clearAnimation();
        popAdHaloV.setVisibility(View.INVISIBLE);

        //第一次缩小，第二次飞到我的津贴
        ScaleAnimation scaleAnim = getScaleAnim();
        myAllowanceRedPkg.startAnimation(scaleAnim);
    }

    private ScaleAnimation getScaleAnim() {
        // Shrinks the badge to half size around its top-left corner, since no pivot is given, and
        // starts the fly animation when it ends.
        ScaleAnimation anim = new ScaleAnimation(1, 0.5f,
                1, 0.5f);
        anim.setDuration(ANIM_TIME);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startFlyAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return anim;
    }

    @Override
    public void onBackPressed() {
        // While the popup is showing, back only dismisses it; otherwise it runs the balance check
        // with the superclass back behaviour.
        if (popAdContainer.getVisibility() == View.VISIBLE) {
            dismissAdAllowanceWindow();
        } else {
            checkSubsidyUse(false);
        }
    }

    /**
     * An empty marker event; posting it from elsewhere refreshes this screen.
     */
    public static class TaoCashEvent {
    }

    /**
     * Slides the floating image aside while the list moves and brings it back when it settles.
     * newState 0 is the idle state, so scrolling moves the image right by 95% of its width, for
     * example 95 px for a 100 px image.
     */
    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (floatImg.getVisibility() == View.VISIBLE) {
                floatImg.animate().
                        translationX(newState == 0 ? 0 : floatImg.getWidth() * 0.95f)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                try {
                                    GifDrawable drawable = (GifDrawable) floatImg.getDrawable();
                                    // The GIF is paused while the image is pushed aside and
                                    // restarted once it is back at 0. A drawable that is not a
                                    // GifDrawable fails the cast, and the exception is caught.
                                    if (0 != floatImg.getTranslationX() && drawable.isRunning()) {
                                        drawable.stop();
                                    } else if (0 == floatImg.getTranslationX() && !drawable.isRunning()) {
                                        drawable.start();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        })
                        .start();

            }
        }
    };
}
