/*
 * Shows one goods detail page as a single RecyclerView list and drives the buy, share, shop,
 * upgrade and seckill reminder actions from it. getGoodsInfo zips two requests. The goods request
 * fills mGoodsInfo and replaces the adapter rows, and the recommend request's rows are appended
 * afterward, their start index becoming mRecommendTabIndex. Buy and share taps set eventType and
 * pass through checkCoupon, generateUrl and an optional doPddAuth step to doGeneral, which turns
 * the converted links into an app launch or ShareActivity. View clicks go through
 * SingleClickAspect via the closure classes before reaching the static *Body methods, and
 * scrolling updates toolbar transparency and the selected tab from mPictureIndex and
 * mRecommendTabIndex.
 */
package com.ixrito.com.feng.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrito.com.R;
import com.ixrito.com.app.MainActivityFN;
import com.ixrito.com.feng.detail.adapter.GoodsDetailAdapter;
import com.ixrito.com.feng.detail.adapter.GoodsDetailAdapterData;
import com.ixrito.com.feng.dialog.PredictPromotionDialog;
import com.ixrito.com.feng.dialog.PromptDialog;
import com.ixrito.com.feng.event.UpPayEvent;
import com.ixrito.com.feng.goods.seckill.SeckillActiveRuleDialog;
import com.ixrito.com.feng.goods.seckill.SeckillActivity;
import com.ixrito.com.feng.goods.seckill.SeckillWinnerListDialog;
import com.ixrito.com.feng.home.v2.HomeModel;
import com.ixrito.com.feng.model.AdConfig;
import com.ixrito.com.feng.model.goods.SeckillGoodsInfo;
import com.ixrito.com.feng.model.goods.SeckillWinnerUserBean;
import com.ixrito.com.feng.privilege.Dialog.BottomBuyDialog;
import com.ixrito.com.feng.privilege.Dialog.BottomUpgradeDialog;
import com.ixrito.com.feng.privilege.model.UpgradeInfo;
import com.ixrito.com.feng.share.ShareActivity;
import com.ixrito.com.feng.utils.BusinessUtil;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.com.feng.utils.OpenAppUtils;
import com.ixrito.com.feng.utils.UpPayUtils;
import com.ixrito.com.feng.web.WebActivity;
import com.ixrito.common.base.Config;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.dialog.PddAuthDialog;
import com.ixrito.common.model.AuthPddInfo;
import com.ixrito.common.model.GoodsInfo;
import com.ixrito.common.model.LoginInfo;
import com.ixrito.common.model.ShopInfo;
import com.ixrito.common.model.UrlInfo;
import com.ixrito.common.network.ApiException;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.sharepreferences.SPConfigUtils;
import com.ixrito.common.sharepreferences.UserSPUtils;
import com.ixrito.common.utils.AndroidUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.StatusBarUtil;
import com.ixrito.common.utils.TimeUtil;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UpDateUserUtiles;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.view.LoadingDialog;
import com.beltebex.core.aop.SingleClickAspect;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PDDGoodsDetailActivity extends FNBaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private ImageView iv_share;
    private RecyclerView mRecyclerView;
    private LinearLayout ll_to_home;
    private LinearLayout ll_to_service;
    private TextView tv_share_zuan;
    private TextView tv_buy_zuan;
    private LinearLayout toolbar_tab;
    private FrameLayout gd_fl_goods;
    private TextView gd_tv_goods;
    private View gd_v_goods;
    private FrameLayout gd_fl_details;
    private TextView gd_tv_details;
    private View gd_v_details;
    private FrameLayout gd_fl_recommend;
    private TextView gd_tv_recommend;
    private View gd_v_recommend;
    private LinearLayout gd_ll_to_top;
    private FrameLayout toolbar;
    private LinearLayout gd_ll_empty;
    private ConstraintLayout gd_cl_content;
    private TextView detail_tv_commission_rate;
    private Group def_goods_group;
    private TextView seckill_tv_state;
    private View bottom_view;

    private LinearLayoutManager mLayoutManager;
    private GoodsDetailAdapter mAdapter;
    private LoadingDialog mLoadingDialog;
    /**
     * Item id sent to the detail, coupon-check, recommend and zero-purchase requests; on the
     * seckill path it is replaced on the io thread by the item id from the seckill response.
     */
    private String goods_id;
    private String seckillId;
    /**
     * Only "1" and "2" are acted on. "2" selects the seckill request, header type 7 and the
     * seckill bottom bar, and "1" triggers zeroPurchaseProductTag after each load.
     */
    private String activityType;
    /**
     * Starts as the intent extra and is overwritten with the loaded goods' platform in
     * getGoodsInfoObservable, so doGeneral's platform switch follows the server data rather than
     * the extra.
     */
    private String goods_platform;
    /**
     * Cached upgrade rules; after the first successful getUpgradeRule, updateLevel reuses them and
     * no longer calls the server.
     */
    private UpgradeInfo mUpgradeInfo;
    /**
     * Pending reload flag, set when a login event arrives while the page is not resumed or when
     * the user leaves for authorization from showPddAuthDialog; onResume reloads once and clears
     * it.
     */
    private boolean refresh;

    /**
     * 图文详情在列表中的位置
     */
    private int mPictureIndex = -1;
    /**
     * 推荐商品在列表中的位置
     */
    private int mRecommendTabIndex = -1;
    /**
     * 当前选中的tab,0:商品，1：详情，2：推荐
     */
    private int selectedIndex = 0;
    /**
     * 事件类型：0：自购赚，1：分享赚
     */
    private int eventType = 0;

    /**
     * 滑动距离小于它时会渐变，大于它时固定
     */
    private final float limitHeight = ScreenUtils.dp2px(80);
    /**
     * Created lazily through BottomBuyDialog.openPayDialog in buyCard and then reused for every
     * later purchase prompt.
     */
    private BottomBuyDialog bottomBuyDialog;
    private PddAuthDialog mPddAuthDialog;
    /**
     * Loaded goods, null until the first detail response and again after showEmpty. It is assigned
     * on the io thread inside getGoodsInfoObservable, and checkCoupon, toDefDetail and
     * seckillSubscribe return early while it is null.
     */
    private GoodsInfo mGoodsInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // Order matters: findView fills the view fields the other steps dereference, initView
        // creates mAdapter before initEvent attaches listeners to it, and initData starts the
        // first load last.
        findView();
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setTitleBar(mContext, toolbar, toolbar_tab);

        // Registration delivers any sticky LoginInfo or UpPayEvent right away, so refreshLogin and
        // getPaySuccess can run before initData.
        EventBus.getDefault().register(this);

        // mutate gives each icon its own drawable state, so tinting here and in scrollChangeView
        // does not change other views sharing the same resource.
        iv_back.getDrawable().mutate().setTint(Color.WHITE);
        iv_share.getDrawable().mutate().setTint(Color.WHITE);

        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter starts with no rows; its refresh listener reruns getGoodsInfo, which
        // replaces the goods rows and appends fresh recommend rows.
        mAdapter = new GoodsDetailAdapter(null);
        mAdapter.setOnRefreshDataListener(this::getGoodsInfo);
        mRecyclerView.setAdapter(mAdapter);

        // Shared loading dialog shown by getGoodsInfo, checkCoupon and openJdShop; the success and
        // failure callbacks along those paths dismiss it.
        mLoadingDialog = new LoadingDialog(mContext, R.style.custom_dialog2);
    }

    private void initEvent() {
        iv_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        gd_fl_goods.setOnClickListener(this);
        gd_fl_details.setOnClickListener(this);
        gd_fl_recommend.setOnClickListener(this);
        gd_ll_to_top.setOnClickListener(this);
        ll_to_home.setOnClickListener(this);
        ll_to_service.setOnClickListener(this);
        tv_share_zuan.setOnClickListener(this);
        tv_buy_zuan.setOnClickListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Each scroll callback recomputes toolbar transparency first, then the highlighted
                // tab from the first row below the tab bar.
                scrollChangeView();
                offsetPosition();
            }
        });
        //添加点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only type 4 rows, the recommend goods built in getRecommendGoodsListObservable, open
            // another detail page; other rows ignore item clicks.
            if (mAdapter.getItemViewType(position) == 4) {
                toGoodsDetail(position);
            }
        });
        //Item子控件点击事件
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.gd_ll_coupon) {
                // Coupon taps record event code "2" and then follow the same goodsBuy path as the
                // bottom buy button.
                HomeModel.getInstance().addGoodsBurialPoint("1", mGoodsInfo.getItemId(), "2", "", mGoodsInfo.getTitle());
                goodsBuy();
            } else if (view.getId() == R.id.rl_shop) {
                toShop();
            } else if (view.getId() == R.id.gd_tv_update) {
                updateLevel();
            } else if (view.getId() == R.id.gd_tv_activity_rule) {
                new SeckillActiveRuleDialog(mContext).show();
            } else if (view.getId() == R.id.gds_ll_subscribe) {
                //预约提醒
                seckillSubscribe();
            }
        });
    }

    private void initData() {
        // Extras read once per page; seckill_id is used only on the activityType "2" path.
        goods_id = getIntent().getStringExtra("itemId");
        seckillId = getIntent().getStringExtra("seckill_id");//秒杀商品id
        activityType = getIntent().getStringExtra("activityType");
        goods_platform = getIntent().getStringExtra("platform");
        // This first load already covers a reload requested while registering.
        refresh = false;
        getGoodsInfo();
    }

    /**
     * Sticky, so the most recent LoginInfo posted before registration is also delivered. When
     * resumed the page reloads now; otherwise the reload waits for onResume.
     */
    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLogin(final LoginInfo mLoginInfo) {
        if (isResume) {
            getGoodsInfo();
        } else {
            refresh = true;
        }
    }

    /**
     * Join point descriptors built once in the static initializer; each is paired with a fresh
     * JoinPoint per click and handed, with a closure, to SingleClickAspect.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    private static JoinPoint.StaticPart seckillPreviewStaticPart;
    private static JoinPoint.StaticPart seckillSubscribeStaticPart;
    private static JoinPoint.StaticPart seckillBuyStaticPart;
    private static JoinPoint.StaticPart seckillDetailStaticPart;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("PDDGoodsDetailActivity.java", PDDGoodsDetailActivity.class);
        // Each signature names the method whose execution the JoinPoint describes: onClick here,
        // then lambda$initSeckillGoods$20 down to $17 for the preview, subscribe, buy and detail
        // listeners set in initSeckillGoods.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.detail.PDDGoodsDetailActivity", "android.view.View", "v", "", "void"), 0);
        seckillPreviewStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("100a", "lambda$initSeckillGoods$20", "com.ixrito.com.feng.detail.PDDGoodsDetailActivity", "android.view.View", "v", "", "void"), 0);
        seckillSubscribeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$initSeckillGoods$19", "com.ixrito.com.feng.detail.PDDGoodsDetailActivity", "android.view.View", "v", "", "void"), 0);
        seckillBuyStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$initSeckillGoods$18", "com.ixrito.com.feng.detail.PDDGoodsDetailActivity", "android.view.View", "v", "", "void"), 0);
        seckillDetailStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$initSeckillGoods$17", "com.ixrito.com.feng.detail.PDDGoodsDetailActivity", "android.view.View", "v", "", "void"), 0);
    }

    @Override
    public void onClick(View v) {
        //点击经 SingleClickAspect 节流后执行
        try {
            // onClick never runs onClickBody directly. The JoinPoint and an OnClickClosure holding
            // this activity, the view and the JoinPoint go to throttleClick, and the body runs
            // only if the aspect proceeds through the closure.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.throttleClick(new OnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any Throwable from the aspect, checked or not, leave onClick as it is; the
            // leading throw tells the compiler this branch ends.
            throw rethrow(throwable);
        }
    }

    /**
     * Called from OnClickClosure.run with the activity passed explicitly, so every field access
     * goes through activity; ids not listed in the switch still reach the tracking call at the
     * end.
     */
    static final void onClickBody(PDDGoodsDetailActivity activity, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.gd_fl_details:
                // On a first load without pictures mPictureIndex is -1 and scrollToIndex ignores
                // it, but the details tab is still highlighted.
                activity.scrollToIndex(activity.mPictureIndex);
                activity.tabSelect(1);
                break;
            case R.id.gd_fl_goods:
                activity.scrollToIndex(0);
                activity.tabSelect(0);
                break;
            case R.id.gd_fl_recommend:
                // mRecommendTabIndex equals the goods row count, so with an empty recommend list
                // it points past the data and scrollToIndex does nothing.
                activity.scrollToIndex(activity.mRecommendTabIndex);
                activity.tabSelect(2);
                break;
            case R.id.gd_ll_to_top:
                activity.mRecyclerView.scrollToPosition(0);
                break;
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.iv_share:
            case R.id.tv_share_zuan:
                //一键分享赚
                HomeModel.getInstance().addGoodsBurialPoint("1", activity.mGoodsInfo.getItemId(), "3", "", activity.mGoodsInfo.getTitle());
                activity.goodsShare();
                break;
            case R.id.ll_to_home:
                //返回首页
                activity.startActivity(new Intent(activity.mContext, MainActivityFN.class).putExtra("toIndex", "0"));
                break;
            case R.id.ll_to_service:
                //跳转客服
                BusinessUtil.goService(activity);
                break;
            case R.id.tv_buy_zuan:
                //一键自购赚
                HomeModel.getInstance().addGoodsBurialPoint("1", activity.mGoodsInfo.getItemId(), "4", "", activity.mGoodsInfo.getTitle());
                activity.goodsBuy();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A reload deferred by refreshLogin or by the authorization dialog runs here, once, and
        // the flag is then cleared.
        if (refresh) {
            getGoodsInfo();
            refresh = false;
        }
        // Start of the visit timed by onStop; it restarts at each resume, so each stop reports
        // only the latest foreground span.
        time = System.currentTimeMillis();
    }

    long time;

    @Override
    protected void onStop() {
        super.onStop();
        // Milliseconds since the last onResume, sent as a string with event code "7" only when
        // goods are loaded, so nothing is sent after showEmpty.
        long duration = System.currentTimeMillis() - time;
        if (mGoodsInfo != null) {
            HomeModel.getInstance().addGoodsBurialPoint("1", mGoodsInfo.getItemId(), "7", duration + "", mGoodsInfo.getTitle());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    private void updateLevel() {
        // Stops when JumpUtils.checkTokenExpiration returns true. Level "0" goes to buying a card;
        // any other level shows the upgrade dialog, whose rules are fetched once and then reused
        // from mUpgradeInfo.
        if (JumpUtils.checkTokenExpiration()) {
            return;
        }
        String currentGrade = UserInfoUtils.getLevel();
        if (currentGrade.equals("0")) {
            buyCard();
        } else if (!currentGrade.equals("0")) {
            if (mUpgradeInfo != null) {
                new BottomUpgradeDialog(mContext, R.style.DialogTheme, currentGrade, mUpgradeInfo).show();
                return;
            }
            getUpgradeRule(currentGrade);
        }


    }

    private void buyCard() {
        // The dialog comes back asynchronously through openPayDialog's callback; a null result
        // leaves bottomBuyDialog null, so the next tap asks again.
        if (bottomBuyDialog == null) {
            BottomBuyDialog.openPayDialog(mContext, bottomBuyDialog -> {
                if (bottomBuyDialog != null) {
                    this.bottomBuyDialog = bottomBuyDialog;
                    showBuyCardDialog();
                }
            });
        } else {
            showBuyCardDialog();
        }

    }

    /**
     * 显示购买卡片弹窗
     */
    private void showBuyCardDialog() {
        // Avoids a second show when the dialog is already visible. The listener is set again on
        // each call; it starts payment with this activity and the chosen payType, then closes the
        // dialog.
        if (!bottomBuyDialog.isShowing()) {
            bottomBuyDialog.show();
        }
        bottomBuyDialog.setOnButtonClick(payType -> {
            //支付
            UpPayUtils.getUpPayUtils(mContext).pay(this, payType);
            bottomBuyDialog.dismiss();
        });
    }

    /**
     * 支付成功回调
     */
    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.MAIN)
    public void getPaySuccess(final UpPayEvent event) {
        // Payment results arrive as sticky UpPayEvents, so one posted before this page registered
        // is handled too. Only getPay() == 1 refreshes the account and then the page.
        if (event == null) {
            return;
        }
        //支付成功
        if (1 == event.getPay()) {
            reqMyInfo();
        }
    }

    private void getUpgradeRule(String currentGrade) {
        ViewLoading.show(mContext);
        // Uses ViewLoading, not mLoadingDialog, and both callbacks dismiss it. A success caches
        // the rules in mUpgradeInfo before showing the upgrade dialog for currentGrade.
        HttpOptions.url("https://api.example/api/userserver/user/app/findUpgradeInfo").post2Observable()
                .map(json -> JSONUtils.jsonToBean(json, UpgradeInfo.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<UpgradeInfo>(this) {
                    @Override
                    public void onNext(UpgradeInfo upgradeInfo) {
                        mUpgradeInfo = upgradeInfo;
                        new BottomUpgradeDialog(mContext, R.style.DialogTheme, currentGrade, upgradeInfo).show();
                        ViewLoading.dismiss(mContext);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ViewLoading.dismiss(mContext);
                        super.onError(e);
                    }
                });
    }


    /**
     * 购买点击事件
     */
    private void goodsBuy() {
        // A null or empty token sends the user to login. Otherwise eventType 0 marks the flow as
        // self-purchase, so doGeneral opens the purchase link instead of sharing.
        if (UserInfoUtils.getToken() == null || UserInfoUtils.getToken().equals("")) {
            BusinessUtil.gotoLogin(mContext);
        } else {
            eventType = 0;
            checkCoupon();
        }
    }

    /**
     * 分享点击事件
     */
    private void goodsShare() {
        if (UserInfoUtils.getToken() == null || UserInfoUtils.getToken().equals("")) {
            BusinessUtil.gotoLogin(mContext);
        } else {
            // Same as goodsBuy except eventType 1, which makes doGeneral open ShareActivity with
            // the short links.
            eventType = 1;
            checkCoupon();
        }
    }

    /**
     * 去店铺
     */
    private void toShop() {
        if (JumpUtils.checkTokenExpiration()) {
            return;
        }
        //店铺商品跳转详情页
        if (!Util.isEmpty(mGoodsInfo.getPlatform())) {
            switch (mGoodsInfo.getPlatform()) {
                case "4":
                case "9":
                    goodsBuy();
                    break;
                case "5":
                default:
                    openJdShop();
                    break;
            }
        }
    }

    private void checkCoupon() {
        // Needs loaded goods. The server coupon check runs only when OtherUtils.hasCoupon accepts
        // the amount and the platform is not "9"; otherwise link generation starts at once,
        // without the loading dialog.
        if (mGoodsInfo == null) {
            return;
        }
        if (OtherUtils.hasCoupon(mGoodsInfo.getCouponAmount()) && !"9".equals(mGoodsInfo.getPlatform())) {
            //是否有优惠券，校验
            mLoadingDialog.show();
            HttpOptions.url("https://api.example/api/productserver/shareProduct/checkCoupon")
                    .params("itemId", goods_id)
                    .params("platform", goods_platform)
                    .params("type", "1")
                    .params("jdCouponUrl", mGoodsInfo.getClickUrl())
                    .post2Observable().compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new BaseObserver<String>(this) {
                        @Override
                        public void onNext(String isSuccess) {
                            generateUrl();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            mLoadingDialog.dismiss();
                            // Only ApiException codes are inspected. "400002" turns the page into
                            // the empty view, "400004" shows a toast and still generates a link,
                            // and any other failure just ends with the dialog dismissed.
                            if (e instanceof ApiException) {
                                ApiException ex = (ApiException) e;
                                if ("400002".equals(ex.getCode())) {
                                    showEmpty();
                                } else if ("400004".equals(ex.getCode())) {
                                    ToastUtils.show("券已失效");
                                    generateUrl();
                                }
                            }
                        }
                    });
        } else {
            generateUrl();
        }
    }

    /**
     * 生成推广链接
     */
    private void generateUrl() {
        //拼多多走授权流程
        if ("4".equals(mGoodsInfo.getPlatform())) {
            // Platform "4" must pass the authorization check in doPddAuth(false) before
            // converting; every other platform converts directly in doGeneral.
            doPddAuth(false);
        } else {
            doGeneral();
        }
    }

    private void openJdShop() {
        mLoadingDialog.show();
        // Sends platform, shop id and shop title. A response carrying a shop URL is opened through
        // OpenAppUtils.openJDBySdk, a missing URL only toasts, and errors pass on to BaseObserver
        // after the dialog is dismissed.
        HttpOptions.url("https://api.example/api/productserver/product/getShopH5")
                .params("platform", mGoodsInfo.getPlatform())
                .params("shopId", mGoodsInfo.getShopId())
                .params("shopTitle", mGoodsInfo.getShopTitle())
                .post2Observable().map(json -> JSONUtils.jsonToBean(json, ShopInfo.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<ShopInfo>(this) {
                    @Override
                    public void onNext(ShopInfo shopInfo) {
                        mLoadingDialog.dismiss();
                        if (shopInfo != null && shopInfo.getShopUrl() != null) {
                            OpenAppUtils.openJDBySdk(mContext, shopInfo.getShopUrl());
                        } else {
                            ToastUtils.show("店铺地址请求失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                        super.onError(e);
                    }
                });
    }

    private void doPddAuth(boolean isSubscribe) {
        // isSubscribe picks what follows a positive answer: true retries seckillSubscribe, false
        // continues link generation. A negative answer shows the authorization dialog with the
        // returned URLs in either case.
        HttpOptions.url("https://api.example/api/userserver/user/app/pddAuthorization")
                .post2Observable().map(json -> JSONUtils.jsonToBean(json, AuthPddInfo.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<AuthPddInfo>(this) {
                    @Override
                    public void onNext(AuthPddInfo second) {
                        if (second.isHasAuthorization()) {
                            // Stores "1" through setHasAuthPdd, the value seckillSubscribe
                            // compares getHasAuthPdd against before calling doPddAuth again.
                            UserInfoUtils.setHasAuthPdd("1");
                            if (isSubscribe) {
                                seckillSubscribe();
                            } else {
                                //检查预估推广
                                if (mGoodsInfo.isPredictPromotion() && eventType == 0) {
                                    // Only for self-purchase with a predicted promotion. The
                                    // dialog lets the user switch to sharing (button 1) or keep
                                    // buying (any other button), and doGeneral runs after the
                                    // choice with the updated eventType.
                                    new PredictPromotionDialog(mContext, mGoodsInfo.getEarn(), buttonIndex -> {
                                        if (buttonIndex == 1) {
                                            //分享赚
                                            eventType = 1;
                                        } else {
                                            eventType = 0;
                                        }
                                        doGeneral();
                                    }).show();
                                    // Dismissed while the choice dialog is open, since doGeneral
                                    // starts only after a button press.
                                    mLoadingDialog.dismiss();
                                } else {
                                    doGeneral();
                                }
                            }

                        } else {
                            showPddAuthDialog(second);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                        super.onError(e);
                    }
                });
    }

    /**
     * 显示拼多多授权弹窗
     */
    private void showPddAuthDialog(AuthPddInfo second) {
        // The dialog is built once; its listener is set on every call, so the URLs used are those
        // of the latest AuthPddInfo. Setting refresh makes the page reload when the user comes back.
        if (mPddAuthDialog == null) {
            mPddAuthDialog = new PddAuthDialog(mContext, R.style.custom_dialog2);
        }
        mPddAuthDialog.setOnAuthInterface(() -> {
            mPddAuthDialog.dismiss();
            //去拼多多授权
            if (AndroidUtils.checkHasInstalledApp(mContext, "com.xunmeng.pinduoduo")) {
                // With the checked app installed, the mobile URL opens in it and a missing one
                // only toasts; without the app, WebActivity loads the plain URL.
                if (second.getMobileUrl() != null) {
                    OpenAppUtils.openPDD(mContext, second.getMobileUrl());
                } else {
                    ToastUtils.show("网络异常");
                }
            } else {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", second.getUrl());
                intent.putExtra("title", "");
                startActivity(intent);
            }
            refresh = true;
        });
        mLoadingDialog.dismiss();
        mPddAuthDialog.show();
    }

    /**
     * 常规生成链接
     */
    private void doGeneral() {
        //转链
        HttpOptions.url("https://api.example/api/productserver/common/cps/turnChain")
                .params("itemId", mGoodsInfo.getItemId())
                .params("couponUrl", mGoodsInfo.getClickUrl())
                .params("jdDetailUrl", mGoodsInfo.getJdDetailUrl())
                .params("destUrl", mGoodsInfo.getClickUrl())
                .params("platform", mGoodsInfo.getPlatform())
                .post2Observable().map(json -> JSONUtils.jsonToBean(json, UrlInfo.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<UrlInfo>(this) {
                    @Override
                    public void onNext(UrlInfo second) {
                        // All four links come from the turnChain response; mobileShortUrl is saved
                        // under "pdd_url" whichever branch follows.
                        String longUrl = second.getLongUrl();
                        String shortUrl = second.getShortUrl();
                        String mobileLongUrl = second.getMobileLongUrl();
                        String mobileShortUrl = second.getMobileShortUrl();
                        //保存拼多多链接
                        UserSPUtils.setString("pdd_url", mobileShortUrl);
                        if (eventType == 0) {
                            //自购赚
                            if (!Util.isEmpty(mobileLongUrl)) {
                                // goods_platform here is the loaded goods' platform. A platform
                                // other than "4", "5" or "9" opens nothing, yet the dialog is
                                // still dismissed below.
                                switch (goods_platform) {
                                    case "4":
                                        //拼多多
                                        if (AndroidUtils.checkHasInstalledApp(mContext, "com.xunmeng.pinduoduo")) {
                                            OpenAppUtils.openPDD(mContext, mobileLongUrl);
                                        } else {
                                            OpenAppUtils.openByH5(mContext, longUrl);
                                        }
                                        break;
                                    case "5":
                                        //京东
                                        if (AndroidUtils.checkHasInstalledApp(mContext, "com.jingdong.app.mall")) {
                                            OpenAppUtils.openJDBySdk(mContext, shortUrl);
                                        } else {
                                            OpenAppUtils.openByH5(mContext, longUrl);
                                        }
                                        break;
                                    case "9":
                                        // For "9" the app is used only when it is installed and
                                        // the response carries a protocol URL; otherwise longUrl
                                        // opens in H5.
                                        if (AndroidUtils.checkHasInstalledApp(mContext, "com.achievo.vipshop") && !Util.isEmpty(second.getProtocolUrl())) {
                                            OpenAppUtils.openVIP(mContext, second.getProtocolUrl());
                                        } else {
                                            OpenAppUtils.openByH5(mContext, longUrl);
                                        }
                                        break;

                                }
                            } else {
                                ToastUtils.show("自买转链失败");
                            }
                        } else if (eventType == 1) {
                            //分享赚
                            if (!Util.isEmpty(mobileShortUrl)) {
                                // Sharing requires mobileShortUrl; both short links go to
                                // ShareActivity together with the goods.
                                goShare(shortUrl, mobileShortUrl);
                            } else {
                                ToastUtils.show("分享转链失败");
                            }
                        }
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                        // Failures only dismiss the dialog and toast the exception message.
                        ToastUtils.show("转链失败:" + e.getMessage());
                    }
                });
    }

    /**
     * 去商品详情
     */
    private void toGoodsDetail(int position) {
        // Type 4 rows hold a GoodsInfo in obj. The local mGoodsInfo shadows the field, so the
        // current page's goods are untouched.
        GoodsDetailAdapterData data = (GoodsDetailAdapterData) mAdapter.getItem(position);
        GoodsInfo mGoodsInfo = (GoodsInfo) data.obj;
        JumpUtils.toGoodsDetail(mContext, mGoodsInfo);
    }

    private void goShare(String shortUrl, String mobileShortUrl) {
        Intent mIntent = new Intent(mContext, ShareActivity.class);
        mIntent.putExtra("goods_info", mGoodsInfo);
        mIntent.putExtra("buy_url", shortUrl);
        mIntent.putExtra("pdd_erwei_url", mobileShortUrl);
        startActivity(mIntent);
    }

    /**
     * 获取商品详情
     */
    private void getGoodsInfo() {
        // Both requests start together. The goods observable sets the adapter rows itself in
        // doOnNext, and zip waits for both before the recommend rows are appended, so they always
        // follow the goods rows.
        mLoadingDialog.show();
        //保证先加载商品信息显示后再加载推荐列表
        Observable.zip(getGoodsInfoObservable(), getRecommendGoodsListObservable(), (goodsList, recommendList) -> {
            // Recommend rows start right after the goods rows. Example: a header, a shop row, a
            // picture title and three pictures make six goods rows, so mRecommendTabIndex is 6 and
            // mPictureIndex is 2.
            mRecommendTabIndex = goodsList.size();
            return recommendList;
        }).compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<GoodsDetailAdapterData>>(this) {
                    @Override
                    public void onNext(List<GoodsDetailAdapterData> data) {
                        // An empty list appends nothing, including the one substituted when the
                        // recommend request fails.
                        if (!Util.isEmpty(data)) {
                            mAdapter.addData(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when the goods request fails, including a response parsed to
                        // null, since the mapping step calls getPlatform on it. Recommend failures
                        // never get here.
                        mLoadingDialog.dismiss();
                        e.printStackTrace();
                        showEmpty();
                    }
                });
    }

    /**
     * 推荐列表
     */
    private Observable<List<GoodsDetailAdapterData>> getRecommendGoodsListObservable() {
        // Always the first page of ten; for platform "5" with a stored OAID, the device number and
        // devicePlatform are added.
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("size", "10");
        params.put("platform", goods_platform);
        params.put("itemId", goods_id);
        String oaid = SPConfigUtils.getOAID();
        if ("5".equals(goods_platform) && !Util.isEmpty(oaid)) {
            params.put("deviceNo", oaid);
            params.put("devicePlatform", "32768");
        }
        // Parsing and row building run on the io scheduler. Any error becomes an empty list, so
        // the zip in getGoodsInfo does not fail and still sets mRecommendTabIndex.
        return HttpOptions.url("https://api.example/api/productserver/common/cps/pageGetRecommendProductList").params(params).post2ObservableJson()
                .observeOn(Schedulers.io()).map(json -> JSONUtils.jsonToList(json.optString("rows"), GoodsInfo[].class))
                .map(rows -> {
                    List<GoodsDetailAdapterData> mGoodsList = new ArrayList<>();
                    // AdConfig.init picks the ad slot from the row count; an index of 0 or less
                    // means no ad row.
                    int index = AdConfig.init(rows.size());
                    if (!Util.isEmpty(rows)) {
                        //添加标题
                        mGoodsList.add(new GoodsDetailAdapterData("", 3));
                        for (int i = 0; i < rows.size(); i++) {
                            // The ad row goes before rows[index]; the title row at list position 0
                            // is not counted in i.
                            if (index > 0 && i == index) {
                                //添加广告
                                mGoodsList.add(new GoodsDetailAdapterData(Config.PANGLE_CODE_ID_EXPRESS, 8));
                            }
                            mGoodsList.add(new GoodsDetailAdapterData(rows.get(i), 4));
                        }
                        //如果需要添加广告，且到底了就在最后添加一个广告
                        if (index > 0 && mGoodsList.size() <= ++index) {
                            mGoodsList.add(new GoodsDetailAdapterData(Config.PANGLE_CODE_ID_EXPRESS, 8));
                        }
                    }
                    return mGoodsList;
                }).onErrorReturnItem(new ArrayList<>());
    }

    /**
     * 商品详情
     */
    private Observable<List<GoodsDetailAdapterData>> getGoodsInfoObservable() {
        Observable<? extends GoodsInfo> request;
        // activityType "2" loads seckill details by seckill_id; otherwise regular details load by
        // item id and platform.
        if ("2".equals(activityType)) {
            request = HttpOptions.url("https://api.example/api/operationserver/seckill/product/details")
                    .params("id", seckillId)
                    .post2Observable().observeOn(Schedulers.io())
                    .map(json -> {
                        SeckillGoodsInfo goodsInfo = JSONUtils.jsonToBean(json, SeckillGoodsInfo.class);
                        if (goodsInfo != null) {
                            // Later coupon checks use this replaced item id.
                            goods_id = goodsInfo.getItemId();
                            if (goodsInfo.getSeckillSessions() != null) {
                                SeckillGoodsInfo.SeckillSessionsBean session = goodsInfo.getSeckillSessions();
                                // Converts the server's remaining time into local clock time. If
                                // the two timestamps differ by 1,800,000, clientEndTime is the
                                // current millis plus 1,800,000, so a device clock that is off
                                // does not shift the end. The string compareTo skips sessions
                                // whose end is not after the server time.
                                if (!Util.isEmpty(session.getCurrentDateTime()) && !Util.isEmpty(session.getThisEndTime()) && session.getThisEndTime().compareTo(session.getCurrentDateTime()) > 0) {
                                    long different = TimeUtil.timeStamp(session.getThisEndTime()) - TimeUtil.timeStamp(session.getCurrentDateTime());
                                    session.setClientEndTime(System.currentTimeMillis() + different);
                                }
                            }
                        }
                        return goodsInfo;
                    });
            // Visibility is set when the observable is built, on the calling thread, before any
            // response.
            def_goods_group.setVisibility(View.GONE);
        } else {
            request = HttpOptions.url("https://api.example/api/productserver/common/cps/getProductDetails")
                    .params("itemId", goods_id)
                    .params("platform", goods_platform)
                    .post2Observable().observeOn(Schedulers.io())
                    .map(json -> JSONUtils.jsonToBean(json, GoodsInfo.class));
            def_goods_group.setVisibility(View.VISIBLE);
        }
        // Runs on the io thread and writes mGoodsInfo and goods_platform there; the rows it
        // returns are what doOnNext hands to setNewData.
        return request.map((Function<GoodsInfo, List<GoodsDetailAdapterData>>) goodsInfo -> {
            mGoodsInfo = goodsInfo;
            goods_platform = goodsInfo.getPlatform();
            List<GoodsDetailAdapterData> goodsDetailAdapterData = new ArrayList<>();
            // The header row is type 7 for seckill goods and 0 otherwise; a shop row (5) follows
            // only when there is a shop title.
            goodsDetailAdapterData.add(new GoodsDetailAdapterData(goodsInfo, "2".equals(activityType) ? 7 : 0));
            if (!Util.isEmpty(goodsInfo.getShopTitle())) {
                goodsDetailAdapterData.add(new GoodsDetailAdapterData(goodsInfo, 5));
            }
            // Pictures add a type 1 title row, whose index is recorded, then one type 2 row per
            // image; with no pictures mPictureIndex keeps its previous value.
            if (!Util.isEmpty(goodsInfo.getSmallImages())) {
                //图文详情在列表中的位置
                mPictureIndex = goodsDetailAdapterData.size();
                goodsDetailAdapterData.add(new GoodsDetailAdapterData("", 1));
                for (String picture : goodsInfo.getSmallImages()) {
                    goodsDetailAdapterData.add(new GoodsDetailAdapterData(picture, 2));
                }
            }
            return goodsDetailAdapterData;
        }).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(lists -> {
                    //设置底部 tab 样式
                    initGoodsInfo();
                    // Runs after every successful goods load, so a reload reports the
                    // zero-purchase goods again.
                    zeroPurchaseProductTag();

                    // setNewData replaces all rows, dropping the recommend rows of an earlier load
                    // before the zip appends new ones.
                    mAdapter.setNewData(lists);
                    gd_cl_content.setVisibility(View.VISIBLE);
                    iv_share.setVisibility(View.VISIBLE);
                    gd_ll_empty.setVisibility(View.GONE);
                    mLoadingDialog.dismiss();
                });
    }

    /**
     * 获取我的信息
     */
    private void reqMyInfo() {
        // Runs only with a token. A successful account fetch stores the user through
        // UpDateUserUtiles and then reloads the page.
        if (Util.isEmpty(UserInfoUtils.getToken())) {
            return;
        }
        HttpOptions.url("https://api.example/api/userserver/user/myAccountInfo")
                .post2Observable().map(json -> JSONUtils.jsonToBean(json, LoginInfo.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<LoginInfo>(this) {
                    @Override
                    public void onNext(LoginInfo mMyInfo) {
                        mLoadingDialog.dismiss();
                        //存入用户信息
                        UpDateUserUtiles.upDate(mMyInfo);
                        getGoodsInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    private void showEmpty() {
        // Clearing mGoodsInfo makes checkCoupon, toDefDetail and seckillSubscribe return early,
        // and stops onStop from reporting until goods load again.
        mGoodsInfo = null;
        iv_share.setVisibility(View.GONE);
        gd_cl_content.setVisibility(View.GONE);
        gd_ll_empty.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化商品信息
     */
    @SuppressLint("SetTextI18n")
    private void initGoodsInfo() {
        // Runs on the main thread after each goods load. The seckill bar needs both activityType
        // "2" and a SeckillGoodsInfo; otherwise the regular 50dp bar with earnings is shown.
        if (mGoodsInfo == null) {
            return;
        }
        ViewGroup.LayoutParams lp = bottom_view.getLayoutParams();
        if ("2".equals(activityType) && mGoodsInfo instanceof SeckillGoodsInfo) {
            initSeckillGoods(lp);
        } else {
            lp.height = ScreenUtils.dp2px(50);
            bottom_view.setLayoutParams(lp);
            //计算分享赚和自买赚
            tv_share_zuan.setText("分享赚¥" + mGoodsInfo.getEarn());
            // An empty earn counts as 0 in the sum, while the share label above shows the raw
            // value.
            BigDecimal earnBigDecimal = new BigDecimal(Util.isEmpty(mGoodsInfo.getEarn()) ? "0" : mGoodsInfo.getEarn());
            double amount = 0;
            BigDecimal couponBigDecimal = null;
            // Without a predicted promotion, the buy label is earn plus coupon truncated to two
            // places. Example: earn 3.509 and coupon 10 give 13.50, shown as 13.5 because the
            // value passes through double.
            if (!mGoodsInfo.isPredictPromotion()) {
                couponBigDecimal = new BigDecimal(!Util.isEmpty(mGoodsInfo.getCouponAmount()) ? mGoodsInfo.getCouponAmount() : "0");
                //自购省 = 佣金 + 优惠券金额
                BigDecimal buyZuan = earnBigDecimal.add(couponBigDecimal).setScale(2, RoundingMode.DOWN);
                amount = buyZuan.doubleValue();
            }
            // With a predicted promotion, amount stays 0, the label reads 0.00 and the breakdown
            // below is hidden.
            String buyEarn = "0.00";
            if (!mGoodsInfo.isPredictPromotion()) {
                buyEarn = String.valueOf(amount);
            }
            tv_buy_zuan.setText("自购省¥" + buyEarn);
            // couponBigDecimal is non-null whenever amount can be positive, and the && order reads
            // it only then. Example: earn 3.50 and coupon 10 show earnings 3.50 plus a coupon of
            // 10.00.
            if (amount > 0 && couponBigDecimal.doubleValue() > 0) {
                detail_tv_commission_rate.setText("收益¥" + mGoodsInfo.getEarn() + "+优惠券¥" + couponBigDecimal.setScale(2).toPlainString());
                detail_tv_commission_rate.setVisibility(View.VISIBLE);
            } else {
                detail_tv_commission_rate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 秒杀相关配置
     */
    private void initSeckillGoods(ViewGroup.LayoutParams lp) {
        // The seckill bottom bar is 60dp high. The state button's text, background and throttled
        // click target depend on whether the session has started, on skillType and on
        // isIsNeedRemind.
        SeckillGoodsInfo goodsInfo = (SeckillGoodsInfo) mGoodsInfo;
        lp.height = ScreenUtils.dp2px(60);
        bottom_view.setLayoutParams(lp);
        if (goodsInfo.isStartCurrentSessions()) {
            //开始秒杀
            if (goodsInfo.getSkillType() == 1) {
                //已抢光
                getWinnerList(goodsInfo.getId());
                // A sold-out item also fetches the winner list, whose dialog offers the seckill
                // list or the regular-price page.
                seckill_tv_state.setBackgroundResource(R.drawable.shape_seckill_gray_btn_bg);
                seckill_tv_state.setText("已抢光，以正常价购买");
                // Each listener wraps its action like onClick: a JoinPoint from the matching
                // static part plus a closure, passed to SingleClickAspect.throttleClick.
                seckill_tv_state.setOnClickListener(view -> {
                    //查看原价商品
                    try {
                        JoinPoint joinPoint = Factory.makeJP(seckillDetailStaticPart, this, this, view);
                        SingleClickAspect aspect = SingleClickAspect.aspectOf();
                        Object[] args = {this, view, joinPoint};
                        aspect.throttleClick(new SeckillDetailClosure(args).linkClosureAndJoinPoint(69648));
                    } catch (Throwable throwable) {
                        throw rethrow(throwable);
                    }
                });
            } else {
                seckill_tv_state.setBackgroundResource(R.drawable.shape_seckill_red_btn_bg);
                seckill_tv_state.setText("立即领券抢购");
                seckill_tv_state.setOnClickListener(view -> {
                    //立即领券抢购
                    try {
                        JoinPoint joinPoint = Factory.makeJP(seckillBuyStaticPart, this, this, view);
                        SingleClickAspect aspect = SingleClickAspect.aspectOf();
                        Object[] args = {this, view, joinPoint};
                        aspect.throttleClick(new SeckillBuyClosure(args).linkClosureAndJoinPoint(69648));
                    } catch (Throwable throwable) {
                        throw rethrow(throwable);
                    }
                });
            }
        } else {
            //预约提醒
            seckill_tv_state.setBackgroundResource(R.drawable.shape_seckill_green_btn_bg);
            if (goodsInfo.isIsNeedRemind()) {
                seckill_tv_state.setText(goodsInfo.getSeckillSessions().getEffectTime() + "开抢 预约提醒");
                seckill_tv_state.setOnClickListener(view -> {
                    try {
                        JoinPoint joinPoint = Factory.makeJP(seckillSubscribeStaticPart, this, this, view);
                        SingleClickAspect aspect = SingleClickAspect.aspectOf();
                        Object[] args = {this, view, joinPoint};
                        aspect.throttleClick(new SeckillSubscribeClosure(args).linkClosureAndJoinPoint(69648));
                    } catch (Throwable throwable) {
                        throw rethrow(throwable);
                    }
                });
            } else {
                seckill_tv_state.setText(goodsInfo.getSeckillSessions().getEffectTime() + "开抢 已开启提醒");
                seckill_tv_state.setOnClickListener(view -> {
                    try {
                        // When the reminder is already set, the join point has no this or target
                        // and the closure carries only the view, so a tap does nothing beyond
                        // tracking.
                        JoinPoint joinPoint = Factory.makeJP(seckillPreviewStaticPart, null, null, view);
                        SingleClickAspect aspect = SingleClickAspect.aspectOf();
                        Object[] args = {view, joinPoint};
                        aspect.throttleClick(new SeckillPreviewClosure(args).linkClosureAndJoinPoint(65536));
                    } catch (Throwable throwable) {
                        throw rethrow(throwable);
                    }
                });
            }
        }
        // Shown in every seckill state; the regular path does not touch this button here.
        seckill_tv_state.setVisibility(View.VISIBLE);
    }

    /**
     * The four *Body methods run from the closures' run; each records the click after its action,
     * and seckillPreviewBody has no action.
     */
    static final void seckillDetailBody(PDDGoodsDetailActivity activity, View view, JoinPoint joinPoint) {
        activity.toDefDetail();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    static final void seckillBuyBody(PDDGoodsDetailActivity activity, View view, JoinPoint joinPoint) {
        activity.goodsBuy();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    static final void seckillSubscribeBody(PDDGoodsDetailActivity activity, View view, JoinPoint joinPoint) {
        activity.seckillSubscribe();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    static final void seckillPreviewBody(View view, JoinPoint joinPoint) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 去原价详情页
     */
    private void toDefDetail() {
        // Only for seckill goods. The new page gets platform and itemId but no activityType, so it
        // loads the regular details of the same item.
        if (mGoodsInfo == null || !(mGoodsInfo instanceof SeckillGoodsInfo)) {
            return;
        }
        SeckillGoodsInfo goodsInfo = (SeckillGoodsInfo) mGoodsInfo;
        startActivity(new Intent(mContext, PDDGoodsDetailActivity.class)
                .putExtra("platform", goodsInfo.getPlatform())
                .putExtra("itemId", goodsInfo.getItemId())
        );
    }

    /**
     * 获取秒杀抢中用户列表
     *
     * @param id 秒杀商品id
     */
    private void getWinnerList(String id) {
        // Parses the winner list. On success, the dialog's button 1 opens SeckillActivity and
        // closes this page, and any other button opens the regular-price page. Failures are only
        // printed.
        HttpOptions.url("https://api.example/api/operationserver/seckill/user/page")
                .params("id", id).post2Observable()
                .map(json -> JSONUtils.jsonToList(json, SeckillWinnerUserBean[].class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<SeckillWinnerUserBean>>(this) {
                    @Override
                    public void onNext(List<SeckillWinnerUserBean> data) {
                        new SeckillWinnerListDialog(mContext, data, buttonIndex -> {
                            if (buttonIndex == 1) {
                                //去秒杀
                                startActivity(new Intent(mContext, SeckillActivity.class));
                                finish();
                            } else {
                                toDefDetail();
                            }
                        }).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 秒杀预约提醒
     */
    public void seckillSubscribe() {
        // Checks in order: a valid token, loaded seckill goods, authorization for platform "4"
        // (retrying here after doPddAuth(true) succeeds), enabled notifications, then a member
        // level other than "0"; the reminder is added only after all of them pass.
        if (JumpUtils.checkTokenExpiration()) return;
        if (mGoodsInfo == null || !(mGoodsInfo instanceof SeckillGoodsInfo)) {
            return;
        }
        if ("4".equals(mGoodsInfo.getPlatform()) && !"1".equals(UserInfoUtils.getHasAuthPdd())) {
            doPddAuth(true);
        } else if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            //告知用户您未开启通知
            new PromptDialog(mContext, "您未打开推送通知，无法成功提醒到您，请在系统设置中开启", "打开", buttonIndex -> {
                if (buttonIndex == 1) {
                    openSystemSetting();
                }
            }).show();
        } else {
            //预约提醒
            if (UserInfoUtils.getLevel().equals("0")) {
                // Level "0" is offered the card purchase instead of the reminder.
                new PromptDialog(mContext, "您当前为体验黑卡会员 升级黑卡会员后后享受预约功能", "去升级", buttonIndex -> {
                    if (buttonIndex == 1) {
                        buyCard();
                    }
                }).show();
            } else {
                SeckillGoodsInfo goodsInfo = (SeckillGoodsInfo) mGoodsInfo;
                HttpOptions.url("https://api.example/api/operationserver/seckill/user/add")
                        .params("id", goodsInfo.getId()).post2Observable()
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new BaseObserver<String>(this) {
                            @Override
                            public void onNext(String s) {
                                // Success posts a SeckillRefreshListEvent and reloads this page,
                                // so the state button is rebuilt from the new data.
                                EventBus.getDefault().post(new SeckillActivity.SeckillRefreshListEvent());
                                getGoodsInfo();
                                ToastUtils.show("预约提醒成功");
                            }

                        });
            }
        }
    }

    private void openSystemSetting() {
        //判断用户是否开启了消息通知
        NotificationManagerCompat.from(mContext).areNotificationsEnabled();
        // The intent carries FLAG_ACTIVITY_NEW_TASK; on API level GINGERBREAD or newer it targets
        // this package's application details settings screen.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }

    /**
     * 商品列表滚动时改变标题透明度
     */
    private void scrollChangeView() {
        //获取目前滚动的距离
        int scrollDistance = mRecyclerView.computeVerticalScrollOffset();
        // The tab row is hidden only at offset 0, the very top of the list.
        toolbar_tab.setVisibility((scrollDistance > 0) ? View.VISIBLE : View.GONE);
        // Below limitHeight, the toolbar fades in while the round button backgrounds fade out in
        // step. Example: with limitHeight 240px and 60px scrolled, toolbar alpha is 0.25 and
        // background alpha is (1 - 0.25) * 255 = 191.
        if (scrollDistance < limitHeight) {
            //在限定的高度内，按滑动比例计算返回、分享按钮背景的透明度
            final int alpha = (int) ((1 - (float) scrollDistance / limitHeight) * 255);
            //将滑动距离与最大全透明距离的比例限定透明渐变
            toolbar_tab.setAlpha((float) scrollDistance / limitHeight);
            //设置代表透明度的a通道值
            iv_back.getBackground().mutate().setAlpha(alpha);
            iv_share.getBackground().mutate().setAlpha(alpha);
            // Icons stay white over the image and turn dark grey once the toolbar is fully opaque;
            // the to-top button shows only past limitHeight.
            iv_back.getDrawable().mutate().setTint(Color.WHITE);
            iv_share.getDrawable().mutate().setTint(Color.WHITE);

            gd_ll_to_top.setVisibility(View.GONE);
        } else {
            //设置代表透明度的a通道值
            toolbar_tab.setAlpha(1f);
            //设置代表透明度的a通道值
            iv_back.getBackground().mutate().setAlpha(0);
            iv_share.getBackground().mutate().setAlpha(0);
            iv_back.getDrawable().mutate().setTint(0xff222222);
            iv_share.getDrawable().mutate().setTint(0xff222222);
            gd_ll_to_top.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据商品列表的位置标记当前选中的标题
     */
    private void offsetPosition() {
        // Picks the first attached child whose bottom lies below the tab bar's bottom, which is
        // the row seen just under the tabs; if the loop finds none, the last child is used.
        final int partBottom = toolbar_tab.getBottom();
        View headerCard = mRecyclerView.getChildAt(0);
        //顶部 view 底部在 tab 底部之上时，向下查找分界 view
        if (headerCard != null && headerCard.getBottom() < partBottom) {
            for (int i = 1; i < mRecyclerView.getChildCount(); i++) {
                headerCard = mRecyclerView.getChildAt(i);
                //判断此 view 底部在 tab 底部之下，让此 view 为分界线
                if (headerCard != null && headerCard.getBottom() > partBottom) {
                    break;
                }
            }
        }
        //处理 tab 与滑动布局联动和滑动布局滑动内部显示范围
        final int position = mRecyclerView.getChildAdapterPosition(headerCard);
        // Ranges: [0, mPictureIndex) is goods, [mPictureIndex, mRecommendTabIndex) is details, and
        // mRecommendTabIndex onward is recommend. Without pictures all rows before
        // mRecommendTabIndex are goods. tabSelect runs only on a change, not on every scroll frame.
        final int pictureIndex = mPictureIndex < 0 ? mRecommendTabIndex : mPictureIndex;
        // Example: with mPictureIndex 2 and mRecommendTabIndex 6, position 1 maps to goods, 4 to
        // details and 7 to recommend.
        if (position >= 0 && position < pictureIndex) {
            if (0 != selectedIndex) {
                tabSelect(0);
            }
        } else if (position >= pictureIndex && position < mRecommendTabIndex) {
            if (1 != selectedIndex) {
                tabSelect(1);
            }

        } else if (position >= mRecommendTabIndex) {
            if (2 != selectedIndex) {
                tabSelect(2);
            }
        }
    }

    /**
     * 跳转到指定布局，让对应布局置顶
     */
    private void scrollToIndex(int index) {
        // Indices of -1 or past the data are ignored. The target row is placed 10px above the tab
        // bar's bottom so it sits right under the tabs, while index 0 goes flush to the top.
        if (index < 0 || index >= mAdapter.getData().size()) {
            return;
        }
        //第一个布局显示到屏幕顶端
        mLayoutManager.scrollToPositionWithOffset(index, index == 0 ? 0 : toolbar_tab.getBottom() - 10);
    }

    /**
     * 标题栏切换
     */
    private void tabSelect(int index) {
        // 1 highlights details, 2 recommend and any other value goods; selectedIndex stores the
        // argument as given.
        switch (index) {
            case 1:
                gd_tv_goods.setTextColor(0xff222222);
                gd_v_goods.setVisibility(View.GONE);

                gd_tv_details.setTextColor(0xffff3333);
                gd_v_details.setVisibility(View.VISIBLE);

                gd_tv_recommend.setTextColor(0xff222222);
                gd_v_recommend.setVisibility(View.GONE);
                break;
            case 2:
                gd_tv_goods.setTextColor(0xff222222);
                gd_v_goods.setVisibility(View.GONE);

                gd_tv_details.setTextColor(0xff222222);
                gd_v_details.setVisibility(View.GONE);

                gd_tv_recommend.setTextColor(0xffff3333);
                gd_v_recommend.setVisibility(View.VISIBLE);
                break;
            default:
                gd_tv_goods.setTextColor(0xffff3333);
                gd_v_goods.setVisibility(View.VISIBLE);

                gd_tv_details.setTextColor(0xff222222);
                gd_v_details.setVisibility(View.GONE);

                gd_tv_recommend.setTextColor(0xff222222);
                gd_v_recommend.setVisibility(View.GONE);
        }
        selectedIndex = index;
    }

    private void findView() {
        mRecyclerView = findViewById(R.id.gd_rv);
        ll_to_home = findViewById(R.id.ll_to_home);
        ll_to_service = findViewById(R.id.ll_to_service);
        detail_tv_commission_rate = findViewById(R.id.detail_tv_commission_rate);
        tv_share_zuan = findViewById(R.id.tv_share_zuan);
        tv_buy_zuan = findViewById(R.id.tv_buy_zuan);
        gd_ll_to_top = findViewById(R.id.gd_ll_to_top);

        toolbar_tab = findViewById(R.id.toolbar_tab);

        gd_fl_goods = findViewById(R.id.gd_fl_goods);
        gd_tv_goods = findViewById(R.id.gd_tv_goods);
        gd_v_goods = findViewById(R.id.gd_v_goods);

        gd_fl_details = findViewById(R.id.gd_fl_details);
        gd_tv_details = findViewById(R.id.gd_tv_details);
        gd_v_details = findViewById(R.id.gd_v_details);

        gd_fl_recommend = findViewById(R.id.gd_fl_recommend);
        gd_tv_recommend = findViewById(R.id.gd_tv_recommend);
        gd_v_recommend = findViewById(R.id.gd_v_recommend);

        toolbar = findViewById(R.id.toolbar);
        iv_back = findViewById(R.id.iv_back);
        iv_share = findViewById(R.id.iv_share);
        gd_ll_empty = findViewById(R.id.gd_ll_empty);
        gd_cl_content = findViewById(R.id.gd_cl_content);
        def_goods_group = findViewById(R.id.def_goods_group);
        seckill_tv_state = findViewById(R.id.seckill_tv_state);
        bottom_view = findViewById(R.id.bottom_view);
    }

    /**
     * 0元购标记
     */
    private void zeroPurchaseProductTag() {
        // Only activityType "1" reports, sending goods_id; the result is only logged, and no
        // scheduler change is composed on this request.
        if (Util.isEmpty(activityType) || !"1".equals(activityType)) {
            return;
        }
        HttpOptions.url("https://api.example/api/productserver/zeroPurchaseProduct/orderProduct")
                .params("itemId", goods_id)
                .post2Observable().subscribe(new BaseObserver<String>(this) {

                    @Override
                    public void onNext(String str) {
                        LogUtils.w("0元购标记成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                });

    }

    @Override
    protected boolean isSkipStatusCheck() {
        return true;
    }

    /**
     * 不经包装地重新抛出切面中的异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op at runtime, and callers infer T as RuntimeException,
        // so checked exceptions pass without a throws clause; the declared return value is never
        // produced.
        throw (T) thrown;
    }
}
