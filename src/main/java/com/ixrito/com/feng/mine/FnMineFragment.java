/*
 * The Mine tab builds its views in onCreateView and wires clicks once in initView. Each onVisible,
 * when logged in, fires independent requests. Each observer fills its own part of the page and
 * stores the values later clicks need: mInfo, mUnPaid, mGameUrl and mFloatingUrl. onClick
 * dispatches by view id and onMenuClick by grid position, mostly to other activities. The scratch
 * red envelope runs only between onVisible and onInvisible.
 */
package com.ixrito.com.feng.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltebex.common.arouter.ARouterUtilsKt;
import com.beltebex.common.widget.ObservableScrollView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.app.MainActivityFN;
import com.ixrito.com.feng.goods.allowance.GoodsAllowanceActivity;
import com.ixrito.com.feng.mine.about.ContactActivity;
import com.ixrito.com.feng.mine.center.PersonCenterActivity;
import com.ixrito.com.feng.mine.changelink.ChangeLinkActivity;
import com.ixrito.com.feng.mine.coupon.CouponActivity;
import com.ixrito.com.feng.mine.order.OrderActivity;
import com.ixrito.com.feng.mine.order.OrderHomeActivity;
import com.ixrito.com.feng.mine.order.RetrieveOrderActivity;
import com.ixrito.com.feng.mine.team.MyTeamActivity;
import com.ixrito.com.feng.mine.tixian.AccountAcitivty;
import com.ixrito.com.feng.mine.walkearn.WalkEarnActivity;
import com.ixrito.com.feng.model.OrderUnPaid;
import com.ixrito.com.feng.model.WithdrawInfoBean;
import com.ixrito.com.feng.model.v2hoem.HomeConfig;
import com.ixrito.com.feng.opencard.NewUserPackageActivity;
import com.ixrito.com.feng.opencard.OpenCardActivity;
import com.ixrito.com.feng.redenvelop.ScratchRedEnvelopView;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.BusinessUtil;
import com.ixrito.com.feng.web.WebActivity;
import com.ixrito.common.api.constants.StoreHttpConstants;
import com.ixrito.common.base.base.FNBaseFragment;
import com.ixrito.common.model.IncomeInfo;
import com.ixrito.common.model.LoginInfo;
import com.ixrito.common.model.OrderHomeInfo;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UpDateUserUtiles;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideCircleTransform;
import com.ixrito.common.utils.glide.GlideUtils;
import com.ixrito.common.view.banner.BannerManager;
import com.ixrito.common.view.banner.ImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;

/**
 * The Mine tab: the user's profile and membership, the wallet balance and earnings, the order,
 * team, withdraw and coupon entries, the earn entries, a banner, a menu grid and a floating
 * window. Everything is reloaded each time the tab becomes visible.
 */
public class FnMineFragment extends FNBaseFragment implements View.OnClickListener {
    /** The withdraw tips, shared with the withdraw, Alipay and result screens once loaded. */
    public static WithdrawInfoBean withdrawInfoBean;
    /** Set by MainActivityFN once it has asked for this page's popup. */
    public static boolean isDialogInit;

    /**
     * Grid labels in click order: onMenuClick maps positions 0 to 3 to screens, and position 4 to
     * online service.
     */
    private static final String[] MENU = {"邀请好友", "转链", "找回订单", "联系我们", "在线客服"};

    ImageView ivMyHead;
    TextView tvName;
    TextView tvInviteNum;
    TextView tvCopy;
    LinearLayout llMyInfo;
    LinearLayout llTop;
    LinearLayout llTiyan;
    TextView tvShengMoney;
    LinearLayout llKaitong;
    LinearLayout ivWenhao;
    TextView tvMoney;
    LinearLayout llMallOrder;
    LinearLayout llMyTeam;
    LinearLayout llEcommerceOrder;
    LinearLayout llPrivilegeOrder;
    LinearLayout llTixian;
    TextView tvLevel;
    ImageView ivArrow;
    ObservableScrollView r_all;
    Banner mBanner;
    ImageView ivVipFlag;
    RelativeLayout rlVipBg;
    TextView tvToday;
    TextView tvTodayDesc;
    LinearLayout llToday;
    TextView tvYesterday;
    TextView tvYesterdayDesc;
    LinearLayout llYesterday;
    TextView tvMonth;
    TextView tvMonthDesc;
    LinearLayout llMonth;
    TextView tvLastMonth;
    TextView tvLastDesc;
    LinearLayout llLastMonth;
    RecyclerView rvTab2;
    LinearLayout llYhq;
    LinearLayout llMineMenu;
    LinearLayout llSignZuan;
    LinearLayout llSleepZuan;
    LinearLayout llWalkZuan;
    LinearLayout llGameZuan;
    TextView tv_app_up_tips_info;
    ImageView iv_new_user_package;
    ImageView myFreeGoodsBtn;
    LinearLayout ll_floating;
    ImageView iv_floating;
    ImageView iv_floating_close;
    ImageView iv_mall_order;
    TextView tv_mall_order;
    ScratchRedEnvelopView scratch_red_envelop;
    View v_unay_remind;
    TextView tv_withdraw_tip;

    /**
     * Returned by ButterKnife.bind in onCreateView and used once in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * The last profile from loadMyInfo. It is attached to the earnings report when present and
     * stays null until the first reply.
     */
    private LoginInfo mInfo;
    /**
     * Unpaid privilege orders from the last query. They are passed as they are, null included, to
     * gotoMyPrivilegeOrder.
     */
    private OrderUnPaid mUnPaid;
    /**
     * Redirect of the game entry; a click while it is empty does nothing.
     */
    private String mGameUrl;
    /**
     * Redirect of the floating window, stored even when the window stays hidden.
     */
    private String mFloatingUrl;
    /**
     * Set by the close button and never cleared, so later reloads in this fragment keep the window
     * hidden.
     */
    private boolean isFloatingClosed;
    /**
     * Built once in initView; loadBanner only feeds it new data.
     */
    private BannerManager<HomeConfig.BannerListBean> mBannerManager;

    /**
     * Loads the withdraw tips and keeps them in withdrawInfoBean before handing them on, so a
     * subscriber may read the static in onNext. Runs on io, delivers on the main thread.
     */
    public static Observable<WithdrawInfoBean> getWithdrawDicConfigTip() {
        return HttpOptions.url(StoreHttpConstants.GET_WITHDRAW_DIC_CONFIG_TIP)
                .post2Observable()
                .map(s -> {
                    WithdrawInfoBean bean = JSONUtils.jsonToBean(s, WithdrawInfoBean.class);
                    // RxJava's map may not return null, so an unparsed reply becomes an empty bean
                    // and the static is set on every success.
                    withdrawInfoBean = bean != null ? bean : new WithdrawInfoBean();
                    return withdrawInfoBean;
                })
                .compose(RxUtils.rxSchedulerHelper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, as onCreateView requires; the fragment manager
        // adds the view.
        View view = inflater.inflate(R.layout.fragment_fn_mine, container, false);
        // initView must run after this, because it uses the view fields straight away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Every view here gets this fragment as its click listener, so each must be bound or the
        // loop throws. onClick needs a branch for each of their ids.
        View[] clickable = {tvCopy, llMyInfo, llTiyan, llKaitong, ivWenhao, llTixian, llMallOrder, llMyTeam,
                llEcommerceOrder, llPrivilegeOrder, llToday, llYesterday, llMonth, llLastMonth, llYhq,
                llSignZuan, llWalkZuan, llGameZuan, iv_new_user_package, myFreeGoodsBtn, iv_floating,
                iv_floating_close};
        for (View v : clickable) {
            v.setOnClickListener(this);
        }
        // No sleep-earn screen exists in the app, so that entry stays hidden.
        llSleepZuan.setVisibility(View.GONE);
        tvTodayDesc.setText("今日预估");
        tvYesterdayDesc.setText("昨日预估");
        tvMonthDesc.setText("本月预估");
        tvLastDesc.setText("上月预估");

        // Four columns: the five menu items fill one row of four and a second row of one.
        rvTab2.setLayoutManager(new GridLayoutManager(mContext, 4));
        BaseQuickAdapter<String, BaseViewHolder> menuAdapter =
                new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_mine_menu, Arrays.asList(MENU)) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        helper.setText(R.id.tv_menu_name, item);
                    }
                };
        menuAdapter.setOnItemClickListener((adapter, view, position) -> onMenuClick(position));
        rvTab2.setAdapter(menuAdapter);

        mBannerManager = new BannerManager<>(mContext, mBanner);
        // A banner tap routes by that banner's redirect target.
        mBannerManager.setOnBannerListener((OnBannerListener<HomeConfig.BannerListBean>) (bean, position) ->
                ArouteUtils.route(bean.getRedirectTarget()));
        mBannerManager.setImageLoader((ImageLoader<HomeConfig.BannerListBean>) (context, bean, imageView) ->
                GlideUtils.loadImageOrGif(context, bean.getImgUrl(), imageView));

        // The floating window fades while the page scrolls.
        r_all.setOnScrollStatusListener(state ->
                ll_floating.setAlpha(state == ObservableScrollView.SCROLLING ? 0.4f : 1f));
    }

    /**
     * Loading is done in onVisible instead, so this does nothing.
     */
    @Override
    public void lazyLoad() {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Logged-out users keep whatever the views last showed, and nothing is requested.
        if (!OtherUtils.hasLogin()) {
            return;
        }
        // Resumed here and stopped in onInvisible, so the envelope runs only while the tab is
        // visible.
        scratch_red_envelop.onResume();
        loadMyInfo();
        loadEarnings();
        loadBalance();
        loadWithdrawTip();
        loadBanner();
        loadFloatingWindow();
        loadGameEntry();
        // The reply keeps the orders for the privilege-order click and shows the unpaid dot when
        // any order is unpaid.
        BusinessUtil.queryAllUpayPrivilegeOrder(unPaid -> {
            mUnPaid = unPaid;
            // The callback can come after onDestroyView has unbound the view.
            if (v_unay_remind != null) {
                v_unay_remind.setVisibility(BusinessUtil.isHasUnPay(unPaid) ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Null check for a call that comes after the views are unbound.
        if (scratch_red_envelop != null) scratch_red_envelop.onStop();
    }

    private void loadMyInfo() {
        HttpOptions.url(StoreHttpConstants.FN_MY_INFO)
                .post2Observable()
                .map(s -> JSONUtils.jsonToBean(s, LoginInfo.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<LoginInfo>(this) {
                    @Override
                    public void onNext(LoginInfo info) {
                        mInfo = info;
                        // Runs before showMyInfo, whose level and experience-card checks read
                        // UserInfoUtils rather than info.
                        UpDateUserUtiles.upDate(info);
                        showMyInfo(info);
                    }
                });
    }

    private void showMyInfo(LoginInfo info) {
        // Prefers the WeChat avatar to the account avatar; with neither, the previous image stays.
        String head = !Util.isEmpty(info.getWxHeadImgurl()) ? info.getWxHeadImgurl() : info.getHeadimgurl();
        if (!Util.isEmpty(head)) {
            GlideUtils.loadImage(mContext, head, ivMyHead, new GlideCircleTransform());
        }
        // The name falls back from the WeChat nickname to the nickname, then to the phone as
        // formatted by settingphone. With none of them, the line is blank.
        String name = !Util.isEmpty(info.getWxNickname()) ? info.getWxNickname() : info.getNickname();
        if (Util.isEmpty(name) && !Util.isEmpty(info.getPhone())) {
            name = OtherUtils.settingphone(info.getPhone());
        }
        tvName.setText(Util.getNotNullStr(name));
        tvInviteNum.setText("邀请码：" + Util.getNotNullStr(info.getInvitationCode()));
        UserInfoUtils.setLevelBg(tvLevel);
        // Level "0" is the experience card: it shows the experience row and the open-card button.
        boolean experience = UserInfoUtils.isExperienceCard();
        llTiyan.setVisibility(experience ? View.VISIBLE : View.GONE);
        llKaitong.setVisibility(experience ? View.VISIBLE : View.GONE);
        ivVipFlag.setVisibility(experience ? View.GONE : View.VISIBLE);
        // An empty yearly saving reads "已为你节省 ¥0.00".
        tvShengMoney.setText("已为你节省 ¥" + (Util.isEmpty(info.getYearMoney()) ? "0.00" : info.getYearMoney()));
        iv_new_user_package.setVisibility(info.isHasNewUserPackage() ? View.VISIBLE : View.GONE);
        // The package image is loaded only when the package exists and has an image URL.
        if (info.isHasNewUserPackage() && !Util.isEmpty(info.getNewUserPackageImageUrl())) {
            GlideUtils.loadImageOrGif(mContext, info.getNewUserPackageImageUrl(), iv_new_user_package);
        }
        myFreeGoodsBtn.setVisibility(info.isHasZeroPurchase() ? View.VISIBLE : View.GONE);
    }

    private void loadEarnings() {
        HttpOptions.url(StoreHttpConstants.FN_INCOME_ALL)
                .post2Observable()
                .map(s -> JSONUtils.jsonToBean(s, IncomeInfo.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<IncomeInfo>(this) {
                    @Override
                    public void onNext(IncomeInfo info) {
                        // money turns each empty figure into "0.00".
                        tvToday.setText(money(info.getToday()));
                        tvYesterday.setText(money(info.getYesterday()));
                        tvMonth.setText(money(info.getMonth()));
                        tvLastMonth.setText(money(info.getLastMonth()));
                    }
                });
    }

    private void loadBalance() {
        HttpOptions.url(StoreHttpConstants.FN_ACCOUNT_BALANCE)
                .post2Observable()
                .map(s -> JSONUtils.jsonToBean(s, OrderHomeInfo.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<OrderHomeInfo>(this) {
                    @Override
                    public void onNext(OrderHomeInfo info) {
                        tvMoney.setText(money(info.getBalance()));
                    }
                });
    }

    private void loadWithdrawTip() {
        getWithdrawDicConfigTip().subscribe(new BaseObserver<WithdrawInfoBean>(this) {
            @Override
            public void onNext(WithdrawInfoBean bean) {
                // Text and visibility are set together, so a tip removed on the server hides the
                // line on the next visit.
                boolean hasTip = !Util.isEmpty(bean.getWithdrawTip());
                tv_withdraw_tip.setVisibility(hasTip ? View.VISIBLE : View.GONE);
                tv_withdraw_tip.setText(hasTip ? bean.getWithdrawTip() : "");
            }

            // The empty override replaces BaseObserver's own error handling for this request.
            @Override
            public void onError(Throwable e) {
                // No tips configured: the tip line stays hidden.
            }
        });
    }

    private void loadBanner() {
        HttpOptions.url(StoreHttpConstants.APP_MINE_CAPSULE)
                .post2Observable()
                .map(s -> JSONUtils.jsonToList(s, HomeConfig.BannerListBean[].class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<HomeConfig.BannerListBean>>(this) {
                    @Override
                    public void onNext(List<HomeConfig.BannerListBean> banners) {
                        // The banner is hidden for an empty list and only initialised when there
                        // is something to show.
                        mBanner.setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
                        if (!banners.isEmpty()) {
                            mBannerManager.init(8, banners);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An empty list arrives as an error: no banner.
                        mBanner.setVisibility(View.GONE);
                    }
                });
    }

    private void loadFloatingWindow() {
        HttpOptions.url(StoreHttpConstants.MINE_FLOATING_WINDOW)
                .post2Observable()
                .map(s -> JSONUtils.jsonToBean(s, HomeConfig.FloatingWindowBean.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<HomeConfig.FloatingWindowBean>(this) {
                    @Override
                    public void onNext(HomeConfig.FloatingWindowBean bean) {
                        mFloatingUrl = bean.getRedirectUrl();
                        // Shown only when the user has not closed it and an image URL came back.
                        boolean show = !isFloatingClosed && !Util.isEmpty(bean.getImgUrl());
                        ll_floating.setVisibility(show ? View.VISIBLE : View.GONE);
                        if (show) {
                            GlideUtils.loadImageOrGif(mContext, bean.getImgUrl(), iv_floating);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure hides the window.
                        ll_floating.setVisibility(View.GONE);
                    }
                });
    }

    private void loadGameEntry() {
        // The game entry reuses the floating-window model but reads only its redirect URL.
        HttpOptions.url(StoreHttpConstants.FN_GAME_ZUAN)
                .post2Observable()
                .map(s -> JSONUtils.jsonToBean(s, HomeConfig.FloatingWindowBean.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<HomeConfig.FloatingWindowBean>(this) {
                    @Override
                    public void onNext(HomeConfig.FloatingWindowBean bean) {
                        mGameUrl = bean.getRedirectUrl();
                        // The entry is visible only when a URL came back, which matches the check
                        // in onClick.
                        llGameZuan.setVisibility(Util.isEmpty(mGameUrl) ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        llGameZuan.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * An empty value reads "0.00"; any other text is shown as it is, without formatting.
     */
    private static String money(String value) {
        return Util.isEmpty(value) ? "0.00" : value;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; an id with no branch is ignored.
        int id = v.getId();
        if (id == R.id.tv_copy) {
            // Copies the code held by UserInfoUtils, not the text shown in tvInviteNum.
            Util.copyText(mContext, UserInfoUtils.getCode());
            ToastUtils.show("邀请码已复制");
        } else if (id == R.id.ll_my_info) {
            start(PersonCenterActivity.class);
        } else if (id == R.id.ll_tiyan || id == R.id.ll_kaitong) {
            // The experience row and the open-card button both open OpenCardActivity.
            start(OpenCardActivity.class);
        } else if (id == R.id.iv_wenhao) {
            showIncomeStatement();
        } else if (id == R.id.ll_tixian) {
            start(AccountAcitivty.class);
        } else if (id == R.id.ll_mall_order) {
            ARouterUtilsKt.startRouter("/order/mallList");
        } else if (id == R.id.ll_my_team) {
            // The team screen gets the current level from UserInfoUtils, not from mInfo.
            startActivity(new Intent(mContext, MyTeamActivity.class).putExtra("level", UserInfoUtils.getLevel()));
        } else if (id == R.id.ll_ecommerce_order) {
            startActivity(new Intent(mContext, OrderActivity.class).putExtra("orderType", "0"));
        } else if (id == R.id.ll_privilege__order) {
            // mUnPaid can still be null if the unpaid-order query has not answered yet.
            BusinessUtil.gotoMyPrivilegeOrder(mContext, mUnPaid);
        } else if (id == R.id.ll_today || id == R.id.ll_yesterday || id == R.id.ll_month || id == R.id.ll_last_month) {
            // The report's date tabs: 1 today, 2 yesterday, 3 this month, 4 last month.
            String dateType = id == R.id.ll_today ? "1" : id == R.id.ll_yesterday ? "2" : id == R.id.ll_month ? "3" : "4";
            Intent intent = new Intent(mContext, OrderHomeActivity.class).putExtra("dateType", dateType);
            // The profile goes along only once loadMyInfo has answered.
            if (mInfo != null) intent.putExtra("info", mInfo);
            startActivity(intent);
        } else if (id == R.id.ll_yhq) {
            startActivity(new Intent(mContext, CouponActivity.class).putExtra("useType", "0"));
        } else if (id == R.id.ll_sign_zuan) {
            // Opens the main screen with toIndex "1" instead of a screen of its own.
            startActivity(new Intent(mContext, MainActivityFN.class).putExtra("toIndex", "1"));
        } else if (id == R.id.ll_walk_zuan) {
            start(WalkEarnActivity.class);
        } else if (id == R.id.ll_game_zuan) {
            if (!Util.isEmpty(mGameUrl)) ArouteUtils.route(mGameUrl);
        } else if (id == R.id.iv_new_user_package) {
            start(NewUserPackageActivity.class);
        } else if (id == R.id.iv_my_free_goods) {
            start(GoodsAllowanceActivity.class);
        } else if (id == R.id.iv_floating) {
            if (!Util.isEmpty(mFloatingUrl)) ArouteUtils.route(mFloatingUrl);
        } else if (id == R.id.iv_floating_close) {
            // The flag keeps the window hidden when loadFloatingWindow runs again.
            isFloatingClosed = true;
            ll_floating.setVisibility(View.GONE);
        }
    }

    /**
     * Positions follow MENU: position 4 (online service) and any other position fall to the
     * default branch.
     */
    private void onMenuClick(int position) {
        switch (position) {
            case 0:
                start(InviteActivity.class);
                break;
            case 1:
                start(ChangeLinkActivity.class);
                break;
            case 2:
                start(RetrieveOrderActivity.class);
                break;
            case 3:
                start(ContactActivity.class);
                break;
            default:
                // Online service gets the host activity rather than the context.
                BusinessUtil.goService(mActivity);
                break;
        }
    }

    /**
     * Starts the given activity with no extras.
     */
    private void start(Class<?> activity) {
        startActivity(new Intent(mContext, activity));
    }

    /** The "?" by the balance opens the income statement page named by the config. */
    private void showIncomeStatement() {
        // The reply string itself is used as the page URL, without parsing.
        HttpOptions.url(StoreHttpConstants.FN_MATCH_DATA)
                .params("key", "income_statement_config")
                .params("type", "1")
                .post2Observable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onNext(String url) {
                        startActivity(new Intent(mContext, WebActivity.class)
                                .putExtra("url", url).putExtra("title", "收益说明"));
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran; unbind sets the bound view fields back to
        // null.
        if (unbinder != null) unbinder.unbind();
    }
}
