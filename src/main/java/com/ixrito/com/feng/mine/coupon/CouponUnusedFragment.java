/*
 * Shows the user's unused coupons in one RecyclerView: owned coupons come first, split into usable
 * and limited groups, then a separator and a paged list of good coupons that can be received or
 * used. loadData zips the full owned-coupon request with page `page` of good coupons, merges the
 * two through getCouponBiFunction and passes the result to getCouponObserver. loadMore appends
 * further good-coupon pages, and setLoadMoreAndRefresh advances page until goodCoupons reaches
 * total. Choosing a tab changes couponScene and rebuilds the rows from the cached lists.
 * onCreateView and the tv_coupon_more click run through around-advice closures, and an EventBus
 * refresh event is applied on the next onVisible.
 */
package com.ixrito.com.feng.mine.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrito.com.R;
import com.ixrito.com.feng.mine.coupon.adapter.CouponAdapter;
import com.ixrito.com.feng.mine.coupon.adapter.CouponAdapterData;
import com.ixrito.com.feng.mine.coupon.adapter.CouponLoadMoreView;
import com.ixrito.com.feng.model.CouponBean;
import com.ixrito.com.feng.model.GoodCouponBean;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.base.base.FNBaseFragment;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.Util;
import com.google.android.material.tabs.TabLayout;
import com.beltebex.core.aop.PerformanceAspect;
import com.beltebex.core.aop.SingleClickAspect;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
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
import org.json.JSONObject;

/**
 * 未使用的优惠券
 */
public class CouponUnusedFragment extends FNBaseFragment {

    /**
     * Both static parts are built once by initJoinPoints and shared by every instance when it
     * creates a join point.
     */
    private static JoinPoint.StaticPart onCreateViewPart = null;
    private static JoinPoint.StaticPart couponMoreClickPart = null;

    TabLayout tabLayout;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    private CouponAdapter mAdapter;
    /**
     * Parallel to types: tab i shows titles[i] and filters by types[i], so both arrays must keep
     * the same length and order.
     */
    private String[] titles = new String[]{"全部", "特权专享", "话费专享"};
    /**
     * Whether limited rows are expanded. couponFold flips it and myCouponMap reads it, so the fold
     * state survives refreshes and tab changes.
     */
    private boolean isShowAllCoupon = false;
    /**
     * Server count of good coupons. Each myGoodCoupons response overwrites it, receiveCoupon
     * lowers it by one, and it is compared with goodCoupons.size() to stop paging.
     */
    private long total;
    /**
     * 0 keeps every owned coupon; any other value keeps only coupons whose getCouponScene equals
     * it.
     */
    private int couponScene = 0;
    /**
     * Last owned-coupon list from the server, kept so selectScene can re-filter without a new
     * request.
     */
    private List<CouponBean> couponBeanList;
    /**
     * Limited rows (type 2) from the last non-empty myCouponMap run. couponFold inserts and
     * removes these same objects.
     */
    private ArrayList<CouponAdapterData> unavailableCoupons;
    /**
     * Every good-coupon row loaded so far across pages; it is recreated when page is 1.
     */
    private ArrayList<CouponAdapterData> goodCoupons;
    private int[] types = new int[]{0, 1, 3};//选择优惠券类型，0-全部，1-特权专享，3-话费专享
    private TextView tv_coupon_more;

    /**
     * Next good-coupon page to request. It starts at 1 and is advanced only after a page has
     * arrived.
     */
    private int page = 1;

    /**
     * Set by needRefresh while loaded, consumed once by onVisible.
     */
    private boolean needRefresh = false;
    /**
     * Marks a rebuild from cached data, so setLoadMoreAndRefresh does not advance page for a page
     * that was never fetched.
     */
    private boolean isSelectScene = false;

    static {
        // Runs before any instance exists, so onCreateView never builds a join point from a null
        // static part.
        initJoinPoints();
    }

    //切面织入所需的连接点
    private static void initJoinPoints() {
        Factory factory = new Factory("CouponUnusedFragment.java", CouponUnusedFragment.class);
        onCreateViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView",
                        "com.ixrito.com.feng.mine.coupon.CouponUnusedFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 80);
        couponMoreClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$0",
                        "com.ixrito.com.feng.mine.coupon.CouponUnusedFragment", "android.view.View", "v", "", "void"),
                0);
    }

    /**
     * Runs inside the PerformanceAspect advice through CreateViewClosure.run and returns the
     * inflated root view.
     */
    static final View onCreateViewBody(CouponUnusedFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint joinPoint) {
        View view = inflater.inflate(R.layout.fragment_coupon_unused, container, false);
        // Paired with the unregister in onDestroyView, so each created view registers exactly
        // once.
        EventBus.getDefault().register(fragment);
        fragment.initView(view);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The args array order must match the indexes CreateViewClosure.run reads: fragment,
            // inflater, container, saved state, join point.
            JoinPoint joinPoint = Factory.makeJP(onCreateViewPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            PerformanceAspect aspect = PerformanceAspect.aspectOf();
            Object[] args = {this, inflater, container, savedInstanceState, joinPoint};
            //统计视图创建耗时
            return (View) aspect.getSetContentViewTime(new CreateViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            // Throws whatever the advice threw, checked or not, without wrapping it.
            throw rethrow(e);
        }
    }

    @Override
    public void lazyLoad() {
        // First load uses the same path as pull-to-refresh but leaves page unchanged; page already
        // starts at 1.
        loadData();
    }

    private void initView(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        tv_coupon_more = view.findViewById(R.id.tv_coupon_more);
        // initTab attaches its listener only after adding the tabs, so creating the tabs does not
        // call selectScene.
        initTab();


        tv_coupon_more.setOnClickListener(v -> {
            try {
                // The args order matches the indexes CouponMoreClickClosure.run reads: fragment,
                // view, join point.
                JoinPoint joinPoint = Factory.makeJP(couponMoreClickPart, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, v, joinPoint};
                //防止重复点击
                aspect.throttleClick(new CouponMoreClickClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable e) {
                throw rethrow(e);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no rows; getCouponObserver fills it through setNewData.
        mAdapter = new CouponAdapter(null);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            CouponAdapterData item = mAdapter.getItem(position);
            // Only the type 4 toggle row built by myCouponMap reacts to a row tap.
            if (item.getItemType() == 4) {
                couponFold(position, item);
            }

        });
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            int id = view1.getId();
            if (id == R.id.tv_button) {
                receiveOrUseCoupon(position);
            } else if (id == R.id.item_coupon_invalid_use) {
                gotoUse(position);
            }


        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CouponLoadMoreView());
        // Each load-more request fetches the current page; setLoadMoreAndRefresh then moves page
        // on.
        mAdapter.setOnLoadMoreListener(CouponUnusedFragment.this::loadMore, mRecyclerView);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());

    }

    /**
     * Reached only through CouponMoreClickClosure.run. It opens GoodCouponActivity and then
     * records both the analytics event and the view click.
     */
    static final void couponMoreClickBody(CouponUnusedFragment fragment, View v, JoinPoint joinPoint) {
        fragment.startActivity(new Intent(fragment.mContext, GoodCouponActivity.class));
        sensorsCouponCenter("coupon_center", "A");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Asks the server for the coupon's detail. If hasLink is true it routes to linkUrl; otherwise
     * it routes to the built-in use-coupon route with the same coupon id. The row's data is read
     * as a CouponBean.
     */
    private void gotoUse(int position) {
        sensorsCouponCenter("use", "1");
        CouponBean bean = (CouponBean) mAdapter.getItem(position).getData();
        HttpOptions.url("https://api.coupon.example/api/operationserver/app/operation/userCoupon/couponDetail")
                .params("aboutCouponId", bean.getCouponId())
                .post2ObservableJson()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<JSONObject>(CouponUnusedFragment.this) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        if(jsonObject.optBoolean("hasLink")){
                            String url = jsonObject.optString("linkUrl");
                            ArouteUtils.route(url);
                        }else{
                            String url = "fnyxs://meldebex/coupon/useCoupon365List?fnLogin=1&fnNeedVip=2&couponId=" + bean.getCouponId();
                            ArouteUtils.route(url);
                        }

                    }
                });
    }


    /**
     * Acts only on rows holding a GoodCouponBean with a non-null id. isNewCoupon true means the
     * coupon is already received, so it is used; otherwise it is received.
     */
    private void receiveOrUseCoupon(int position) {
        CouponAdapterData item = mAdapter.getItem(position);
        if (item != null && item.getData() instanceof GoodCouponBean) {
            GoodCouponBean data = (GoodCouponBean) item.getData();
            if (data.getCouponId() != null) {
                if (data.isNewCoupon()) {
                    //立即使用 跳转365 对应的商品支持列表界面
                    gotoUse(position);

                } else {
                    //领取优惠券
                    receiveCoupon(position, data);

                }
            }

        }

    }

    /**
     * On success the row stays on screen but leaves goodCoupons. The bean is marked received and
     * one more row is requested. Example: total 25 with 20 held becomes 24 and 19, so appendOne
     * fetches.
     */
    private void receiveCoupon(int position, GoodCouponBean goodCouponBean) {
        sensorsCouponCenter("receive", "1");
        HttpOptions.url("https://api.coupon.example/api/operationserver/app/coupon/receiveCoupon")
                .params("couponId", String.valueOf(goodCouponBean.getCouponId()))
                .post2Observable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<String>(CouponUnusedFragment.this, true) {
                    @Override
                    public void onNext(String s) {
                        //移除原来未领取的
                        goodCoupons.remove(mAdapter.getItem(position));
                        // The server's list is one shorter now, so appendOne fetches only when more are left.
                        total--;
                        //标记为已领取
                        goodCouponBean.setNewCoupon(true);
                        // Rebinds the same row, now with isNewCoupon true, so it offers use
                        // instead of receive.
                        mAdapter.notifyItemChanged(position);
                        //请求下一条优惠券信息
                        appendOne();

                    }
                });


    }

    /**
     * Tops up the list by one row after a receive. It requests page page - 1, the last page
     * already appended, and adds only that page's last row. Example: after pages 1 and 2, page is
     * 3, so page 2 is requested and its tenth row is added.
     */
    private void appendOne() {
        // Uses the total that receiveCoupon just lowered, so nothing is requested when every
        // counted coupon is already held.
        if (goodCoupons.size() >= total) {
            return;
        }
        HttpOptions.url("https://api.coupon.example/api/operationserver/app/coupon/myGoodCoupons")
                .params("page", String.valueOf(page - 1))
                .params("size", String.valueOf(10))
                .post2ObservableJson()
                .map(jsonObject -> {
                    // The server's count replaces the locally lowered total.
                    total = jsonObject.optLong("total");
                    return JSONUtils.jsonToList(jsonObject.optString("rows"), GoodCouponBean[].class);

                })
                .map(goodCouponBeans -> new CouponAdapterData(6, goodCouponBeans.get(goodCouponBeans.size() - 1)))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<CouponAdapterData>(this) {

                    @Override
                    public void onNext(CouponAdapterData couponAdapterData) {
                        goodCoupons.add(couponAdapterData);
                        mAdapter.addData(couponAdapterData);
                        if (goodCoupons.size() >= total) {
                            // Through &&, the first adapter row is read only when goodCoupons is
                            // empty. The flag is true only if that row is the type 3 row
                            // myCouponMap adds when no owned coupon qualifies.
                            mAdapter.loadMoreEnd(Util.isEmpty(goodCoupons) && 3 == ((CouponAdapterData) mAdapter.getData().get(0)).getItemType());
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }


                });


    }


    private void refresh() {
        // Page 1 makes myGoodCouponMap recreate goodCoupons. Load-more stays off until
        // setLoadMoreAndRefresh turns it back on.
        page = 1;
        mAdapter.setEnableLoadMore(false);
        loadData();


    }

    /**
     * Fetches the current page and appends it. On failure page is not advanced, so the next
     * load-more asks for the same page again.
     */
    private void loadMore() {
        getMyGoodCoupon()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<ArrayList<CouponAdapterData>>(this) {
                    @Override
                    public void onNext(ArrayList<CouponAdapterData> couponAdapterData) {
                        mAdapter.addData(couponAdapterData);
                        setLoadMoreAndRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mAdapter.loadMoreFail();
                    }
                });


    }

    protected void onVisible() {
        super.onVisible();
        mAdapter.onResume();
        // A refresh requested by an event while hidden runs here once, and then the flag is
        // cleared.
        if (needRefresh) {
            refresh();
            needRefresh = false;
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        mAdapter.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void needRefresh(GoodCouponActivity.CouponRefreshEvent event) {
        // An event that arrives before isLoaded is set is not stored.
        if (isLoaded) {
            needRefresh = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs after every successful full load, load-more page or scene rebuild. Example with total
     * 25 and 10 per page: 10 < 25 makes page 2, 20 < 25 makes page 3, then 25 >= 25 calls
     * loadMoreEnd and page stays 3. A scene rebuild with rows left keeps page and only clears
     * isSelectScene.
     */
    public void setLoadMoreAndRefresh() {
        mAdapter.setEnableLoadMore(true);
        if (goodCoupons.size() >= total) {
            mAdapter.loadMoreEnd(Util.isEmpty(goodCoupons) && 3 == ((CouponAdapterData) mAdapter.getData().get(0)).getItemType());
            isSelectScene = false;

        } else {
            mAdapter.loadMoreComplete();
            if (!isSelectScene) {
                page++;
            } else {
                isSelectScene = false;
            }

        }

        // Called on every path, so the pull-to-refresh indicator stops whether or not more pages
        // remain.
        mRefreshLayout.finishRefresh();
    }

    private void loadData() {
        // zip emits only once both requests succeed, with owned coupons first; if either fails,
        // getCouponObserver's onError runs instead.
        Observable.zip(getMyCoupon(),
                getMyGoodCoupon(),
                getCouponBiFunction())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(getCouponObserver());


    }

    /**
     * Appends to the first list and returns it. The type 5 separator is added only when good
     * coupons exist; for example, 3 owned rows and 10 good rows give 14 rows with the separator at
     * index 3.
     */
    private BiFunction<ArrayList<CouponAdapterData>, ArrayList<CouponAdapterData>, ArrayList<CouponAdapterData>> getCouponBiFunction() {
        return (couponAdapterData, couponAdapterData2) -> {
            if (!Util.isEmpty(couponAdapterData2)) {
                couponAdapterData.add(new CouponAdapterData(5));
                couponAdapterData.addAll(couponAdapterData2);
            }
            return couponAdapterData;
        };
    }

    public Observable<ArrayList<CouponAdapterData>> getMyCoupon() {
        // One request for up to 10000 status-0 coupons, with no paging. Because of observeOn(io),
        // myCouponMap writes the shared fields off the main thread.
        return HttpOptions.url("https://api.coupon.example/api/operationserver/app/operation/userCoupon/coupons")
                .params("page", "1")
                .params("size", "10000")
                .params("status", "0")
                .post2ObservableJson()
                .observeOn(Schedulers.io())
                .map(jsonObject -> JSONUtils.jsonToList(jsonObject.optString("rows"), CouponBean[].class))
                .map(couponBeans -> myCouponMap(couponBeans));


    }

    /**
     * Builds the owned rows in this order: usable rows (type 1), then, if limited rows exist,
     * those rows only when expanded, followed by the type 4 toggle that carries isShowAllCoupon.
     * With no usable rows, every limited row is shown without a toggle. With no rows at all, a
     * single type 3 row is returned.
     */
    private ArrayList<CouponAdapterData> myCouponMap(List<CouponBean> couponBeans) {
        couponBeanList = couponBeans;
        ArrayList<CouponAdapterData> couponAdapterDataList = new ArrayList<>();
        if (!Util.isEmpty(couponBeanList)) {
            Long systemTime = null;
            List<CouponAdapterData> availableCoupons = new ArrayList<>();
            // Reassigned only when the server list is non-empty; an empty list leaves the previous
            // limited rows in place.
            unavailableCoupons = new ArrayList<>();
            for (int i = 0; i < couponBeans.size(); i++) {
                CouponBean couponBean = couponBeans.get(i);
                //判断是否是筛选的类型
                if (couponScene == 0 || couponScene == couponBean.getCouponScene()) {
                    if (!couponBean.getHasLimit()) {
                        if (couponBean.getIsTimeOut() && couponBean.getSystemTime() != null && couponBean.getSystemTime() > 0) {
                            if (systemTime == null) {
                                // Taken from the first timed-out coupon with a positive server
                                // time and reused for the rest. Example: local 1000500 minus
                                // server 1000000 gives an offset of 500.
                                systemTime = System.currentTimeMillis() - couponBean.getSystemTime();
                            }

                            couponBean.setCurrentTimeOffset(systemTime);
                        }
                        availableCoupons.add(new CouponAdapterData(1, couponBean));

                    } else {
                        unavailableCoupons.add(new CouponAdapterData(2, couponBean));
                    }

                }

            }

            if (!Util.isEmpty(availableCoupons)) {
                couponAdapterDataList.addAll(availableCoupons);
                if (!Util.isEmpty(unavailableCoupons)) {
                    if (isShowAllCoupon) {
                        couponAdapterDataList.addAll(unavailableCoupons);
                    }
                    // Placed after the limited rows, matching where couponFold inserts them.
                    couponAdapterDataList.add(new CouponAdapterData(4, isShowAllCoupon));
                }
            } else {
                if (!Util.isEmpty(unavailableCoupons)) {
                    couponAdapterDataList.addAll(unavailableCoupons);
                } else {
                    couponAdapterDataList.add(new CouponAdapterData(3));
                }

            }

        } else {
            couponAdapterDataList.add(new CouponAdapterData(3));
        }
        return couponAdapterDataList;
    }


    public Observable<ArrayList<CouponAdapterData>> getMyGoodCoupon() {
        return HttpOptions.url("https://api.coupon.example/api/operationserver/app/coupon/myGoodCoupons")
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
     * Wraps each bean as a type 6 row. Page 1 starts goodCoupons afresh; later pages append to the
     * existing list, so it must already exist when page is above 1.
     */
    private ArrayList<CouponAdapterData> myGoodCouponMap(List<GoodCouponBean> goodCouponBeans) {
        ArrayList<CouponAdapterData> goodCouponAdapterDatas = new ArrayList<>();
        for (GoodCouponBean goodCouponBean : goodCouponBeans) {
            goodCouponAdapterDatas.add(new CouponAdapterData(6, goodCouponBean));
        }

        if (page == 1) {
            goodCoupons = new ArrayList<>();
        }
        goodCoupons.addAll(goodCouponAdapterDatas);

        return goodCouponAdapterDatas;
    }

    private BaseObserver<ArrayList<CouponAdapterData>> getCouponObserver() {
        return new BaseObserver<ArrayList<CouponAdapterData>>(this) {
            @Override
            public void onNext(ArrayList<CouponAdapterData> couponAdapterData) {
                // Replaces every adapter row; both loadData and selectScene end here.
                mAdapter.setNewData(couponAdapterData);
                setLoadMoreAndRefresh();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the old rows stay and only the refresh indicator is stopped.
                mRefreshLayout.finishRefresh();
            }
        };


    }

    /**
     * Sends a one-entry map, keyed by functionName, under the My_Coupon event.
     */
    public static void sensorsCouponCenter(String functionName, String functionDes) {
        Map<String, Object> des = new HashMap<>();
        des.put(functionName, functionDes);
        SensorUtils.Sensors(des, "My_Coupon");
    }


    /**
     * Expanding inserts the limited rows at the toggle's position, which pushes the toggle after
     * them; collapsing removes those same rows. Example: 3 usable rows with the toggle at 3 and 2
     * limited rows leave the limited rows at 3 and 4 and the toggle at 5.
     */
    private void couponFold(int position, CouponAdapterData item) {
        List<CouponAdapterData> data = mAdapter.getData();
        if (!isShowAllCoupon) {
            data.addAll(position, unavailableCoupons);
        } else {
            data.removeAll(unavailableCoupons);
        }
        isShowAllCoupon = !isShowAllCoupon;
        item.setData(isShowAllCoupon);
        mAdapter.notifyDataSetChanged();


    }


    private void selectScene() {
        // Both lists exist only after a successful loadData, so an earlier tab change does
        // nothing.
        if (couponBeanList != null && goodCoupons != null) {
            isSelectScene = true;
            // Good-coupon rows are passed through without a scene filter; only the owned coupons
            // are re-filtered.
            Observable.zip(Observable.just(couponBeanList).map(couponBeans -> myCouponMap(couponBeans)), Observable.just(goodCoupons), getCouponBiFunction())
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(getCouponObserver());
            //滑动到第一行
           mRecyclerView.scrollToPosition(0);
        }
    }

    private void selectTab(TextView textView, boolean isSelect) {
        // ARGB colours: opaque red when selected, opaque grey otherwise.
        textView.setTextColor(isSelect ? 0xFFFF3333 : 0xFF999999);
        textView.setBackgroundResource(isSelect ? R.drawable.shape_pink_stroke_red_r50 : R.drawable.shape_gray_f0_r50);
    }


    private void initTab() {
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            String tabTitle = titles[i];
            TextView textView = new TextView(mContext);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setText(tabTitle);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = ScreenUtils.dp2px(7);
            layoutParams.bottomMargin = layoutParams.topMargin;
            int padding = ScreenUtils.dp2px(10);
            textView.setPadding(padding, 0, padding, 0);
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
            selectTab(textView, tab.isSelected());
            tab.setCustomView(textView);
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position indexes types, so the first tab sets couponScene to 0 and shows
                // every owned coupon.
                couponScene = types[tab.getPosition()];
                selectScene();
                View customView = tab.getCustomView();
                if (customView instanceof TextView) selectTab((TextView) customView, true);
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView instanceof TextView) selectTab((TextView) customView, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets a checked
        // Throwable pass unwrapped. The return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
