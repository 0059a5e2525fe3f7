/*
 * Shows a paged list of integral records of one type at a time, income (type 0) or expense (type
 * 1), with pull to refresh, load more and two tab headers that also show totals. onCreateView and
 * onClick each hand their body to an AspectJ aspect through a closure (OnCreateViewClosure,
 * OnClickClosure), which calls the static onCreateViewBody or onClickBody. The view body binds the
 * views and runs initView, and the first list request comes from onActivityCreated. reqList,
 * refreshData and applyInfoList share the page and type fields: tab clicks and refresh reset them,
 * events reuse them, and each full reply advances page.
 */
package com.ixrito.com.feng.integral;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrito.com.R;
import com.ixrito.com.feng.event.IntegralEvent;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.common.base.base.FNBaseFragment;
import com.ixrito.common.model.IntegralInfo;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ToastUtils;
import com.beltebex.core.aop.PerformanceAspect;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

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

public class IntegralDetailFragment extends FNBaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final JoinPoint.StaticPart ON_CREATE_VIEW_PART;
    private static final JoinPoint.StaticPart ON_CLICK_PART;

    static {
        Factory factory = new Factory("IntegralDetailFragment.java", IntegralDetailFragment.class);
        ON_CREATE_VIEW_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView",
                "com.ixrito.com.feng.integral.IntegralDetailFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 84);
        ON_CLICK_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.integral.IntegralDetailFragment",
                "android.view.View", "v", "", "void"), 0);
    }

    @BindView(R.id.ll_in)
    LinearLayout llIn;
    @BindView(R.id.ll_out)
    LinearLayout llOut;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srf)
    SwipeRefreshLayout srf;
    @BindView(R.id.tv_in_desc)
    TextView tvInDesc;
    @BindView(R.id.tv_out_desc)
    TextView tvOutDesc;
    @BindView(R.id.tv_no_desc)
    TextView tvNoDesc;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_total_in)
    TextView tvTotalIn;
    @BindView(R.id.tv_total_out)
    TextView tvTotalOut;
    /**
     * Page number the next reqList sends; reset to 1 by refresh and tab clicks, and advanced only
     * after a reply with a full page of 10 rows.
     */
    private int page = 1;
    private int type = 0;//0收益，1支出
    private IntegralDetailAdapter mIntegralDetailAdapter;
    Unbinder unbinder;
    @Override
    public void lazyLoad() {

    }

    /**
     * Body of onCreateView that the aspect runs. Binding must come before initView, which reads
     * the bound views.
     */
    static final View onCreateViewBody(IntegralDetailFragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        View inflate = inflater.inflate(R.layout.integral_fm, container, false);
        fragment.unbinder = ButterKnife.bind(fragment,inflate);
        fragment.initView();
        return inflate;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // The state array order matches the indexes OnCreateViewClosure reads; a throwable
            // from the advice is rethrown as is rather than wrapped.
            JoinPoint point = Factory.makeJP(ON_CREATE_VIEW_PART, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            PerformanceAspect aspect = PerformanceAspect.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, point};
            // 69648: AspectJ closure flags (closure carries this and the join point)
            return (View) aspect.getSetContentViewTime(new OnCreateViewClosure(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load of the current type. An IntegralEvent with refresh 0 also calls reqList.
        reqList();
    }

    private void reqList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("size", "10");
        // Captured so the callback can compare the type at send time with the type at reply time.
        final int reqType = type;
        // The endpoint follows type: income details for 0 and expense details for anything else;
        // both get the page and a fixed size of 10.
        HttpOptions.url(type == 0 ? "https://api.shop.example/api/integralserver/integral/app/getIntegIncomeDetails"
                : "https://api.shop.example/api/integralserver/integral/app/getUserExpendDetails")
                .params(params).post(new HttpCallBack() {
            @Override
            public void onResponse(HttpResult result) {
                // A reply for a tab that is no longer selected is dropped.
                if (reqType != type) return;
                if (result.getSuccess()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.getData());
                        // Rows sit under the rows key of the data JSON; an exception here is only
                        // printed, so the spinner and adapter stay as they were.
                        List<IntegralInfo> myInfos = JSONUtils.jsonToList(jsonObject.optString("rows"), IntegralInfo[].class);
                        Log.i("outttttt", myInfos.size() + "--" + params.toString() + page);
                        refreshData(myInfos);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Error reply: stop the spinner and mark load-more as failed, then skip the
                    // toast when the error code is handled as an expired token.
                    if (srf != null) srf.setRefreshing(false);
                    mIntegralDetailAdapter.loadMoreFail();
                    if (JumpUtils.checkTokenExpiration(result.getErrorCode())) return;
                    ToastUtils.show(result.getErrorMessage() + ":" + result.getErrorCode());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (srf != null) srf.setRefreshing(false);
                ToastUtils.show("请求失败：" + errorMsg);
            }
        });
    }

    private void refreshData(List<IntegralInfo> mInfoList) {
        srf.setRefreshing(false);
            applyInfoList(mInfoList);
    }

    /**
     * Page 1 replaces the adapter's rows and later pages append; fewer than 10 rows ends
     * load-more, exactly 10 advances page. Example: page 1 returns 10 rows, which replace the
     * list, and page becomes 2; page 2 returns 4, which are appended, load-more ends and page
     * stays 2. An empty reply shows the empty panel on page 1 and ends load-more on any later
     * page.
     */
    private void applyInfoList(List<IntegralInfo> list) {
        if (list.size() > 0) {
            showData();
            // The type is set before the rows arrive so they render for the type that was
            // requested.
            mIntegralDetailAdapter.setType(type);
            if (page == 1) {
                mIntegralDetailAdapter.setNewData(list);
            } else {
                mIntegralDetailAdapter.addData(list);
            }
            if (list.size()<10) {
                mIntegralDetailAdapter.loadMoreEnd(true);
            } else {
                page++;
                mIntegralDetailAdapter.loadMoreComplete();
            }
        } else {
            if (page==1)
                showEmpty();
            else
                mIntegralDetailAdapter.loadMoreEnd(true);
        }
    }


    /**
     * showEmpty and showData keep exactly one of the list and the empty panel visible; the empty
     * text depends on the current type.
     */
    private void showEmpty() {
        srf.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
        if (type == 0){
            tvNoDesc.setText("暂无星河币收益记录");
        }else {
            tvNoDesc.setText("暂无星河币支出记录");
        }
    }

    private void showData() {
        srf.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
    }
    private void initView() {
        // Paired with the unregister in onDestroyView, so a re-created view registers once.
        EventBus.getDefault().register(this);
        llIn.setOnClickListener(this);
        llOut.setOnClickListener(this);
        srf.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        // The adapter starts empty with the current type; registering load-more against rv lets
        // the adapter call onLoadMoreRequested when the list end is reached.
        mIntegralDetailAdapter = new IntegralDetailAdapter(new ArrayList<IntegralInfo>(), type);
        rv.setAdapter(mIntegralDetailAdapter);
        mIntegralDetailAdapter.setOnLoadMoreListener(this, rv);
    }

    /**
     * Fills the totals from each IntegralEvent the activity posts. Null totals show as "0", and
     * only refresh 0 reloads the list.
     */
    @Subscribe( priority = 0 , threadMode = ThreadMode.MAIN )
    public void getEvent(final IntegralEvent event) {
        if (event != null) {
            tvTotalIn.setText(event.getIn()==null?"0":event.getIn());
            tvTotalOut.setText(event.getOut()==null?"0":event.getOut());
            // Reloads with the current type and page; page is not reset here.
            if (event.getRefresh()==0)
            reqList();
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        try {
            // The state array order matches OnClickClosure's indexes; the aspect decides whether
            // onClickBody runs for this click.
            JoinPoint point = Factory.makeJP(ON_CLICK_PART, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.throttleClick(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * A tab click switches type, restarts at page 1 and clears the rows before setState reloads,
     * so the reply replaces rather than appends. Other ids change nothing, but every click is
     * still reported to the tracking helper.
     */
    static final void onClickBody(IntegralDetailFragment fragment, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.ll_in:
                fragment.type = 0;
                fragment.page = 1;
                fragment.mIntegralDetailAdapter.setNewData(null);
                fragment.setState();
                break;
            case R.id.ll_out:
                fragment.type = 1;
                fragment.page = 1;
                fragment.mIntegralDetailAdapter.setNewData(null);
                fragment.setState();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The selected tab's total and label take color22 and the other tab's take color99; the reload
     * follows the recolour.
     */
    private void setState() {
        if (type == 0) {
            tvTotalIn.setTextColor(getResources().getColor(R.color.color22));
            tvInDesc.setTextColor(getResources().getColor(R.color.color22));
            tvTotalOut.setTextColor(getResources().getColor(R.color.color99));
            tvOutDesc.setTextColor(getResources().getColor(R.color.color99));
        } else {
            tvTotalIn.setTextColor(getResources().getColor(R.color.color99));
            tvInDesc.setTextColor(getResources().getColor(R.color.color99));
            tvTotalOut.setTextColor(getResources().getColor(R.color.color22));
            tvOutDesc.setTextColor(getResources().getColor(R.color.color22));
        }
        reqList();

    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the reply replace the list.
        page = 1;
        reqList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page that applyInfoList already advanced after the last full reply.
        reqList();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
