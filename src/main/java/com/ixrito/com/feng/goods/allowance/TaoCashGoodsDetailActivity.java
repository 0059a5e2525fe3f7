/*
 * Shows the detail page for one shopping-allowance item, picked by the "tao_cash_pid" intent
 * extra, as a single RecyclerView. Its rows arrive in order: getGoodsInfoObservable replaces the
 * adapter data with the goods rows, then mapGoodsDetailAndEval appends the review and image rows,
 * then getGoodsInfo appends the recommendation rows. Scrolling drives toolbar fading and the three
 * anchor tabs through mPictureIndex and mRecommendTabIndex, which record where each section
 * starts. Clicks pass through SingleClickAspect, which decides whether onClickBody runs. Buying
 * either spends the allowance through the exchange request or first sends the user to log in or to
 * authorize on Taobao; EventBus login and payment events, plus the refresh and isAuth flags,
 * reload the page once it resumes.
 */
package com.ixrito.com.feng.goods.allowance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrito.com.R;
import com.ixrito.com.app.MainActivityFN;
import com.ixrito.com.feng.detail.BigImgActivity;
import com.ixrito.com.feng.detail.EvaluationActivity;
import com.ixrito.com.feng.detail.adapter.GoodsDetailAdapter;
import com.ixrito.com.feng.detail.adapter.GoodsDetailAdapterData;
import com.ixrito.com.feng.dialog.PromptRedBtnDialog;
import com.ixrito.com.feng.dialog.ShareDialog;
import com.ixrito.com.feng.event.UpPayEvent;
import com.ixrito.com.feng.integral.task.TaskCompletedDialog;
import com.ixrito.com.feng.model.AdConfig;
import com.ixrito.com.feng.model.GoodsAllowanceAct;
import com.ixrito.com.feng.model.GoodsAllowanceItem;
import com.ixrito.com.feng.privilege.Dialog.BottomBuyDialog;
import com.ixrito.com.feng.privilege.Dialog.BottomUpgradeDialog;
import com.ixrito.com.feng.privilege.model.UpgradeInfo;
import com.ixrito.com.feng.utils.BCUtils;
import com.ixrito.com.feng.utils.BusinessUtil;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.com.feng.utils.UpPayUtils;
import com.ixrito.common.base.Config;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.model.EvaluationInfo;
import com.ixrito.common.model.GoodsInfo;
import com.ixrito.common.model.LoginInfo;
import com.ixrito.common.model.ShopInfo;
import com.ixrito.common.network.ApiException;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.DrawableUtil;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.StatusBarUtil;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UpDateUserUtiles;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.view.LoadingDialog;
import com.beltebex.core.aop.SingleClickAspect;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：商品详情(每日津贴-津贴购物双用)
 */
public class TaoCashGoodsDetailActivity extends FNBaseActivity implements View.OnClickListener {
    /**
     * Static description of onClick's execution, built once by initJoinPoints and passed with each
     * click to the throttling aspect.
     */
    private static JoinPoint.StaticPart clickStaticPart;
    private TextView tv_buy_zuan;
    private LinearLayout ll_to_home;
    private LinearLayout ll_to_service;
    private RecyclerView mRecyclerView;
    private LinearLayout gd_ll_to_top;
    private LinearLayout toolbar_tab;
    private ConstraintLayout gd_cl_content;
    private FrameLayout gd_fl_goods;
    private FrameLayout gd_fl_details;
    private FrameLayout gd_fl_recommend;
    private FrameLayout toolbar;
    private ImageView iv_back;
    private ImageView iv_share;
    private TextView gd_tv_goods;
    private View gd_v_goods;
    private TextView gd_tv_details;
    private View gd_v_details;
    private TextView gd_tv_recommend;
    private View gd_v_recommend;
    private LinearLayout gd_ll_empty;
    private LinearLayoutManager mLayoutManager;
    private GoodsDetailAdapter mAdapter;
    /**
     * Adapter position the details tab scrolls to and starts from; stays -1 until image rows are
     * added, which scrollToIndex treats as "no target".
     */
    private int mPictureIndex = -1;
    /**
     * Adapter position where the recommendation rows start, set in the zip combiner of
     * getGoodsAndComment; -1 until then.
     */
    private int mRecommendTabIndex = -1;
    /**
     * Tab currently highlighted (0 goods, 1 details, 2 recommend), kept so offsetPosition only
     * restyles the tabs when the section changes.
     */
    private int selectedIndex = 0;
    /**
     * Copied from the loaded item in getGoodsInfoObservable and read later by reqEval and
     * getRecommendGoodsListObservable, so those two requests must be built after the goods
     * response.
     */
    private String goods_id;
    private String goods_platform;
    /**
     * Set when a login event arrives while the page is not resumed; onResume then reloads the
     * goods and clears it.
     */
    private boolean refresh;
    private GoodsAllowanceItem mGoodsInfo;
    private EvaluationInfo mEvaluationInfo;
    private GoodsAllowanceAct mGoodsAllowanceAct;
    private BottomBuyDialog bottomBuyDialog;
    private UpgradeInfo mUpgradeInfo;
    private LoadingDialog mLoadingDialog;
    /**
     * Key sent to the detail, exchange and share requests; read from the intent in initData.
     */
    private String taoCashPid;
    /**
     * Set after sending the user to authorize on Taobao, so onResume refreshes the user's account
     * info when they come back.
     */
    private boolean isAuth = false;
    /**
     * Reused list of picture URLs for the big-image viewer; cleared before every use so repeated
     * taps do not pile up duplicates.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    //toolbar和recyclerview的滚动距离的界限值
    private final float limitHeight = ScreenUtils.dp2px(80f);

    static {
        // Runs once when the class loads, so clickStaticPart exists before any click can reach
        // onClick.
        initJoinPoints();
    }

    /**
     * Describes onClick as a public void method taking a View named v; the aspect reads this
     * signature from the join point.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("TaoCashGoodsDetailActivity.java", TaoCashGoodsDetailActivity.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.ixrito.com.feng.goods.allowance.TaoCashGoodsDetailActivity", "android.view.View", "v",
                        "", "void"), 0);
    }

    /**
     * findView must run first because initView and initEvent use the views; initView must create
     * mAdapter before initEvent attaches listeners to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tao_cash_goods_detail);
        findView();
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setTitleBar(mContext, toolbar, toolbar_tab);
        // Registered here and unregistered in onDestroy; the sticky subscribers below also receive
        // the last matching event posted before registration.
        EventBus.getDefault().register(this);
        // mutate() gives these views their own drawable state, so tinting the icons (again in
        // scrollChangeView) does not change other users of the same resource.
        iv_back.getDrawable().mutate().setTint(Color.WHITE);
        iv_share.getDrawable().mutate().setTint(Color.WHITE);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new GoodsDetailAdapter(null);
        // Lets the adapter ask for a full reload, which goes through the same chain as the first
        // load.
        mAdapter.setOnRefreshDataListener(() -> getGoodsInfo());
        mRecyclerView.setAdapter(mAdapter);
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
        tv_buy_zuan.setOnClickListener(this);
        // Each scroll step updates the toolbar look first and then the tab that matches the row
        // under the toolbar.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scrollChangeView();
                offsetPosition();
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 推荐产品 跳转商品详情
            if (4 == mAdapter.getItemViewType(position)) {
                toGoodsDetail(position);
            }
        });
        // Child clicks inside the adapter rows map to buying, shop, reviews, level upgrade or the
        // big-image viewer.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.gd_tv_use) {
                goodsBuy();
            } else if (view.getId() == R.id.rl_shop) {
                toShop();
            } else if (view.getId() == R.id.ll_all) {
                toEval();
            } else if (view.getId() == R.id.gd_tv_update) {
                updateLevel();
            } else if (view.getId() == R.id.gd_banner) {
                toBigAct();
            }
        });
    }

    /**
     * Opens the big-image viewer with every small image, or only the main picture when the item
     * has no small images.
     */
    private void toBigAct() {
        imgs.clear();
        List<String> smallImages = mGoodsInfo.getSmallImages();
        if (Util.isEmpty(smallImages)) {
            imgs.add(mGoodsInfo.getPictUrl());
        } else {
            imgs.addAll(smallImages);
        }
        Intent intent = new Intent(this, BigImgActivity.class);
        intent.putStringArrayListExtra("imgs", imgs);
        startActivity(intent);
    }

    /**
     * 描述：去购买 等级
     */
    private void updateLevel() {
        // Stops here when the token check reports it has expired.
        if (JumpUtils.checkTokenExpiration()) {
            return;
        }
        String level = UserInfoUtils.getLevel();
        // Level "0" goes to the card purchase dialog; any other level gets the upgrade dialog,
        // built from mUpgradeInfo once it has been fetched.
        if (level.equals("0")) {
            //未激活用户 若未加载数据，则初始化 否则弹出弹窗
            buyCard();
        } else {
            //初始化 是否为已缓存
            if (mUpgradeInfo != null) {
                new BottomUpgradeDialog(mContext,
                        R.style.DialogTheme, level, mUpgradeInfo).show();
            } else {
                getUpgradeRule(level);
            }
        }
    }

    /**
     * Fetches the purchase dialog once through openPayDialog, caches it in bottomBuyDialog, and
     * shows the cached one on later taps.
     */
    private void buyCard() {
        if (bottomBuyDialog == null) {
            BottomBuyDialog.openPayDialog(
                    mContext, bottomBuyDialog -> {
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
     * Shows the cached dialog only if it is hidden and sets a new button handler on every call;
     * the chosen payment goes to UpPayUtils and the dialog closes.
     */
    private void showBuyCardDialog() {
        //弹窗
        if (!bottomBuyDialog.isShowing()) {
            bottomBuyDialog.show();
        }
        bottomBuyDialog.setOnButtonClick((pay) -> {
            UpPayUtils util = UpPayUtils.getUpPayUtils(mContext);
            util.pay(TaoCashGoodsDetailActivity.this, pay);
            bottomBuyDialog.dismiss();
        });
    }

    /**
     * Payment result arrives as a sticky main-thread event; only a pay value of 1 refreshes the
     * account info, which in turn reloads the goods.
     */
    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.MAIN)
    public void getPaySuccess(final UpPayEvent event) {
        if (event != null) {
            if (1 == event.getPay()) {
                reqMyInfo();
            }
        }
    }

    /**
     * Fetches upgrade rules, caches them in mUpgradeInfo so later taps skip the request, and shows
     * the dialog; the loading view is dismissed on success and on error.
     */
    private void getUpgradeRule(String level) {
        ViewLoading.show(mContext);
        HttpOptions.url("https://api.mall.example/api/userserver/user/app/findUpgradeInfo")
                .post2Observable()
                .map((s) -> JSONUtils.jsonToBean(s, UpgradeInfo.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<UpgradeInfo>(this) {
                    @Override
                    public void onNext(UpgradeInfo infoList) {
                        mUpgradeInfo = infoList;
                        new BottomUpgradeDialog(mContext,
                                R.style.DialogTheme, level, infoList).show();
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
     * Passes mEvaluationInfo, which reqEval fills; it is null until the review request has
     * returned.
     */
    private void toEval() {
        Intent detailIntent = new Intent(mContext, EvaluationActivity.class);
        detailIntent.putExtra("comment", mEvaluationInfo);
        startActivity(detailIntent);
    }


    /**
     * The goods chain and the share-config request start together and run independently; sharing
     * does nothing until the second one has stored mGoodsAllowanceAct.
     */
    private void initData() {
        taoCashPid = getIntent().getStringExtra("tao_cash_pid");
        getGoodsInfo();
        getTaoCashActivityInfo();
    }

    /**
     * Stores the share settings used by goShare; errors are left to BaseObserver's default
     * handling.
     */
    private void getTaoCashActivityInfo() {
        HttpOptions.url("https://api.mall.example/api/operationserver/activity/taoCashActivity")
                .post2ObservableJson()
                .map(object -> JSONUtils.jsonToBean(object, GoodsAllowanceAct.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<GoodsAllowanceAct>(this) {
                    @Override
                    public void onNext(GoodsAllowanceAct goodsAllowanceAct) {
                        mGoodsAllowanceAct = goodsAllowanceAct;
                    }
                });
    }


    /**
     * When logged in while the page is visible, reloads now; otherwise defers the reload to
     * onResume through the refresh flag.
     */
    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLogin(final LoginInfo info) {
        //登陆成功后 若在此详情页 就刷新
        if (isResume) {
            getGoodsInfo();
        } else {
            refresh = true;
        }
    }


    /**
     * Drops the cached purchase dialog, lets the adapter release its resources, and unregisters
     * from EventBus to match the register call in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bottomBuyDialog = null;
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Packs the activity, view and a new join point into a ClickClosure; throttleClick runs the
     * closure, and so onClickBody, only when the aspect allows this click.
     */
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, point};
            //防重复点击，由切面决定是否执行 onClickBody
            aspect.throttleClick(new ClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns; the throw keyword only satisfies the compiler, so the
            // original Throwable reaches the caller unchanged, including checked ones.
            throw rethrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the activity passed in; every member access goes
     * through that activity argument.
     */
    static final void onClickBody(TaoCashGoodsDetailActivity activity, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.iv_back://返回键
                activity.finish();
                break;
            case R.id.iv_share:
                //分享
                activity.goodsShare();
                break;
            case R.id.gd_fl_goods://滚动锚点定位
                activity.scrollToIndex(0);
                activity.tabSelect(0);
                break;
            // If mPictureIndex is still -1, scrollToIndex ignores it but the details tab is still
            // highlighted.
            case R.id.gd_fl_details:
                activity.scrollToIndex(activity.mPictureIndex);
                activity.tabSelect(1);
                break;
            case R.id.gd_fl_recommend:
                activity.scrollToIndex(activity.mRecommendTabIndex);
                activity.tabSelect(2);
                break;
            case R.id.gd_ll_to_top:
                activity.mRecyclerView.scrollToPosition(0);
                break;
            case R.id.ll_to_home:
                activity.startActivity(new Intent(activity.mContext, MainActivityFN.class).putExtra("toIndex", "0"));
                break;
            case R.id.ll_to_service:
                BusinessUtil.goService(activity);
                break;
            case R.id.tv_buy_zuan://购买
                activity.goodsBuy();
                break;
        }
        // Reports the click to Sensors analytics for every view, including ids no case matches.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A null or empty token sends the user to log in instead of buying.
     */
    private void goodsBuy() {
        if (!(UserInfoUtils.getToken() == null || UserInfoUtils.getToken().equals(""))) {
            goBuy();
        } else {
            //处理去登陆操作
            BusinessUtil.gotoLogin(mContext);
        }
    }

    private void goodsShare() {
        if (!(UserInfoUtils.getToken() == null || UserInfoUtils.getToken().equals(""))) {
            goShare();
        } else {
            //处理去登陆操作
            BusinessUtil.gotoLogin(mContext);
        }
    }

    //去店铺
    private void toShop() {
        if (JumpUtils.checkTokenExpiration()) {
            return;
        }
        openShop();
    }

    /**
     * Without a relation id the user is sent to authorize on Taobao first; with one, an
     * already-paid item is exchanged directly and any other item asks for confirmation.
     */
    private void goBuy() {
        if (UserInfoUtils.getRealtionId() == null || UserInfoUtils.getRealtionId().equals("")) {
            BCUtils.openTBFirst(this);
            isAuth = true;
        } else {
            if (mGoodsInfo.isHasPay()) {
                exchangeTaoCash();
            } else {
                showUseTaoCashDialog();
            }
        }
    }

    private void showUseTaoCashDialog() {
        // The subsidy text is used as is, with 0 standing in when it is empty; a subsidy of "5"
        // gives "5元", and an empty subsidy gives "0元".
        String cash = (Util.isEmpty(mGoodsInfo.getSubsidy()) ? "0" : mGoodsInfo.getSubsidy()) + "元";
        SpannableStringBuilder builder = TextUtils.getBuilder("本次购买将使用").append(cash)
                .setForegroundColor(DrawableUtil.getColor(this, R.color.c_f3))
                .append("购物津贴").create();
        PromptRedBtnDialog dialog = new PromptRedBtnDialog(mContext, builder,
                "点击确定使用，" + cash + "津贴将被扣除", "确定使用", "先去淘宝看看", index -> {
            // Index 1 is the confirm button and spends the allowance; index 0 opens the item page
            // with the user's relationId appended instead.
            if (index == 1) {
                exchangeTaoCash();
            } else if (index == 0) {
                BCUtils.authTB(this, mGoodsInfo.getItemUrl() + "&relationId=" + UserInfoUtils.getRealtionId(), null);
            }
        });
        dialog.setContentTextColor(R.color.color99);
        dialog.setCloseVisible(true);
        dialog.setTitleTextStyle(15, true);
        dialog.setButtonBold(true);
        dialog.show();
    }

    /**
     * Sends taocashPid to the exchange endpoint and keeps only the enSendUrl string from the JSON
     * reply.
     */
    private void exchangeTaoCash() {
        ViewLoading.show(mContext);
        HttpOptions.url("https://api.mall.example/api/productserver/taoCash/exchange")
                .params("taocashPid", taoCashPid)
                .post2ObservableJson()
                .map(object -> object.optString("enSendUrl"))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onNext(String str) {
                        ViewLoading.dismiss(mContext);
                        // Appends the relation id to the returned link before opening it, then
                        // notifies the allowance list to refresh and logs the purchase.
                        String uri = str + "&relationId=" + UserInfoUtils.getRealtionId();
                        BCUtils.authTB(TaoCashGoodsDetailActivity.this, uri, "");
                        //通知每日津贴页刷新列表信息
                        EventBus.getDefault().post(new GoodsAllowanceActivity.TaoCashEvent());
                        //津贴购买埋点上报
                        HashMap<String, Object> properties = new HashMap<>();
                        properties.put("goods_platform", mGoodsInfo.getPlatform());
                        properties.put("goods_id", mGoodsInfo.getItemId());
                        SensorUtils.Sensors(properties, "AllowanceBuy");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ViewLoading.dismiss(mContext);
                        // Server codes 300005, 300006 and 300009 each get their own dialog showing
                        // the server's message; other codes and non-API errors use BaseObserver's
                        // default handling.
                        if (e instanceof ApiException) {
                            switch (((ApiException) e).getCode()) {
                                case "300005":
                                    new PromptRedBtnDialog(mContext, "商品异常", e.getMessage(), "知道了", null).show();
                                    break;
                                case "300006":
                                    new PromptRedBtnDialog(mContext, "商品已抢完", e.getMessage(), "知道了", null).show();
                                    break;
                                case "300009":
                                    new PromptRedBtnDialog(mContext, "津贴余额不足", e.getMessage(), "知道了", null).show();
                                    break;
                                default:
                                    super.onError(e);
                            }
                        } else {
                            super.onError(e);
                        }
                    }
                });
    }

    /**
     * 描述：打开店铺
     */
    private void openShop() {
        // Does nothing before the goods have loaded, because the shop parameters come from
        // mGoodsInfo.
        if (mGoodsInfo == null) {
            return;
        }
        mLoadingDialog.show();
        HttpOptions.url("https://api.mall.example/api/productserver/product/getShopH5")
                .params("platform", mGoodsInfo.getPlatform())
                .params("shopId", mGoodsInfo.getShopId())
                .params("shopTitle", mGoodsInfo.getShopTitle())
                .post2Observable()
                .map((s) -> JSONUtils.jsonToBean(s, ShopInfo.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<ShopInfo>(this) {
                    @Override
                    public void onNext(ShopInfo shopInfo) {
                        mLoadingDialog.dismiss();
                        // The relation id is checked only after the shop request returns, so an
                        // unauthorized user still waits for the request before being sent to
                        // authorize.
                        if (UserInfoUtils.getRealtionId() == null || UserInfoUtils.getRealtionId().equals("")) {
                            BCUtils.openTBFirst(TaoCashGoodsDetailActivity.this);
                            isAuth = true;
                        } else {
                            if (shopInfo == null || shopInfo.getShopUrl() == null) {
                                ToastUtils.show("店铺地址请求失败");
                            } else {
                                BCUtils.authTB(TaoCashGoodsDetailActivity.this, shopInfo.getShopUrl(), mGoodsInfo.getShopId());
                            }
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
     * Recommendation rows can hold either a GoodsInfo or a GoodsAllowanceItem; any other payload,
     * or one without a platform or item id, leaves the click ignored.
     */
    private void toGoodsDetail(int index) {
        String platForm = null;
        String itemId = null;
        String title = "";
        GoodsDetailAdapterData item = mAdapter.getItem(index);
        if (item.obj instanceof GoodsInfo) {
            GoodsInfo goods = (GoodsInfo) item.obj;
            platForm = goods.getPlatform();
            itemId = goods.getItemId();
            title = goods.getTitle();
        } else if (item.obj instanceof GoodsAllowanceItem) {
            GoodsAllowanceItem goods = (GoodsAllowanceItem) item.obj;
            platForm = goods.getPlatform();
            itemId = goods.getItemId();
            title = goods.getTitle();
        }
        if (Util.isEmpty(platForm) || Util.isEmpty(itemId)) {
            return;
        }
        JumpUtils.toGoodsDetail(mContext, itemId, title, platForm);
    }

    //去分享
    private void goShare() {
        // Returns quietly until the share config has loaded with a non-empty product URL.
        if (mGoodsAllowanceAct == null || Util.isEmpty(mGoodsAllowanceAct.getShareProductUrl())) {
            return;
        }
        // The pid and invitation code are formatted into one query string, encoded, and appended
        // to the share URL.
        String params = String.format("taocashPid=%s&invitationCode=%s", taoCashPid, UserInfoUtils.getCode());
        String url = mGoodsAllowanceAct.getShareProductUrl() + Util.encode(params);
        Map<String, String> map = new HashMap<>();
        map.put("shareUrl", url);
        map.put("type", "1");
        map.put("linkIconUrl", mGoodsAllowanceAct.getShareWxPoster());
        map.put("linkTitle", mGoodsAllowanceAct.getShareProductTitle());
        map.put("linkContent", mGoodsAllowanceAct.getShareProductSubtitle());
        // The callback shows the task-completed dialog for the listed share tasks once sharing
        // reports back.
        ShareDialog.showShare(map, str ->
                TaskCompletedDialog.showTaskCompletedDialog(mContext, this, "DAILY_SHARE,NEWBIE_SHARE"));
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("type", "分享商品");
        SensorUtils.Sensors(properties, "AllowanceShare");
    }

    /**
     * 描述：获取商品详情
     * 商品
     * 评价
     * 推荐
     */
    private void getGoodsInfo() {
        // The loading dialog is dismissed in getGoodsInfoObservable's doOnNext on success, or in
        // onError here; errors from the goods request reach onError and switch the page to the
        // empty view.
        mLoadingDialog.show();
        getGoodsAndComment()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<GoodsDetailAdapterData>>(this) {
                    @Override
                    public void onNext(List<GoodsDetailAdapterData> goodsDetailAdapterData) {
                        // At this point goods, review and image rows are already in the adapter;
                        // only the recommendation rows are appended here.
                        if (!Util.isEmpty(goodsDetailAdapterData)) {
                            mAdapter.addData(goodsDetailAdapterData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.dismiss();
                        e.printStackTrace();
                        showEmpty();
                    }
                });
    }

    /**
     * Builds the first page of 20 related goods for the current item; any failure becomes an empty
     * list, so recommendations never fail the page load.
     */
    private Observable<List<GoodsDetailAdapterData>> getRecommendGoodsListObservable() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("size", "20");
        map.put("platform", goods_platform);
        map.put("itemId", goods_id);
        return HttpOptions.url("https://api.mall.example/api/productserver/product/searchOptimusMaterial")
                .params(map)
                .post2Observable()
                .observeOn(Schedulers.io())
                .map(s -> JSONUtils.jsonToList(s, GoodsInfo[].class))
                .map((glist) -> {
                    List<GoodsDetailAdapterData> list = new ArrayList<>();
                    // AdConfig decides where an ad row goes; when the result is positive, an ad
                    // row is inserted just before the goods at that index.
                    int init = AdConfig.init(glist.size());
                    if (!Util.isEmpty(glist)) {
                        list.add(new GoodsDetailAdapterData("", 3));
                        for (int i = 0; i < glist.size(); i++) {
                            if (init > 0 && i == init) {
                                list.add(new GoodsDetailAdapterData(Config.PANGLE_CODE_ID_EXPRESS, 8));
                            }
                            list.add(new GoodsDetailAdapterData(glist.get(i), 4));
                        }
                        // Adds a trailing ad when the loop never reached the slot; with 3 goods
                        // and init 3, list is header plus 3 rows (size 4), ++init is 4, and 4 <= 4
                        // appends the ad.
                        if (init > 0 && list.size() <= ++init) {
                            list.add(new GoodsDetailAdapterData(Config.PANGLE_CODE_ID_EXPRESS, 8));
                        }
                    }
                    return list;
                })
                .onErrorReturnItem(new ArrayList<>());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        //淘宝授权后直接点击事件 刷新用户信息
        if (isAuth) {
            // Coming back from Taobao authorization, refreshes the account info; reqMyInfo
            // dismisses this dialog and reloads the goods.
            mLoadingDialog.show();
            reqMyInfo();
            isAuth = false;
        }
        // Runs the reload deferred by refreshLogin.
        if (refresh) {
            getGoodsInfo();
            refresh = false;
        }
    }

    /**
     * Does nothing without a token; on success stores the new user info and reloads the goods, on
     * failure shows the error text.
     */
    private void reqMyInfo() {
        if (Util.isEmpty(UserInfoUtils.getToken())) {
            return;
        }
        HttpOptions.url("https://api.mall.example/api/userserver/user/myAccountInfo")
                .post2Observable()
                .map((s) -> JSONUtils.jsonToBean(s, LoginInfo.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<LoginInfo>(this) {
                    @Override
                    public void onNext(LoginInfo mMyInfo) {
                        mLoadingDialog.dismiss();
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


    /**
     * Review and recommendation requests are built inside flatMap, after the goods response has
     * set goods_id and goods_platform; zip waits for both, and the result only carries the
     * recommendation rows.
     */
    private Observable<List<GoodsDetailAdapterData>> getGoodsAndComment() {
        return getGoodsInfoObservable()
                .flatMap(goodsInfos ->
                        Observable.zip(
                                reqEval()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .map((eval) -> mapGoodsDetailAndEval(goodsInfos, eval)),
                                getRecommendGoodsListObservable(), (goods, recommend) -> {
                                    // goods is the adapter's data after review and image rows were
                                    // appended, so its size is the position of the first
                                    // recommendation row.
                                    mRecommendTabIndex = goods.size();
                                    return recommend;
                                }));
    }

    /**
     * @desc 将评价和详情图片数据拼接到商品信息之后
     */
    private List<GoodsDetailAdapterData> mapGoodsDetailAndEval(
            @NonNull List<GoodsDetailAdapterData> goodsinfo,
            @Nullable List<GoodsDetailAdapterData> goodsEval) {
        // Runs on the main thread because of the observeOn before it, since it appends to the
        // adapter; reviews go first, then a type-1 row with an empty payload and one type-2 row
        // per small image.
        List<GoodsDetailAdapterData> glist = new ArrayList<>();
        if (!Util.isEmpty(goodsEval)) {
            glist.addAll(goodsEval);
        }
        if (!Util.isEmpty(mGoodsInfo.getSmallImages())) {
            // Recorded from the goods row count passed in.
            mPictureIndex = goodsinfo.size();
            glist.add(new GoodsDetailAdapterData("", 1));
            for (String image : mGoodsInfo.getSmallImages()) {
                glist.add(new GoodsDetailAdapterData(image, 2));
            }
        }
        if (!Util.isEmpty(glist)) {
            mAdapter.addData(glist);
        }
        // Returns the adapter's own list, which the zip combiner measures to get
        // mRecommendTabIndex.
        return mAdapter.getData();
    }

    /**
     * Parses reviews on the io thread and keeps the full result in mEvaluationInfo for toEval; a
     * review row is added only when the comment list is non-empty, and errors become an empty
     * list.
     */
    private Observable<List<GoodsDetailAdapterData>> reqEval() {
        return HttpOptions.url("https://api.mall.example/api/productserver/product/getComment")
                .params("goodsId", goods_id)
                .params("type", "0")
                .post2Observable()
                .observeOn(Schedulers.io())
                .map(s -> {
                    EvaluationInfo commentList = JSONUtils.jsonToBean(s, EvaluationInfo.class);
                    // Assigned on the io thread even when the list is empty.
                    mEvaluationInfo = commentList;
                    List<GoodsDetailAdapterData> glist = new ArrayList<>();
                    if (commentList != null && commentList.getCommentList() != null && commentList.getCommentList().size() > 0) {
                        glist.add(new GoodsDetailAdapterData(commentList, 6));
                    }
                    return glist;
                })
                .onErrorReturnItem(new ArrayList<>());
    }

    /**
     * Fetches the allowance item, stores it in mGoodsInfo, and turns it into one type-9 row plus a
     * type-5 row when it has a shop title.
     */
    private Observable<List<GoodsDetailAdapterData>> getGoodsInfoObservable() {
        return HttpOptions.url("https://api.mall.example/api/productserver/taoCash/detail")
                .params("taocashPid", taoCashPid)
                .post2Observable()
                .observeOn(Schedulers.io())
                .map(s -> JSONUtils.jsonToBean(s, GoodsAllowanceItem.class))
                .map(mGoodsInfo -> {
                    // The lambda parameter hides the field of the same name, so this. is needed to
                    // store the result.
                    this.mGoodsInfo = mGoodsInfo;
                    goods_id = mGoodsInfo.getItemId();
                    goods_platform = mGoodsInfo.getPlatform();
                    List<GoodsDetailAdapterData> dlist = new ArrayList<>();
                    dlist.add(new GoodsDetailAdapterData(mGoodsInfo, 9));
                    if (!Util.isEmpty(mGoodsInfo.getShopTitle())) {
                        dlist.add(new GoodsDetailAdapterData(mGoodsInfo, 5));
                    }
                    return dlist;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(dlist -> {
                    // setNewData replaces any rows from an earlier load, so a reload starts the
                    // list over before the other sections are appended again.
                    mAdapter.setNewData(dlist);
                    gd_cl_content.setVisibility(View.VISIBLE);
                    iv_share.setVisibility(View.VISIBLE);
                    gd_ll_empty.setVisibility(View.GONE);
                    mLoadingDialog.dismiss();
                    HashMap<String, Object> properties = new HashMap<>();
                    properties.put("goods_platform", mGoodsInfo.getPlatform());
                    properties.put("goods_id", mGoodsInfo.getItemId());
                    SensorUtils.Sensors(properties, "AllowanceEnterDetail");
                });
    }


    /**
     * Clearing mGoodsInfo makes openShop return early until a later load succeeds.
     */
    private void showEmpty() {
        mGoodsInfo = null;
        iv_share.setVisibility(View.GONE);
        gd_cl_content.setVisibility(View.GONE);
        gd_ll_empty.setVisibility(View.VISIBLE);
    }

    /**
     * 界面滚动改变tab布局/透明度
     */
    private void scrollChangeView() {
        // Fades the tab bar in over the first limitHeight pixels of scrolling; past that, the
        // toolbar is opaque with dark icons and the back-to-top button is shown.
        int scrollDistance = mRecyclerView.computeVerticalScrollOffset();
        //滚动距离大于0的时候，tab显示
        toolbar_tab.setVisibility(scrollDistance > 0 ? View.VISIBLE : View.GONE);
        if (scrollDistance < limitHeight) {
            // With limitHeight 240 px and a scroll of 120 px, progress is 0.5, so the tab alpha is
            // 0.5 and the icon backgrounds get alpha (int)(255 × 0.5) = 127.
            float progress = scrollDistance / limitHeight;
            int color = (int) (255 * (1 - progress));
            //动态改变标题栏的透明度
            toolbar_tab.setAlpha(progress);
            iv_back.getBackground().mutate().setAlpha(color);
            iv_share.getBackground().mutate().setAlpha(color);
            iv_back.getDrawable().mutate().setTint(Color.WHITE);
            iv_share.getDrawable().mutate().setTint(Color.WHITE);
            gd_ll_to_top.setVisibility(View.GONE);
        } else {//滚动超过界限值，显示不透明的title
            // Icon backgrounds fully transparent and icons tinted dark once the tab bar is fully
            // opaque.
            toolbar_tab.setAlpha(1);
            iv_back.getBackground().mutate().setAlpha(0);
            iv_share.getBackground().mutate().setAlpha(0);
            iv_back.getDrawable().mutate().setTint(Color.parseColor("#222222"));
            iv_share.getDrawable().mutate().setTint(Color.parseColor("#222222"));
            gd_ll_to_top.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Finds the first visible child whose bottom lies below the tab bar (or the last child if none
     * does) and highlights the tab of the section that holds it.
     */
    private void offsetPosition() {
        int height = toolbar_tab.getBottom();//判断控件是否被遮挡
        View view = mRecyclerView.getChildAt(0);//获取顶部第一个可见
        //顶部第一个可见控件被遮挡的情况。
        if (view != null && view.getBottom() < height) {
            for (int i = 1; i < mRecyclerView.getChildCount(); i++) {
                view = mRecyclerView.getChildAt(i);
                //当第i+1个控件没有遮挡。 即循环到没有遮挡的view，停止
                if (view != null && view.getBottom() > height) {
                    break;
                }
            }
        }
        //判断当前遮挡的view所在position,判断列表滚动位置决定tab显示哪个
        int childAdapterPosition = mRecyclerView.getChildAdapterPosition(view);
        // Without image rows, the details section is empty and the goods section runs up to the
        // recommendations; with mPictureIndex 2 and mRecommendTabIndex 10, position 5 selects tab
        // 1.
        int detailsStart = mPictureIndex >= 0 ? mPictureIndex : mRecommendTabIndex;
        if (childAdapterPosition >= 0 && childAdapterPosition < detailsStart) {
            if (selectedIndex != 0) {
                tabSelect(0);
            }
        } else if (childAdapterPosition >= detailsStart && childAdapterPosition < mRecommendTabIndex) {
            if (1 != selectedIndex) {
                tabSelect(1);
            }
        } else if (childAdapterPosition >= mRecommendTabIndex) {
            if (2 != selectedIndex) {
                tabSelect(2);
            }
        }
    }

    /**
     * Ignores -1 and positions past the list end; position 0 scrolls to the very top, and other
     * positions are pinned just under the tab bar, 10 px above its bottom.
     */
    private void scrollToIndex(int offset) {
        /*不是三个tab对应的条目位置时，跳过*/
        if (offset < 0 || offset >= mAdapter.getData().size()) {
            return;
        }
        //置顶的坐标 第一条的情况下要特殊处理
        mLayoutManager.scrollToPositionWithOffset(offset, offset == 0 ? 0 : toolbar_tab.getBottom() - 10);
    }


    /**
     * Highlights one tab label and shows its underline while resetting the other two.
     */
    private void tabSelect(int index) {
        switch (index) {
            // The default branch also covers 0, so any index other than 1 or 2 styles the goods
            // tab, while selectedIndex still stores the raw value.
            default:
                gd_tv_goods.setTextColor(0xffff3333);
                gd_v_goods.setVisibility(View.VISIBLE);
                gd_tv_details.setTextColor(0xff222222);
                gd_v_details.setVisibility(View.GONE);
                gd_tv_recommend.setTextColor(0xff222222);
                gd_v_recommend.setVisibility(View.GONE);
                break;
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
        }
        selectedIndex = index;
    }

    /**
     * Every view lookup used by the rest of the class; it must run before any of them is used.
     */
    private void findView() {
        mRecyclerView = findViewById(R.id.gd_rv);
        ll_to_home = findViewById(R.id.ll_to_home);
        ll_to_service = findViewById(R.id.ll_to_service);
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
    }

    /**
     * Returns true for the base activity's status check, which this page skips.
     */
    @Override
    protected boolean isSkipStatusCheck() {
        return true;
    }

    //将受检异常原样抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the caller throw a checked Throwable without declaring it.
        throw (T) thrown;
    }

}
