/*
 * Shows a paged list of team members fetched from a server, filtered by the "distance" argument
 * and by one of four tabs, with an empty view when nothing comes back. onCreateView and onClick
 * hand their real bodies, onCreateViewBody and onClickBody, to AspectJ closures, so the
 * performance aspect times view creation and the single-click aspect decides whether a click runs.
 * reqList posts the current page and tab type and passes the parsed result to onItemListResponse
 * or onItemListFailure, which switch between list and empty views, broadcast a TeamEvent and drive
 * the adapter's load-more state. The fields page and type are shared by every path: visibility,
 * pull-to-refresh and tab clicks reset page to 1, and only a full page of 10 items advances it for
 * the next load-more request.
 */
package com.ixrito.com.feng.mine.team;

import android.os.Bundle;
import android.util.Log;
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
import com.ixrito.com.feng.adapter.FansAdapter;
import com.ixrito.com.feng.event.TeamEvent;
import com.ixrito.com.feng.model.user.team.TeamListInfo;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.common.base.base.FNBaseFragment;
import com.ixrito.common.model.TeamInfo;
import com.ixrito.common.network.ApiException;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.OtherUtils;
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
import org.greenrobot.eventbus.EventBus;

public class FansFragment extends FNBaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Static join point for onCreateView, built once in the static block and combined with the
     * live arguments on every call.
     */
    private static final JoinPoint.StaticPart ON_CREATE_VIEW_PART;
    private static final JoinPoint.StaticPart ON_CLICK_PART;

    // join point descriptions handed to the performance and single-click aspects
    static {
        Factory factory = new Factory("FansFragment.java", FansFragment.class);
        // The signature's "1" is the public modifier flag; the string arguments must match the
        // real method's name, parameter types and return type.
        ON_CREATE_VIEW_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.ixrito.com.feng.mine.team.FansFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 96);
        ON_CLICK_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.mine.team.FansFragment",
                "android.view.View", "v", "", "void"), 0);
    }

    @BindView(R.id.tv_zhishu)
    TextView tvZhishu;
    @BindView(R.id.line_zhishu)
    View lineZhishu;
    @BindView(R.id.ll_zhishu)
    LinearLayout llZhishu;
    @BindView(R.id.tv_today_up)
    TextView tvTodayUp;
    @BindView(R.id.line_today_up)
    View lineTodayUp;
    @BindView(R.id.ll_today_up)
    LinearLayout llTodayUp;
    @BindView(R.id.tv_yes_up)
    TextView tvYesUp;
    @BindView(R.id.line_yes_up)
    View lineYesUp;
    @BindView(R.id.ll_yes_up)
    LinearLayout llYesUp;
    @BindView(R.id.tv_month_up)
    TextView tvMonthUp;
    @BindView(R.id.line_month_up)
    View lineMonthUp;
    @BindView(R.id.ll_month_up)
    LinearLayout llMonthUp;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.ll_go)
    LinearLayout llGo;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * Returned by ButterKnife.bind in onCreateViewBody and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * One-based page number sent to the server; it is advanced only in onItemListResponse after a
     * full page, so a load-more request always asks for the page after the last full one.
     */
    private int page = 1;
    /**
     * Selected tab; 0 is sent to the server as an empty string rather than "0".
     */
    private int type = 0;//0：总数 1：今日up 2：昨日up 3：近1月up
    private FansAdapter mFansAdapter;
    /**
     * Created in onCreateViewBody before initView, which hands this same list to the adapter.
     */
    private List<TeamInfo> mTeamFansInfoList;
    private String mFansNum;
    /**
     * Replaced from the fragment arguments; it is sent with every request, passed to the adapter
     * and picks the first tab's label.
     */
    private String mDistance = "1";
    private String level = "1";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The fragment is both the executing object and the target; the three arguments are
            // kept for the aspect.
            JoinPoint joinPoint = Factory.makeJP(ON_CREATE_VIEW_PART, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            // The order must match the indexes OnCreateViewClosure.run reads: fragment, inflater,
            // container, bundle, join point.
            Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
            // the performance aspect times the real body run by the closure
            return (View) PerformanceAspect.aspectOf()
                    .getSetContentViewTime(new OnCreateViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect or body threw without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Package-private so OnCreateViewClosure, in the same package, can call it when the aspect
     * proceeds.
     */
    View onCreateViewBody(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {

        View view = inflater.inflate(R.layout.fm_fans, container, false);
        // Binding must precede initView and initClick, which use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        // Requires arguments holding a "distance" string, read before initView so the adapter and
        // label see it.
        mDistance = getArguments().getString("distance");
        mTeamFansInfoList = new ArrayList<>();
        initView();
        initClick();

        return view;

    }

    /**
     * Every row listener is this fragment, so all taps go through onClick and the single-click
     * aspect.
     */
    private void initClick() {
        srl.setOnRefreshListener(this);
        llZhishu.setOnClickListener(this);
        llTodayUp.setOnClickListener(this);
        llYesUp.setOnClickListener(this);
        llMonthUp.setOnClickListener(this);
        llGo.setOnClickListener(this);

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reloads the first page of the current type every time the fragment becomes visible.
        page = 1;
        // No data loads before the fragment is first visible, and the current tab is reloaded from
        // page 1 each time it reappears.
        reqList();
    }

    /**
     * Example: page 2 on the "today" tab sends page "2", size "10", the distance and type "1"; the
     * total tab sends type "".
     */
    private void reqList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("size", "10");
        params.put("distance", mDistance);
        String types = "";
        if (type != 0) {
            types = type + "";
        }
        params.put("type", types);//按照什么类型查询 0：总数 1：今日up 2：昨日up 3：近1月up
        // The JSON text is parsed into TeamListInfo, and rxSchedulerHelper sets the threads before
        // the observer delivers the result.
        HttpOptions.url("https://app.example/api/userserver/user/myTeam")
                .params(params)
                .post2ObservableJson()
                .map(data -> JSONUtils.jsonToBean(data, TeamListInfo.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<TeamListInfo>(this) {
                    @Override
                    public void onNext(TeamListInfo teamListInfo) {
                        Log.e("team_fans",teamListInfo.toString());
                        onItemListResponse(teamListInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base handling runs first; then the error's code and message are passed
                        // on so page 1 shows the empty view and later pages mark load-more as
                        // failed.
                        super.onError(e);
                        onItemListFailure(((ApiException) e).getCode(), e.getMessage());
                    }
                });
    }


    private void initView() {
        // The adapter shares mTeamFansInfoList and loads more through onLoadMoreRequested when the
        // list nears its end.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        mFansAdapter = new FansAdapter(mTeamFansInfoList, mContext, mDistance, "");
        rv.setAdapter(mFansAdapter);
        mFansAdapter.setOnLoadMoreListener(this, rv);
        // Only distances "1" and "88" replace the first tab's label; any other value keeps the
        // label from the layout.
        if ("1".equals(mDistance)) {
            tvZhishu.setText("全部专属");
        } else if ("88".equals(mDistance)) {
            tvZhishu.setText("全部推荐");
        }

    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null, which is why srl is null-checked in the network
        // callbacks.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRefresh() {
        // Swipe-down reloads the current tab from the first page.
        page = 1;
        reqList();
    }

    @Override
    public void onClick(View v) {
        try {
            // The clicked view is the join point's only argument.
            JoinPoint joinPoint = Factory.makeJP(ON_CLICK_PART, this, this, v);
            // Order must match OnClickClosure.run: fragment, view, join point.
            Object[] state = {this, v, joinPoint};
            // the single-click aspect decides whether the real body runs
            SingleClickAspect.aspectOf().throttleClick(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Each tab row sets type 0 to 3 and resets page before change() reloads, while the invite row
     * only opens a route; the click is recorded for every view, even ids outside the switch.
     */
    void onClickBody(View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.ll_zhishu:
                type = 0;
                page = 1;
                change();
                break;
            case R.id.ll_today_up:
                type = 1;
                page = 1;
                change();
                break;
            case R.id.ll_yes_up:
                type = 2;
                page = 1;
                change();
                break;
            case R.id.ll_month_up:
                type = 3;
                page = 1;
                change();
                break;
            case R.id.ll_go:
                ArouteUtils.route("fnyxs://meldebex/mine/inviteFriends?fnLogin=1");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Highlights the selected tab's label in colorCf9e4f and shows its underline, while the other
     * three get color24 and hidden underlines; for example type 2 marks the "yes up" tab, then the
     * list is reloaded.
     */
    private void change() {
        if (type == 0) {
            tvZhishu.setTextColor(getResources().getColor(R.color.colorCf9e4f));
            lineZhishu.setVisibility(View.VISIBLE);
            tvTodayUp.setTextColor(getResources().getColor(R.color.color24));
            lineTodayUp.setVisibility(View.INVISIBLE);
            tvYesUp.setTextColor(getResources().getColor(R.color.color24));
            lineYesUp.setVisibility(View.INVISIBLE);
            tvMonthUp.setTextColor(getResources().getColor(R.color.color24));
            lineMonthUp.setVisibility(View.INVISIBLE);
        } else if (type == 1) {
            tvZhishu.setTextColor(getResources().getColor(R.color.color24));
            lineZhishu.setVisibility(View.INVISIBLE);
            tvTodayUp.setTextColor(getResources().getColor(R.color.colorCf9e4f));
            lineTodayUp.setVisibility(View.VISIBLE);
            tvYesUp.setTextColor(getResources().getColor(R.color.color24));
            lineYesUp.setVisibility(View.INVISIBLE);
            tvMonthUp.setTextColor(getResources().getColor(R.color.color24));
            lineMonthUp.setVisibility(View.INVISIBLE);
        } else if (type == 2) {
            tvZhishu.setTextColor(getResources().getColor(R.color.color24));
            lineZhishu.setVisibility(View.INVISIBLE);
            tvTodayUp.setTextColor(getResources().getColor(R.color.color24));
            lineTodayUp.setVisibility(View.INVISIBLE);
            tvYesUp.setTextColor(getResources().getColor(R.color.colorCf9e4f));
            lineYesUp.setVisibility(View.VISIBLE);
            tvMonthUp.setTextColor(getResources().getColor(R.color.color24));
            lineMonthUp.setVisibility(View.INVISIBLE);
        } else if (type == 3) {
            tvZhishu.setTextColor(getResources().getColor(R.color.color24));
            lineZhishu.setVisibility(View.INVISIBLE);
            tvTodayUp.setTextColor(getResources().getColor(R.color.color24));
            lineTodayUp.setVisibility(View.INVISIBLE);
            tvYesUp.setTextColor(getResources().getColor(R.color.color24));
            lineYesUp.setVisibility(View.INVISIBLE);
            tvMonthUp.setTextColor(getResources().getColor(R.color.colorCf9e4f));
            lineMonthUp.setVisibility(View.VISIBLE);
        }
        reqList();
    }


    public void onItemListResponse(TeamListInfo teamListInfo) {
        if (srl != null) {
            // Ends the pull-to-refresh spinner whether or not data came back.
            srl.setRefreshing(false);
        }
        if (teamListInfo != null) {

            mFansNum = teamListInfo.getFansNum();

            // The list view is shown again before the emptiness check, so a non-empty result
            // clears an earlier empty state.
            ShowData();
            // Sent for every non-null response, including an empty first page.
            EventBus.getDefault().post(new TeamEvent(teamListInfo));

            // An empty first page shows the empty view and returns before the adapter or page
            // change.
            if (page == 1 && teamListInfo.getFindFansVO().size() == 0) {
                showEmpty();
                return;
            }
            mTeamFansInfoList.addAll(teamListInfo.getFindFansVO());
            if (page == 1) {
                // Page 1 replaces the adapter's rows, while later pages are appended.
                mFansAdapter.setNewData(teamListInfo.getFindFansVO());
            } else {
                mFansAdapter.addData(teamListInfo.getFindFansVO());
            }
            // Fewer than 10 items means the last page: 7 items end load-more with page unchanged,
            // while exactly 10 move page from 1 to 2 so the next request fetches page 2.
            if (Util.isEmpty(teamListInfo.getFindFansVO())
                    || teamListInfo.getFindFansVO().size() < 10) {
                mFansAdapter.loadMoreEnd();
            } else {
                page++;
                mFansAdapter.loadMoreComplete();
            }
        } else {
            // A null result empties page 1; on later pages it only ends the current load-more so
            // it can be retried.
            if (page == 1) {
                showEmpty();
            } else {
                mFansAdapter.loadMoreComplete();
            }
        }
    }

    public void onItemListFailure(String code, String msg) {
        // Nothing is touched once the host activity is gone.
        if (OtherUtils.isDestroy(mActivity)) return;

        if (srl != null) {
            srl.setRefreshing(false);
        }
        if (page == 1) {
            showEmpty();
        } else {
            mFansAdapter.loadMoreFail();
        }
    }

    /**
     * Hides the refresh layout, and the list inside it, in favour of the no-data layout.
     */
    private void showEmpty() {
        if (OtherUtils.isDestroy(mActivity)) return;
        srl.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
    }


    private void ShowData() {
        if (OtherUtils.isDestroy(mActivity)) return;
        srl.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses page as it stands, which onItemListResponse already advanced after the last full
        // page.
        reqList();
    }

    // rethrows any throwable unchecked, as the aspect advice declares Throwable
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged;
        // the return type lets callers write "throw sneakyThrow(...)" so the compiler sees the
        // method end.
        throw (T) thrown;
    }
}
