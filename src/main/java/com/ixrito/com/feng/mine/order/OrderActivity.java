/*
 * Shows a paged list of order commissions, filtered by owner (team), status tab (queryType),
 * platform and the base class's date type. Each filter change goes through change(), which
 * restyles the tabs, resets page to 1 and calls reqList. reqList posts the filters and passes the
 * parsed rows to onOrderResponse or onOrderFailure, which fill the adapter, advance page or show
 * the empty view. Header taps reach onClick_aroundBody0 only through the closure that onClick
 * hands to SingleClickAspect. A tip banner is fetched once, after the first non-empty first page,
 * and is shown again on later first pages unless the user closed it.
 */
package com.ixrito.com.feng.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrito.com.R;
import com.ixrito.com.app.MainActivityFN;
import com.ixrito.com.feng.adapter.OrderAdapter;
import com.ixrito.com.feng.dialog.PresellPoup;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.common.api.IncomeApi;
import com.ixrito.common.dialog.PopManager;
import com.ixrito.common.model.OrderInfo;
import com.ixrito.common.model.PopInfo;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.StatusBarUtil;
import com.ixrito.common.utils.Util;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OrderActivity extends BaseOrderActivity implements View.OnClickListener {
    /**
     * Static description of onClick's execution, built once in ajc$preClinit and combined with
     * this and the view into a fresh JoinPoint on every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.sfl)
    SwipeRefreshLayout sfl;

    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    @BindView(R.id.ll_all)
    LinearLayout llAll;

    @BindView(R.id.ll_wait)
    LinearLayout llWait;

    @BindView(R.id.ll_has)
    LinearLayout llHas;

    @BindView(R.id.ll_miss)
    LinearLayout llMiss;

    @BindView(R.id.ll_wei)
    LinearLayout llWei;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;


    @BindView(R.id.tv_all)
    TextView tvAll;

    @BindView(R.id.tv_wait)
    TextView tvWait;

    @BindView(R.id.tv_has)
    TextView tvHas;

    @BindView(R.id.tv_miss)
    TextView tvMiss;

    @BindView(R.id.tv_wei)
    TextView tvWei;

    @BindView(R.id.tv_no_order)
    TextView tvNoOrder;

    @BindView(R.id.tv_go)
    TextView tvGo;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.ll_my_order)
    LinearLayout llMyOrder;

    @BindView(R.id.ll_team_order)
    LinearLayout llTeamOrder;


    @BindView(R.id.line_all)
    View lineAll;

    @BindView(R.id.line_wait)
    View lineWait;

    @BindView(R.id.line_has)
    View lineHas;

    @BindView(R.id.line_miss)
    View lineMiss;

    @BindView(R.id.line_wei)
    View lineWei;


    @BindView(R.id.tv_my_order)
    TextView tvMyOrder;

    @BindView(R.id.line_my_order)
    View lineMyOrder;

    @BindView(R.id.tv_team_order)
    TextView tvTeamOrder;

    @BindView(R.id.line_team_order)
    View lineTeamOrder;

    @BindView(R.id.ll_date)
    LinearLayout llDate;

    @BindView(R.id.ll_order_platform)
    LinearLayout llOrderPlatform;

    @BindView(R.id.tv_order_platform)
    TextView tvOrderPlatform;


    @BindView(R.id.order_tip_tv)
    TextView tipContentTv;

    @BindView(R.id.order_tip_container)
    View tipContainer;

    @BindView(R.id.order_tip_close)
    View closeTipV;

    /**
     * Owner filter sent as the team parameter: "0" means own orders. Any other value, including
     * null from a missing orderType extra, takes the team branch in change(), showNO and
     * onOrderResponse.
     */
    private String team = "0";

    /**
     * Status filter: "" means all, and "0" to "3" select the wait, has, miss and wei tabs in that
     * order; change() highlights the matching tab.
     */
    private String queryType = "";

    /**
     * Total row count from the latest list response, kept as a string; the map step in reqList
     * sets it before onOrderResponse reads it to decide whether more pages exist.
     */
    private String mTotal;

    /**
     * Platform filter: "" means all platforms, otherwise it holds a PopInfo platform code such as
     * "2".
     */
    private String platform = "";

    /**
     * Platform choices; their index order matters because checkPrivilegeIndex selects an entry by
     * position.
     */
    private List<PopInfo> mPopInfoList;

    private IncomeApi mIncomeApi;

    private PopupOrderSelect mPopupOrderSelect;

    private OrderAdapter mOrderAdapter;

    /**
     * Backing list handed to OrderAdapter at construction; onOrderResponse appends every non-empty
     * batch to it.
     */
    private List<OrderInfo> mOrderInfoList = new ArrayList<>();

    /**
     * 1-based number of the next page to request; each filter change resets it to 1, and it is
     * incremented only after a page that leaves more rows to load.
     */
    private int page = 1;


    /**
     * Tip banner state: isTipInit marks that initTopTip has been requested, isTipClose records the
     * user's close tap for the life of the screen, and isTipConfigOpen holds the server's isOpen
     * flag.
     */
    private boolean isTipInit;
    private boolean isTipClose;
    private boolean isTipConfigOpen;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static join point part for onClick(View v) returning void; it runs from the
     * static initializer, so ajc$tjp_0 is ready before any click.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("OrderActivity.java", OrderActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.mine.order.OrderActivity",
                        "android.view.View", "v", "", "void"), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setStatusBarDarkTheme(this, true);

        mDateQueryType = "1";

        team = getIntent().getStringExtra("orderType");

        String tab = getIntent().getStringExtra("tab");

        platform = getIntent().getStringExtra("platform");
        if (platform == null) {
            platform = "";
        }

        // Tab extras are shifted down by one into queryType: "1" becomes "0" (wait) and "2"
        // becomes "1" (has), while "0" and unknown values mean all ("").
        if (tab == null) {
            queryType = "";
        } else {
            switch (tab) {
                case "0":
                    queryType = "";
                    break;
                case "1":
                    queryType = "0";
                    break;
                case "2":
                    queryType = "1";
                    break;
                case "3":
                    queryType = "2";
                    break;
                case "4":
                    queryType = "3";
                    break;
                default:
                    queryType = "";
                    break;
            }
        }

        mIncomeApi = IncomeApi.newInstance();

        mPopInfoList = new ArrayList<>();
        // initView must run after mPopInfoList exists, because it fills that list and
        // checkPrivilegeIndex then reads from it.
        initView();

        findCommissionStatistics();
    }

    /**
     * Requests the tip configuration and shows the banner with tipInfo only when isOpen is true; a
     * missing isOpen reads as false, and this call never hides the banner. Errors are printed and
     * otherwise ignored, so the banner stays as it was.
     */
    private void initTopTip() {
        addSubscribe(HttpOptions.url("https://api.shop.example/api/orderserver/app/order/getWalletTip")
                .post2ObservableJson()
                .compose(RxUtils.rxSchedulerHelper())
                .doOnNext(object -> {
                    if (object != null) {

                        isTipConfigOpen = object.optBoolean("isOpen");

                        String tip = object.optString("tipInfo");

                        if (isTipConfigOpen) {
                            tipContainer.setVisibility(View.VISIBLE);
                            tipContentTv.setText(tip);
                        }
                    }
                })
                .subscribe(ignored -> {
                }, Throwable::printStackTrace));

    }

    @Override
    protected void handleStatisticsCallBack(boolean isEmpty) {
        change();
    }


    /**
     * Order matters: the platform list is filled before checkPrivilegeIndex indexes it, and both
     * run before the loop that shows the chosen platform's label. All header click listeners route
     * to onClick, and the adapter child clicks, pull-to-refresh and load-more are wired here.
     */
    private void initView() {


        // Index 0 is the all-platforms entry with an empty code; the other entries carry the codes
        // "2" to "5" that are sent as the platform parameter.
        mPopInfoList.add(new PopInfo("电商全部订单", true, ""));
        mPopInfoList.add(new PopInfo("淘宝", false, "2"));
        mPopInfoList.add(new PopInfo("天猫", false, "3"));
        mPopInfoList.add(new PopInfo("拼多多", false, "4"));
        mPopInfoList.add(new PopInfo("京东", false, "5"));


        checkPrivilegeIndex();

        // An empty platform keeps the default label. Otherwise the entry whose code matches sets
        // the label; for example, platform "4" shows the fourth entry's name.
        if (!Util.isEmpty(platform)) {
            for (PopInfo info : mPopInfoList) {
                if (platform.equals(info.getPlatform())) {
                    tvOrderPlatform.setText(info.getType());
                }
            }
        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        //设置布局管理器
        rv.setLayoutManager(layoutManager);


        // The adapter gets team at creation; onOrderResponse calls setOrder_type again before each
        // fill, because team can change.
        mOrderAdapter = new OrderAdapter(mOrderInfoList, mContext, team);
        rv.setAdapter(mOrderAdapter);

        llAll.setOnClickListener(this);
        llWait.setOnClickListener(this);
        llHas.setOnClickListener(this);
        llMiss.setOnClickListener(this);
        llWei.setOnClickListener(this);
        llMyOrder.setOnClickListener(this);
        llTeamOrder.setOnClickListener(this);
        llDate.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvGo.setOnClickListener(this);
        llOrderPlatform.setOnClickListener(this);
        closeTipV.setOnClickListener(this);

        mOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            OrderInfo orderInfo = (OrderInfo) adapter.getItem(position);
            switch (id) {
                case R.id.ll_all:
                    // An item tap opens the goods detail only when the item has an id and its
                    // distance is exactly "0"; any other distance, including null, does nothing.
                    if (orderInfo != null && orderInfo.getItemId() != null) {
                        //0：大于0时不可点击跳转，0时点击可跳转
                        if ("0".equals(orderInfo.getDistance())) {
                            jumpAct(orderInfo);
                        }
                    }
                    break;
                case R.id.ll_copy:
                    if (orderInfo != null) {
                        OtherUtils.copyToBoard1(orderInfo.getTradeParentId(), mContext, "复制成功");
                    }
                    break;
                case R.id.img_presell_label:
                    //预售流程说明
                    PresellPoup.showWindow(OrderActivity.this, true);
                    break;
            }
        });

        // Pull-to-refresh keeps every filter and reloads from page 1 via change(). Load-more calls
        // reqList with the current page, which onOrderResponse has already advanced.
        sfl.setOnRefreshListener(this::change);
        mOrderAdapter.setOnLoadMoreListener(this::reqList, rv);
    }

    /**
     * Selects the platform by list position from the privilegeIndex extra, overriding the platform
     * extra, and defaults an empty team to "0". For example, "3" picks the fourth entry, platform
     * "4". A non-numeric or out-of-range value throws inside the try, is printed, and leaves
     * platform and team unchanged.
     */
    private void checkPrivilegeIndex() {
        String privilege = getIntent().getStringExtra("privilegeIndex");
        if (!Util.isEmpty(privilege)) {
            try {
                int parseInt = Integer.parseInt(privilege);
                platform = mPopInfoList.get(parseInt).getPlatform();
                if (Util.isEmpty(team)) team = "0";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void jumpAct(OrderInfo orderInfo) {
        JumpUtils.toGoodsDetail(mContext, orderInfo.getItemId(), orderInfo.getItemTitle(), orderInfo.getPlatform());

    }

    /**
     * Builds the join point and wraps this, v and the point into a closure; the click logic in
     * onClick_aroundBody0 runs only when that closure, passed to SingleClickAspect.throttleClick,
     * is run.
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            // 经防重复点击切面后再执行 onClick_aroundBody0
            aspect.throttleClick(new OrderActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Any Throwable from the aspect is rethrown unchanged through rethrow$, checked
            // exceptions included.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Static, so the closure can call it with the activity passed in; it reaches private fields
     * and methods through activity. Status and owner taps each set one filter and call change(),
     * which keeps the other filters and reloads page 1.
     */
    static final void onClick_aroundBody0(OrderActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.ll_all:
                activity.queryType = "";
                activity.change();
                break;
            case R.id.ll_wait:
                activity.queryType = "0";
                activity.change();
                break;
            case R.id.ll_has:
                activity.queryType = "1";
                activity.change();
                break;
            case R.id.ll_miss:
                activity.queryType = "2";
                activity.change();
                break;
            case R.id.ll_wei:
                activity.queryType = "3";
                activity.change();
                break;
            case R.id.ll_my_order:
                activity.team = "0";
                activity.change();
                break;
            case R.id.ll_team_order:
                activity.team = "1";
                activity.change();
                break;
            case R.id.tv_go:
                // Opens the main screen with toIndex "0" and then closes this screen.
                activity.startActivity(new Intent(activity.mContext, MainActivityFN.class).putExtra("toIndex", "0"));
                activity.finish();
                break;
            case R.id.ll_date:
                activity.showPicker();
                break;
            case R.id.ll_order_platform:
                activity.showSelectPopup();
                break;
            // Closing sets isTipClose, so later first-page loads in onOrderResponse do not show
            // the banner again.
            case R.id.order_tip_close:
                activity.isTipClose = true;
                activity.tipContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Runs after the switch for every view id, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The popup is built once with the platform current at that moment and reused afterwards. A
     * non-null selection updates the label and platform and reloads page 1 directly with reqList,
     * so the tab styles are left untouched.
     */
    private void showSelectPopup() {

        if (mPopupOrderSelect == null) {
            mPopupOrderSelect = new PopupOrderSelect(mContext, platform, info -> {
                if (info != null) {
                    tvOrderPlatform.setText(info.getType());
                    platform = info.getPlatform();
                    page = 1;
                    reqList();
                }
            });
        }


        PopManager.showWindowAsDropDown(mContext, toolbar, mPopupOrderSelect);
    }

    @Override
    protected void handleSwitchDateCallBack() {
        page = 1;
        reqList();
    }

    /**
     * Restyles the owner tabs from team and the status tabs from queryType, then always resets
     * page to 1 and requests the list. For team orders the adapter header is removed; for own
     * orders onOrderResponse adds it back on page 1. A queryType outside "" and "0" to "3" leaves
     * the status tabs as they were but still triggers the reload.
     */
    private void change() {
        if ("0".equals(team)) {

            tvTeamOrder.setTextColor(getResources().getColor(R.color.color66));
            lineTeamOrder.setVisibility(View.INVISIBLE);
            tvMyOrder.setTextColor(getResources().getColor(R.color.color24));
            lineMyOrder.setVisibility(View.VISIBLE);
        } else {
            tvMyOrder.setTextColor(getResources().getColor(R.color.color66));
            lineMyOrder.setVisibility(View.INVISIBLE);
            tvTeamOrder.setTextColor(getResources().getColor(R.color.color24));
            lineTeamOrder.setVisibility(View.VISIBLE);
            //切换到团队订单的时候把头部去掉
            removeHeader(mOrderAdapter);
        }

        // Exactly one status tab gets the highlight text colour and the bg_17_white background;
        // the other four get color24 and a transparent background.
        if (queryType.equals("")) {
            tvAll.setTextColor(getResources().getColor(R.color.colorff3333));
            llAll.setBackgroundResource(R.drawable.bg_17_white);

            tvWait.setTextColor(getResources().getColor(R.color.color24));
            llWait.setBackgroundColor(getResources().getColor(R.color.transparent));

            tvHas.setTextColor(getResources().getColor(R.color.color24));
            llHas.setBackgroundColor(getResources().getColor(R.color.transparent));

            tvMiss.setTextColor(getResources().getColor(R.color.color24));
            llMiss.setBackgroundColor(getResources().getColor(R.color.transparent));

            tvWei.setTextColor(getResources().getColor(R.color.color24));
            llWei.setBackgroundColor(getResources().getColor(R.color.transparent));

        } else if (queryType.equals("0")) {
            tvAll.setTextColor(getResources().getColor(R.color.color24));
            llAll.setBackgroundColor(getResources().getColor(R.color.transparent));

            tvWait.setTextColor(getResources().getColor(R.color.colorff3333));
            llWait.setBackgroundResource(R.drawable.bg_17_white);

            tvHas.setTextColor(getResources().getColor(R.color.color24));
            llHas.setBackgroundColor(getResources().getColor(R.color.transparent));

            tvMiss.setTextColor(getResources().getColor(R.color.color24));
            llMiss.setBackgroundColor(getResources().getColor(R.color.transparent));

            tvWei.setTextColor(getResources().getColor(R.color.color24));
            llWei.setBackgroundColor(getResources().getColor(R.color.transparent));

        } else if (queryType.equals("1")) {
            tvAll.setTextColor(getResources().getColor(R.color.color24));
            llAll.setBackgroundColor(getResources().getColor(R.color.transparent));

            tvWait.setTextColor(getResources().getColor(R.color.color24));
            llWait.setBackgroundColor(getResources().getColor(R.color.transparent));

            tvHas.setTextColor(getResources().getColor(R.color.colorF3));
            llHas.setBackgroundResource(R.drawable.bg_17_white);

            tvMiss.setTextColor(getResources().getColor(R.color.color24));
            llMiss.setBackgroundColor(getResources().getColor(R.color.transparent));

            tvWei.setTextColor(getResources().getColor(R.color.color24));
            llWei.setBackgroundColor(getResources().getColor(R.color.transparent));

        } else if (queryType.equals("2")) {
            tvAll.setTextColor(getResources().getColor(R.color.color24));
            llAll.setBackgroundColor(getResources().getColor(R.color.transparent));

            tvWait.setTextColor(getResources().getColor(R.color.color24));
            llWait.setBackgroundColor(getResources().getColor(R.color.transparent));

            tvHas.setTextColor(getResources().getColor(R.color.color24));
            llHas.setBackgroundColor(getResources().getColor(R.color.transparent));

            tvMiss.setTextColor(getResources().getColor(R.color.colorF3));
            llMiss.setBackgroundResource(R.drawable.bg_17_white);

            tvWei.setTextColor(getResources().getColor(R.color.color24));
            llWei.setBackgroundColor(getResources().getColor(R.color.transparent));

        } else if (queryType.equals("3")) {
            tvAll.setTextColor(getResources().getColor(R.color.color24));
            llAll.setBackgroundColor(getResources().getColor(R.color.transparent));

            tvWait.setTextColor(getResources().getColor(R.color.color24));
            llWait.setBackgroundColor(getResources().getColor(R.color.transparent));

            tvHas.setTextColor(getResources().getColor(R.color.color24));
            llHas.setBackgroundColor(getResources().getColor(R.color.transparent));

            tvMiss.setTextColor(getResources().getColor(R.color.color24));
            llMiss.setBackgroundColor(getResources().getColor(R.color.transparent));

            tvWei.setTextColor(getResources().getColor(R.color.colorF3));
            llWei.setBackgroundResource(R.drawable.bg_17_white);

        }

        page = 1;
        reqList();

    }


    /**
     * Posts page, a fixed size of 10, the date type, team, queryType and platform. The map step
     * stores total in mTotal and parses rows into OrderInfo objects before the result reaches
     * onNext. Errors pass through BaseObserver's handling and then reach onOrderFailure.
     */
    private void reqList() {


        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(10));
        // An empty date type falls back to "2" and is stored back into mDateType. The value is
        // round-tripped through Integer.parseInt, so "02" is sent as "2".
        if (Util.isEmpty(mDateType)) {
            mDateType = "2";
        }
        params.put("type", String.valueOf(Integer.parseInt(mDateType)));

        //队员订单传1，自己传0
        params.put("team", team);

        params.put("queryType", queryType);

        params.put("platform", platform);

        HttpOptions.url("https://api.shop.example/api/orderserver/app/order/findOrderCommissionList")
                .params(params)
                .post2ObservableJson()
                .map(object -> {
                    mTotal = object.optString("total");
                    return JSONUtils.jsonToList(object.optString("rows"), OrderInfo[].class);
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<OrderInfo>>(this) {
                    @Override
                    public void onNext(List<OrderInfo> beans) {
                        onOrderResponse(beans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onOrderFailure();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIncomeApi.onDestory();
    }

    /**
     * Stops the refresh spinner, then handles three cases. Rows on page 1 replace the adapter
     * data, and rows on later pages are appended. No rows either shows the empty view on page 1 or
     * ends load-more on later pages.
     */
    public void onOrderResponse(List<OrderInfo> data) {
        sfl.setRefreshing(false);
        if (data != null && data.size() > 0) {
            mOrderInfoList.addAll(data);
            llNoData.setVisibility(View.GONE);
            sfl.setVisibility(View.VISIBLE);
            if (page == 1) {
                if ("0".equals(team)) {
                    // Own orders get the header on page 1; change() removes it for team orders.
                    addHeader(rv, mOrderAdapter, "22");
                }

                // The first non-empty page 1 requests the tip once. Later page-1 loads only show
                // it again if the server enabled it and the user has not closed it.
                if (isTipInit) {
                    if (!isTipClose && isTipConfigOpen) {
                        tipContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    isTipInit = true;
                    initTopTip();
                }

                mOrderAdapter.setOrder_type(team);
                mOrderAdapter.setNewData(data);
            } else {
                mOrderAdapter.setOrder_type(team);
                mOrderAdapter.addData(data);
            }

            // Example with size 10 and total "25": page 1 shows 10 rows and page becomes 2, and
            // page 2 shows 20 rows and page becomes 3. Page 3 returns 5 rows, so 25 >= 25 ends
            // load-more and page stays 3. An empty total skips this check and always advances.
            if (!Util.isEmpty(mTotal) && mOrderAdapter.getData().size() >= Integer.parseInt(mTotal)) {
                mOrderAdapter.loadMoreEnd();
            } else {
                page++;
                mOrderAdapter.loadMoreComplete();
            }
        } else {
            // An empty result hides the tip banner, whatever its settings.
            tipContainer.setVisibility(View.GONE);
            if (page == 1) {
                showNO();
            } else {
                mOrderAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * A failed first page shows the empty view just as an empty result does; a failed later page
     * ends load-more.
     */
    public void onOrderFailure() {
        sfl.setRefreshing(false);
        if (page == 1) {
            showNO();
        } else {
            mOrderAdapter.loadMoreEnd();
        }
    }

    /**
     * Hides the list and shows the empty view. Only own orders ("0") get the go-shopping button,
     * which onClick handles under tv_go.
     */
    private void showNO() {
        llNoData.setVisibility(View.VISIBLE);
        sfl.setVisibility(View.GONE);
        if ("0".equals(team)) {
            tvNoOrder.setText("您还没有订单哦，去逛逛吧~");
            tvGo.setVisibility(View.VISIBLE);
        } else {
            tvNoOrder.setText("您的团队没有订单哦~");
            tvGo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page tracking, paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Throws any Throwable without wrapping it: the cast to the type variable T is erased at
     * runtime, so checked exceptions pass through even though onClick declares none. The return
     * type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
