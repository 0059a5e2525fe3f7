/*
 * Shows a paged, pull-to-refresh list of income records for one tab type read from the fragment
 * arguments. onCreateView goes through PerformanceAspect into onCreateView_aroundBody0, which
 * binds views, builds the adapter and asks for the first page. reqList posts the page and size to
 * an endpoint chosen by type, maps the JSON "rows" to IncomeInfo and hands them to
 * onItemListResponse after the schedulers set by RxUtils. The fields page, mTotal and mReqId are
 * shared by refresh, load-more and the responses. A request id lets only the newest call change
 * the list.
 */
package com.ixrito.com.feng.mine.income;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrito.com.R;
import com.ixrito.com.feng.adapter.IncomeAdapter;
import com.ixrito.common.base.base.FNBaseFragment;
import com.ixrito.common.model.IncomeInfo;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.Util;
import com.beltebex.core.aop.PerformanceAspect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TotalIncomeFragment extends FNBaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static JoinPoint.StaticPart ajc$tjp_0;

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv_income)
    RecyclerView rvIncome;
    private IncomeAdapter mIncomeAdapter;
    private int type = 0;
    /**
     * Next page to request. Starts at 1, is reset by onRefresh and goes up only after a page that
     * leaves more to load.
     */
    private int page = 1;
    private TextView emptyTv;
    private TextView emptyBtn;
    Unbinder unbinder;
    private List<IncomeInfo> mIncomeInfoList;
    /**
     * Total record count as a string from the newest response, compared with the adapter size to
     * stop load-more.
     */
    private String mTotal;
    // Id of the latest reqList call. Responses of earlier calls are ignored.
    private volatile int mReqId;

    static {
        ajc$preClinit();
    }

    // Join point for onCreateView, used by the woven PerformanceAspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("TotalIncomeFragment.java", TotalIncomeFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView",
                        "com.ixrito.com.feng.mine.income.TotalIncomeFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 63);
    }

    static final View onCreateView_aroundBody0(TotalIncomeFragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        View view = inflater.inflate(
                R.layout.income_fm, container, false);
        // Keeps the Unbinder so onDestroyView can release these bindings.
        fragment.unbinder = ButterKnife.bind(fragment, view);
        fragment.mIncomeInfoList = new ArrayList<>();
        // Arguments must be present here. getInt gives 0 if "type" is missing.
        fragment.type = fragment.getArguments().getInt("type");
        // The order matters: initView needs mIncomeInfoList, and initClick needs the adapter that
        // initView creates.
        fragment.initView();
        fragment.initClick();
        fragment.reqList();
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The three onCreateView arguments are passed as an array for the join point.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            PerformanceAspect aspect = PerformanceAspect.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, point};
            // view creation is timed through the performance aspect
            return (View) aspect.getSetContentViewTime(new TotalIncomeFragment$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Passes the aspect's Throwable out unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    private void initClick(){
        srl.setOnRefreshListener(this);
        mIncomeAdapter.setOnLoadMoreListener(this, rvIncome);
    }

    private void initView(){
        mIncomeAdapter = new IncomeAdapter(mIncomeInfoList, getActivity(), type);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvIncome.setLayoutManager(linearLayoutManager);
        rvIncome.setAdapter(mIncomeAdapter);
        // The adapter shows this view while its data is empty.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, null);
        mIncomeAdapter.setEmptyView(view);
        emptyTv = (TextView)view.findViewById(R.id.empty_tv);
        emptyTv.setText("暂无收入明细");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1. The new request id from reqList makes any pending load-more response
        // be ignored.
        page = 1;
        reqList();
    }

    private void reqList(){
        Map<String, String> params = new HashMap<>();
        params.put("page", page+"");
        params.put("size", 10+"");
        // Only type 1 adds status=2 to the request.
        if(String.valueOf(type).equals("1")){
            params.put("status", 2+"");
        }
        // Each call takes a new id that the map step and the observer capture. Example: a
        // load-more gets id 2, then a refresh gets id 3; when id 2's rows arrive, mReqId is 3, so
        // onNext returns without touching the list.
        final int reqId = ++mReqId;
        String url = "";
        if(type == 2){ //已收益
            url = "https://api.example/api/orderserver/app/order/findSettlementList";
        }else if(type == 1){
            url = "https://api.example/api/orderserver/app/order/findUserApplyList";
        }
        HttpOptions.url(url)
                .params(params)
                .post2ObservableJson()
                .map(jsonObject -> {
                    // Only the newest request may set mTotal, so a late response cannot move the
                    // point where loading stops.
                    if (reqId == mReqId) {
                        mTotal = jsonObject.optString("total");
                    }
                    String data = jsonObject.optString("rows");
                    return JSONUtils.jsonToList(data, IncomeInfo[].class);
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<IncomeInfo>>(this) {

                    @Override
                    public void onNext(List<IncomeInfo> list) {
                        if (reqId != mReqId) {
                            return;
                        }
                        onItemListResponse(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs even for stale requests; only the UI reset below
                        // is skipped for them.
                        super.onError(e);
                        if (reqId != mReqId) {
                            return;
                        }
                        srl.setRefreshing(false);
                        // On page 1 only the spinner stops. Later pages mark load-more as failed,
                        // and page is left unchanged, so a retry asks for the same page.
                        if (page != 1) {
                            mIncomeAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the current page, which was already advanced after the last page that had more
        // to load.
        reqList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onItemListResponse(List<IncomeInfo> data) {
        srl.setRefreshing(false);
        // With a null or empty list, page 1 leaves the adapter as it is, and a later page ends
        // load-more.
        if (data != null && data.size() > 0) {
            srl.setVisibility(View.VISIBLE);
            mIncomeInfoList.addAll(data);
            if (page == 1) {
                // Page 1 replaces the adapter's rows, so a refresh drops the old list.
                mIncomeAdapter.setNewData(data);
            } else {
                mIncomeAdapter.addData(data);
            }
            // Example with 10 per page and mTotal "25": after page 2 the adapter holds 20, below
            // 25, so page becomes 3; after page 3 it holds 25, so load-more ends. parseInt throws
            // if mTotal is not numeric.
            if (!Util.isEmpty(mTotal) && mIncomeAdapter.getData().size() >= Integer.parseInt(mTotal)) {
                mIncomeAdapter.loadMoreEnd();
            } else {
                page++;
                mIncomeAdapter.loadMoreComplete();
            }
        } else {
            if (page != 1) {
                mIncomeAdapter.loadMoreEnd();
            }
        }
    }



    @Override
    public void lazyLoad() {
    }

    /**
     * T is inferred as RuntimeException at the call site, so a checked Throwable can be thrown
     * without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
