/*
 * Shows one seckill session's goods as a paged list, with pull-to-refresh and load-more, keyed by
 * the session id passed through `newInstance`. Every reload goes through `refresh`, which resets
 * `page` to 1 and calls `loadData`. The first successful response lazily builds the adapter.
 * Reloads are deferred while the fragment is hidden: `refreshData` here and the host
 * `SeckillActivity`'s own flag are checked in `onVisible`. Tapping a row opens a detail screen.
 * The row button either opens the detail screen or runs `seckillSubscribe`, which checks login,
 * platform authorization, notification permission and member level in turn before posting the
 * reminder request. EventBus registration in `onCreateView` is paired with unregistration in
 * `onDestroyView`.
 */
package com.ixrito.com.feng.goods.seckill;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrito.com.R;
import com.ixrito.com.feng.detail.PDDGoodsDetailActivity;
import com.ixrito.com.feng.detail.TBGoodsDetailActivity;
import com.ixrito.com.feng.dialog.PromptDialog;
import com.ixrito.com.feng.model.goods.SeckillGoodsInfo;
import com.ixrito.com.feng.privilege.Dialog.BottomBuyDialog;
import com.ixrito.com.feng.utils.BCUtils;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.com.feng.utils.OpenAppUtils;
import com.ixrito.com.feng.utils.UpPayUtils;
import com.ixrito.com.feng.web.WebActivity;
import com.ixrito.common.base.base.FNBaseFragment;
import com.ixrito.common.dialog.PddAuthDialog;
import com.ixrito.common.model.AuthPddInfo;
import com.ixrito.common.model.LoginInfo;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.AndroidUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeckillListFragment extends FNBaseFragment {

    private static final String SKILL_SESSIONS_ID = "SKILL_SESSIONS_ID";
    private RecyclerView seckillRv;
    private SmartRefreshLayout seckillSrl;
    private ImageView seckillIvBg;
    private String skillSessionsId;
    private SeckillGoodsAdapter mAdapter;
    /**
     * `page` is the next page to request and is advanced only after a non-final page arrives.
     * `total` is the server's item count from the latest response.
     */
    private int page = 1;
    private int pageSize = 10;
    private long total;
    /**
     * 第三方平台 授权弹窗
     */
    private PddAuthDialog mPddAuthDialog;

    /**
     * The id travels in the arguments Bundle, so it survives fragment re-creation and is read back
     * in `onCreateView`.
     */
    public static SeckillListFragment newInstance(String id) {
        SeckillListFragment seckillListFragment = new SeckillListFragment();
        Bundle args = new Bundle();
        args.putString(SKILL_SESSIONS_ID, id);
        seckillListFragment.setArguments(args);
        return seckillListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seckill_list, container, false);

        // Without arguments, `skillSessionsId` stays null and is sent as the request parameter
        // unchanged.
        if (getArguments() != null) {
            skillSessionsId = getArguments().getString(SKILL_SESSIONS_ID);
        }
        // The subscription is sticky, so EventBus delivers the most recent posted `LoginInfo`
        // right at registration. That can trigger `refreshLogin` before `initView` runs.
        EventBus.getDefault().register(this);
        initView(view);
        return view;
    }

    @Override
    public void lazyLoad() {
        refresh();
    }

    /**
     * 是否需要刷新数据
     */
    private boolean refreshData;

    /**
     * A pending reload flagged by this fragment takes priority over the host activity's flag. At
     * most one refresh runs per `onVisible`, and whichever flag triggered it is cleared.
     */
    @Override
    protected void onVisible() {
        super.onVisible();

        if (refreshData) {
            refresh();
            refreshData = false;
        } else {
            if (mActivity instanceof SeckillActivity) {
                SeckillActivity activity = (SeckillActivity) mActivity;
                if (activity.refreshData) {
                    refresh();
                    activity.refreshData = false;
                }
            }
        }

    }

    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLogin(final LoginInfo info) {
        // While the fragment is hidden, a login change only marks the data stale, so the request
        // waits for `onVisible`.
        if (isVisible) {
            refresh();
        } else {
            refreshData = true;
        }
    }

    private void refresh() {
        refresh(null);
    }

    private void loadMore() {
        loadData();
    }

    private void loadData() {
        // The refresh animation is shown only for first-page loads; load-more pages use the
        // adapter's footer instead.
        if (page == 1) {
            seckillSrl.autoRefreshAnimationOnly();
        }
        HttpOptions.url("https://fg.fengniaolm.com/api/operationserver/seckill/product/page")
                .params("skillSessionsId", skillSessionsId)
                .params("page", String.valueOf(page))
                .params("size", String.valueOf(pageSize))
                .post2ObservableJson()
                .map(jsonObject -> {
                    // `total` is captured inside `map`, before the results reach `onNext`, where
                    // it decides whether more pages exist.
                    total = jsonObject.optLong("total");
                    return JSONUtils.jsonToList(jsonObject.optString("rows"), SeckillGoodsInfo[].class);
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<SeckillGoodsInfo>>(this) {
                    @Override
                    public void onNext(List<SeckillGoodsInfo> seckillGoodsInfos) {
                        seckillSrl.finishRefresh();
                        // The adapter is built from the first response, and again after
                        // `onDestroyView` has nulled it, so it is always attached to the current
                        // `RecyclerView`.
                        if (mAdapter == null) {
                            initAdapter(seckillGoodsInfos);
                        }
                        boolean isPullUp = page == 1;
                        boolean empty = Util.isEmpty(seckillGoodsInfos);
                        if (isPullUp) {
                            if (empty) {
                                // An empty first page marks the data stale, so the list is
                                // requested again the next time the fragment becomes visible.
                                refreshData = true;
                            }
                            mAdapter.setNewData(seckillGoodsInfos);
                        } else {
                            mAdapter.addData(seckillGoodsInfos);
                        }


                        // Paging stops on an empty page, or when the loaded count reaches a
                        // positive `total`. For example, with total 25 and size 10, pages return
                        // 10, 10 and 5; after the third page the adapter holds 25, so
                        // `loadMoreEnd` is called. If `total` is 0, only an empty page ends
                        // paging.
                        if (empty || total > 0 && mAdapter.getData().size() >= total) {
                            mAdapter.loadMoreEnd();
                        } else {
                            page++;

                            // A first page came from a refresh, not a load-more, so there is no
                            // load-more state to complete.
                            if (!isPullUp) {
                                mAdapter.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        seckillSrl.finishRefresh();
                        // `loadMoreFail` is called only if a load-more was in progress, so a
                        // failed refresh leaves the footer alone.
                        if (mAdapter != null && mAdapter.isLoading()) {
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    private void initAdapter(List<SeckillGoodsInfo> seckillGoodsInfos) {
        mAdapter = new SeckillGoodsAdapter(seckillGoodsInfos);
        mAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_seckill_empty, null, false));
        mAdapter.setOnItemClickListener((adapter, view, position) -> toSeckillDetail(mAdapter.getItem(position)));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SeckillGoodsInfo seckillGoodsInfo = mAdapter.getItem(position);
            // The button subscribes only for a session that has not started and whose reminder is
            // not yet set. Every other state, including an already-set reminder, opens the detail
            // screen.
            if (!seckillGoodsInfo.isStartCurrentSessions() && seckillGoodsInfo.isIsNeedRemind()) {
                seckillSubscribe(seckillGoodsInfo);
            } else {
                toSeckillDetail(seckillGoodsInfo);
            }
        });
        mAdapter.setOnLoadMoreListener(this::loadMore, seckillRv);

        seckillRv.setAdapter(mAdapter);

        // Scroll events are also forwarded to the host activity's listener when the host is a
        // `SeckillActivity`.
        if (mContext instanceof SeckillActivity) {
            seckillRv.addOnScrollListener(((SeckillActivity) mContext).onScrollListener);
        }
    }

    private void toSeckillDetail(SeckillGoodsInfo seckillGoodsInfo) {
        Class clz;
        // Platforms "2" and "3" open `TBGoodsDetailActivity`; every other value opens
        // `PDDGoodsDetailActivity`. Both receive the seckill id, the platform and `activityType`
        // "2".
        switch (seckillGoodsInfo.getPlatform()) {
            case "2":
            case "3":
                clz = TBGoodsDetailActivity.class;
                break;
            default:
                clz = PDDGoodsDetailActivity.class;
                break;
        }
        startActivity(new Intent(mContext, clz)
                .putExtra("seckill_id",seckillGoodsInfo.getId())
                .putExtra("platform",seckillGoodsInfo.getPlatform())
                .putExtra("activityType", "2"));
    }

    public void seckillSubscribe(SeckillGoodsInfo seckillGoodsInfo) {
        // The checks run in order, and the first one that fails shows its own prompt and stops.
        // The reminder request is sent only after all of them pass.
        if (JumpUtils.checkTokenExpiration())
            return;
        // Platform "4" needs a stored authorization flag of "1". Otherwise authorization is
        // checked with the server first.
        if ("4".equals(seckillGoodsInfo.getPlatform()) && !"1".equals(UserInfoUtils.getHasAuthPdd())) {
            doPddAuth(seckillGoodsInfo);
            return;
        }

        // Platforms "2" and "3" need a non-empty relation id. Otherwise the platform is opened,
        // and the host activity is flagged to refresh user info.
        if (("2".equals(seckillGoodsInfo.getPlatform()) || "3".equals(seckillGoodsInfo.getPlatform())) && Util.isEmpty(UserInfoUtils.getRealtionId())) {
            BCUtils.openTBFirst(mActivity);
            ((SeckillActivity) mActivity).refreshUserInfo = true;
            return;
        }

        // Without notification permission a reminder could not be delivered, so the dialog offers
        // to open the app's settings instead of subscribing.
        if (!NotificationManagerCompat.from(mActivity).areNotificationsEnabled()) {

            PromptDialog promptDialog = new PromptDialog(mContext, "您未打开推送通知，无法成功提醒到您，请在系统设置中开启", "打开", type -> {
                if (type == 1) {
                    openSystemSetting();
                }
            });
            promptDialog.show();
            return;
        }

        // Level "0" members are offered the card purchase flow instead of the reminder.
        if (UserInfoUtils.getLevel().equals("0")) {
            PromptDialog promptDialog = new PromptDialog(mContext, "您当前为体验黑卡会员 升级黑卡会员后后享受预约功能", "去升级", type -> {
                if (type == 1) {
                    buyCard();
                }
            });
            promptDialog.show();
            return;
        }

        HttpOptions.url("https://fg.fengniaolm.com/api/operationserver/seckill/user/add")
                .params("id", seckillGoodsInfo.getId())
                .post2Observable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onNext(String s) {
                        // Reloading the list after success brings back updated reminder flags,
                        // which switches the row's button text.
                        refresh();
                        ToastUtils.show("预约提醒成功");
                    }
                });
    }

    private BottomBuyDialog bottomBuyDialog;


    private void buyCard() {
        // The dialog is created asynchronously and cached on the first non-null result, so later
        // calls reuse it.
        if (bottomBuyDialog == null) {
            BottomBuyDialog.openPayDialog(mContext, mBottomBuyDialog -> {
                if (mBottomBuyDialog != null) {
                    bottomBuyDialog = mBottomBuyDialog;
                    showBuyCardDialog();
                }
            });
        } else {
            showBuyCardDialog();
        }
    }

    private void showBuyCardDialog() {
        if (!bottomBuyDialog.isShowing()) {
            bottomBuyDialog.show();
        }
        // The pay listener is set again on every show; choosing an option starts payment and then
        // closes the dialog.
        bottomBuyDialog.setOnButtonClick((position) -> {
            UpPayUtils.getUpPayUtils(mContext).pay(mActivity, position);
            bottomBuyDialog.dismiss();
        });
    }


    private void doPddAuth(SeckillGoodsInfo seckillGoodsInfo) {
        // The loading indicator is dismissed on both success and error.
        ViewLoading.show(mContext);
        HttpOptions.url("https://fg.fengniaolm.com/api/userserver/user/app/pddAuthorization")
                .post2Observable()
                .map(s -> JSONUtils.jsonToBean(s, AuthPddInfo.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<AuthPddInfo>(this) {
                    @Override
                    public void onNext(AuthPddInfo authPddInfo) {
                        ViewLoading.dismiss(mContext);
                        // When the server reports authorization, the flag is saved as "1" and
                        // `seckillSubscribe` runs again; this time it passes the platform "4"
                        // check.
                        if (authPddInfo.isHasAuthorization()) {
                            UserInfoUtils.setHasAuthPdd("1");
                            seckillSubscribe(seckillGoodsInfo);
                        } else {
                            showPddAuthDialog(authPddInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ViewLoading.dismiss(mContext);
                    }
                });

    }

    private void showPddAuthDialog(AuthPddInfo second) {
        // One dialog instance is reused, and its listener is replaced on each call so it uses the
        // latest `AuthPddInfo`.
        if (mPddAuthDialog == null) {
            mPddAuthDialog = new PddAuthDialog(mContext, R.style.custom_dialog2);
        }
        mPddAuthDialog.setOnAuthInterface(() -> {
            mPddAuthDialog.dismiss();
            // If the app with package "com.xunmeng.pinduoduo" is installed, the mobile URL is
            // opened in it, or a toast is shown if that URL is null. Otherwise the web URL is
            // loaded in `WebActivity` with an empty title. Either way, the host is flagged to
            // refresh user info.
            if (AndroidUtils.checkHasInstalledApp(mContext, "com.xunmeng.pinduoduo")) {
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
            ((SeckillActivity) mActivity).refreshUserInfo = true;
        });

        mPddAuthDialog.show();
    }

    private void openSystemSetting() {
        NotificationManagerCompat notification = NotificationManagerCompat.from(mContext);
        boolean isOpened = notification.areNotificationsEnabled();
        Intent localIntent = new Intent();
        //跳转到应用详情设置
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On API 9 and later this opens the system details page for this app's package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);

            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", mActivity.getPackageName());
        }
        startActivity(localIntent);
    }

    @Override
    public void onDestroyView() {
        // Nulling the adapter makes the next successful load build a new one for the new view
        // hierarchy.
        mAdapter = null;
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initView(View view) {
        seckillSrl = view.findViewById(R.id.seckill_srl);
        seckillRv = view.findViewById(R.id.seckill_rv);
        seckillIvBg = view.findViewById(R.id.seckill_iv_bg);

        seckillRv.setLayoutManager(new LinearLayoutManager(mContext));

        seckillSrl.setOnRefreshListener(this::refresh);

        // The background image scrolls up with the list until it is fully hidden. For example,
        // with an image height of 300, an offset of 120 moves it by -120, and an offset of 500
        // stops at -300.
        seckillRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                try {
                    int offset = recyclerView.computeVerticalScrollOffset();
                    if (seckillIvBg != null) {
                        int bgHeight = seckillIvBg.getHeight();
                        int min = Math.min(offset, bgHeight);
                        seckillIvBg.setTranslationY(-min);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * The `RefreshLayout` argument is ignored; the parameter exists so this method can be passed
     * as the pull-to-refresh listener.
     */
    private void refresh(RefreshLayout refreshLayout) {
        page = 1;
        loadData();
    }
}
