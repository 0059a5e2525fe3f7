/*
 * Shows a paged list of team members under three tabs, loaded from a remote endpoint. onCreateView
 * and onClick hand their work to performance and single-click aspects, which call the static
 * onCreateViewBody and onClickBody through the two closure classes. Each tab click sets the level
 * and distance filters. reqList posts these filters with the current page, and onItemListResponse
 * or onItemListFailure switches between the list and the empty view. The field page is shared by
 * every path: resume, refresh and tab changes reset it to 1, and it only advances after a full
 * page of 10 rows, so load-more asks for the next page.
 */
package com.ixrito.com.feng.mine.team;

import android.os.Bundle;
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
import com.ixrito.common.base.base.FNBaseFragment;
import com.ixrito.common.model.TeamInfo;
import com.ixrito.common.network.ApiException;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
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

public class TeamFragment extends FNBaseFragment implements  SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Static join point descriptors, built once in the static block and passed to Factory.makeJP
     * on every onCreateView and onClick call.
     */
    private static JoinPoint.StaticPart createViewJoinPoint;
    private static JoinPoint.StaticPart clickJoinPoint;

    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.line_tab1)
    View lineTab1;
    @BindView(R.id.ll_tab1)
    LinearLayout llTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.line_tab2)
    View lineTab2;
    @BindView(R.id.ll_tab2)
    LinearLayout llTab2;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.line_tab3)
    View lineTab3;
    @BindView(R.id.ll_tab3)
    LinearLayout llTab3;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.tv_no_team)
    TextView tvNoTeam;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    Unbinder unbinder;
    private FansAdapter mFansAdapter;
    /**
     * Backing list given to the adapter when it is created in initView; every non-empty response
     * appends its rows here.
     */
    private List<TeamInfo> mTeamFansInfoList;

    /**
     * 当前页
     */
    private int page = 1;

    /**
     * 当前标签
     */
    private int fans_type = 1;

    /**
     * Read from the "level" argument in onCreateViewBody; it is used only by tab 3 to pick that
     * tab's level and distance.
     */
    private String mLevel = "0";

    /**
     * Level filter sent with each request; it starts at "1", matching tab 1, the initially
     * selected tab.
     */
    private String level = "1";

    /**
     * Distance filter sent with each request, first taken from the "distance" argument and later
     * reassigned by tab clicks; the adapter receives the value current in initView, and
     * reassigning this field later does not change that argument.
     */
    private String mDistance = "";

    static {
        // Must run before any instance exists, because onCreateView and onClick read the
        // descriptors it fills.
        initJoinPoints();
    }

    // Static join point descriptions used by the woven aspects.
    private static void initJoinPoints() {
        Factory factory = new Factory("TeamFragment.java", TeamFragment.class);
        createViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.ixrito.com.feng.mine.team.TeamFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 88);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.mine.team.TeamFragment",
                        "android.view.View", "v", "", "void"), 0);
    }

    /**
     * Intentionally empty; the first load comes from onResume.
     */
    @Override
    public void lazyLoad() {
    }

    // Runs the view creation through the performance aspect.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Wraps the real body in a closure with its arguments; PerformanceAspect decides when
            // to run it, and its result is the inflated View.
            JoinPoint point = Factory.makeJP(createViewJoinPoint, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            PerformanceAspect aspect = PerformanceAspect.aspectOf();
            Object[] args = {this, inflater, container, savedInstanceState, point};
            return (View) aspect.getSetContentViewTime(new TeamFragmentCreateViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect is rethrown unchanged, including checked ones.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Order matters: views must be bound and the list and distance set before initView, because
     * initView uses rv and passes both the list and the distance to the adapter.
     */
    static final View onCreateViewBody(TeamFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint point) {
        View view = inflater.inflate(R.layout.fm_team, container, false);
        fragment.unbinder = ButterKnife.bind(fragment, view);
        fragment.mLevel = fragment.getArguments().getString("level");
        fragment.mDistance = fragment.getArguments().getString("distance");
        fragment.mTeamFansInfoList = new ArrayList<>();
        fragment.initView();
        fragment.initClick();
        return view;
    }

    private void initClick() {
        // The fragment itself handles pull-to-refresh and clicks on all three tabs.
        srl.setOnRefreshListener(this);
        llTab1.setOnClickListener(this);
        llTab2.setOnClickListener(this);
        llTab3.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page restarts at 1 here, so the response replaces the adapter data rather than
        // appending to it.
        page = 1;
        reqList();
    }

    /**
     * Posts page, a fixed size of 10, level and distance, parses the JSON into TeamListInfo, and
     * sends the result to onItemListResponse or the error to onItemListFailure.
     */
    private void reqList() {
        Map<String,String> map = new HashMap<>();
        map.put("page", page+"");
        // The size must stay in step with the threshold of 10 in onItemListResponse that decides
        // whether more pages exist.
        map.put("size", "10");
        map.put("level", level);
        map.put("distance", mDistance);
        HttpOptions.url("https://api.app.example/api/userserver/user/myTeam").params(map)
                .post2ObservableJson()
                .map(s -> JSONUtils.jsonToBean(s, TeamListInfo.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<TeamListInfo>(this) {
                    @Override
                    public void onNext(TeamListInfo info) {
                        onItemListResponse(info);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // The error code is read by casting the throwable to ApiException.
                        onItemListFailure(((ApiException) throwable).getCode(), throwable.getMessage());
                    }
                });
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(manager);
        mFansAdapter = new FansAdapter(mTeamFansInfoList, mContext, mDistance,"");
        rv.setAdapter(mFansAdapter);
        // Attaching the listener to rv makes the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        mFansAdapter.setOnLoadMoreListener(this, rv);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which are null from then on.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at the first page, so the response replaces the adapter data.
        page = 1;
        reqList();
    }

    // Runs the click through the single-click throttling aspect.
    @Override
    public void onClick(View view) {
        try {
            // Same pattern as onCreateView: SingleClickAspect decides whether onClickBody runs for
            // this click.
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, point};
            aspect.throttleClick(new TeamFragmentClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Maps each tab to its index and filters. Tab 3 depends on mLevel: with mLevel "2" it sends
     * distance "2" and level "2", otherwise distance "1" and level "3".
     */
    static final void onClickBody(TeamFragment fragment, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.ll_tab1:
                fragment.fans_type = 1;
                fragment.mDistance = "99";
                fragment.level = "1";
                fragment.change();
                break;
            case R.id.ll_tab2:
                fragment.fans_type = 2;
                fragment.mDistance = "1";
                fragment.level = "2";
                fragment.change();
                break;
            case R.id.ll_tab3:
                fragment.fans_type = 3;
                fragment.mDistance = fragment.mLevel.equals("2") ? "2" : "1";
                fragment.level = fragment.mLevel.equals("2") ? "2" : "3";
                fragment.change();
                break;
            default:
                break;
        }
        // Tracking is recorded for every click, including ids that match no tab.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Highlights the chosen tab with colorCf9e4f and a visible underline, greys the other two,
     * then reloads from page 1; an unknown fans_type changes no styling but still reloads.
     */
    private void change() {
        if (fans_type == 1) {
            tvTab1.setTextColor(getResources().getColor(R.color.colorCf9e4f));
            lineTab1.setVisibility(View.VISIBLE);
            tvTab2.setTextColor(getResources().getColor(R.color.color24));
            lineTab2.setVisibility(View.INVISIBLE);
            tvTab3.setTextColor(getResources().getColor(R.color.color24));
            lineTab3.setVisibility(View.INVISIBLE);
        } else if (fans_type == 2) {
            tvTab1.setTextColor(getResources().getColor(R.color.color24));
            lineTab1.setVisibility(View.INVISIBLE);
            tvTab2.setTextColor(getResources().getColor(R.color.colorCf9e4f));
            lineTab2.setVisibility(View.VISIBLE);
            tvTab3.setTextColor(getResources().getColor(R.color.color24));
            lineTab3.setVisibility(View.INVISIBLE);
        } else if (fans_type == 3) {
            tvTab1.setTextColor(getResources().getColor(R.color.color24));
            lineTab1.setVisibility(View.INVISIBLE);
            tvTab2.setTextColor(getResources().getColor(R.color.color24));
            lineTab2.setVisibility(View.INVISIBLE);
            tvTab3.setTextColor(getResources().getColor(R.color.colorCf9e4f));
            lineTab3.setVisibility(View.VISIBLE);
        }
        page = 1;
        reqList();
    }

    /**
     * Example: page 1 returns 10 rows, so setNewData runs, page becomes 2 and loadMoreComplete is
     * called; the next response returns 4 rows, so addData runs, loadMoreEnd stops paging and page
     * stays 2. An empty first page shows the empty view and returns before the adapter is touched.
     */
    public void onItemListResponse(TeamListInfo info) {
        srl.setRefreshing(false);
        if (info != null) {
            // The list view is restored first, so an empty view left by an earlier response is
            // hidden.
            ShowData();
            // Posted for every non-null response, including an empty first page.
            EventBus.getDefault().post(new TeamEvent(info));
            if (page == 1 && info.getFindFansVO().size() == 0) {
                showEmpty();
                return;
            }
            mTeamFansInfoList.addAll(info.getFindFansVO());
            if (page == 1)
                mFansAdapter.setNewData(info.getFindFansVO());
            else
                mFansAdapter.addData(info.getFindFansVO());
            // Fewer than 10 rows means this was the last page.
            if (Util.isEmpty(info.getFindFansVO()) || info.getFindFansVO().size() < 10)
                mFansAdapter.loadMoreEnd();
            else {
                page++;
                mFansAdapter.loadMoreComplete();
            }
        } else {
            // A null body empties the screen on the first page; on later pages it only ends the
            // load-more spinner.
            if (page == 1) {
                showEmpty();
            } else {
                mFansAdapter.loadMoreComplete();
            }
        }
    }

    public void onItemListFailure(String code, String msg) {
        srl.setRefreshing(false);
        // A failure on the first page replaces the list with the empty view; on later pages the
        // load-more is marked failed and loaded rows stay visible.
        if (page == 1) {
            showEmpty();
        } else {
            mFansAdapter.loadMoreFail();
        }
    }

    /**
     * Hides the refresh container together with the list it holds.
     */
    private void showEmpty() {
        srl.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
    }

    private void ShowData() {
        srl.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
    }


    @Override
    public void onLoadMoreRequested() {
        // Uses the current page, which the last full response already advanced.
        reqList();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked at runtime, so the original throwable is thrown without being
        // declared; the return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
