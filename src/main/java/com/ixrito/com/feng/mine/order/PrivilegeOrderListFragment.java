/*
 * Shows a paged list of privilege orders, filtered by a row of five status tabs, and lets the user
 * pay again, view redeem codes, copy order numbers or open detail screens. onCreate reads the
 * arguments that newInstance stored, and onCreateView builds the view through a PerformanceAspect
 * closure; initView then selects the starting tab and wires up the list. Tab changes,
 * pull-to-refresh, lazyLoad, visibility changes and refresh events all reset page to 1 and call
 * loadData, and each response either replaces or appends the adapter data. Payment has two steps:
 * startPay sets isStartPay, and only after that does a PrivilegePayEvent from EventBus trigger a
 * lookup of the payment result. Tab and empty-view clicks pass through SingleClickAspect closures,
 * and the EventBus registration lasts from onViewCreated to onDestroyView.
 */
package com.ixrito.com.feng.mine.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrito.com.R;
import com.ixrito.com.feng.dialog.RedeemCodePop;
import com.ixrito.com.feng.event.PrivilegePayEvent;
import com.ixrito.com.feng.event.PrivilegeRefreshEvent;
import com.ixrito.com.feng.goods.privilege.PrivilegePayCompleteActivity;
import com.ixrito.com.feng.goods.privilege.PrivilegePayCompleteActivity2;
import com.ixrito.com.feng.mine.order.details.XiaoJuOrderDetailsActivity;
import com.ixrito.com.feng.mine.order.privilege.PrivilegeOrderAdapter;
import com.ixrito.com.feng.model.ExtParamsBean;
import com.ixrito.com.feng.model.pay.PrivilegePayResult;
import com.ixrito.com.feng.model.privilege.PrivilegeOrderDetail;
import com.ixrito.com.feng.model.privilege.PrivilegeOrderV2Bean;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.BusinessUtil;
import com.ixrito.com.feng.utils.UpPayUtils;
import com.ixrito.common.base.base.FNBaseFragment;
import com.ixrito.common.dialog.PopManager;
import com.ixrito.common.model.PayInfo;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.LogUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.TimeUtil;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.WXUtils;
import com.beltebex.core.aop.PerformanceAspect;
import com.beltebex.core.aop.SingleClickAspect;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 优惠券订单列表
 */
public class PrivilegeOrderListFragment extends FNBaseFragment {

    /**
     * Bundle keys that newInstance writes and onCreate reads back; both values are stored as
     * strings.
     */
    private static final String ORDER_TYPE = "orderType";
    private static final String ORDER_STATUS = "orderStatus";
    // 切面所用的连接点静态信息
    private static JoinPoint.StaticPart onCreateViewJoinPoint = null;
    private static JoinPoint.StaticPart emptyLookClickJoinPoint = null;
    private static JoinPoint.StaticPart tabClickJoinPoint = null;
    private PrivilegeOrderAdapter mOrderAdapter;
    private String mOrderType;
    /**
     * Holds the selected tab index and also the status filter sent to the server. It stays -1 only
     * when the fragment has no arguments, and then no tab is highlighted.
     */
    private int mOrderStatus = -1;             // 0 全部 1 待支付 2 已完成 3 已取消 4 已退款
    private Unbinder unbinder;
    /**
     * Row whose button or copy view was tapped last; getPaySuccess reads it when the pay event
     * arrives, so the result lookup and the completion screen use this order.
     */
    private PrivilegeOrderV2Bean mOrderItem;    //操作对象

    /**
     * Uses the same indexes as statusTabs and mOrderStatus; selectTab rebuilds every tab label
     * from this array.
     */
    private final String[] tabTitles = new String[]{"全部", "待支付", "已完成", "已取消", "已退款"};

    /**
     * Next page to request, starting at 1; loadData advances it only after a page that may not be
     * the last one.
     */
    private int page = 1;
    /**
     * Total row count reported by the last response, used to detect the final page.
     */
    private long total;


    /**
     * Each flag remembers that its value was set before the views were bound, so onViewCreated can
     * apply the stored value once the views exist.
     */
    private boolean isDelayUpdateOrderStatus;
    private int status;
    private boolean isDelayUpdateWaitPayStatus;
    private boolean hasWaitPay;

    static {
        // The static parts must exist before onCreateView or any click handler builds a join point
        // from them.
        initJoinPoints();
    }

    /**
     * Builds static join point descriptions, made of method signature and source location, for
     * onCreateView and the two click handlers; each handler later pairs one of them with its
     * runtime objects through Factory.makeJP.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("PrivilegeOrderListFragment.java", PrivilegeOrderListFragment.class);
        onCreateViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView",
                "com.ixrito.com.feng.mine.order.PrivilegeOrderListFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 173);
        emptyLookClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initList$5",
                "com.ixrito.com.feng.mine.order.PrivilegeOrderListFragment", "android.view.View", "v", "",
                "void"), 0);
        tabClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$new$1",
                "com.ixrito.com.feng.mine.order.PrivilegeOrderListFragment", "android.view.View", "v", "",
                "void"), 0);
    }

    /**
     * Selects a status tab from outside the fragment. The value is applied at once if the tab
     * container is bound and is otherwise kept until onViewCreated. The child at index status gets
     * a programmatic click, which runs that child's own listener; an index at or above the child
     * count, such as 5 with five children, does nothing.
     */
    public void updateOrderStatus(int status) {
        this.status = status;
        if (status_container != null) {
            isDelayUpdateOrderStatus = false;
            final int count = status_container.getChildCount();
            if (count > status) {
                for (int i = 0; i < count; i++) {
                    View view = status_container.getChildAt(i);
                    if (i == status) {
                        view.callOnClick();
                    }
                }
            }
        } else {
            isDelayUpdateOrderStatus = true;
        }
    }

    /**
     * Shows or hides the unpaid-order dot; like updateOrderStatus, it defers the change while the
     * dot view is not yet bound.
     */
    public void updateWaitPayStatus(boolean hasWaitPay) {
        this.hasWaitPay = hasWaitPay;
        if (v_order_unread != null) {
            isDelayUpdateWaitPayStatus = false;
            v_order_unread.setVisibility(hasWaitPay ? View.VISIBLE : View.GONE);
        } else {
            isDelayUpdateWaitPayStatus = true;
        }

    }

    /**
     * Tab labels in status order 0 to 4, filled in by initView. Clicks on the second tab are taken
     * by its wrapping layout, ll_order_list_tab2, not by the text view.
     */
    private TextView[] statusTabs;
    @BindView(R.id.ll_order_list_tab2)
    LinearLayout ll_order_list_tab2;
    @BindView(R.id.tv_order_list_tab1)
    TextView tv_order_list_tab1;
    @BindView(R.id.tv_order_list_tab2)
    TextView tv_order_list_tab2;
    @BindView(R.id.tv_order_list_tab3)
    TextView tv_order_list_tab3;
    @BindView(R.id.tv_order_list_tab4)
    TextView tv_order_list_tab4;
    @BindView(R.id.tv_order_list_tab5)
    TextView tv_order_list_tab5;
    @BindView(R.id.v_order_unread)
    View v_order_unread;
    @BindView(R.id.privilege_order_status_container)
    ViewGroup status_container;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so the registration lasts as long as the
        // view does.
        EventBus.getDefault().register(this);

        // Replays updates that arrived while the bound views were still null; ButterKnife has
        // bound them in onCreateView before this point.
        if (this.isDelayUpdateOrderStatus) {
            updateOrderStatus(status);
        }
        if (this.isDelayUpdateWaitPayStatus) {
            updateWaitPayStatus(hasWaitPay);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mOrderType stays null and mOrderStatus stays -1. A status string that
        // is empty or fails to parse, such as "abc", falls back to 0, the all-orders tab.
        if (getArguments() != null) {
            mOrderType = getArguments().getString(ORDER_TYPE);
            try {
                String os = getArguments().getString(ORDER_STATUS);
                mOrderStatus = !Util.isEmpty(os) ? Integer.parseInt(os) : 0;
            } catch (Exception e) {
                mOrderStatus = 0;
            }
        }
    }

    /**
     * Does the real onCreateView work and runs through OnCreateViewClosure. Binding has to come
     * before initView, because initView uses the bound views.
     */
    static final View onCreateViewBody(PrivilegeOrderListFragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        View view = inflater.inflate(R.layout.fragment_privilege_order_list, container, false);
        fragment.unbinder = ButterKnife.bind(fragment, view);
        fragment.initView();
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Packs the same arguments that the closure unpacks, in the same order, and lets
            // PerformanceAspect time the layout creation; the aspect's return value is the
            // inflated view.
            JoinPoint point = Factory.makeJP(onCreateViewJoinPoint, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            PerformanceAspect aspect = PerformanceAspect.aspectOf();
            Object[] args = {this, inflater, container, savedInstanceState, point};
            // 由性能切面统计布局创建耗时
            return (View) aspect.getSetContentViewTime(new PrivilegeOrderListFragment$OnCreateViewClosure(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect, checked or not, is rethrown unchanged.
            throw rethrow(throwable);
        }
    }

    private void initView() {
        // This order must match tabTitles and the indexes that onTabClick produces.
        statusTabs = new TextView[]{tv_order_list_tab1, tv_order_list_tab2, tv_order_list_tab3, tv_order_list_tab4, tv_order_list_tab5};
        // Passing init as true highlights the starting tab even when it equals mOrderStatus, and
        // it skips the network load; loading is left to lazyLoad and the other refresh paths.
        selectTab(mOrderStatus, true);
        refresh_layout.setOnRefreshListener(refreshLayout -> refresh());
        // Tab 1 reaches the default branch of onTabClick, which gives index 0.
        tv_order_list_tab1.setOnClickListener(selectTabListener);
        ll_order_list_tab2.setOnClickListener(selectTabListener);
        tv_order_list_tab3.setOnClickListener(selectTabListener);
        tv_order_list_tab4.setOnClickListener(selectTabListener);
        tv_order_list_tab5.setOnClickListener(selectTabListener);
        initList();
    }

    /**
     * Lets a BaseOrderActivity host attach its header to this list along with the adapter; a host
     * of any other type adds no header. Called on every first-page response.
     */
    private void addPrivilgeHeader() {
        if (getActivity() instanceof BaseOrderActivity) {
            BaseOrderActivity orderActivity = (BaseOrderActivity) getActivity();
            orderActivity.addHeader(rv_order, mOrderAdapter, "23");
        }
    }

    // 点击经防重复点击切面处理
    private final View.OnClickListener selectTabListener = v -> {
        // Each click is wrapped in a TabClickClosure and handed to
        // SingleClickAspect.throttleClick, which decides whether onTabClick runs.
        try {
            JoinPoint point = Factory.makeJP(tabClickJoinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.throttleClick(new PrivilegeOrderListFragment$TabClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    };

    /**
     * Maps the clicked view to a status index: ll_order_list_tab2 gives 1, tabs 3 to 5 give 2 to
     * 4, and any other view, tv_order_list_tab1 included, gives 0. The click is then reported to
     * Sensors analytics.
     */
    static final void onTabClick(PrivilegeOrderListFragment fragment, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.ll_order_list_tab2:
                fragment.selectTab(1);
                break;
            case R.id.tv_order_list_tab3:
                fragment.selectTab(2);
                break;
            case R.id.tv_order_list_tab4:
                fragment.selectTab(3);
                break;
            case R.id.tv_order_list_tab5:
                fragment.selectTab(4);
                break;
            default:
                fragment.selectTab(0);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Used for taps by the user: selecting the tab that is already active does nothing, so the
     * list does not reload.
     */
    private void selectTab(int index) {
        selectTab(index, false);
    }

    /**
     * Re-labels every tab, bold red for the chosen one and plain for the others, then stores the
     * index as the status filter. Example: index 2 while mOrderStatus is 0 styles the third title,
     * sets mOrderStatus to 2 and refreshes; a second call with index 2 returns at once.
     */
    private void selectTab(int index, boolean init) {
        if (index == mOrderStatus && !init) {
            return;
        }
        for (int i = 0; i < statusTabs.length; i++) {
            TextView tab = statusTabs[i];
            if (index == i) {
                tab.setText(TextUtils.getBuilder(tabTitles[i]).setBold().setForegroundColor(0xFFFF3333).create());
            } else {
                tab.setText(tabTitles[i]);
            }
        }
        mOrderStatus = index;
        if (!init) {
            refresh();
        }
    }

    /**
     * 页面被选中之后，请求第一页数据
     */
    @Override
    public void lazyLoad() {
        // Always restarts from the first page.
        refresh();
    }

    //不可见时数据类型发生变化，下次可见时再刷新
    private boolean nextShowRefreshData;

    /**
     * Called when the host's date filter changes; isVisible comes from the base fragment. A hidden
     * fragment puts off the reload until onVisible.
     */
    public void dataTypeChange() {
        if (isVisible) {
            refresh();
        } else {
            nextShowRefreshData = true;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtils.printMsg("fragment visible___");
        // loadData clears nextShowRefreshData itself once a date type is available; this method
        // does not clear it.
        if (nextShowRefreshData) {
            refresh();
        }
        // The null check covers visibility callbacks that arrive before initList creates the
        // adapter.
        if (mOrderAdapter != null) {
            mOrderAdapter.onResume();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (mOrderAdapter != null) {
            mOrderAdapter.onStop();
        }
    }

    /**
     * Entry point for every reload: it resets to the first page, so the response replaces the list
     * instead of being appended to it.
     */
    private void refresh() {
        page = 1;
        loadData();
    }


    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_order)
    RecyclerView rv_order;

    private void loadData() {
        String dataType = getDateType();
        // When the host gives no date type, the request is skipped and marked for the next
        // onVisible; a non-empty date type clears that mark.
        if (Util.isEmpty(dataType)) {
            nextShowRefreshData = true;
            return;
        } else {
            nextShowRefreshData = false;
        }
        // Requests one page of ten orders for the current order type, date type and status.
        HttpOptions
                .url("https://api.shop.example/api/operationserver/app/rights/getCommonOrderList")
                .params("page", String.valueOf(page))
                .params("size", String.valueOf(10))
                .params("orderType", mOrderType)
                .params("dateType", dataType)
                .params("status", String.valueOf(mOrderStatus))
                .post2ObservableJson()
                .map(o -> {
                    // total is stored in the mapping step, before onNext runs, so the last-page
                    // check below sees the value from this response.
                    total = o.optLong("total");
                    List<PrivilegeOrderV2Bean> result = JSONUtils.jsonToList(o.optString("rows"), PrivilegeOrderV2Bean[].class);
                    // The offset between device clock and server clock is computed once, from the
                    // first item that has both a server time and a pay end time, and reused for
                    // every later such item. Example: device time 10,000 ms and a parsed server
                    // time of 9,000 ms give 1,000 ms. Items missing either time get no offset.
                    Long timeOffset = null;
                    for (PrivilegeOrderV2Bean item : result) {
                        if (item.getServerTime() != null && item.getPayEndTime() != null) {
                            if (timeOffset == null) {
                                timeOffset = (System.currentTimeMillis() - TimeUtil.timeStamp(item.getServerTime()));
                            }
                            item.setCurrentTimeOffset(timeOffset);
                        }
                    }
                    return result;
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<PrivilegeOrderV2Bean>>(this) {
                    @Override
                    public void onNext(List<PrivilegeOrderV2Bean> privilegeOrderBeans) {
                        // Stops the pull-to-refresh spinner for every page, whether or not a pull
                        // started the load.
                        refresh_layout.finishRefresh();
                        // Page 1 replaces the data and adds the header again; while the
                        // pending-payment tab is active, the host's wait-pay reminder is also
                        // updated.
                        if (page == 1) {
                            addPrivilgeHeader();
                            if (mOrderStatus == 1) {
                                if (getActivity() instanceof PrivilegeOrderActivity) {
                                    ((PrivilegeOrderActivity) getActivity()).updateWaitPayRemind();
                                }
                            }
                            mOrderAdapter.setNewData(privilegeOrderBeans);
                        } else {
                            mOrderAdapter.addData(privilegeOrderBeans);
                        }
                        // Paging ends on an empty page or once the loaded rows reach total; a
                        // total of 0 turns the count check off. Example: total 25 arrives as pages
                        // of 10, 10 and 5; after the third page 25 >= 25 ends paging, and page
                        // stays at 3.
                        if (Util.isEmpty(privilegeOrderBeans) || (total > 0 && mOrderAdapter.getData().size() >= total)) {
                            mOrderAdapter.loadMoreEnd();
                        } else {
                            mOrderAdapter.loadMoreComplete();
                            page++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure leaves page unchanged, so the next load-more asks for the same
                        // page again.
                        super.onError(e);
                        refresh_layout.finishRefresh();
                        mOrderAdapter.loadMoreFail();
                    }
                });
    }


    public void initList() {
        // The adapter starts with no data; rows arrive through setNewData and addData in loadData.
        rv_order.setLayoutManager(new LinearLayoutManager(mContext));
        mOrderAdapter = new PrivilegeOrderAdapter(null);
        rv_order.setAdapter(mOrderAdapter);
        // A row tap opens a detail screen chosen by order type: 2 and 3 open the privilege detail,
        // 20 the prepaid detail, 7 the XiaoJu detail, 4 nothing, and any other type the
        // server-routed toDetail.
        mOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            PrivilegeOrderV2Bean orderItem = mOrderAdapter.getItem(position);
            if (orderItem == null) {
                return;
            }
            int orderType = orderItem.getOrderType();
            switch (orderType) {
                case 2:
                case 3:
                    gotoPrivilegeOrderDetail(orderItem);
                    break;
                case 20:
                    gotoPrepaidOrderDetail(orderItem);
                    break;
                case 7:
                    toXiaojuDetail(orderItem);
                    break;
                case 4:
                    break;
                default:
                    toDetail(orderItem);
                    break;
            }
        });
        // A child tap first stores its row in mOrderItem for getPaySuccess, then acts on the
        // button's current label text.
        mOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PrivilegeOrderV2Bean orderItem = mOrderAdapter.getItem(position);
            mOrderItem = orderItem;
            switch (view.getId()) {
                case R.id.tv_order_btn:
                    if (view instanceof TextView) {
                        String text = ((TextView) view).getText().toString();
                        if ("去支付".equals(text)) {
                            // Pay type is "1", which startPay treats as Alipay, unless a
                            // PrivilegeOrderActivity host reports WeChat Pay without Alipay, which
                            // gives "2". A host of any other type always uses "1".
                            String payType = "1";
                            if (getActivity() instanceof PrivilegeOrderActivity) {
                                boolean isAliPay = ((PrivilegeOrderActivity) getActivity()).isAliPay;
                                boolean isWxPay = ((PrivilegeOrderActivity) getActivity()).isWxPay;
                                payType = !isAliPay && isWxPay ? "2" : "1";
                            }
                            // Types 2 and 3 start a new payment here, type 20 opens its detail
                            // screen instead, and other types do nothing.
                            switch (orderItem.getOrderType()) {
                                case 2:
                                case 3:
                                    startPay(payType, String.valueOf(orderItem.getOrderId()));
                                    break;
                                case 20:
                                    gotoPrepaidOrderDetail(orderItem);
                                    break;
                            }
                        } else if ("查看券码".equals(text)) {
                            showRedeemCode(orderItem);
                        } else {
                            View parent = (View) view.getParent().getParent();
                            //点击整条条目
                            parent.callOnClick();
                        }
                    }
                    break;
                case R.id.tv_order_copy:
                    Util.copyText(mContext, orderItem.getOrderNo());
                    ToastUtils.show("订单号复制成功");
                    break;
            }
        });
        // Empty state that the adapter shows when the list has no rows; its look button passes
        // through SingleClickAspect just like the tabs.
        final View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_order_empty, null, false);
        TextView tv_look = emptyView.findViewById(R.id.order_empty_look);
        tv_look.setOnClickListener(v -> {
            try {
                JoinPoint point = Factory.makeJP(emptyLookClickJoinPoint, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, v, point};
                aspect.throttleClick(new PrivilegeOrderListFragment$EmptyLookClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
        mOrderAdapter.setEmptyView(emptyView);
        // Load-more calls loadData directly, so it fetches whichever page the last successful
        // response advanced to.
        mOrderAdapter.setOnLoadMoreListener(PrivilegeOrderListFragment.this::loadData, rv_order);
    }

    /**
     * Runs through EmptyLookClosure. When the context is an Activity, it is passed to
     * BusinessUtil.gotMain with "0"; the click is then reported to analytics.
     */
    static final void onEmptyLookClick(PrivilegeOrderListFragment fragment, View v, JoinPoint point) {
        if (fragment.mContext != null && fragment.mContext instanceof Activity) {
            BusinessUtil.gotMain((Activity) fragment.mContext, "0");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * True only between a successful repayment request and the next PrivilegePayEvent;
     * getPaySuccess ignores events at any other time.
     */
    private boolean isStartPay;

    /**
     * Asks the server for fresh payment parameters for an existing order, then passes them to the
     * Alipay helper when payType is "1" and to WeChat Pay for any other value. isStartPay is set
     * only on success, so after a failed request pay events are ignored.
     */
    protected void startPay(String payType, String orderId) {
        HttpOptions
                .url("https://api.shop.example/api/privilegeserver/anewPay")
                .params("orderId", orderId)
                .params("payType", payType)
                .post2ObservableJson()
                .map(jsonObject -> JSONUtils.jsonToBean(jsonObject, PayInfo.class))
                .subscribe(new BaseObserver<PayInfo>(this) {
                    @Override
                    public void onNext(PayInfo payInfo) {
                        isStartPay = true;
                        if ("1".equals(payType)) {
                            UpPayUtils.getUpPayUtils(mContext).aliPay(getActivity(), payInfo.getAliPayTradeNo());
                        } else {
                            WXUtils.getInstence().init(mContext, 1);
                            WXUtils.getInstence().toWXPay(payInfo);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPaySuccess(final PrivilegePayEvent event) {
        // Clearing the flag first means at most one event is handled per started payment. Status 2
        // only clears the flag; any other status looks up the payment result for the order in
        // mOrderItem.
        if (event == null || !isStartPay) {
            return;
        }
        isStartPay = false;
        if (event.getStatus() != 2) {
            if (mOrderItem == null) return;
            final String orderNum = mOrderItem.getOrderNo();
            HttpOptions.url("https://api.shop.example/api/privilegeserver/pay/getPayResult")
                    .params("orderNo", orderNum)
                    .post2ObservableJson()
                    .map(jsonObject -> JSONUtils.jsonToBean(jsonObject, PrivilegePayResult.class))
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new BaseObserver<PrivilegePayResult>(this) {
                        @Override
                        public void onNext(PrivilegePayResult payResult) {
                            // A positive status reloads the list and opens the completion screen
                            // with the brand id (empty when there is no expansion), the product
                            // id, the order number and, for type 3, the recharge value. Zero or a
                            // negative status shows a failure toast.
                            if (payResult.getStatus() > 0) {
                                refresh();
                                PrivilegeOrderV2Bean.PrivilegeExpansion privilegeExpansion = mOrderItem.getPrivilegeExpansion();
                                Intent intent = new Intent(mContext, PrivilegePayCompleteActivity.class);
                                intent.putExtra("brandId", privilegeExpansion != null ? String.valueOf(privilegeExpansion.getBrandId()) : "");
                                intent.putExtra("productId", mOrderItem.getProductId());
                                if (mOrderItem.getOrderType() == 3) {
                                    PrivilegeOrderV2Bean.OrderTxt orderTxt = mOrderItem.getOrderTxt();
                                    if (orderTxt != null) {
                                        intent.putExtra("rechargeNum", orderTxt.getValue());
                                    }
                                }
                                intent.putExtra("orderNo", orderNum);
                                PrivilegeOrderListFragment.this.startActivity(intent);
                            } else {
                                ToastUtils.show("支付失败");
                            }
                        }
                    });
        }
    }

    /**
     * Promotion recharge orders stop with a toast. Other orders open the phone charge detail,
     * which receives the order number under the orderId extra and the quantity as a string.
     */
    private void gotoPrepaidOrderDetail(PrivilegeOrderV2Bean orderItem) {
        PrivilegeOrderV2Bean.RechargeExpansion rechargeExpansion = orderItem.getRechargeExpansion();
        if (rechargeExpansion != null && rechargeExpansion.getWhetherPromotionOrder()) {
            ToastUtils.show("该订单为推广订单，不可查看详情哦～");
            return;
        }
        Intent intent = new Intent(getActivity(), PhoneChargeOrderDetailActivity.class);
        intent.putExtra("orderId", orderItem.getOrderNo());
        intent.putExtra("quantity", String.valueOf(orderItem.getQuantity()));
        startActivity(intent);
    }

    /**
     * Fetches the order detail and shows its ExtParamsV2 entries in a RedeemCodePop titled with
     * the product name; when the entries are null or empty, a no-code toast appears instead.
     */
    private void showRedeemCode(final PrivilegeOrderV2Bean orderItem) {
        if (orderItem == null) {
            ToastUtils.show("订单不存在");
            return;
        }
        HttpOptions.url("https://api.shop.example/api/privilegeserver/app/order/getOrderDetail")
                .params("orderId", String.valueOf(orderItem.getOrderId()))
                .post2ObservableJson()
                .compose(RxUtils.rxSchedulerHelper())
                .map(jsonObject -> JSONUtils.jsonToBean(jsonObject, PrivilegeOrderDetail.class))
                .subscribe(new BaseObserver<PrivilegeOrderDetail>(PrivilegeOrderListFragment.this) {
                    @Override
                    public void onNext(PrivilegeOrderDetail orderDetail) {
                        List<ExtParamsBean> extParamsV2 = orderDetail.getExtParamsV2();
                        if ((extParamsV2 == null) || extParamsV2.size() == 0) {
                            ToastUtils.show("暂无兑换码！");
                        } else {
                            PopManager.showWindow(mContext, new RedeemCodePop(mContext, extParamsV2, orderItem.getProductName()));
                        }
                    }
                });
    }

    /**
     * H5 orders are routed through toDetail. Otherwise statuses 0, 15 and 18 open
     * PrivilegePayCompleteActivity2 with status, price, overdue time and quantity, and any other
     * status opens PrivilegePayCompleteActivity; both screens get kpage_type and the order id as a
     * string.
     */
    private void gotoPrivilegeOrderDetail(PrivilegeOrderV2Bean orderItem) {
        PrivilegeOrderV2Bean.PrivilegeExpansion privilegeExpansion = orderItem.getPrivilegeExpansion();
        if (privilegeExpansion != null && privilegeExpansion.isWhetherH5Order()) {    // H5 订单走路由跳转
            toDetail(orderItem);
            return;
        }
        Intent intent = new Intent();
        int status = orderItem.getStatus();
        if (status == 0 || status == 15 || status == 18) {
            intent.setClass(mContext, PrivilegePayCompleteActivity2.class);
            intent.putExtra("status", orderItem.getStatus());
            intent.putExtra("order_pay_price", orderItem.getPayPrice());
            intent.putExtra("pay_count_time", orderItem.getUnPayOverdueTime());
            intent.putExtra("order_num", orderItem.getQuantity());
        } else {
            intent.setClass(mContext, PrivilegePayCompleteActivity.class);
        }
        intent.putExtra("kpage_type", 129);
        intent.putExtra("orderId", String.valueOf(orderItem.getOrderId()));
        startActivity(intent);
    }

    /**
     * Opens the XiaoJu detail screen, passing the numeric order id as a string.
     */
    private void toXiaojuDetail(PrivilegeOrderV2Bean orderItem) {
        startActivity(
                new Intent(mContext, XiaoJuOrderDetailsActivity.class)
                        .putExtra("privilege_order_id", String.valueOf(orderItem.getOrderId()))
        );
    }

    /**
     * Needs a brand number and does nothing without one. The server returns a url for the brand
     * number and order type, and ArouteUtils.route opens it.
     */
    private void toDetail(final PrivilegeOrderV2Bean orderItem) {
        final PrivilegeOrderV2Bean.PrivilegeExpansion privilegeExpansion = orderItem.getPrivilegeExpansion();
        if (privilegeExpansion == null || Util.isEmpty(privilegeExpansion.getBrandNo())) return;
        HttpOptions.url("https://api.shop.example/api/privilegeserver/app/index/router")
                .params("brandNo", privilegeExpansion.getBrandNo())
                .params("brandType", String.valueOf(orderItem.getOrderType()))
                .post2ObservableJson()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<JSONObject>(this) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        ArouteUtils.route(jsonObject.optString("url"));
                    }
                });
    }

    /**
     * Takes the date filter from a PrivilegeOrderActivity host; that value may be empty, which
     * puts loading off. A host of any other type gets "3".
     */
    private String getDateType() {
        if (mActivity instanceof PrivilegeOrderActivity) {
            return ((PrivilegeOrderActivity) mActivity).getDateType();
        }
        return "3";
    }

    @Override
    public void onDestroyView() {
        // unbind sets the bound views back to null, so updateOrderStatus and updateWaitPayStatus
        // defer again until the next onViewCreated.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses status "0", the all-orders tab, by default.
     */
    public static PrivilegeOrderListFragment newInstance(String orderType) {
        return newInstance(orderType, "0");
    }

    public static PrivilegeOrderListFragment newInstance(String orderType, String orderStatus) {
        PrivilegeOrderListFragment fragment = new PrivilegeOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_TYPE, orderType);
        bundle.putString(ORDER_STATUS, orderStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe
    public void updateItemList(PrivilegeRefreshEvent refreshEvent) {
        refresh();
    }

    // 不经声明地重新抛出切面中的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
