/*
 * Shows a paged list of coupons that the user can receive or use. onCreate builds the views and
 * then calls refresh, which loads page 1. loadData fetches pages through getMyGoodCoupon, and
 * setLoadMoreAndRefresh advances page until the shown count reaches the server total. Receiving a
 * coupon marks its row, counts it in offsetSize and appends one row through appendOne, so
 * getCouponsSize stays comparable with total. The two header clicks go through SingleClickAspect
 * closures whose bodies are the static aroundBody methods.
 */
package com.ixrito.com.feng.mine.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrito.com.R;
import com.ixrito.com.feng.mine.TextDescriptionActivity;
import com.ixrito.com.feng.mine.coupon.adapter.CouponAdapter;
import com.ixrito.com.feng.mine.coupon.adapter.CouponAdapterData;
import com.ixrito.com.feng.mine.coupon.adapter.CouponLoadMoreView;
import com.ixrito.com.feng.model.CouponBean;
import com.ixrito.com.feng.model.GoodCouponBean;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.Util;
import com.gyf.immersionbar.ImmersionBar;
import com.beltebex.core.aop.SingleClickAspect;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Description: 好券领取列表
 */
public class GoodCouponActivity extends FNBaseActivity {

    /**
     * Join point descriptors for the description click and the back click; ajc$preClinit fills
     * them from the static initializer, before any listener can use them.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    private FrameLayout toolbar;
    private ImageView iv_back;
    private TextView tv_description;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private CouponAdapter mAdapter;

    /**
     * Next page to request. It starts at 1 and only grows after a load that did not reach total,
     * so page - 1 is the last page loaded.
     */
    private int page = 1;
    /**
     * Server-reported count, overwritten by every list response (including appendOne) and compared
     * against getCouponsSize.
     */
    private long total;
    /**
     * Set once the list has reached total; appendOne then does nothing until refresh clears it.
     */
    private boolean loadMoreEnd = false;
    /**
     * Received rows stay in the adapter, and appendOne adds one row for each, so this count is
     * subtracted to compare the list with total.
     */
    private int offsetSize = 0; // 领取优惠券后动态添加的 数量

    static {
        ajc$preClinit();
    }

    // join point descriptors for the click-throttling aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("GoodCouponActivity.java", GoodCouponActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$1",
                        "com.ixrito.com.feng.mine.coupon.GoodCouponActivity", "android.view.View", "v", "", "void"),
                0);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$0",
                        "com.ixrito.com.feng.mine.coupon.GoodCouponActivity", "android.view.View", "v", "", "void"),
                0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_coupon);
        initView();
        refresh();
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .init();
        iv_back = findViewById(R.id.iv_back);
        tv_description = findViewById(R.id.tv_description);

        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);

        // Packs the activity, view and join point in the slot order that AjcClosure3 reads, and
        // hands the closure to throttleClick; the body runs only through the closure's run.
        iv_back.setOnClickListener(view -> {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, view, point};
                aspect.throttleClick(new GoodCouponActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                // rethrow$ lets a checked Throwable from the aspect escape this lambda unchanged.
                throw rethrow$(undeclared$);
            }
        });
        tv_description.setOnClickListener(view -> {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, view, point};
                aspect.throttleClick(new GoodCouponActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);

        // Starts with no data; the first onNext fills it with setNewData.
        mAdapter = new CouponAdapter(null);
        // Only taps on the tv_button child are handled; other child clicks are ignored.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_button) {
                //去使用 或者 领取好券
                receiveOrUseCoupon(position);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CouponLoadMoreView());
        // Load-more calls loadData with the current page, which setLoadMoreAndRefresh has already
        // advanced.
        mAdapter.setOnLoadMoreListener(this::loadData, mRecyclerView);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
    }

    /**
     * Back click body: it closes the activity, then reports the click to Sensors tracking.
     */
    static final void _lambda$initView$0_aroundBody2(GoodCouponActivity activity, View view, JoinPoint point) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Description click body: it opens TextDescriptionActivity with DES_TYPE set to
     * DES_TYPE_COUPON, then reports the click.
     */
    static final void _lambda$initView$1_aroundBody0(GoodCouponActivity activity, View view, JoinPoint point) {
        activity.startActivity(new Intent(activity.mContext, TextDescriptionActivity.class)
                .putExtra("DES_TYPE", "DES_TYPE_COUPON"));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Called after each first page, so the adapter shows this view whenever page 1 comes back
     * empty; it is pushed 126dp down from the top.
     */
    private void setEmptyView() {
        LinearLayout llEmpty = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_coupon_empty, null, false);
        llEmpty.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        llEmpty.setPadding(0, ScreenUtils.dp2px(126), 0, 0);
        ((TextView) llEmpty.findViewById(R.id.tv_empty_msg)).setText("\u6682\u65e0\u53ef\u9886\u4f18\u60e0\u5238");
        mAdapter.setEmptyView(llEmpty);
    }

    /**
     * Resets the paging state and disables load-more, so the load-more listener cannot fire while
     * page 1 is being replaced.
     */
    private void refresh() {
        page = 1;
        offsetSize = 0;
        loadMoreEnd = false;
        mAdapter.setEnableLoadMore(false);
        loadData();
    }

    private void loadData() {
        getMyGoodCoupon()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<ArrayList<CouponAdapterData>>(this) {
                    @Override
                    public void onNext(ArrayList<CouponAdapterData> couponAdapterData) {
                        // A page-1 result replaces the list, for example on refresh; any later
                        // page is appended after the rows already shown.
                        if (page == 1) {
                            mAdapter.setNewData(couponAdapterData);
                            setEmptyView();
                        } else {
                            mAdapter.addData(couponAdapterData);
                        }
                        setLoadMoreAndRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only the load-more footer is switched to its failed state; page is not
                        // advanced, so the next attempt requests the same page.
                        mAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Posts the current page with a size of 10. total is stored in the first map step, before
     * onNext reaches setLoadMoreAndRefresh, and the rows are then wrapped as adapter items.
     */
    public Observable<ArrayList<CouponAdapterData>> getMyGoodCoupon() {
        return HttpOptions.url("https://api.shop.example/api/operationserver/app/coupon/myGoodCoupons")
                .params("page", String.valueOf(page))
                .params("size", String.valueOf(10))
                .post2ObservableJson()
                .observeOn(Schedulers.io())
                .map(jsonObject -> {
                    total = jsonObject.optLong("total");
                    return JSONUtils.jsonToList(jsonObject.optString("rows"), GoodCouponBean[].class);
                })
                .map(goodCouponBeans -> myGoodCouponMap(goodCouponBeans));
    }

    /**
     * A null or empty bean list yields an empty list, never null, so onNext can always pass the
     * result to the adapter.
     */
    private ArrayList<CouponAdapterData> myGoodCouponMap(List<GoodCouponBean> beans) {
        ArrayList<CouponAdapterData> list = new ArrayList<>();
        if (!Util.isEmpty(beans)) {
            for (GoodCouponBean bean : beans) {
                list.add(new CouponAdapterData(6, bean));
            }
        }
        return list;
    }

    /**
     * Example with total 23 and pages of 10: after page 1, 10 < 23, so the page completes and page
     * becomes 2. After page 2, 20 < 23, so page becomes 3. After page 3, 23 >= 23, so loading ends
     * and page stays 3.
     */
    public void setLoadMoreAndRefresh() {
        mAdapter.setEnableLoadMore(true);
        mRefreshLayout.finishRefresh();
        if (getCouponsSize() >= total) {
            mAdapter.loadMoreEnd();
            loadMoreEnd = true;
        } else {
            mAdapter.loadMoreComplete();
            page++;
        }
    }

    /**
     * Items that are not GoodCouponBean, or that have a null couponId, are ignored. A coupon
     * already marked as new goes to gotoUse; otherwise it is received.
     */
    private void receiveOrUseCoupon(int position) {
        CouponAdapterData adapterData = mAdapter.getItem(position);
        if (null != adapterData && adapterData.getData() instanceof GoodCouponBean) {
            GoodCouponBean bean = (GoodCouponBean) adapterData.getData();
            if (null != bean.getCouponId()) {
                if (bean.isNewCoupon()) {
                    gotoUse(position);
                } else {
                    receiveCoupon(position, bean);
                }
            }
        }
    }

    /**
     * On success the row stays in place but is marked as received and redrawn. offsetSize grows by
     * one to match the row appendOne adds, and a CouponRefreshEvent is posted on the default
     * EventBus.
     */
    private void receiveCoupon(int position, GoodCouponBean goodCouponBean) {
        HttpOptions.url("https://api.shop.example/api/operationserver/app/coupon/receiveCoupon")
                .params("couponId", String.valueOf(goodCouponBean.getCouponId()))
                .post2Observable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<String>(this, true) {
                    @Override
                    public void onNext(String data) {

                        offsetSize++;
                        goodCouponBean.setNewCoupon(true);
                        mAdapter.notifyItemChanged(position);

                        appendOne();

                        EventBus.getDefault().post(new CouponRefreshEvent());
                    }
                });
    }

    /**
     * Re-requests the last loaded page (page - 1) and appends only its final row. When loadMoreEnd
     * is set, nothing is appended, and offsetSize keeps the increment from receiveCoupon.
     */
    private void appendOne() {
        if (loadMoreEnd)
            return;
        HttpOptions.url("https://api.shop.example/api/operationserver/app/coupon/myGoodCoupons")
                .params("page", String.valueOf(page - 1))
                .params("size", String.valueOf(10))
                .post2ObservableJson()
                .map(jsonObject -> {
                    // total is refreshed here too, so the end check below uses the count from this
                    // response.
                    total = jsonObject.optLong("total");
                    return JSONUtils.jsonToList(jsonObject.optString("rows"), GoodCouponBean[].class);
                }).map(goodCouponBeans -> new CouponAdapterData(6, goodCouponBeans.get(goodCouponBeans.size() - 1)))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<CouponAdapterData>(this) {
                    @Override
                    public void onNext(CouponAdapterData couponAdapterData) {
                        mAdapter.addData(couponAdapterData);
                        // Reaching total at this point ends load-more in the same way as
                        // setLoadMoreAndRefresh, but page is left unchanged.
                        if (getCouponsSize() >= total) {
                            mAdapter.loadMoreEnd();
                            loadMoreEnd = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed refill added no row, so the count taken in receiveCoupon is
                        // given back; the received coupon is still marked in the list.
                        offsetSize--;
                        // Any failure lands here, including an empty rows array that makes the
                        // final-row lookup throw.
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Example: 10 rows are shown and total is 25. Receiving one coupon sets offsetSize to 1, and
     * appendOne adds a row, giving 11 - 1 = 10, which is still below 25.
     */
    private int getCouponsSize() {
        return mAdapter.getData().size() - offsetSize;
    }

    /**
     * Reports a use event, then requests the coupon detail. If hasLink is set, it routes to
     * linkUrl; otherwise it routes to the fixed in-app coupon-list route with this couponId.
     */
    private void gotoUse(int position) {
        CouponUnusedFragment.sensorsCouponCenter("use", "1");
        CouponBean bean = (CouponBean) mAdapter.getItem(position).getData();
        HttpOptions.url("https://api.shop.example/api/operationserver/app/operation/userCoupon/couponDetail")
                .params("aboutCouponId", bean.getCouponId())
                .post2ObservableJson()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<JSONObject>(this) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        if (jsonObject.optBoolean("hasLink")) {
                            ArouteUtils.route(jsonObject.optString("linkUrl"));
                        } else {
                            ArouteUtils.route("fnyxs://meldebex/coupon/useCoupon365List?fnLogin=1&fnNeedVip=2&couponId="
                                    + bean.getCouponId());
                        }
                    }
                });
    }

    /**
     * The generic T is inferred as an unchecked type at the call site, so a checked Throwable can
     * be thrown without being declared. The RuntimeException return type lets callers write throw
     * rethrow$(e).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Empty event type: its arrival on EventBus is the whole message, posted after each coupon is
     * received.
     */
    public static class CouponRefreshEvent {
    }
}
