/*
 * Shows one product's detail page as a single RecyclerView of typed GoodsDetailAdapterData
 * entries, and drives buying, sharing, shop, review, upgrade and flash-sale reminder actions from
 * it. getGoodsInfo loads the page in stages: the product request replaces the adapter data,
 * mapGoodsDetailAndEval appends review and picture entries, and recommendations are appended last.
 * mPictureIndex and mRecommendTabIndex mark the section boundaries that the tab bar scrolls to and
 * tracks. activityType "2" switches to the flash-sale request and bottom bar. EventBus login and
 * payment events, plus the isAuth and refresh flags checked in onResume, trigger reloads.
 */
package com.ixrito.com.feng.detail;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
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
import com.ixrito.com.app.MainApplication;
import com.ixrito.com.feng.detail.adapter.GoodsDetailAdapter;
import com.ixrito.com.feng.detail.adapter.GoodsDetailAdapterData;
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
import com.ixrito.com.feng.utils.BCUtils;
import com.ixrito.com.feng.utils.BusinessUtil;
import com.ixrito.com.feng.utils.JumpUtils;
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
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing OnClickListener routes every fixed button wired in initEvent through onClick;
 * controls inside adapter entries use the adapter's child-click listener instead.
 */
public class TBGoodsDetailActivity extends FNBaseActivity implements View.OnClickListener {

    private String goods_title = "";
    /**
     * Item id sent with the product, review, recommendation and coupon requests. In the flash-sale
     * path it is overwritten with the sale's itemId once details arrive, so requests built after
     * that point use that item.
     */
    private String goods_id;
    private String goods_platform;
    private ImageView iv_back;
    private ImageView iv_share;
    private FrameLayout toolbar, gd_fl_goods, gd_fl_details, gd_fl_recommend;
    private LinearLayout toolbar_tab, gd_ll_to_top, ll_to_home, ll_to_service, gd_ll_empty;
    private ConstraintLayout gd_cl_content;
    private Group def_goods_group;
    private TextView gd_tv_goods, gd_tv_details, gd_tv_recommend, tv_share_zuan, tv_buy_zuan, detail_tv_commission_rate;
    private View gd_v_goods, gd_v_details, gd_v_recommend;
    private RecyclerView mRecyclerView;
    private GoodsDetailAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Adapter position where mapGoodsDetailAndEval starts appending. It is -1 until a load finds
     * small images, and scrollToIndex ignores -1.
     */
    private int mPictureIndex = -1;
    /**
     * Adapter position of the first recommendation entry, taken from the adapter size after
     * product, review and picture entries are in place; -1 before the first load.
     */
    private int mRecommendTabIndex = -1;
    /**
     * Tab currently highlighted (0 goods, 1 details, 2 recommend); offsetPosition compares against
     * it so tabSelect runs only when the section changes.
     */
    private int selectedIndex = 0;
    /**
     * Set whenever the authorization flow opens instead of the requested action. onResume then
     * reloads user info, and through it the page, and clears the flag.
     */
    private boolean isAuth = false;
    /**
     * Picks what doBuyOrShare does after the coupon check: 0 buys, 1 shares. goodsBuy and
     * goodsShare set it right before calling checkCoupon.
     */
    private int eventType = 0;
    private UpgradeInfo mUpgradeInfo;
    private EvaluationInfo mEvaluationInfo;
    private BottomBuyDialog bottomBuyDialog;
    /**
     * Reused buffer for the big-image screen; toBigAct clears it each time so images from earlier
     * opens don't pile up.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    private TextView seckill_tv_state;
    /**
     * Flash-sale record id from the intent, only sent when activityType is "2".
     */
    private String seckillId;
    private String activityType;
    /**
     * Marks a reload requested while the page was not resumed; onResume runs it and clears the
     * flag.
     */
    private boolean refresh;
    /**
     * Current product, a SeckillGoodsInfo in the flash-sale path. showEmpty sets it back to null,
     * and checkCoupon, initGoodsInfo and onStop return early on null.
     */
    private GoodsInfo mGoodsInfo;
    private LoadingDialog mLoadingDialog;
    private View bottom_view;
    /**
     * Start of the current visible stretch in epoch millis; set in onCreate and onResume and
     * reported as a duration in onStop.
     */
    long time;

    //上升到屏幕顶端所需的滑动距离
    private final float limitHeight = ScreenUtils.dp2px(80);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // Order matters: findView binds the views initView tints, initView creates mAdapter and
        // mLoadingDialog before initEvent attaches listeners to the adapter, and initData starts
        // the first load that uses both.
        findView();
        initView();
        initEvent();
        initData();
        //埋点停留时长方法，在第一次进入和结束时分别记录时间戳
        time = System.currentTimeMillis();
    }

    private void initView() {

        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        //重设标题栏高度
        StatusBarUtil.setTitleBar(mContext, toolbar, toolbar_tab);
        // Registering delivers any sticky LoginInfo or UpPayEvent already posted, before initData
        // runs. A LoginInfo arriving while isResume is false only sets refresh, which initData
        // then clears so the page is not loaded twice.
        EventBus.getDefault().register(this);
        //左上角按钮白色
        iv_back.getDrawable().mutate().setTint(Color.WHITE);
        iv_share.getDrawable().mutate().setTint(Color.WHITE);

        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Starts empty; getGoodsInfoObservable fills it with setNewData and later steps append to
        // that list.
        mAdapter = new GoodsDetailAdapter(null);
        // Lets the adapter ask for a full page reload through the same getGoodsInfo path.
        mAdapter.setOnRefreshDataListener(()->{
            getGoodsInfo();
        });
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
        tv_share_zuan.setOnClickListener(this);
        tv_buy_zuan.setOnClickListener(this);
        // Each scroll event updates the header fade first, then the highlighted tab.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scrollChangeView();
                offsetPosition();
            }

        });

        // Only type-4 entries, the recommended products, respond to a plain item click; other view
        // types fall through.
        mAdapter.setOnItemClickListener((adapter, view, postion) -> {
            switch (mAdapter.getItemViewType(postion)) {
                case 4:
                    //推荐商品
                    toGoodsDetail(postion);
                    break;
            }
        });

        // Controls inside adapter entries are matched by view id; each branch maps one control to
        // its action.
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            if (view.getId() == R.id.gd_ll_coupon) {
                //查看优惠券
                HomeModel.getInstance().addGoodsBurialPoint("1", mGoodsInfo.getItemId(), "2", "", mGoodsInfo.getTitle());
                // Takes the same login, coupon check and buy path as the bottom buy button.
                goodsBuy();
            } else if (view.getId() == R.id.rl_shop) {
                //店铺
                toShop();
            } else if (view.getId() == R.id.ll_all) {
                //评论
                toEval();
            } else if (view.getId() == R.id.gd_tv_update) {
                //升级
                updateLevel();
            } else if (view.getId() == R.id.gd_banner) {
                //大图
                toBigAct();
            }else if (view.getId() == R.id.gd_tv_activity_rule){
                //秒杀活动规则
                new SeckillActiveRuleDialog(mContext).show();
            }else if (view.getId()==R.id.gds_ll_subscribe){
                //秒杀预约
                seckillSubscribe();
            }
        });
    }

    /**
     * Sends the small-image gallery to BigImgActivity, or the single main picture when the gallery
     * is empty, so the viewer gets at least one entry.
     */
    private void toBigAct() {
        imgs.clear();
        List<String> smallImages = mGoodsInfo.getSmallImages();
        if (Util.isEmpty(smallImages)){
            imgs.add(mGoodsInfo.getPictUrl());
        }else {
            imgs.addAll(smallImages);
        }
        Intent intent=new Intent(TBGoodsDetailActivity.this,BigImgActivity.class);
        intent.putStringArrayListExtra("imgs",imgs);
        startActivity(intent);
    }

    private void updateLevel() {
        // Stops if JumpUtils.checkTokenExpiration returns true. Level "0" goes to the card
        // purchase dialog; other levels show the upgrade dialog from cached mUpgradeInfo, fetching
        // the rule first when nothing is cached.
        if (JumpUtils.checkTokenExpiration()) return;
        String level = UserInfoUtils.getLevel();
        if (level.equals("0")) {
            buyCard();
        } else {
            if (mUpgradeInfo != null) {
                BottomUpgradeDialog upgradeDialog = new BottomUpgradeDialog(mContext, R.style.DialogTheme, level, mUpgradeInfo);
                upgradeDialog.show();
            } else {
                getUpgradeRule(level);
            }

        }
    }

    private void buyCard() {
        // The dialog is obtained once through openPayDialog's callback and kept in
        // bottomBuyDialog; later calls reuse it, and onDestroy drops the reference.
        if (bottomBuyDialog == null) {
            BottomBuyDialog.openPayDialog(mContext,
                    bottomBuyDialog -> {
                        if (bottomBuyDialog != null) {
                            this.bottomBuyDialog = bottomBuyDialog;
                            showBuyCardDialog();
                        }
                    });
        } else {
            showBuyCardDialog();
        }
    }


    private void showBuyCardDialog() {

        // The isShowing check stops a repeated tap from calling show on an already open dialog;
        // the button handler is bound on every call.
        if (!bottomBuyDialog.isShowing()) {
            bottomBuyDialog.show();
        }
        bottomBuyDialog.setOnButtonClick(selectVip -> {
            // The payment outcome comes back later as an UpPayEvent handled by getPaySuccess.
            UpPayUtils.getUpPayUtils(mContext).pay(TBGoodsDetailActivity.this, selectVip);
            bottomBuyDialog.dismiss();
        });
    }

    /**
     * 支付成功后回调
     *
     * @param event 支付方式
     */
    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.MAIN)
    public void getPaySuccess(final UpPayEvent event) {
        if (event == null) return;
        // Only pay value 1 refreshes account info, which then reloads the page. Because the
        // subscription is sticky, an event posted before this activity registered is also
        // delivered at registration.
        if (1 == event.getPay()) {
            reqMyInfo();
        }
    }

    private void getUpgradeRule(String level) {
        // The loader stays up until the rule arrives; the result is cached in mUpgradeInfo so
        // later taps skip this request, and the loader closes on both success and error.
        ViewLoading.show(mContext);
        HttpOptions.url("https://api.shop.example/api/userserver/user/app/findUpgradeInfo").post2Observable()
                .map(s -> JSONUtils.<UpgradeInfo>jsonToBean(s, UpgradeInfo.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<UpgradeInfo>(this) {
                    @Override
                    public void onNext(UpgradeInfo upgradeInfo) {
                        mUpgradeInfo = upgradeInfo;
                        BottomUpgradeDialog upgradeDialog = new BottomUpgradeDialog(mContext, R.style.DialogTheme, level, upgradeInfo);
                        upgradeDialog.show();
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

    private void toEval() {
        Intent intent = new Intent(mContext, EvaluationActivity.class);
        // Passes the review data that reqEval stored; it is null when reviews never loaded.
        intent.putExtra("comment", mEvaluationInfo);
        startActivity(intent);
    }

    private void initData() {
        goods_id = getIntent().getStringExtra("itemId");
        seckillId = getIntent().getStringExtra("seckill_id");
        activityType = getIntent().getStringExtra("activityType");
        goods_platform = getIntent().getStringExtra("platform");
        goods_title = getIntent().getStringExtra("title");
        // Cleared after reading the intent because a sticky LoginInfo delivered during
        // registration in initView may have set it, and getGoodsInfo below already does that load.
        refresh = false;
        getGoodsInfo();
    }

    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLogin(final LoginInfo info) {
        // When resumed the reload runs at once; otherwise onResume picks it up through refresh.
        if (isResume) {
            getGoodsInfo();
        } else {
            refresh = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bottomBuyDialog = null;
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
        // Pairs with the register call in initView so EventBus no longer holds this activity after
        // destruction.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
            // Both the toolbar share icon and the bottom share button record the click and go to
            // goodsShare.
            case R.id.tv_share_zuan:
                //分享赚
                HomeModel.getInstance().addGoodsBurialPoint("1", mGoodsInfo.getItemId(), "3", "", mGoodsInfo.getTitle());
                goodsShare();
                break;
            case R.id.tv_buy_zuan:
                //购买省
                HomeModel.getInstance().addGoodsBurialPoint("1", mGoodsInfo.getItemId(), "4", "", mGoodsInfo.getTitle());
                goodsBuy();
                break;
            case R.id.gd_fl_goods:
                // Tab taps scroll first, then set the highlight. scrollToIndex ignores -1, so
                // before a section exists its tab only changes highlight.
                scrollToIndex(0);
                tabSelect(0);
                break;
            case R.id.gd_fl_details:
                scrollToIndex(mPictureIndex);
                tabSelect(1);
                break;
            case R.id.gd_fl_recommend:
                scrollToIndex(mRecommendTabIndex);
                tabSelect(2);
                break;
            case R.id.gd_ll_to_top:
                // Jumps to the first entry without animation; the resulting scroll callback hides
                // this button again.
                mRecyclerView.scrollToPosition(0);
                break;
            case R.id.ll_to_home:
                startActivity(new Intent(mContext, MainActivityFN.class).putExtra("toIndex", "0"));

                break;
            case R.id.ll_to_service:
                BusinessUtil.goService(TBGoodsDetailActivity.this);
                break;
        }
        // Reports every handled click to the click analytics helper, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void goodsBuy() {
        // A missing or empty token sends the user to login instead of buying.
        if (UserInfoUtils.getToken() == null || UserInfoUtils.getToken().equals("")) {
            BusinessUtil.gotoLogin(mContext);
        } else {
            eventType = 0;
            checkCoupon();
        }
    }

    private void goodsShare() {
        if (UserInfoUtils.getToken() == null || UserInfoUtils.getToken().equals("")) {
            BusinessUtil.gotoLogin(mContext);
        } else {
            eventType = 1;
            checkCoupon();
        }
    }

    private void toShop() {
        if (JumpUtils.checkTokenExpiration()) return;
        openShop();
    }

    private void goBuy() {
        //点击购买按钮
        if (UserInfoUtils.getRealtionId() == null || UserInfoUtils.getRealtionId().equals("")) {
            //未授权
            BCUtils.openTBFirst(TBGoodsDetailActivity.this);
            isAuth = true;
        } else {
            //已授权
            BCUtils.authTB(this, mGoodsInfo.getCouponShareUrl() + "&relationId=" + UserInfoUtils.getRealtionId(), "");
        }
    }

    private void checkCoupon() {
        // Nothing happens when no product is loaded, for example after showEmpty.
        if (mGoodsInfo == null) return;
        // Only products whose coupon amount passes OtherUtils.hasCoupon hit the server check; the
        // rest go straight to doBuyOrShare.
        if (OtherUtils.hasCoupon(mGoodsInfo.getCouponAmount())) {
            mLoadingDialog.show();
            HttpOptions.url("https://api.shop.example/api/productserver/shareProduct/checkCoupon")
                    .params("itemId", goods_id)
                    .params("platform", goods_platform)
                    .params("type", "1")
                    .post2Observable().compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new BaseObserver<String>(this) {
                        @Override
                        public void onNext(String s) {
                            mLoadingDialog.dismiss();
                            doBuyOrShare();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            mLoadingDialog.dismiss();
                            if (e instanceof ApiException) {
                                ApiException e1 = (ApiException) e;
                                // Error code 400002 switches the page to the empty state; 400004
                                // still continues the action but shows a toast that the coupon is
                                // no longer valid. Any other error only closes the loader.
                                if ("400002".equals(e1.getCode())) {
                                    showEmpty();
                                } else if ("400004".equals(e1.getCode())) {
                                    doBuyOrShare();
                                    ToastUtils.show("券已失效");
                                }
                            }
                        }
                    });
        } else {
            doBuyOrShare();
        }
    }

    private void doBuyOrShare() {
        // eventType values other than 0 and 1 do nothing.
        if (eventType == 0) {
            goBuy();
        } else if (eventType == 1) {
            goShare();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // No duration is reported when no product is loaded.
        if (mGoodsInfo == null) return;
        long nowTime = System.currentTimeMillis();
        // Duration is nowTime minus time in milliseconds, sent as a string; resumed at 1000 and
        // stopped at 16000 sends "15000".
        HomeModel.getInstance().addGoodsBurialPoint("1", mGoodsInfo.getItemId(), "7", (nowTime - time) + "", mGoodsInfo.getTitle());
    }

    private void openShop() {
        // The shop link is requested before the relation id check, so an unauthorized user still
        // causes one request before being sent to authorization. A null shop or shop URL only
        // shows a toast.
        mLoadingDialog.show();
        HttpOptions.url("https://api.shop.example/api/productserver/product/getShopH5")
                .params("platform", mGoodsInfo.getPlatform())
                .params("shopId", mGoodsInfo.getShopId())
                .params("shopTitle", mGoodsInfo.getShopTitle())
                .post2Observable()
                .map(s -> JSONUtils.<ShopInfo>jsonToBean(s, ShopInfo.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<ShopInfo>(this) {
                    @Override
                    public void onNext(ShopInfo shopInfo) {
                        mLoadingDialog.dismiss();
                        if (UserInfoUtils.getRealtionId() == null || UserInfoUtils.getRealtionId().equals("")) {
                            //未授权
                            BCUtils.openTBFirst(TBGoodsDetailActivity.this);
                            isAuth = true;
                        } else {
                            if (shopInfo != null && shopInfo.getShopUrl() != null) {
                                BCUtils.authTB(TBGoodsDetailActivity.this, shopInfo.getShopUrl(), mGoodsInfo.getShopId());
                            } else {
                                ToastUtils.show("店铺地址请求失败");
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

    private void toGoodsDetail(int postion) {
        // Type-4 entries carry a GoodsInfo in obj, which is why only that type is routed here.
        GoodsInfo obj = (GoodsInfo) mAdapter.getItem(postion).obj;
        JumpUtils.toGoodsDetail(mContext,obj);
    }

    private void goShare() {
        // Same authorization gate as goBuy; with a relation id the loaded product goes to
        // ShareActivity.
        if (UserInfoUtils.getRealtionId() == null || UserInfoUtils.getRealtionId().equals("")) {
            //未授权
            BCUtils.openTBFirst(TBGoodsDetailActivity.this);
            isAuth = true;
        } else {
            Intent intent = new Intent(mContext, ShareActivity.class);
            intent.putExtra("goods_info", mGoodsInfo);
            startActivity(intent);
        }
    }

    /**
     * 获取商品信息
     * -- 商品信息
     * -- 商品评论
     * -- 推荐商品
     */
    private void getGoodsInfo() {
        // The loader opens here and closes in the product stream's doOnNext or in onError.
        mLoadingDialog.show();
        //获取商品详情和推荐商品，并进行适配器设置
        if ("2".equals(activityType)) {
            // The flash-sale branch chains rather than zipping in parallel: the review and
            // recommendation observables are built inside flatMap, after the detail map replaced
            // goods_id, so their parameters carry the sale's item id.
            getSeckillGoodsDetail().
                    flatMap(goodsDetailAdapterData -> {
                        return Observable.zip(
                                getSeckillEval(goodsDetailAdapterData),
                                getRecommendGoodsListObservable(), (tabData, recommendGoodsList) -> {
                                    // tabData is the adapter's full list after reviews and
                                    // pictures were appended, so its size is where recommendations
                                    // will start; 2 product entries, 1 review, a header and 3
                                    // pictures give 7.
                                    mRecommendTabIndex = tabData.size();
                                    return recommendGoodsList;
                                });
                    }).compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new BaseObserver<List<GoodsDetailAdapterData>>(this) {
                        @Override
                        public void onNext(List<GoodsDetailAdapterData> goodsDetailAdapterData) {
                            if (!Util.isEmpty(goodsDetailAdapterData)) {
                                // Appended after everything mapGoodsDetailAndEval added, which
                                // keeps recommendations as the final section.
                                mAdapter.addData(goodsDetailAdapterData);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mLoadingDialog.dismiss();
                            e.printStackTrace();
                            // Reached when the product request fails; review and recommendation
                            // failures turn into empty lists and never get here.
                            showEmpty();

                        }
                    });
        } else {
            //获取商品详情和推荐商品，并进行适配器设置
            Observable.zip(
                    getGoodsAndComment(),
                    getRecommendGoodsListObservable(),
                    (tabData, recommendGoodsList) -> {
                        mRecommendTabIndex = tabData.size();
                        return recommendGoodsList;
                    }).compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new BaseObserver<List<GoodsDetailAdapterData>>(this) {
                        @Override
                        public void onNext(List<GoodsDetailAdapterData> goodsDetailAdapterData) {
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

    }

    private Observable<List<GoodsDetailAdapterData>> getSeckillEval(List<GoodsDetailAdapterData> goodsInfo) {
        // observeOn the main thread comes before map because mapGoodsDetailAndEval changes the
        // adapter and reads mGoodsInfo assigned on the io thread.
        return reqEval().observeOn(AndroidSchedulers.mainThread())
                .map(goodsDetailAdapterData -> mapGoodsDetailAndEval(goodsInfo, goodsDetailAdapterData));
    }

    private Observable<List<GoodsDetailAdapterData>> getRecommendGoodsListObservable() {
        // First page of 20 recommendations for goods_id as it is when this method is called.
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("size", "20");
        params.put("platform", goods_platform);
        params.put("itemId", goods_id);
        return HttpOptions.url("https://api.shop.example/api/productserver/product/searchOptimusMaterial")
                .params(params)
                .post2Observable()
                .observeOn(Schedulers.io())
                .map(s -> JSONUtils.jsonToList(s, GoodsInfo[].class))
                .map(goodsList -> {
                    List<GoodsDetailAdapterData> recommend = new ArrayList<>();
                    //穿山甲-插入广告
                    int adPosition = AdConfig.init(goodsList.size());
                    if (!Util.isEmpty(goodsList)) {
                        // A type-3 header is added only when there is at least one recommended
                        // product.
                        recommend.add(new GoodsDetailAdapterData("", 3));
                        for (int i = 0; i < goodsList.size(); i++) {
                            // Example: 5 products with index 2 give header, p0, p1, type-8 entry,
                            // p2, p3, p4.
                            if (adPosition > 0 && i == adPosition) {
                                recommend.add(new GoodsDetailAdapterData(Config.PANGLE_CODE_ID_EXPRESS, 8));
                            }
                            recommend.add(new GoodsDetailAdapterData(goodsList.get(i), 4));
                        }
                        // When the index lies beyond the loop nothing was inserted and the list
                        // holds size+1 entries, which is at most index+1, so the type-8 entry is
                        // appended at the end; 5 products and index 5 give 6 ≤ 6. After an in-loop
                        // insertion the size is size+2, above index+1, so no second entry is
                        // added.
                        if (adPosition > 0 && recommend.size() <= (adPosition + 1)) {
                            recommend.add(new GoodsDetailAdapterData(Config.PANGLE_CODE_ID_EXPRESS, 8));
                        }
                    }
                    // When the application flag is set the page gets no recommendations, even
                    // though the list was built.
                    if (MainApplication.getInstance().isFlag()) return new ArrayList<GoodsDetailAdapterData>();
                    return recommend;
                }).onErrorReturnItem(new ArrayList<>());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        //唤起授权返回后 刷新页面
        if (isAuth) {
            mLoadingDialog.show();
            reqMyInfo();
            isAuth = false;
        }
        // Runs a reload that refreshLogin deferred while the page was not resumed.
        if (refresh) {
            getGoodsInfo();
            refresh = false;
        }
        // Restarts the stay timer that onStop reports.
        time = System.currentTimeMillis();
    }

    private void reqMyInfo() {
        // Does nothing without a token. On success UpDateUserUtiles stores the new account data
        // before the page reloads, so prices and the relation id come from it; errors only toast
        // the message.
        if (Util.isEmpty(UserInfoUtils.getToken())) return;
        //个人信息
        HttpOptions.url("https://api.shop.example/api/userserver/user/myAccountInfo")
                .post2Observable()
                .map(s -> JSONUtils.<LoginInfo>jsonToBean(s, LoginInfo.class))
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

    private Observable<List<GoodsDetailAdapterData>> getGoodsAndComment() {
        // Product and reviews are zipped into a Pair and merged on the main thread. A product
        // error fails the whole stream, while reqEval turns its own errors into an empty list.
        return Observable.zip(
                getGoodsInfoObservable(),
                reqEval(),
                Pair::new
        ).observeOn(AndroidSchedulers.mainThread()).map(
                it -> mapGoodsDetailAndEval(it.first, it.second)
        );
    }

    /**
     * Appends the review entry, a type-1 picture header and one type-2 entry per small image after
     * the product entries already in the adapter, then hands back the adapter's full list.
     */
    private List<GoodsDetailAdapterData> mapGoodsDetailAndEval(
            List<GoodsDetailAdapterData> goodsinfo,
            List<GoodsDetailAdapterData> goodsEval
    ) {
        List<GoodsDetailAdapterData> tabData = new ArrayList<>();
        if (!Util.isEmpty(goodsEval)) {
            tabData.addAll(goodsEval);
        }
        // Reads mGoodsInfo assigned earlier in the same stream, before the main-thread switch.
        if (!Util.isEmpty(mGoodsInfo.getSmallImages())) {
            // goodsinfo is the list setNewData put in the adapter, so its size is the position of
            // the first entry appended here; product plus shop entries give 2, which is the review
            // entry when there is one, otherwise the picture header.
            mPictureIndex = goodsinfo.size();
            tabData.add(new GoodsDetailAdapterData("", 1));
            for (String img : mGoodsInfo.getSmallImages()) {
                tabData.add(new GoodsDetailAdapterData(img, 2));
            }
        }
        if (!Util.isEmpty(tabData)) {
            mAdapter.addData(tabData);
        }
        // Returns the adapter's own list rather than tabData, so the caller's size counts the
        // product entries too.
        return mAdapter.getData();
    }

    private Observable<List<GoodsDetailAdapterData>> reqEval() {
        return HttpOptions.url("https://api.shop.example/api/productserver/product/getComment")
                .params("goodsId", goods_id)
                .params("type", "0")
                .post2Observable()
                .map(s -> {
                    // The parsed info is stored for toEval even when it has no comments.
                    EvaluationInfo info = JSONUtils.jsonToBean(s, EvaluationInfo.class);
                    mEvaluationInfo = info;
                    List<GoodsDetailAdapterData> evalList = new ArrayList<>();
                    // A single type-6 entry represents the reviews, and only when the comment list
                    // has at least one item.
                    if (info != null && info.getCommentList() != null && info.getCommentList().size() > 0) {
                        evalList.add(new GoodsDetailAdapterData(info, 6));
                    }
                    return evalList;
                })
                .onErrorReturnItem(new ArrayList<>());
    }

    private Observable<List<GoodsDetailAdapterData>> getGoodsInfoObservable() {
        // The default bottom bar group becomes visible when the observable is built, before any
        // response.
        def_goods_group.setVisibility(View.VISIBLE);
        return HttpOptions.url("https://api.shop.example/api/productserver/common/cps/getProductDetails")
                .params("itemId", goods_id)
                .params("platform", goods_platform)
                .post2Observable()
                .observeOn(Schedulers.io())
                .map(s -> JSONUtils.<GoodsInfo>jsonToBean(s, GoodsInfo.class))
                .map(goodsInfo -> {
                    // mGoodsInfo is assigned on the io thread; main-thread readers run after the
                    // observeOn below.
                    mGoodsInfo = goodsInfo;
                    Log.i("tb_goods_info", goodsInfo.toString());
                    List<GoodsDetailAdapterData> goodsInfoData = new ArrayList<>();
                    // A type-0 product entry, plus a type-5 shop entry only when the shop title is
                    // not empty.
                    goodsInfoData.add(new GoodsDetailAdapterData(goodsInfo, 0));
                    if (!Util.isEmpty(goodsInfo.getShopTitle())) {
                        goodsInfoData.add(new GoodsDetailAdapterData(goodsInfo, 5));
                    }
                    return goodsInfoData;
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(goodsDetailAdapterData -> {
                    // On the main thread the bottom bar and tagging run first, then setNewData
                    // replaces old entries so a reload starts over from the product entries;
                    // content shows and the loader closes.
                    initGoodsInfo();
                    zeroPurchaseProductTag();
                    mAdapter.setNewData(goodsDetailAdapterData);
                    gd_cl_content.setVisibility(View.VISIBLE);
                    iv_share.setVisibility(View.VISIBLE);
                    gd_ll_empty.setVisibility(View.GONE);
                    mLoadingDialog.dismiss();
                });
    }

    private Observable<List<GoodsDetailAdapterData>> getSeckillGoodsDetail() {

        // Hides the default buy and share group because seckill_tv_state takes its place on
        // flash-sale pages.
        def_goods_group.setVisibility(View.GONE);
        return HttpOptions.url("https://api.shop.example/api/operationserver/seckill/product/details")
                .params("id", seckillId)
                .post2Observable()
                .observeOn(Schedulers.io())
                .map(s -> {
                    SeckillGoodsInfo goodsInfo = JSONUtils.<SeckillGoodsInfo>jsonToBean(s, SeckillGoodsInfo.class);
                    if (goodsInfo != null) {
                        //补充字段
                        goods_id = goodsInfo.getItemId();
                        if (goodsInfo.getSeckillSessions() != null) {
                            SeckillGoodsInfo.SeckillSessionsBean seckillSessions = goodsInfo.getSeckillSessions();
                            // Only a session whose end-time string compares greater than the
                            // server's current-time string gets a client end time.
                            if (!Util.isEmpty(seckillSessions.getCurrentDateTime()) && !Util.isEmpty(seckillSessions.getThisEndTime()) &&
                                    (seckillSessions.getThisEndTime().compareTo(seckillSessions.getCurrentDateTime()) > 0)) {
                                //客户端时间戳-本地时间戳=后台时间戳-后台当前时间戳
                                long timeDifference = TimeUtil.timeStamp(seckillSessions.getThisEndTime()) - TimeUtil.timeStamp(seckillSessions.getCurrentDateTime());
                                // The time left by the server clock is added to the device clock:
                                // server now 10:00:00 and end 10:30:00 give 1,800,000 ms, so the
                                // end lands 30 minutes after the device's current time whatever
                                // its offset.
                                seckillSessions.setClientEndTime(System.currentTimeMillis() + timeDifference);

                            }
                        }
                    }
                    return goodsInfo;
                })
                .map(goodsInfo -> {
                    mGoodsInfo = goodsInfo;
                    Log.i("tb_goods_info", goodsInfo.toString());
                    List<GoodsDetailAdapterData> goodsInfoData = new ArrayList<>();
                    // Type 7 takes the place of type 0 as the product entry for flash-sale items.
                    goodsInfoData.add(new GoodsDetailAdapterData(goodsInfo, 7));
                    if (!Util.isEmpty(goodsInfo.getShopTitle())) {
                        goodsInfoData.add(new GoodsDetailAdapterData(goodsInfo, 5));
                    }
                    return goodsInfoData;
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(goodsDetailAdapterData -> {
                    initGoodsInfo();
                    zeroPurchaseProductTag();
                    mAdapter.setNewData(goodsDetailAdapterData);
                    gd_cl_content.setVisibility(View.VISIBLE);
                    iv_share.setVisibility(View.VISIBLE);
                    gd_ll_empty.setVisibility(View.GONE);
                    mLoadingDialog.dismiss();
                });
    }

    private void showEmpty() {
        // Clearing mGoodsInfo makes checkCoupon, initGoodsInfo and onStop's report return early
        // until a load succeeds.
        mGoodsInfo = null;
        iv_share.setVisibility(View.GONE);
        gd_cl_content.setVisibility(View.GONE);
        gd_ll_empty.setVisibility(View.VISIBLE);
    }

    private void initGoodsInfo() {
        // Builds the bottom bar for the loaded product; called from each product stream before its
        // entries are set.
        if (mGoodsInfo == null) return;
        ViewGroup.LayoutParams layoutParams = bottom_view.getLayoutParams();
        // Both the activity type and the object's class must match; a "2" page whose object isn't
        // a SeckillGoodsInfo gets the normal bar.
        if ("2".equals(activityType) && mGoodsInfo instanceof SeckillGoodsInfo) {
            SeckillGoodsInfo goodsInfo = (SeckillGoodsInfo) mGoodsInfo;
            // The flash-sale bar is 60dp high, the normal bar 50dp.
            layoutParams.height = ScreenUtils.dp2px(60);
            bottom_view.setLayoutParams(layoutParams);
            //秒杀商品
            if (goodsInfo.isStartCurrentSessions()) {
                // Besides relabeling the button, this fetches the winner list, which opens its own
                // dialog when it arrives.
                if (goodsInfo.getSkillType() == 1) {
                    //已抢光
                    getWinnerList(goodsInfo.getId());
                    seckill_tv_state.setBackgroundResource(R.drawable.shape_seckill_gray_btn_bg);
                    seckill_tv_state.setText("已抢光，以正常价购买");
                    seckill_tv_state.setOnClickListener((view) -> {
                        toDefDetail();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                } else {
                    //立即抢购
                    seckill_tv_state.setBackgroundResource(R.drawable.shape_seckill_red_btn_bg);
                    seckill_tv_state.setText("立即领券抢购");
                    seckill_tv_state.setOnClickListener((view) -> {
                        goodsBuy();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                }

            } else {
                seckill_tv_state.setBackgroundResource(R.drawable.shape_seckill_green_btn_bg);
                // Before the session starts the green button either offers a reminder or shows
                // that one is set; in the set state the click is only recorded.
                if (goodsInfo.isIsNeedRemind()) {
                    seckill_tv_state.setText(goodsInfo.getSeckillSessions().getEffectTime() + "开抢 预约提醒");
                    seckill_tv_state.setOnClickListener((view) -> {
                        seckillSubscribe();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                } else {
                    seckill_tv_state.setText(goodsInfo.getSeckillSessions().getEffectTime() + "开抢 已开启提醒");
                    seckill_tv_state.setOnClickListener((view) -> {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                }
            }
            seckill_tv_state.setVisibility(View.VISIBLE);
        } else {
            //非秒杀商品
            layoutParams.height = ScreenUtils.dp2px(50);
            bottom_view.setLayoutParams(layoutParams);
            //赚
            tv_share_zuan.setText("分享赚¥" + mGoodsInfo.getEarn());
            //省
            BigDecimal mCoupon = new BigDecimal(Util.isEmpty(mGoodsInfo.getEarn()) ? "0" : mGoodsInfo.getEarn());
            // Savings are earn plus coupon, cut to two decimals: earn "3.456" and coupon "10" give
            // 13.456, shown as "自购省¥13.45". Empty values count as "0".
            BigDecimal divisor = new BigDecimal(Util.isEmpty(mGoodsInfo.getCouponAmount()) ? "0" : mGoodsInfo.getCouponAmount());
            double add = mCoupon.add(divisor).setScale(2, RoundingMode.DOWN).doubleValue();
            tv_buy_zuan.setText("自购省¥" + add);
            // The breakdown shows only when the coupon part is positive and the sum is positive;
            // earn "2.5" with coupon "0" hides it.
            if (add > 0 && (divisor.doubleValue() > 0)) {
                // setScale(2) turns a coupon of "10" into "10.00" for the label.
                detail_tv_commission_rate.setText("收益¥" + mGoodsInfo.getEarn() + "+优惠券¥" + divisor.setScale(2).toPlainString());
                detail_tv_commission_rate.setVisibility(View.VISIBLE);
            } else {
                detail_tv_commission_rate.setVisibility(View.GONE);
            }
        }


    }

    private void getWinnerList(String id) {
        // Errors are only logged, so no dialog appears. In the dialog choice 1 opens the
        // flash-sale list and closes this page; any other choice opens the normal detail page.
        HttpOptions.url("https://api.shop.example/api/operationserver/seckill/user/page")
                .params("id", id)
                .post2Observable()
                .map(s -> JSONUtils.jsonToList(s, SeckillWinnerUserBean[].class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<SeckillWinnerUserBean>>(this) {
                    @Override
                    public void onNext(List<SeckillWinnerUserBean> seckillWinnerUserBeans) {
                        new SeckillWinnerListDialog(mContext, seckillWinnerUserBeans, (viewId) -> {
                            if (viewId == 1) {
                                startActivity(new Intent(mContext, SeckillActivity.class));
                                finish();
                            }else {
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



    private void toDefDetail() {
        // Opens a new instance of this screen with only platform and itemId, so activityType is
        // null there and the normal load runs.
        if (mGoodsInfo!=null&&mGoodsInfo instanceof SeckillGoodsInfo){
            SeckillGoodsInfo goodsInfo = (SeckillGoodsInfo) mGoodsInfo;
            startActivity(new Intent(mContext, TBGoodsDetailActivity.class).putExtra("platform",goodsInfo.getPlatform()).putExtra("itemId",goodsInfo.getItemId()));
        }
    }

    /**
     * 秒杀商品预约
     */
    public void seckillSubscribe() {
        // Checks run in order: token, flash-sale product, relation id, notification permission,
        // member level; only when all pass is the reminder request sent.
        if (JumpUtils.checkTokenExpiration()) return;
        if (mGoodsInfo != null && mGoodsInfo instanceof SeckillGoodsInfo) {
            if (Util.isEmpty(UserInfoUtils.getRealtionId())) {
                //未授权
                BCUtils.openTBFirst(TBGoodsDetailActivity.this);
                isAuth = true;
            } else {
                // Reminders need notifications; when they are off, choice 1 in the prompt opens
                // this app's system settings.
                if (!NotificationManagerCompat.from(TBGoodsDetailActivity.this).areNotificationsEnabled()) {
                    //推送通知未打开
                    new PromptDialog(mContext,
                            "您未打开推送通知，无法成功提醒到您，请在系统设置中开启",
                            "打开",
                            (viewId -> {
                                if (viewId == 1) {
                                    openSystemSetting();
                                }
                            })
                    ).show();
                } else {
                    // Level "0" members get an upgrade prompt whose choice 1 opens the card
                    // purchase dialog.
                    if (UserInfoUtils.getLevel().equals("0")) {
                        new PromptDialog(mContext,
                                "您当前为体验黑卡会员 升级黑卡会员后后享受预约功能",
                                "去升级",
                                (viewId -> {
                                    if (viewId == 1) {
                                        buyCard();
                                    }
                                })).show();
                    } else {
                        SeckillGoodsInfo mGoodsInfo1 = (SeckillGoodsInfo) mGoodsInfo;
                        HttpOptions.url("https://api.shop.example/api/operationserver/seckill/user/add")
                                .params("id", mGoodsInfo1.getId())
                                .post2Observable()
                                .compose(RxUtils.rxSchedulerHelper())
                                .subscribe(new BaseObserver<String>(this) {
                                    @Override
                                    public void onNext(String s) {
                                        //刷新秒杀页 提醒列表
                                        EventBus.getDefault().post(new SeckillActivity.SeckillRefreshListEvent());
                                        // Reloads so initGoodsInfo relabels the bottom bar from
                                        // the fresh server data.
                                        getGoodsInfo();
                                        ToastUtils.show("预约提醒成功");
                                    }
                                });
                    }
                }
            }
        }
    }

    /**
     * 打开系统设置
     *
     */
    private void openSystemSetting() {
        // Opens this app's system details screen, where notifications can be enabled.
        NotificationManagerCompat notification = NotificationManagerCompat.from(mContext);
        notification.areNotificationsEnabled();
        Intent intent=new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and above use the app details settings action with this package; the older branch
        // targets the settings app's installed-app screen with the package as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings","com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }

    /**
     * 界面滚动时 改变导航栏 头部
     */
    private void scrollChangeView() {
        //页面滑动的距离
        int scrollHeight = mRecyclerView.computeVerticalScrollOffset();
        // The tab bar is hidden only at offset 0 or less.
        toolbar_tab.setVisibility(scrollHeight <= 0 ? View.GONE : View.VISIBLE);
        // Below the threshold the tab bar fades in while the round icon backgrounds fade out in
        // step.
        if (scrollHeight < limitHeight) {
            //首先计算可变部分滚动的比例
            float fraction = scrollHeight / limitHeight;
            //立即设置透明度
            int alpha = (int) (255 * (1 - fraction));
            // With limitHeight of 240 px and an offset of 60, fraction is 0.25, so the tab bar
            // alpha is 0.25 and the icon backgrounds get (int)(255 × 0.75) = 191.
            toolbar_tab.setAlpha(fraction);
            iv_back.getBackground().mutate().setAlpha(alpha);
            iv_share.getBackground().mutate().setAlpha(alpha);
            iv_back.getDrawable().mutate().setTint(Color.WHITE);
            iv_share.getDrawable().mutate().setTint(Color.WHITE);
            gd_ll_to_top.setVisibility(View.GONE);
        }
        //滚动超过了可变热区
        else {
            // Past the threshold the bar is opaque, icon backgrounds vanish, icons turn dark gray
            // to show on the bar, and the back-to-top button appears.
            toolbar_tab.setAlpha(1);
            iv_back.getBackground().mutate().setAlpha(0);
            iv_share.getBackground().mutate().setAlpha(0);
            iv_back.getDrawable().mutate().setTint(0xFF222222);
            iv_share.getDrawable().mutate().setTint(0xFF222222);
            gd_ll_to_top.setVisibility(View.VISIBLE);
        }
    }

    //根据选项卡下方第一个可见条目切换选中的选项卡
    private void offsetPosition() {
        // offY is the tab bar's bottom edge; the first child whose bottom lies below it is the
        // entry being read.
        int offY = toolbar_tab.getBottom();
        View child0 = mRecyclerView.getChildAt(0);
        View current = child0;
        if (child0 != null && child0.getBottom() < offY) {
            // If no later child passes offY, current ends up as the last child.
            for (int i = 1; i < mRecyclerView.getChildCount(); ++i) {
                current = mRecyclerView.getChildAt(i);
                if (current != null && current.getBottom() > offY) {
                    break;
                }
            }
        }
        int childAdapterPosition = mRecyclerView.getChildAdapterPosition(current);
        // Sections by adapter position: [0, mPictureIndex) is goods, or [0, mRecommendTabIndex)
        // when mPictureIndex is -1, [mPictureIndex,
        // mRecommendTabIndex) is details, and mRecommendTabIndex onward is recommendations.
        // tabSelect runs only when the section changes.
        if ((childAdapterPosition >= 0) && (childAdapterPosition < mPictureIndex
                || (mPictureIndex < 0 && childAdapterPosition < mRecommendTabIndex))) {
            if (selectedIndex != 0)
                tabSelect(0);
        } else if ((childAdapterPosition >= mPictureIndex) && (childAdapterPosition < mRecommendTabIndex)) {
            // With mPictureIndex 2 and mRecommendTabIndex 7, position 4 selects details and
            // position 9 selects recommend.
            if (1 != selectedIndex)
                tabSelect(1);
        } else {
            if ((childAdapterPosition >= mRecommendTabIndex) && (2 != selectedIndex))
                tabSelect(2);
        }
    }

    //滚动到设置的索引位置
    private void scrollToIndex(int index) {
        // Out-of-range indexes, including -1 for sections not built yet, are ignored. Index 0
        // aligns to the top; others put the item's top 10 px above the tab bar's bottom edge.
        if ((index >= 0) && (index < mAdapter.getData().size())) {
            mLayoutManager.scrollToPositionWithOffset(index, (index == 0) ? 0 : toolbar_tab.getBottom() - 10);
        }
    }

    /**
     * 设置当前点击所选中的片区
     * i=0为商品，i=1为宝贝详情，i=2为推荐区
     */
    private void tabSelect(int index) {
        // The selected tab gets red text and its underline; the other two get dark gray text and
        // hidden underlines.
        switch (index) {
            case 0:
                gd_tv_goods.setTextColor(0xFFFF3333);
                gd_v_goods.setVisibility(View.VISIBLE);
                gd_tv_details.setTextColor(0xFF222222);
                gd_v_details.setVisibility(View.GONE);
                gd_tv_recommend.setTextColor(0xFF222222);
                gd_v_recommend.setVisibility(View.GONE);
                break;
            case 1:
                gd_tv_goods.setTextColor(0xFF222222);
                gd_v_goods.setVisibility(View.GONE);
                gd_tv_details.setTextColor(0xFFFF3333);
                gd_v_details.setVisibility(View.VISIBLE);
                gd_tv_recommend.setTextColor(0xFF222222);
                gd_v_recommend.setVisibility(View.GONE);
                break;
            case 2:
                gd_tv_goods.setTextColor(0xFF222222);
                gd_v_goods.setVisibility(View.GONE);
                gd_tv_details.setTextColor(0xFF222222);
                gd_v_details.setVisibility(View.GONE);
                gd_tv_recommend.setTextColor(0xFFFF3333);
                gd_v_recommend.setVisibility(View.VISIBLE);
                break;
        }
        // Stored even for an index outside 0 to 2, which changes no views.
        selectedIndex = index;

    }

    private void findView() {
        // Must run before the rest of setup, since later steps dereference these fields.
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
     * 0元购-打标接口
     */
    private void zeroPurchaseProductTag() {
        // Only activityType "1" is tagged. It runs after every successful product load, so each
        // reload sends it again, and its result is only logged.
        if (Util.isEmpty(activityType)) return;
        if ("1".equals(activityType)) {
            HttpOptions.url("https://api.shop.example/api/productserver/zeroPurchaseProduct/orderProduct")
                    .params("itemId", goods_id)
                    .post2Observable()
                    .subscribe(new BaseObserver<String>(this) {
                        @Override
                        public void onNext(String s) {
                            LogUtils.w("0元购标记成功");
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }
                    });
        }

    }

}
