/*
 * Lists the user's coupons for one status and, once those run out, a second list of GoodCouponBean
 * offers that can be received or used, all in one paged RecyclerView. refresh resets both page
 * counters and loads the first status page. Each later load-more fetches the next status page
 * until isMyCouponEnd is set, and after that the next page of the second list until
 * isGoodCouponEnd is set. Responses are parsed on the io scheduler into CouponAdapterData rows
 * with an item type, and the map functions update the page, total and end fields that later loads
 * read. An EventBus countdown event marks the list stale, and the next onVisible reloads it.
 */
package com.ixrito.com.feng.mine.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrito.com.R;
import com.ixrito.com.feng.mine.coupon.adapter.CouponAdapter;
import com.ixrito.com.feng.mine.coupon.adapter.CouponAdapterData;
import com.ixrito.com.feng.mine.coupon.adapter.CouponLoadMoreView;
import com.ixrito.com.feng.model.CouponBean;
import com.ixrito.com.feng.model.GoodCouponBean;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.common.base.base.FNBaseFragment;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.Util;
import com.beltebex.core.aop.PerformanceAspect;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CouponUnavailableFragment extends FNBaseFragment {
    /**
     * Static join point for onCreateView, built once in the static initializer; each call only
     * adds the runtime arguments.
     */
    private static JoinPoint.StaticPart onCreateViewPart = null;

    View mView;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    private CouponAdapter mAdapter;

    /**
     * Paging state for the status list. mCoupons holds only CouponBean rows across pages, without
     * placeholder or end rows. myCouponPage is the next page to request, and myCouponTotal is the
     * total from the last response.
     */
    private ArrayList<CouponAdapterData> mCoupons;
    private int myCouponPage = 1;
    private long myCouponTotal;
    private boolean isMyCouponEnd = false;

    /**
     * Same state for the second list. mGoodCoupons excludes the section header row, so its size
     * can be compared with goodCouponTotal.
     */
    private ArrayList<CouponAdapterData> mGoodCoupons;
    private int goodCouponPage = 1;
    private long goodCouponTotal;
    private boolean isGoodCouponEnd = false;
    /**
     * Subscription of the current load-more request, kept so refresh can cancel it before
     * resetting the page counters.
     */
    private Disposable loadMoreDisposable;
    /**
     * Set by the countdown event and consumed in onVisible.
     */
    private boolean needRefresh = false;

    private static final String COUPON_STATUS = "coupon_status";
    /**
     * Sent as the status parameter. It is set from the arguments in onCreate, so it stays 0 when
     * the fragment has none.
     */
    private int couponStatus;

    static {
        initJoinPoints();
    }

    // onCreateView 的切点，供 PerformanceAspect 统计耗时
    private static void initJoinPoints() {
        Factory factory = new Factory("CouponUnavailableFragment.java", CouponUnavailableFragment.class);
        onCreateViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView",
                        "com.ixrito.com.feng.mine.coupon.CouponUnavailableFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 76);
    }

    static final View onCreateViewBody(CouponUnavailableFragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        // Inflates without attaching because the returned view is added to the container by the
        // fragment machinery; initView reads mView, so it must be assigned first.
        fragment.mView = inflater.inflate(R.layout.fragment_coupon_unavailable, container, false);
        fragment.initView();
        return fragment.mView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateViewPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            PerformanceAspect aspect = PerformanceAspect.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, point};
            // The aspect gets the closure, and its return value is the view from onCreateViewBody.
            // The state order must match the indices that OnCreateViewClosure.run reads.
            return (View) aspect.getSetContentViewTime(new OnCreateViewClosure(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void lazyLoad() {
        // Each lazy load restarts from page one instead of continuing earlier paging.
        refresh();
    }

    /**
     * Requests 10 rows at the current myCouponPage. The total is stored and the rows are parsed
     * when the response arrives, not when this method is called, and myCouponMap then advances the
     * page.
     */
    public Observable<ArrayList<CouponAdapterData>> getMyCoupon() {
        return HttpOptions.url("https://api.coupons.example/api/operationserver/app/operation/userCoupon/coupons")
                .params("page", String.valueOf(myCouponPage))
                .params("size", String.valueOf(10))
                .params("status", String.valueOf(couponStatus))
                .post2ObservableJson()
                .observeOn(Schedulers.io())
                .map(object -> {
                    this.myCouponTotal = object.optLong("total");
                    return JSONUtils.jsonToList(object.optString("rows"), CouponBean[].class);
                })
                .map(list -> CouponUnavailableFragment.this.myCouponMap(list));
    }

    private ArrayList<CouponAdapterData> myCouponMap(List<CouponBean> couponBeans) {
        ArrayList<CouponAdapterData> list = new ArrayList<>();
        if (!Util.isEmpty(couponBeans)) {
            // 正常数据
            for (CouponBean couponBean : couponBeans) {
                list.add(new CouponAdapterData(2, couponBean));
            }

            // Page 1 starts a new accumulation; the null check covers a later page arriving when
            // nothing has been kept yet.
            if (myCouponPage == 1 || mCoupons == null) {
                mCoupons = new ArrayList<>();
            }
            mCoupons.addAll(list);

            // Example with 23 coupons: pages 1 and 2 leave 10 and then 20 held and move the page
            // to 2 and then 3. Page 3 brings the count to 23, which meets the total, so the type 7
            // end row is appended and no further status page is requested.
            if (myCouponTotal <= mCoupons.size()) {
                // 没有更多数据了,展现不再有数据提示
                list.add(new CouponAdapterData(7));
                this.isMyCouponEnd = true;
            } else {
                this.myCouponPage++;
            }

        } else {
            // 数据为空，展现暂无数据提示
            list.add(new CouponAdapterData(3));
            // An empty page ends the status list even if earlier pages had rows, so the next
            // load-more moves on to the second list; mCoupons is left as it was.
            this.isMyCouponEnd = true;
        }
        return list;
    }

    private void refresh() {
        // Disposing first stops an in-flight page from landing after the counters are reset and
        // appending stale rows.
        if (loadMoreDisposable != null) {
            loadMoreDisposable.dispose();
        }
        myCouponPage = 1;
        myCouponTotal = 0;
        isMyCouponEnd = false;

        goodCouponPage = 1;
        goodCouponTotal = 0;
        isGoodCouponEnd = false;

        // Load-more stays off until the first page arrives in getCoupon, so scrolling to the
        // bottom cannot request page 2 in the meantime.
        mAdapter.setEnableLoadMore(false);

        getCoupon();
    }

    private void loadMore() {
        // The source is chosen from isMyCouponEnd as it is at this call: status pages until that
        // list ends, then pages of the second list.
        Observable.just(isMyCouponEnd)
                .flatMap(finish -> {
                    if (!finish) {
                        return getMyCoupon();
                    } else {
                        return getGoodCoupon();
                    }
                })
                .compose(RxUtils.rxSchedulerHelper())
                .doOnSubscribe(d -> loadMoreDisposable = d)
                .subscribe(new BaseObserver<ArrayList<CouponAdapterData>>(this) {
                    @Override
                    public void onNext(ArrayList<CouponAdapterData> couponAdapterData) {
                        mAdapter.addData(couponAdapterData);

                        // Both lists are finished. The argument is true only when the second list
                        // never had rows and the first row is the type 3 empty placeholder, which
                        // means the screen shows nothing but that placeholder.
                        if (isMyCouponEnd && isGoodCouponEnd) {
                            mAdapter.loadMoreEnd(Util.isEmpty(mGoodCoupons) && 3 == mAdapter.getData().get(0).getItemType());
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // BaseObserver handles the error first, then the adapter's load-more state
                        // is marked as failed.
                        mAdapter.loadMoreFail();
                    }
                });
    }

    private ObservableSource<ArrayList<CouponAdapterData>> getGoodCoupon() {
        // Same paging as getMyCoupon but for the second list, with no status filter.
        return HttpOptions.url("https://api.coupons.example/api/operationserver/app/coupon/myGoodCoupons")
                .params("page", String.valueOf(goodCouponPage))
                .params("size", String.valueOf(10))
                .post2ObservableJson()
                .observeOn(Schedulers.io())
                .map(object -> {
                    this.goodCouponTotal = object.optLong("total");
                    return JSONUtils.jsonToList(object.optString("rows"), GoodCouponBean[].class);
                })
                .map(this::myGoodCouponMap);
    }

    private ArrayList<CouponAdapterData> myGoodCouponMap(List<GoodCouponBean> couponBeans) {
        ArrayList<CouponAdapterData> list = new ArrayList<>();
        if (!Util.isEmpty(couponBeans)) {
            // Page 1 replaces the accumulated list; a later page appends to it.
            if (goodCouponPage == 1) {
                mGoodCoupons = new ArrayList<>();
            }
            for (GoodCouponBean couponBean : couponBeans) {
                list.add(new CouponAdapterData(6, couponBean));
            }

            // These rows are added before the type 5 header is inserted, so the header never
            // counts toward the total check.
            mGoodCoupons.addAll(list);

            // 第一页前插入分隔标题
            if (goodCouponPage == 1) {
                list.add(0, new CouponAdapterData(5));
            }

            // Example: with a total of 12 in pages of 10, page 1 leaves 10 held and moves to page
            // 2; page 2 brings the count to 12 and ends the list.
            if (goodCouponTotal <= mGoodCoupons.size()) {
                this.isGoodCouponEnd = true;
            } else {
                this.goodCouponPage++;
            }
        } else {
            // An empty page ends the list and returns no rows, not even the header.
            this.isGoodCouponEnd = true;
        }
        return list;
    }

    private void getCoupon() {
        // Loads the first page only. Its rows replace everything in the adapter, including rows of
        // both lists from earlier paging.
        getMyCoupon()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<ArrayList<CouponAdapterData>>(this) {
                    @Override
                    public void onNext(ArrayList<CouponAdapterData> couponAdapterData) {
                        mRefreshLayout.finishRefresh();
                        // Load-more is enabled again only now, after the page counters reflect
                        // page 1.
                        mAdapter.setEnableLoadMore(true);
                        mAdapter.loadMoreComplete();
                        mAdapter.setNewData(couponAdapterData);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void needRefresh(CouponAdapter.CouponCountdownEvent event) {
        // Ignored until isLoaded is set. After that it only flags the list, and the reload waits
        // for onVisible.
        if (isLoaded) {
            needRefresh = true;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (needRefresh) {
            refresh();
            // The flag is cleared once refresh has started, so several events while hidden cause a
            // single reload.
            needRefresh = false;
        }
    }

    private void initView() {

        // onDestroyView unregisters, so a recreated view registers again here. The check avoids a
        // second registration when onCreate has already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRefreshLayout = mView.findViewById(R.id.refresh_layout);
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; rows arrive through setNewData in getCoupon.
        mAdapter = new CouponAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CouponLoadMoreView());
        mAdapter.setOnLoadMoreListener(this::loadMore, mRecyclerView);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            // The use button goes straight to gotoUse, while the other button lets
            // receiveOrUseCoupon choose between using and receiving.
            if (id == R.id.item_coupon_invalid_use) {
                // 立即使用按钮
                gotoUse(position);
            } else if (id == R.id.tv_button) {
                // 点赠券领取
                receiveOrUseCoupon(position);
            }
        });

        // Pull-to-refresh uses the same reset path as lazyLoad and onVisible.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
    }

    /**
     * 领取或使用优惠券
     *
     * @param position 位置
     */
    private void receiveOrUseCoupon(int position) {
        // Only a row whose data is a GoodCouponBean with a coupon id does anything. A coupon
        // already marked new is opened for use instead of being received again.
        CouponAdapterData item = mAdapter.getItem(position);
        if (item != null && item.getData() instanceof GoodCouponBean) {
            GoodCouponBean data = (GoodCouponBean) item.getData();
            if (data.getCouponId() != null) {
                if (data.isNewCoupon()) {
                    gotoUse(position);
                } else {
                    receiveCoupon(position, data);
                }
            }
        }
    }

    /**
     * 去使用
     */
    private void gotoUse(int position) {
        // The analytics event is sent before the detail request, so it is recorded even if that
        // request fails.
        CouponUnusedFragment.sensorsCouponCenter("use", "1");
        // The row's data is cast to CouponBean, so the row at this position must hold one.
        CouponBean couponBean = (CouponBean) mAdapter.getItem(position).getData();

        HttpOptions.url("https://api.coupons.example/api/operationserver/app/operation/userCoupon/couponDetail")
                .params("aboutCouponId", couponBean.getCouponId()).post2ObservableJson()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<JSONObject>(this) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // hasLink chooses the target: the returned linkUrl when it is true,
                        // otherwise a fixed in-app coupon route with this coupon's id appended.
                        if (jsonObject.optBoolean("hasLink")) {
                            ArouteUtils.route(jsonObject.optString("linkUrl"));
                        } else {
                            ArouteUtils.route("fnyxs://meldebex/coupon/useCoupon365List?fnLogin=1&fnNeedVip=2&couponId=" + couponBean.getCouponId());
                        }
                    }
                });
    }

    /**
     * 领取优惠券
     */
    private void receiveCoupon(int position, GoodCouponBean goodCouponBean) {
        HttpOptions.url("https://api.coupons.example/api/operationserver/app/coupon/receiveCoupon")
                .params("couponId", String.valueOf(goodCouponBean.getCouponId()))
                .post2Observable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<String>(this, true) {
                    @Override
                    public void onNext(String data) {
                        // Removing the received row from mGoodCoupons lowers the held count by
                        // one, which lets appendOne fetch a replacement; the adapter still shows
                        // the row.
                        mGoodCoupons.remove(mAdapter.getItem(position));

                        // Marking the bean as new sends a second tap on this row to gotoUse
                        // instead of receiving it again.
                        goodCouponBean.setNewCoupon(true);

                        // Only this row is redrawn so its button reflects the new state.
                        mAdapter.notifyItemChanged(position);

                        appendOne();
                    }
                });
    }

    /**
     * 补充一条数据
     */
    private void appendOne() {
        // Nothing is fetched once the list has ended or the rows held reach the total.
        if (isGoodCouponEnd || mGoodCoupons.size() >= goodCouponTotal) {
            return;
        }

        // goodCouponPage already points past the last loaded page, so page minus one requests that
        // page again and its last row is taken. Example: after pages 1 and 2 of 10 with a total of
        // 25, the page is 3; receiving one coupon drops the held count from 20 to 19, and this
        // fetches page 2 again.
        HttpOptions.url("https://api.coupons.example/api/operationserver/app/coupon/myGoodCoupons")
                .params("page", String.valueOf(goodCouponPage - 1))
                .params("size", String.valueOf(10))
                .post2ObservableJson()
                .map(object -> {
                    this.goodCouponTotal = object.optLong("total");
                    return JSONUtils.jsonToList(object.optString("rows"), GoodCouponBean[].class);
                })
                .map(couponBeans -> new CouponAdapterData(6, couponBeans.get(couponBeans.size() - 1)))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<CouponAdapterData>(this) {
                    @Override
                    public void onNext(CouponAdapterData couponAdapterData) {
                        // Added to both the tally and the adapter so later total checks count it.
                        mGoodCoupons.add(couponAdapterData);
                        mAdapter.addData(couponAdapterData);

                        // Once the held count reaches the total, load-more is ended with the same
                        // argument rule as in loadMore.
                        if (mGoodCoupons.size() >= goodCouponTotal) {
                            mAdapter.loadMoreEnd(Util.isEmpty(mGoodCoupons) && 3 == mAdapter.getData().get(0).getItemType());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    public static CouponUnavailableFragment newInstance(int couponStatus) {
        CouponUnavailableFragment fragment = new CouponUnavailableFragment();
        Bundle bundle = new Bundle();
        // The status is kept in the arguments Bundle, which the framework restores along with the
        // fragment.
        bundle.putInt(COUPON_STATUS, couponStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            couponStatus = getArguments().getInt(COUPON_STATUS);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering together with the view means countdown events are not received while the
        // view is gone.
        EventBus.getDefault().unregister(this);
    }

    // 原样抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Same erased-cast rethrow as in CouponActivity, so checked exceptions from the aspect
        // pass through onCreateView.
        throw (T) thrown;
    }
}
