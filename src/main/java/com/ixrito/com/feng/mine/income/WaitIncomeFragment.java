/*
 * Shows a paged list of pending-commission orders under four period tabs, with swipe refresh,
 * load-more and an empty placeholder. On creation the fragment binds its views, reads the start
 * tab and the income figures from its arguments, and builds the adapter. It then calls
 * changeStatus, which restyles the tabs, resets page to 1 and calls reqList; tab taps, refresh and
 * load-more also end in reqList. Each request takes a new mReqId, so only the latest response
 * reaches onOrderResponse or the error path. onCreateView and onClick pass their work to aspects
 * through closures whose run calls the static aroundBody methods.
 */
package com.ixrito.com.feng.mine.income;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrito.com.R;
import com.ixrito.com.feng.adapter.OrderAdapter;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.common.base.base.FNBaseFragment;
import com.ixrito.common.model.IncomeInfo;
import com.ixrito.common.model.OrderInfo;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.SizeUtils;
import com.ixrito.common.utils.Util;
import com.beltebex.core.aop.PerformanceAspect;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WaitIncomeFragment extends FNBaseFragment implements View.OnClickListener
        , SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Static join point descriptions, filled once by initJoinPoints. Factory.makeJP combines them
     * with each call's target and arguments.
     */
    private static JoinPoint.StaticPart onCreateViewPart;
    private static JoinPoint.StaticPart onClickPart;

    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_yesterday)
    TextView tvYesterday;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_last_month)
    TextView tvLastMonth;
    @BindView(R.id.rv_wait)
    RecyclerView rvWait;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_no_desc)
    TextView tvNoDesc;
    @BindView(R.id.ll_today)
    LinearLayout llToday;
    @BindView(R.id.ll_yesterday)
    LinearLayout llYesterday;
    @BindView(R.id.ll_month)
    LinearLayout llMonth;
    @BindView(R.id.ll_last_month)
    LinearLayout llLastMonth;
    @BindView(R.id.tv_today_desc)
    TextView tvTodayDesc;
    @BindView(R.id.tv_yesterday_desc)
    TextView tvYesterdayDesc;
    @BindView(R.id.tv_month_desc)
    TextView tvMonthDesc;
    @BindView(R.id.tv_last_desc)
    TextView tvLastDesc;
    /**
     * Selected tab, set by onClick_aroundBody2: 1 today, 2 yesterday, 3 this month, 4 last month.
     * It is sent as the request's type parameter.
     */
    private int type = 1;
    /**
     * Next page to request. It is reset to 1 by changeStatus and onRefresh, and advanced only by
     * onOrderResponse while more rows remain.
     */
    private int page = 1;
    /**
     * Row total, as a string, from the latest accepted response; onOrderResponse compares it with
     * the adapter size to end load-more.
     */
    private String mTotal;

    private IncomeInfo mIncome_info;

    /**
     * Id of the latest reqList call. Responses of earlier calls are ignored.
     */
    private volatile int mReqId;


    private OrderAdapter mWaitAdapter;
    Unbinder unbinder;
    /**
     * Created before initView so the adapter is built with it; onOrderResponse appends every
     * non-empty page to it.
     */
    List<OrderInfo> mOrderInfoList;//订单列表

    static {
        // Runs once when the class loads, so both join point fields are set before any
        // onCreateView or onClick call.
        initJoinPoints();
    }

    // Builds the static join point descriptions used by the performance and single-click aspects.
    private static void initJoinPoints() {
        Factory factory = new Factory("WaitIncomeFragment.java", WaitIncomeFragment.class);
        onCreateViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView",
                        "com.ixrito.com.feng.mine.income.WaitIncomeFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 95);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.mine.income.WaitIncomeFragment",
                        "android.view.View", "v", "", "void"), 0);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onClick(View v) {
        try {
            // Packs this, the view and the join point into a closure; the click body runs only if
            // the single-click advice proceeds through it.
            JoinPoint point = Factory.makeJP(onClickPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.throttleClick(new WaitIncomeFragment$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            // Passes the advice's throwable on unchanged, even a checked one.
            throw rethrow(e);
        }
    }

    /**
     * Maps a tapped tab to its type, and changeStatus then restyles the tabs and reloads from page
     * 1. Any other view id leaves the state untouched.
     */
    static final void onClick_aroundBody2(WaitIncomeFragment fragment, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.ll_today:
                fragment.type = 1;
                fragment.changeStatus();
                break;
            case R.id.ll_yesterday:
                fragment.type = 2;
                fragment.changeStatus();
                break;
            case R.id.ll_month:
                fragment.type = 3;
                fragment.changeStatus();
                break;
            case R.id.ll_last_month:
                fragment.type = 4;
                fragment.changeStatus();
                break;
            default:
                break;
        }
        // Reached for every id, so each click is reported to the analytics helper whether or not
        // it changed the tab.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Same pattern as onClick, but the closure goes to the performance advice, and
            // whatever the advice returns is cast to the fragment's View.
            JoinPoint point = Factory.makeJP(onCreateViewPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            PerformanceAspect aspect = PerformanceAspect.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, point};
            return (View) aspect.getSetContentViewTime(new WaitIncomeFragment$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    static final View onCreateView_aroundBody0(WaitIncomeFragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        // Not attached to container here; the fragment framework adds the returned view itself.
        View view = inflater.inflate(R.layout.wait_layout, container, false);
        // Binding must come before initView and initCLick, which both use the bound views.
        fragment.unbinder = ButterKnife.bind(fragment, view);
        fragment.mOrderInfoList = new ArrayList<>();
        // The "date" argument picks the first tab and defaults to 1. It must be set before
        // initView, whose changeStatus call styles and requests by type.
        if (fragment.getArguments() != null)
            fragment.type = fragment.getArguments().getInt("date", 1);
        else
            fragment.type = 1;
        // initView creates mWaitAdapter, which initCLick needs for its load-more and item-child
        // listeners.
        fragment.initView();
        fragment.initCLick();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Posts one page request, 10 rows per page, for the current type and page. It parses the
     * "rows" array into OrderInfo objects and hands them to onOrderResponse. Refresh, tab change
     * and load-more all share this path.
     */
    private void reqList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("size", "10");
        map.put("type", String.valueOf(type));
        map.put("queryType","0");
        // Claimed before subscribing, so a newer call makes this one stale. Example: tap Yesterday
        // (id 5), then Month (id 6); when the response for 5 arrives, 5 ≠ 6 and it is dropped.
        final int reqId = ++mReqId;

        HttpOptions.url("https://orders.example/api/orderserver/app/order/findOrderCommissionList")
                .params(map)
                .post2ObservableJson()
                .map(jsonObject -> {
                    // Only the latest request may overwrite mTotal; a stale total would end paging
                    // at the wrong point.
                    if (reqId == mReqId) {
                        mTotal = jsonObject.optString("total");
                    }
                    // Rows are still parsed for stale requests, but onNext discards them.
                    return JSONUtils.jsonToList(jsonObject.optString("rows"), OrderInfo[].class);
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<OrderInfo>>(this) {
                    @Override
                    public void onNext(List<OrderInfo> orderInfos) {
                        // Drops responses of superseded requests so they can't mix another tab's
                        // rows into the list.
                        if (reqId != mReqId) {
                            return;
                        }
                        onOrderResponse(orderInfos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs for every failure, stale or not;
                        // only the view updates below depend on the id check.
                        super.onError(e);
                        if (reqId != mReqId) {
                            return;
                        }
                        // Any failure of the latest request, even on a later page, stops the
                        // spinner and switches to the empty view.
                        srl.setRefreshing(false);
                        showNO();
                    }
                });


    }


    /**
     * Wires the four tab rows to onClick, the swipe gesture to onRefresh and list-end scrolling to
     * onLoadMoreRequested. It also handles clicks on child views inside list rows.
     */
    private void initCLick() {
        llToday.setOnClickListener(this);
        llYesterday.setOnClickListener(this);
        llMonth.setOnClickListener(this);
        llLastMonth.setOnClickListener(this);
        srl.setOnRefreshListener(this);
        mWaitAdapter.setOnLoadMoreListener(this, rvWait);
        mWaitAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                // getItem may yield null, for example for a position outside the data, hence the
                // null checks in each case.
                OrderInfo goods = (OrderInfo) adapter.getItem(position);
                switch (viewId) {
                    case R.id.ll_copy:
                        if (goods != null) {
                            // Copies the order's parent trade id to the clipboard with a success
                            // toast text.
                            OtherUtils.copyToBoard1(goods.getTradeParentId(), mContext, "复制成功");
                        }
                        break;
                    case R.id.ll_all:
                        // Opening the goods detail needs an item id, so rows without one do
                        // nothing.
                        if (goods != null && goods.getItemId() != null) {
                            jumpAct(goods);
                        }
                        break;
                }
            }
        });


    }

    private void jumpAct(OrderInfo orderInfo) {
        JumpUtils.toGoodsDetail(mContext, orderInfo.getItemId(), orderInfo.getItemTitle(), orderInfo.getPlatform());
    }

    /**
     * Fills the four income labels from the "income_info" argument; without it they keep the
     * layout's text. It then attaches the adapter and starts the first load.
     */
    private void initView() {
        mIncome_info = getArguments() != null ? (IncomeInfo) getArguments().getSerializable("income_info") : null;
        if (mIncome_info != null) {
            tvToday.setText(mIncome_info.getToday());
            tvYesterday.setText(mIncome_info.getYesterday());
            tvMonth.setText(mIncome_info.getMonth());
            tvLastMonth.setText(mIncome_info.getLastMonth());
        }


        // The adapter starts with the fragment's own mOrderInfoList.
        mWaitAdapter = new OrderAdapter(mOrderInfoList, getActivity(), "3");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvWait.setLayoutManager(layoutManager);
        rvWait.setAdapter(mWaitAdapter);

        // Triggers the first request, styled for the type chosen in onCreateView_aroundBody0.
        changeStatus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView_aroundBody0, once the view
        // hierarchy is gone.
        unbinder.unbind();
    }

    /**
     * Restyles the four tabs for the current type, then reloads the list from page 1. Each tab
     * takes weight 1 with zero width, so the four share the row equally. The selected tab gets
     * dark text on both lines, a 50dp height and the selected background. The others get grey
     * text, 45dp and bottom alignment, so the selected one stands taller.
     */
    private void changeStatus() {
        // Layout for the single selected tab; its height is set in whichever branch runs.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.width = SizeUtils.dp2px(0.f, mContext);

        // One instance shared by the three unselected tabs; they all need the same 45dp,
        // bottom-gravity layout.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.weight = 1;
        params2.width = SizeUtils.dp2px(0.f, mContext);

        if (type == 1) {

            tvToday.setTextColor(getResources().getColor(R.color.color22));
            tvTodayDesc.setTextColor(getResources().getColor(R.color.color22));
            tvYesterday.setTextColor(getResources().getColor(R.color.color66));
            tvYesterdayDesc.setTextColor(getResources().getColor(R.color.color99));
            tvMonth.setTextColor(getResources().getColor(R.color.color66));
            tvMonthDesc.setTextColor(getResources().getColor(R.color.color99));
            tvLastMonth.setTextColor(getResources().getColor(R.color.color66));
            tvLastDesc.setTextColor(getResources().getColor(R.color.color99));

            llToday.setBackgroundResource(R.drawable.bg_0660);
            params.height = SizeUtils.dp2px(50, mContext);
            llToday.setLayoutParams(params);

            params2.height = SizeUtils.dp2px(45, mContext);
            params2.gravity = Gravity.BOTTOM;

            llYesterday.setBackgroundResource(R.drawable.bg_f5);
            llYesterday.setLayoutParams(params2);

            llMonth.setBackgroundResource(R.drawable.bg_f5);
            llMonth.setLayoutParams(params2);

            llLastMonth.setBackgroundResource(R.drawable.bg_0800);
            llLastMonth.setLayoutParams(params2);


        } else if (type == 2) {

            tvToday.setTextColor(getResources().getColor(R.color.color66));
            tvTodayDesc.setTextColor(getResources().getColor(R.color.color99));
            tvYesterday.setTextColor(getResources().getColor(R.color.color22));
            tvYesterdayDesc.setTextColor(getResources().getColor(R.color.color22));
            tvMonth.setTextColor(getResources().getColor(R.color.color66));
            tvMonthDesc.setTextColor(getResources().getColor(R.color.color99));
            tvLastMonth.setTextColor(getResources().getColor(R.color.color66));
            tvLastDesc.setTextColor(getResources().getColor(R.color.color99));

            llYesterday.setBackgroundResource(R.drawable.bg_0660);
            params.height = SizeUtils.dp2px(50, mContext);
            llYesterday.setLayoutParams(params);


            params2.height = SizeUtils.dp2px(45, mContext);
            params2.gravity = Gravity.BOTTOM;

            llToday.setBackgroundResource(R.drawable.bg_8000);
            llToday.setLayoutParams(params2);

            llMonth.setBackgroundResource(R.drawable.bg_f5);
            llMonth.setLayoutParams(params2);

            llLastMonth.setBackgroundResource(R.drawable.bg_0800);
            llLastMonth.setLayoutParams(params2);

        } else if (type == 3) {
            tvToday.setTextColor(getResources().getColor(R.color.color66));
            tvTodayDesc.setTextColor(getResources().getColor(R.color.color99));
            tvYesterday.setTextColor(getResources().getColor(R.color.color66));
            tvYesterdayDesc.setTextColor(getResources().getColor(R.color.color99));
            tvMonth.setTextColor(getResources().getColor(R.color.color22));
            tvMonthDesc.setTextColor(getResources().getColor(R.color.color22));
            tvLastMonth.setTextColor(getResources().getColor(R.color.color66));
            tvLastDesc.setTextColor(getResources().getColor(R.color.color99));


            llMonth.setBackgroundResource(R.drawable.bg_0660);
            params.height = SizeUtils.dp2px(50, mContext);
            llMonth.setLayoutParams(params);


            params2.height = SizeUtils.dp2px(45, mContext);
            params2.gravity = Gravity.BOTTOM;

            llToday.setBackgroundResource(R.drawable.bg_8000);
            llToday.setLayoutParams(params2);

            llYesterday.setBackgroundResource(R.drawable.bg_f5);
            llYesterday.setLayoutParams(params2);

            llLastMonth.setBackgroundResource(R.drawable.bg_0800);
            llLastMonth.setLayoutParams(params2);


        } else {
            // Covers type 4 and any other value, so an unexpected "date" argument, such as 7,
            // shows the last-month styling while 7 is still sent as the request type.
            tvToday.setTextColor(getResources().getColor(R.color.color66));
            tvTodayDesc.setTextColor(getResources().getColor(R.color.color99));
            tvYesterday.setTextColor(getResources().getColor(R.color.color66));
            tvYesterdayDesc.setTextColor(getResources().getColor(R.color.color99));
            tvMonth.setTextColor(getResources().getColor(R.color.color66));
            tvMonthDesc.setTextColor(getResources().getColor(R.color.color99));
            tvLastMonth.setTextColor(getResources().getColor(R.color.color22));
            tvLastDesc.setTextColor(getResources().getColor(R.color.color22));


            params2.height = SizeUtils.dp2px(45, mContext);
            params2.gravity = Gravity.BOTTOM;

            llToday.setBackgroundResource(R.drawable.bg_8000);
            llToday.setLayoutParams(params2);

            llYesterday.setBackgroundResource(R.drawable.bg_f5);
            llYesterday.setLayoutParams(params2);

            llMonth.setBackgroundResource(R.drawable.bg_f5);
            llMonth.setLayoutParams(params2);

            llLastMonth.setBackgroundResource(R.drawable.bg_0660);
            params.height = SizeUtils.dp2px(50, mContext);
            llLastMonth.setLayoutParams(params);


        }

        // A tab change always starts a fresh list; onOrderResponse replaces the adapter data
        // because page is 1.
        page = 1;
        reqList();


    }

    @Override
    public void onRefresh() {
        // Same reset as a tab change, but the tab styling stays as it is.
        page = 1;
        reqList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses page as it stands; onOrderResponse already advanced it after the last page that
        // still had rows to come.
        reqList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Hides the whole refresh layout, not just the list; only a later non-empty response makes it
     * visible again.
     */
    private void showNO() {
        llNoData.setVisibility(View.VISIBLE);
        srl.setVisibility(View.GONE);
    }


    /**
     * Applies a page of rows, which must come from the latest request. Page 1 replaces the adapter
     * data, later pages append, and page grows only while rows remain. An empty page 1 shows the
     * placeholder, while an empty later page just finishes the load-more spinner.
     */
    public void onOrderResponse(List<OrderInfo> data) {
        // Stops the refresh spinner for every result, empty or not.
        srl.setRefreshing(false);
        if (data != null && data.size() > 0) {
            mOrderInfoList.addAll(data);
            llNoData.setVisibility(View.GONE);
            srl.setVisibility(View.VISIBLE);
            if (page == 1) {
                mWaitAdapter.setNewData(data);
            } else {
                mWaitAdapter.addData(data);
            }

            // Example with total "25": page 1 gives 10 rows, 10 < 25, so page becomes 2; page 2
            // makes 20 < 25, so page 3; page 3 adds 5, 25 ≥ 25, so load-more ends. With an empty
            // total, only the else branch can run.
            if (!Util.isEmpty(mTotal) && mWaitAdapter.getData().size() >= Integer.parseInt(mTotal)) {
                mWaitAdapter.loadMoreEnd();
            } else {
                page++;
                mWaitAdapter.loadMoreComplete();
            }


        } else {
            // A later page with no rows keeps the existing list and only completes the load-more
            // state.
            if (page == 1) {
                showNO();
            } else {
                mWaitAdapter.loadMoreComplete();
            }
        }


    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable propagates as it is. The caller
        // infers T as RuntimeException and writes "throw rethrow(e)", which lets the compiler see
        // that the path never returns normally.
        throw (T) thrown;
    }

}
