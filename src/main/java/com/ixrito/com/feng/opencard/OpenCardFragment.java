/*
 * Shows a membership sign-up page as a list whose header holds an animated user count and whose
 * rows, icons, top banner, pop images and pay button all come from one list request. onCreateView
 * and most click listeners build an AspectJ join point and hand a closure to an aspect; when the
 * aspect proceeds, the closure calls the matching static ...Body method, so the real behaviour
 * lives in those bodies. Two requests fill shared state: mOpenCardData, sorted and split by item
 * code in mapOpenCardData, drives the list, dialogs and scroll effects, while mOpenCardBean feeds
 * the ticker and marquee. initView must run before initData, and a keep dialog guards back presses
 * and tab switches through the interceptSwitch and buyCard flags.
 */
package com.ixrito.com.feng.opencard;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrito.com.R;
import com.ixrito.com.app.MainActivityFN;
import com.ixrito.com.feng.dialog.ImageDialog;
import com.ixrito.com.feng.model.opencard.OpenCardBean;
import com.ixrito.com.feng.model.opencard.OpenCardData;
import com.ixrito.com.feng.model.opencard.OpenCardV2Bean;
import com.ixrito.com.feng.privilege.Dialog.BottomBuyDialog;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.com.feng.utils.UpPayUtils;
import com.ixrito.common.base.base.FNBaseFragment;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideCircleTransform;
import com.ixrito.common.utils.glide.GlideUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.beltebex.common.glide.GlideApp;
import com.beltebex.core.aop.PerformanceAspect;
import com.beltebex.core.aop.SingleClickAspect;
import com.oushangfeng.marqueelayout.MarqueeLayout;
import com.oushangfeng.marqueelayout.MarqueeLayoutAdapter;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OpenCardFragment extends FNBaseFragment {

    // AspectJ join points for the woven onCreateView and click handlers
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
    private static JoinPoint.StaticPart ajc$tjp_3 = null;
    private static JoinPoint.StaticPart ajc$tjp_4 = null;
    private static JoinPoint.StaticPart ajc$tjp_5 = null;
    private static JoinPoint.StaticPart ajc$tjp_6 = null;
    private static JoinPoint.StaticPart ajc$tjp_7 = null;
    private static JoinPoint.StaticPart ajc$tjp_8 = null;
    private static JoinPoint.StaticPart ajc$tjp_9 = null;

    static {
        // Runs once at class load, so every static join-point part exists before onCreateView or
        // any listener passes one to Factory.makeJP.
        ajc$preClinit();
    }

    /**
     * Builds one static part per intercepted method: tjp_0 for onCreateView, tjp_9 back icon,
     * tjp_8 pay button, tjp_7 rule text, tjp_6 fold bar, tjp_5 to tjp_2 fold icons one to four,
     * and tjp_1 the empty-view refresh button.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("OpenCardFragment.java", OpenCardFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.ixrito.com.feng.opencard.OpenCardFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 104);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initHeaderAndEmptyView$19",
                        "com.ixrito.com.feng.opencard.OpenCardFragment", "android.view.View", "v", "", "void"), 0);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$12",
                        "com.ixrito.com.feng.opencard.OpenCardFragment", "android.view.View", "v", "", "void"), 0);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$11",
                        "com.ixrito.com.feng.opencard.OpenCardFragment", "android.view.View", "v", "", "void"), 0);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$10",
                        "com.ixrito.com.feng.opencard.OpenCardFragment", "android.view.View", "v", "", "void"), 0);
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$9",
                        "com.ixrito.com.feng.opencard.OpenCardFragment", "android.view.View", "v", "", "void"), 0);
        ajc$tjp_6 = factory.makeSJP("method-execution",
                factory.makeMethodSig("100a", "lambda$initView$8",
                        "com.ixrito.com.feng.opencard.OpenCardFragment", "android.view.View", "v", "", "void"), 0);
        ajc$tjp_7 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$7",
                        "com.ixrito.com.feng.opencard.OpenCardFragment", "android.view.View", "v", "", "void"), 0);
        ajc$tjp_8 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$6",
                        "com.ixrito.com.feng.opencard.OpenCardFragment", "android.view.View", "v", "", "void"), 0);
        ajc$tjp_9 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$0",
                        "com.ixrito.com.feng.opencard.OpenCardFragment", "android.view.View", "v", "", "void"), 0);
    }

    /**
     * Views bound by ButterKnife in createViewBody; they are null before that and after unbind in
     * onDestroyView.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    @BindView(R.id.ll_fold)
    LinearLayout ll_fold;
    @BindView(R.id.marquee)
    MarqueeLayout marquee;
    @BindView(R.id.iv_open_card_top)
    ImageView iv_open_card_top;
    @BindView(R.id.rv_open_card)
    RecyclerView rv_open_card;
    @BindView(R.id.iv_open_card_btn)
    ImageView iv_open_card_btn;
    @BindView(R.id.iv_fold_1)
    ImageView iv_fold_1;
    @BindView(R.id.iv_fold_2)
    ImageView iv_fold_2;
    @BindView(R.id.iv_fold_3)
    ImageView iv_fold_3;
    @BindView(R.id.iv_fold_4)
    ImageView iv_fold_4;
    @BindView(R.id.toolabr)
    FrameLayout toolbar;

    /**
     * The ticker row and its container live in the inflated header, not the fragment layout, so
     * they are looked up in initHeaderAndEmptyView.
     */
    private LinearLayout ll_ticker, ll_open_card_num;
    private View headerView, emptyView;
    /**
     * Page data from the list request; null until the first success, and each reader in this class
     * checks for that.
     */
    private OpenCardData mOpenCardData;
    private LinearLayoutManager mLayoutManager;
    private OpenCardAdapter mAdapter;

    private Unbinder unbinder;
    /**
     * Fold icons in the order top icons are assigned to them: topIcons[i] is shown in
     * iconViews[i].
     */
    private ImageView[] iconViews = null;

    /**
     * Scroll distance over which the fold bar fades in and the marquee fades out.
     */
    private final int mHeaderOffset = ScreenUtils.dp2px(10);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Packs the arguments into a join point and a closure; PerformanceAspect's around
            // method decides when createViewBody runs, and the View it returns becomes this
            // fragment's view.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            return (View) PerformanceAspect.aspectOf().getSetContentViewTime(
                    new OpenCardFragment$AjcClosure1(new Object[]{this, inflater, container, savedInstanceState, point})
                            .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns normally; the throw statement only lets the catch block end
            // without a return value.
            throw rethrow(throwable);
        }
    }

    /**
     * Binding must come before initView, which uses the bound views, and initView before initData,
     * because the request callbacks fill the adapter, icons and empty view that initView creates.
     */
    static final View createViewBody(OpenCardFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint point) {
        View view = inflater.inflate(R.layout.fragment_open_card, container, false);
        fragment.unbinder = ButterKnife.bind(fragment, view);
        fragment.initView();
        fragment.initData();
        return view;
    }

    private void initView() {
        ImmersionBar.setTitleBar(this, toolbar, ll_fold);
        // Inside MainActivityFN the page has no back icon; elsewhere the back icon goes through
        // the click-throttling aspect to backClickBody.
        if (mActivity instanceof MainActivityFN) {
            iv_back.setVisibility(View.GONE);
        } else {
            iv_back.setOnClickListener(view -> {
                try {
                    JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this, view);
                    SingleClickAspect.aspectOf().throttleClick(
                            new OpenCardFragment$AjcClosure19(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            });
            iv_back.setVisibility(View.VISIBLE);
        }

        iconViews = new ImageView[]{iv_fold_1, iv_fold_2, iv_fold_3, iv_fold_4};

        mLayoutManager = new LinearLayoutManager(mContext);
        rv_open_card.setLayoutManager(mLayoutManager);
        // Created with no data; rows arrive later through setNewData in getOpenCardDataV2.
        mAdapter = new OpenCardAdapter(null);

        // Must run before setHeaderView, because it creates headerView and emptyView.
        initHeaderAndEmptyView();
        mAdapter.setHeaderView(headerView);
        mAdapter.setHeaderAndEmpty(true);
        rv_open_card.setAdapter(mAdapter);
        // Rows without a route show a toast instead of navigating.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            OpenCardV2Bean bean = mAdapter.getItem(position);
            if (Util.isEmpty(bean.getRoute())) {
                ToastUtils.show("开通示例会员领取权益", true);
                return;
            }
            ArouteUtils.route(bean.getRoute());
        });
        // click_1 to click_3 open the image of the first, second or third pop entry in item-code
        // order, and the dialog's action calls buyCard with 1, 2 or 3 as the analytics value; a
        // missing entry or image does nothing. Example: if only codes 22 and 23 came back, click_1
        // shows code 22's image and click_3 does nothing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mOpenCardData == null) {
                return;
            }
            List<OpenCardV2Bean> openCardPop = mOpenCardData.getOpenCardPop();
            if (Util.isEmpty(openCardPop)) {
                return;
            }
            switch (view.getId()) {
                case R.id.click_1:
                    if (openCardPop.size() > 0) {
                        String image = openCardPop.get(0).getImage();
                        if (!Util.isEmpty(image)) {
                            new ImageDialog(mContext, image, () -> {
                                buyCard(1);
                            }).show();
                        }
                    }
                    break;
                case R.id.click_2:
                    if (openCardPop.size() > 1) {
                        String image = openCardPop.get(1).getImage();
                        if (!Util.isEmpty(image)) {
                            new ImageDialog(mContext, image, () -> {
                                buyCard(2);
                            }).show();
                        }
                    }
                    break;
                case R.id.click_3:
                    if (openCardPop.size() > 2) {
                        String image = openCardPop.get(2).getImage();
                        if (!Util.isEmpty(image)) {
                            new ImageDialog(mContext, image, () -> {
                                buyCard(3);
                            }).show();
                        }
                    }
                    break;
                default:
                    break;
            }

        });

        // The pay button, rule text, fold bar and fold icons run their bodies only when
        // SingleClickAspect lets the click through.
        iv_open_card_btn.setOnClickListener(view -> {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this, view);
                SingleClickAspect.aspectOf().throttleClick(
                        new OpenCardFragment$AjcClosure17(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
        tv_rule.setOnClickListener(view -> {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this, view);
                SingleClickAspect.aspectOf().throttleClick(
                        new OpenCardFragment$AjcClosure15(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
        // The fold bar's join point has no this or target and its closure no fragment, since its
        // body only records the click.
        ll_fold.setOnClickListener(view -> {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_6, null, null, view);
                SingleClickAspect.aspectOf().throttleClick(
                        new OpenCardFragment$AjcClosure13(new Object[]{view, point}).linkClosureAndJoinPoint(65536));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });

        rv_open_card.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Whenever the scroll state changes while the list is at the top, the fold bar is
                // hidden and the marquee fully shown, undoing any partial fade.
                if (!recyclerView.canScrollVertically(-1)) {
                    ll_fold.setAlpha(0);
                    marquee.setAlpha(1);
                    ll_fold.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Alpha follows the offset: if mHeaderOffset is 30 px (10 dp at 3x) and scrollY is
                // 15, the fold bar and marquee are both at 0.5; past 30 px the bar is opaque and
                // the marquee hidden.
                int scrollY = recyclerView.computeVerticalScrollOffset();
                // Nothing changes until the header exists and page data has arrived.
                if (headerView != null && mOpenCardData != null) {
                    if (scrollY < 0 || scrollY > mHeaderOffset) {
                        ll_fold.setVisibility(View.VISIBLE);
                        ll_fold.setAlpha(1);
                        marquee.setAlpha(0);
                    } else {
                        ll_fold.setVisibility(View.VISIBLE);
                        float alpha = scrollY / (float) mHeaderOffset;
                        ll_fold.setAlpha(alpha);
                        marquee.setAlpha(1 - alpha);
                    }
                }
            }
        });

        // Fold icons one to four jump to adapter positions 1, 2, 4 and 5 through scrollToPosition.
        iv_fold_1.setOnClickListener(view -> {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, view);
                SingleClickAspect.aspectOf().throttleClick(
                        new OpenCardFragment$AjcClosure11(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
        iv_fold_2.setOnClickListener(view -> {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, view);
                SingleClickAspect.aspectOf().throttleClick(
                        new OpenCardFragment$AjcClosure9(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
        iv_fold_3.setOnClickListener(view -> {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, view);
                SingleClickAspect.aspectOf().throttleClick(
                        new OpenCardFragment$AjcClosure7(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
        iv_fold_4.setOnClickListener(view -> {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, view);
                SingleClickAspect.aspectOf().throttleClick(
                        new OpenCardFragment$AjcClosure5(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
    }

    static final void backClickBody(OpenCardFragment fragment, View view, JoinPoint point) {
        fragment.onBackPressed();
        // Each body ends by reporting the click to the Sensors auto-tracking helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Passes 0 as the analytics open value, unlike the 1 to 3 sent from the list's pop buttons.
     */
    static final void openCardClickBody(OpenCardFragment fragment, View view, JoinPoint point) {
        //点击按钮打开购买会员弹窗
        fragment.buyCard(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    static final void ruleClickBody(OpenCardFragment fragment, View view, JoinPoint point) {
        OpenCardData openCardData = fragment.mOpenCardData;
        // Routes only when the rule entry exists and has a non-empty route; the click is tracked
        // either way.
        if (openCardData != null && openCardData.getRule() != null && !Util.isEmpty(openCardData.getRule().getRoute())) {
            ArouteUtils.route(openCardData.getRule().getRoute());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    static final void foldLayoutClickBody(View view, JoinPoint point) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    static final void foldOneClickBody(OpenCardFragment fragment, View view, JoinPoint point) {
        fragment.scrollToPosition(1);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    static final void foldTwoClickBody(OpenCardFragment fragment, View view, JoinPoint point) {
        fragment.scrollToPosition(2);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    static final void foldThreeClickBody(OpenCardFragment fragment, View view, JoinPoint point) {
        // Targets position 4; no fold icon jumps to position 3.
        fragment.scrollToPosition(4);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    static final void foldFourClickBody(OpenCardFragment fragment, View view, JoinPoint point) {
        fragment.scrollToPosition(5);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * While true, tab switches and back presses may be held by the keep dialog; it is turned off
     * only when a keep dialog is closed without its action.
     */
    private boolean interceptSwitch = true;
    /**
     * Set by a keep dialog's action and read by its dismiss listener to tell an accepted dialog
     * from a plain close; the tab-switch and back dialogs share it.
     */
    private boolean buyCard = false;

    @Override
    public boolean interceptSwitch(int index) {
        // Returning true holds the switch to tab index. Tab 2 is never held, and nothing is held
        // while interception is off, before page data arrives or without a keep image.
        if (index == 2 || !interceptSwitch) {
            return false;
        }
        if (mOpenCardData != null) {
            if (mOpenCardData.getKeepPop() != null) {
                String image = mOpenCardData.getKeepPop().getImage();
                if (!Util.isEmpty(image)) {
                    // The action only marks the dialog as accepted; the dismiss listener decides
                    // what happens next.
                    ImageDialog dialog = new ImageDialog(mContext, image, () -> {
                        buyCard = true;
                    });
                    dialog.setOnDismissListener(dialogInterface -> {
                        // Accepted: clear the flag and stay on this tab. Otherwise the dismissal
                        // carries out the held switch through toIndex.
                        if (buyCard) {
                            buyCard = false;
                        } else {
                            //切换期间关闭拦截，避免再次弹窗
                            interceptSwitch = false;
                            ((MainActivityFN) mActivity).toIndex(String.valueOf(index));
                            interceptSwitch = true;
                        }
                    });
                    dialog.show();

                    // Blocks the switch while the keep dialog is shown.
                    return interceptSwitch;
                }
            }
        }
        return false;
    }

    private void scrollToPosition(int targetPosition) {
        // Scrolls only when the adapter has at least targetPosition items (count > target - 1):
        // target 4 needs a count of 4 or more. Position 1 is aligned under the fold bar's bottom
        // edge, the others under the header view's bottom edge.
        if (mAdapter.getItemCount() > targetPosition - 1) {
            if (targetPosition == 1) {
                mLayoutManager.scrollToPositionWithOffset(1, ll_fold.getBottom());
            } else {
                mLayoutManager.scrollToPositionWithOffset(targetPosition, headerView.getBottom());
            }
        }
    }

    private void initData() {
        // Starts both requests; the list request and the home-info request complete independently
        // and in either order.
        getOpenCardDataV2();
        //用户数量和跑马灯
        HttpOptions.url("https://api.example/api/operationserver/card/getCardHomeInfo")
                .post2Observable()
                .map(s -> JSONUtils.jsonToBean(s, OpenCardBean.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<OpenCardBean>(this) {
                    @Override
                    public void onNext(OpenCardBean bean) {
                        // Kept so refreshClickBody can tell whether this request has ever
                        // succeeded.
                        mOpenCardBean = bean;
                        setUserNum(bean.getCardUserNum());
                        startMarquee(bean);
                    }
                });
    }

    private OpenCardBean mOpenCardBean;

    private void getOpenCardDataV2() {
        // Parses the response into an array of entries and groups them with mapOpenCardData before
        // the result reaches onNext.
        HttpOptions.url("https://api.example/api/operationserver/cardOpeningPage/search")
                .post2Observable()
                .map(s -> JSONUtils.jsonToList(s, OpenCardV2Bean[].class))
                .map(list -> mapOpenCardData(list))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<OpenCardData>(this) {
                    @Override
                    public void onNext(OpenCardData bean) {
                        mOpenCardData = bean;
                        // The empty view is attached only once a response or error arrives, so it
                        // does not show while the first load is pending.
                        mAdapter.setEmptyView(emptyView);
                        setImageAndRoute(mOpenCardData.getTopCapsule(), iv_open_card_top, true);
                        setImageAndRoute(mOpenCardData.getPayBtnImg(), iv_open_card_btn, false);

                        // Icons beyond the four image views are ignored, and views without an icon
                        // keep their content: 6 icons fill all 4 views, 2 icons fill only the
                        // first two.
                        if (!Util.isEmpty(bean.getTopIcons())) {
                            for (int i = 0; i < bean.getTopIcons().size() && i < iconViews.length; i++) {
                                setImageAndRoute(bean.getTopIcons().get(i), iconViews[i], false);
                            }
                        }
                        // The data list is null when no entry fell into it, and that null is what
                        // reaches setNewData.
                        mAdapter.setNewData(bean.getDataList());

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the empty view, with its refresh button, is attached so the
                        // user can retry.
                        mAdapter.setEmptyView(emptyView);
                    }
                });
    }


    /**
     * Routes each item code to one slot: 0 rule, 1 top capsule, 2 to 5 top icons, 11 list head, 21
     * to 23 pop images, 41 keep dialog, 42 pay button, 43 and 51 dropped, anything else appended
     * to the list. A list stays null when no entry fits it, and a repeated single-slot code keeps
     * its last entry.
     */
    private OpenCardData mapOpenCardData(List<OpenCardV2Bean> list) {
        OpenCardData data = new OpenCardData();
        // Sorting in place fixes icon and pop order and makes list rows follow code order;
        // Collections.sort is stable, so equal codes keep response order.
        Collections.sort(list, (t1, t2) -> Integer.compare(t1.getItem(), t2.getItem()));
        List<OpenCardV2Bean> pop = null;
        List<OpenCardV2Bean> dataList = null;
        List<OpenCardV2Bean> topIcons = null;
        for (OpenCardV2Bean bean : list) {
            switch (bean.getItem()) {
                case 0:
                    data.setRule(bean);
                    break;
                case 1:
                    data.setTopCapsule(bean);
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    if (topIcons == null) {
                        topIcons = new ArrayList<>();
                    }
                    topIcons.add(bean);
                    break;
                case 11:
                    if (dataList == null) {
                        dataList = new ArrayList<>();
                    }
                    // Code 11 goes to the front: sorted entries 7, 11, 30 give the list 11, 7, 30,
                    // and several 11s end up reversed relative to one another.
                    dataList.add(0, bean);
                    break;
                case 21:
                case 22:
                case 23:
                    if (pop == null) {
                        pop = new ArrayList<>();
                    }
                    pop.add(bean);
                    break;
                case 42:
                    //购买按钮图片
                    data.setPayBtnImg(bean);
                    break;
                case 41:
                    //保留弹窗
                    data.setKeepPop(bean);
                    break;
                case 43:
                    break;
                case 51:
                    break;
                default:
                    if (dataList == null) {
                        dataList = new ArrayList<>();
                    }
                    dataList.add(bean);
                    break;
            }
        }
        data.setOpenCardPop(pop);
        data.setDataList(dataList);
        data.setTopIcons(topIcons);
        return data;
    }

    private void setImageAndRoute(OpenCardV2Bean bean, ImageView imageView, boolean isVisit) {
        // A missing entry or image does nothing, leaving the view as it was.
        if (bean == null || Util.isEmpty(bean.getImage())) {
            return;
        }
        GlideUtils.loadImageOrGif(mContext, bean.getImage(), imageView);
        // Only when isVisit is set does a click route; the pay button and fold icons keep the
        // listeners set in initView.
        if (isVisit) {
            imageView.setOnClickListener(view -> {
                if (!Util.isEmpty(bean.getRoute())) {
                    ArouteUtils.route(bean.getRoute());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

    }

    private void startMarquee(OpenCardBean bean) {
        // One marquee row per card user, with a circular avatar that falls back to the default
        // head image on error, and the user's content text.
        marquee.setAdapter(new MarqueeLayoutAdapter<OpenCardBean.CardUserListBean>(bean.getCardUserList()) {
            @Override
            protected void initView(View view, int position, OpenCardBean.CardUserListBean data) {
                ImageView iv_user_avatar = view.findViewById(R.id.iv_user_avatar);
                GlideApp.with(view)
                        .load(data.getHeaderImage())
                        .transform(new GlideCircleTransform())
                        .error(R.drawable.moren_head)
                        .into(iv_user_avatar);
                TextView tv_content = view.findViewById(R.id.tv_content);
                tv_content.setText(data.getContent());
            }

            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_open_card_maequee_item;
            }
        });
        marquee.setSwitchTime(3000);
        marquee.setScrollTime(500);
        marquee.start();

    }

    private void setUserNum(String s) {
        // An empty count hides the whole counter row.
        if (Util.isEmpty(s)) {
            ll_open_card_num.setVisibility(View.GONE);
            return;
        }

        int childCount = ll_ticker.getChildCount();
        int length = s.length();
        // Extra tickers are removed from the front: 5 tickers and "42" remove 3, leaving 2.
        // Missing ones are added at the front: 3 tickers and "12345" add 2. Either way the
        // rightmost digits keep their views, so those tickers animate from their previous
        // characters.
        if (childCount > length) {
            for (int i = 0; i < childCount - length; i++) {
                ll_ticker.removeViewAt(0);
            }
        } else if (childCount < length) {
            int count = length - childCount;
            // Sizes in dp: 20 for text, 23 by 31 per cell, 1 of margin on each side.
            int textSize = ScreenUtils.dp2px(20);
            int numWidth = ScreenUtils.dp2px(23);
            int numHeight = ScreenUtils.dp2px(31);
            int num = ScreenUtils.dp2px(1);
            for (int i = 0; i < count; i++) {
                TickerView tickerView = new TickerView(mContext);
                tickerView.setTextSize(textSize);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(numWidth, numHeight);
                params.leftMargin = num;
                params.rightMargin = num;
                tickerView.setLayoutParams(params);
                tickerView.setGravity(Gravity.CENTER);
                tickerView.setTextColor(0xFFFFFFFF);
                tickerView.setBackgroundResource(R.drawable.img_open_card_num);
                tickerView.setCharacterLists(TickerUtils.provideNumberList());
                ll_ticker.addView(tickerView, 0);
            }
        }
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // The child count now equals chars.length, so each index has a view; true asks the
            // ticker to animate the change.
            TickerView tickerView = (TickerView) ll_ticker.getChildAt(i);
            tickerView.setText(String.valueOf(chars[i]), true);
        }
        ll_open_card_num.setVisibility(View.VISIBLE);
    }

    private void initHeaderAndEmptyView() {
        // Header and empty view are inflated without a parent; the adapter attaches them later.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_open_card_header, null, false);
        ll_ticker = headerView.findViewById(R.id.ll_ticker);
        ll_open_card_num = headerView.findViewById(R.id.ll_open_card_num);

        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_open_card_empty, null, false);
        View tv_refresh = emptyView.findViewById(R.id.tv_refresh);
        // The refresh button goes through the click-throttling aspect to refreshClickBody.
        tv_refresh.setOnClickListener(view -> {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, view);
                SingleClickAspect.aspectOf().throttleClick(
                        new OpenCardFragment$AjcClosure3(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
    }

    static final void refreshClickBody(OpenCardFragment fragment, View view, JoinPoint point) {
        // If the home-info request never succeeded, both requests run again; otherwise only the
        // list request is repeated.
        if (fragment.mOpenCardBean == null) {
            fragment.initData();
        } else {
            fragment.getOpenCardDataV2();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the page becomes visible, logs visit = 1 under the OpenMember event.
        HashMap<String, Object> args = new HashMap<>();
        args.put("visit", 1);
        SensorUtils.Sensors(args, "OpenMember");
    }

    /**
     * While interception is on, back is consumed in the main screen, and elsewhere when the keep
     * dialog is shown; without a keep image it leaves.
     */
    @Override
    public boolean onBackPressed() {
        if (interceptSwitch) {
            if (mActivity instanceof MainActivityFN) {
                return true;
            }
            // Outside MainActivityFN, with a keep image, back is held and the keep dialog shown;
            // its dismissal either keeps the user here when the action was taken or repeats the
            // back press on the activity.
            if (mOpenCardData != null) {
                if (mOpenCardData.getKeepPop() != null) {
                    String image = mOpenCardData.getKeepPop().getImage();
                    if (!Util.isEmpty(image)) {
                        ImageDialog dialog = new ImageDialog(mContext, image, () -> {
                            buyCard = true;
                        });
                        dialog.setOnDismissListener(dialogInterface -> {
                            HashMap<String, Object> args = new HashMap<>();
                            if (buyCard) {
                                buyCard = false;
                                args.put("return_click", true);
                            } else {
                                // Turned off before repeating the press, so if the activity asks
                                // this fragment again, the check at the top lets it through;
                                // nothing here turns it back on.
                                interceptSwitch = false;
                                mActivity.onBackPressed();
                                args.put("return_click", false);
                            }
                            SensorUtils.Sensors(args, "OpenMember");
                        });
                        dialog.show();

                        // Logged when the dialog appears; the dismiss listener logs return_click
                        // true or false later.
                        HashMap<String, Object> args = new HashMap<>();
                        args.put("return_visit", 1);
                        SensorUtils.Sensors(args, "OpenMember");
                        return true;
                    }
                }

            }
        }

        // Interception off, no page data or no keep image: the base fragment decides.
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Scroll listeners are cleared before unbind; unbinder is only set in createViewBody, so
        // the view must have been created first.
        if (rv_open_card != null) {
            rv_open_card.clearOnScrollListeners();
        }
        unbinder.unbind();
    }

    private void buyCard(int open) {
        // An expired token stops here with no dialog and no analytics.
        if (JumpUtils.checkTokenExpiration()) {
            return;
        }
        // The pay dialog arrives through a callback, and a null dialog is ignored; the open value
        // below is logged right away, without waiting for the dialog.
        BottomBuyDialog.openPayDialog(mContext, dialog -> {
            if (dialog != null) {
                bottomBuyDialog = dialog;
                showBuyCardDialog();
            }
        });
        HashMap<String, Object> args = new HashMap<>();
        args.put("open", open);
        SensorUtils.Sensors(args, "OpenMember");
    }

    private BottomBuyDialog bottomBuyDialog;

    private void showBuyCardDialog() {
        // Shows the dialog only if it is not already showing, then sets its button handler: a pay
        // type starts payment, closes the dialog and logs pay_click.
        if (!bottomBuyDialog.isShowing()) {
            bottomBuyDialog.show();
        }
        bottomBuyDialog.setOnButtonClick(payTypeNum -> {

            UpPayUtils.getUpPayUtils(mContext).pay(mActivity, payTypeNum);
            bottomBuyDialog.dismiss();
            HashMap<String, Object> args = new HashMap<>();
            args.put("pay_click", 1);
            SensorUtils.Sensors(args, "OpenMember");
        });
    }

    // Rethrows any throwable from the aspects without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked Throwable passes through as is;
        // callers write throw rethrow(...) because the method never returns.
        throw (T) thrown;
    }
}
