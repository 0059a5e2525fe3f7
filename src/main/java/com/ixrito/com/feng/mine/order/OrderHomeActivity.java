/*
 * Shows an income report screen made of overall earnings totals from one request and per-platform
 * order and commission statistics, for a chosen date tab, from another. onCreate reads the date
 * tab and an optional account from the intent, attaches the click listener, requests the totals,
 * then calls change(), which restyles the four date tabs and fires reqData(). Every click passes
 * through onClick, which hands a ClickClosure to SingleClickAspect; click(View) runs only when the
 * aspect proceeds with it. The last statistics list stays in dateTypeAllInfos, so picking a
 * platform in the dialog reruns mapList() and setIncomeReport() without a new request. The fields
 * date and mPlatform are shared by the requests, the tab styling and the extras passed to other
 * screens.
 */
package com.ixrito.com.feng.mine.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrito.com.R;
import com.ixrito.com.feng.mine.income.MyIncomeActivity;
import com.ixrito.com.feng.utils.BusinessUtil;
import com.ixrito.com.feng.web.WebActivity;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.model.IncomeReportInfo;
import com.ixrito.common.model.LoginInfo;
import com.ixrito.common.model.OrderHomeInfo;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.StatusBarUtil;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UpDateUserUtiles;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.view.MyScrollView;
import com.google.gson.Gson;
import com.beltebex.common.arouter.ARouterUtilsKt;
import com.beltebex.core.aop.SingleClickAspect;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Description: 我的收入报表
 */
public class OrderHomeActivity extends FNBaseActivity implements View.OnClickListener {

    /**
     * Result of mapList. For platform 0, info holds sums over all records; otherwise it holds the
     * first record whose platform matches. orderCount and incomeSum are its self plus team values.
     * When nothing matched, info stays null, and setIncomeReport shows a toast instead of updating
     * the views.
     */
    private static class IncomeReportBean {
        //选中的统计
        public IncomeReportInfo info;
        //总收益
        public double incomeSum;
        //总订单数
        public int orderCount;
    }

    /**
     * Static description of the execution of onClick(View), built once in the static block; each
     * onClick call builds its runtime JoinPoint from it.
     */
    private static JoinPoint.StaticPart CLICK_JOIN_POINT;

    static {
        Factory factory = new Factory("OrderHomeActivity.java", OrderHomeActivity.class);
        CLICK_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.mine.order.OrderHomeActivity",
                        "android.view.View", "v", "", "void"), 0);
    }

    /**
     * ButterKnife.bind in onCreate fills these views, so they are null until after setContentView
     * and bind have run.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_zuan_total)
    TextView tvZuanTotal;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_this_jiesuan)
    TextView tvThisJiesuan;
    @BindView(R.id.ll_this_jiesuan)
    LinearLayout llThisJiesuan;
    @BindView(R.id.tv_last_jiesuan)
    TextView tvLastJiesuan;
    @BindView(R.id.ll_last_jiesuan)
    LinearLayout llLastJiesuan;
    @BindView(R.id.tv_wait_income)
    TextView tvWaitIncome;
    @BindView(R.id.ll_wait_income)
    LinearLayout llWaitIncome;
    @BindView(R.id.ll_three_title)
    LinearLayout llThreeTitle;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.ll_today)
    LinearLayout llToday;
    @BindView(R.id.tv_yesterday)
    TextView tvYesterday;
    @BindView(R.id.ll_yesterday)
    LinearLayout llYesterday;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.ll_month)
    LinearLayout llMonth;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.ll_last)
    LinearLayout llLast;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.scroll_view)
    MyScrollView scrollView;
    @BindView(R.id.line_today)
    View lineToday;
    @BindView(R.id.line_yesterday)
    View lineYesterday;
    @BindView(R.id.line_month)
    View lineMonth;
    @BindView(R.id.line_last)
    View lineLast;
    @BindView(R.id.report_ll_platform_menu)
    LinearLayout report_ll_platform_menu;
    @BindView(R.id.report_tv_platform_menu)
    TextView report_tv_platform_menu;
    @BindView(R.id.report_iv_platform_menu)
    ImageView report_iv_platform_menu;
    @BindView(R.id.report_tv_sum_tab1)
    TextView report_tv_sum_tab1;
    @BindView(R.id.report_tv_sum_tab2)
    TextView report_tv_sum_tab2;
    @BindView(R.id.report_tv_my_promote_count)
    TextView report_tv_my_promote_count;
    @BindView(R.id.report_tv_my_promote_income)
    TextView report_tv_my_promote_income;
    @BindView(R.id.report_tv_team_promote_count)
    TextView report_tv_team_promote_count;
    @BindView(R.id.report_tv_team_promote_income)
    TextView report_tv_team_promote_income;


    /**
     * Created on the first click of the platform menu and reused for every later click, so its
     * callback and dismiss listener are attached only once.
     */
    private ReportSelectPlatformDialog mReportSelectPlatformDialog;
    /**
     * Selected date tab: 1 is ll_today, 2 ll_yesterday, 3 ll_month and 4 ll_last, as set in click.
     * It is sent as the "type" parameter of reqData and as the "dateType" extra for OrderActivity.
     */
    private int date = 1;
    //0:全部  1:自营  2:淘宝  3:天猫  4:拼多多  5:京东  6:美团  9:唯品会
    private int mPlatform = 0;
    /**
     * Latest statistics list for the current date, set only by reqData. It is null until the first
     * response arrives, and the platform dialog recomputes the report only once it is non-null.
     */
    private List<IncomeReportInfo> dateTypeAllInfos;
    /**
     * Known either from the intent or from reqMyInfo().
     */
    private LoginInfo mInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_income_order);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        String dateType = getIntent().getStringExtra("dateType");
        // A missing or empty extra falls back to "1", the today tab; "3", for example, selects the
        // month tab. Any non-numeric text makes Integer.parseInt throw NumberFormatException here.
        date = Integer.parseInt(dateType == null || dateType.equals("") ? "1" : dateType);
        // Null when the caller passed no "info" extra; that case is handled after the listeners
        // are attached.
        mInfo = (LoginInfo) getIntent().getSerializableExtra("info");
        initView();
        // Listeners are attached at once; with no "info" extra the account is fetched by
        // reqMyInfo().
        initClick();
        if (mInfo == null) {
            reqMyInfo();
        }
        // Totals are requested once per activity. change() also calls reqData, so the statistics
        // for the initial tab load without a click.
        reqIncome();
        change();
    }

    /**
     * Registers this activity as the click listener of every interactive view. setOnClickListener
     * replaces any earlier listener, so calling this again from reqMyInfo does not add a second
     * one.
     */
    private void initClick() {
        ivClose.setOnClickListener(this);
        llBack.setOnClickListener(this);
        llToday.setOnClickListener(this);
        llYesterday.setOnClickListener(this);
        llMonth.setOnClickListener(this);
        llLast.setOnClickListener(this);
        report_ll_platform_menu.setOnClickListener(this);
        llWaitIncome.setOnClickListener(this);
        report_tv_my_promote_count.setOnClickListener(this);
        report_tv_my_promote_income.setOnClickListener(this);
        report_tv_team_promote_count.setOnClickListener(this);
        report_tv_team_promote_income.setOnClickListener(this);
    }

    /**
     * Skipped when no token is stored. Otherwise it posts to the account endpoint, parses the body
     * with Gson into LoginInfo on the mapping step, then switches threads through RxUtils before
     * subscribing.
     */
    private void reqMyInfo() {
        if (Util.isEmpty(UserInfoUtils.getToken())) return;
        HttpOptions.url("https://api.example/api/userserver/user/myAccountInfo")
                .post2Observable()
                .map(s -> new Gson().fromJson(s, LoginInfo.class))
                .compose(RxUtils.rxSchedulerHelper()).subscribe(new BaseObserver<LoginInfo>(this) {
            @Override
            public void onNext(LoginInfo loginInfo) {
                // The fetched account replaces the missing intent extra and is handed to
                // UpDateUserUtiles.upDate after the listeners are reattached.
                mInfo = loginInfo;
                initClick();
                UpDateUserUtiles.upDate(loginInfo);
            }

            @Override
            public void onError(Throwable e) {
                // Error handling is left entirely to BaseObserver.
                super.onError(e);
            }
        });
    }

    private void initView() {
        tvTitle.setText("收益报表");
        ivClose.setVisibility(View.VISIBLE);
        // ivClose acts as the help button: its click opens reqH5 and does not close anything.
        ivClose.setImageResource(R.drawable.iv_wenhao1);
        List<TextView> list = new ArrayList<>();
        list.add(tvZuanTotal);
        list.add(tvLastJiesuan);
        list.add(tvThisJiesuan);
        list.add(tvWaitIncome);
        list.add(tvWaitIncome);
        list.add(tvWaitIncome);
        list.add(tvWaitIncome);
        list.add(tvWaitIncome);
        // Applies OtherUtils.setFontStyle to the total and settlement figure views listed above.
        OtherUtils.setFontStyle(list, mContext);
    }

    public void showDesrptionDailog(View view) {
        BusinessUtil.showReceiveDesrptionDailog(view);
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point records this activity as both this and target, with v as its single
            // argument.
            JoinPoint point = Factory.makeJP(CLICK_JOIN_POINT, this, this, v);
            // the click reaches click(View) only if SingleClickAspect lets it through
            SingleClickAspect.aspectOf().throttleClick(
                    new ClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw is never reached; it only gives the catch
            // block a statement that ends it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Package-private so that ClickClosure, in the same package, can call it once the aspect
     * proceeds. Every path reports the click to SensorsDataAutoTrackHelper exactly once: the two
     * early returns report it themselves, and all other paths reach the call at the end.
     */
    void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_close:
                reqH5();
                break;
            case R.id.ll_today:
                // Each date tab stores its number, then change() restyles the tabs and requests
                // that period's statistics.
                date = 1;
                change();
                break;
            case R.id.ll_yesterday:
                date = 2;
                change();
                break;
            case R.id.ll_month:
                date = 3;
                change();
                break;
            case R.id.ll_last:
                date = 4;
                change();
                break;
            case R.id.ll_wait_income:
                // Opens the income screen with type 0.
                toIncome(0);
                break;
            case R.id.report_ll_platform_menu:
                if (mReportSelectPlatformDialog == null) {
                    // The callback stores the chosen platform code and rebuilds the report from
                    // the cached list. A count that Integer.parseInt rejects in mapList surfaces
                    // here as NumberFormatException and is shown as the same no-data toast.
                    mReportSelectPlatformDialog = new ReportSelectPlatformDialog(mContext, bean -> {
                        mPlatform = bean.code;
                        if (dateTypeAllInfos != null) {
                            try {
                                setIncomeReport(mapList());
                            } catch (NumberFormatException e) {
                                ToastUtils.show("暂无对应平台数据！！");
                            }
                        }
                    });
                    mReportSelectPlatformDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // The arrow is turned back when the dialog closes by any means,
                            // undoing the 180 degree turn applied when it opened.
                            report_iv_platform_menu.setRotation(0);
                        }
                    });
                }
                mReportSelectPlatformDialog.show();
                // Turns the menu arrow to show the dialog is open.
                report_iv_platform_menu.setRotation(180);
                break;
            case R.id.report_tv_my_promote_count:
            case R.id.report_tv_my_promote_income:
                // With platform 0, all platforms, there is no single list to open, so the click is
                // only reported. The method returns here so the report at the end is not sent
                // twice.
                if (mPlatform == 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (mPlatform == 1) {
                    // Platform code 1 opens the routed mall order list with no extras.
                    ARouterUtilsKt.startRouter("/order/mallList");
                    break;
                }
                Intent intent1 = new Intent(mContext, OrderActivity.class);
                intent1.putExtra("orderType", "0");
                intent1.putExtra("dateType", String.valueOf(date));
                // mPlatform is never 0 at this point, so the extra is always its number; for
                // example, 4 becomes "4".
                intent1.putExtra("platform", mPlatform == 0 ? "" : String.valueOf(mPlatform));
                startActivity(intent1);
                break;
            case R.id.report_tv_team_promote_count:
            case R.id.report_tv_team_promote_income:
                if (mPlatform == 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (mPlatform == 1) {
                    // Same routing as the self-promotion case, but the postcard carries orderType
                    // "1" and channelTab "0". The lambda returns Unit.INSTANCE because the Kotlin
                    // function type expects a Unit result.
                    ARouterUtilsKt.startRouter("/order/mallList", postcard -> {
                        postcard.withString("orderType", "1");
                        postcard.withString("channelTab", "0");
                        return Unit.INSTANCE;
                    });
                    break;
                }
                Intent intent2 = new Intent(mContext, OrderActivity.class);
                // orderType "1" marks the team list; the self-promotion branch above sends "0".
                intent2.putExtra("orderType", "1");
                intent2.putExtra("dateType", String.valueOf(date));
                intent2.putExtra("platform", mPlatform == 0 ? "" : String.valueOf(mPlatform));
                startActivity(intent2);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void reqH5() {
        // The loading view is dismissed on both the success and the error path, so it does not
        // stay on screen after the request ends.
        ViewLoading.show(mContext);
        HttpOptions.url("https://api.example/api/operationserver/app/config/getValueByKey")
                .params("key", "income_statement_config")
                .params("type", "1")
                .post2Observable()
                .compose(RxUtils.rxSchedulerHelper()).subscribe(new BaseObserver<String>(this) {
            @Override
            public void onNext(String o) {
                ViewLoading.dismiss(mContext);
                // A non-null response body is used directly as the page URL for WebActivity; a
                // null body shows a failure toast.
                if (o != null) {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("url", o);
                    intent.putExtra("title", "收益说明");
                    startActivity(intent);
                } else {
                    ToastUtils.show("请求失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                ViewLoading.dismiss(mContext);
                super.onError(e);
            }
        });
    }

    /**
     * The "date" extra is always 1, whichever tab is selected; only "type" comes from the
     * argument.
     */
    private void toIncome(int home) {
        Intent intent = new Intent(mContext, MyIncomeActivity.class);
        intent.putExtra("date", 1);
        intent.putExtra("type", home);
        startActivity(intent);
    }

    private void change() {
        // Exactly one branch highlights the selected tab with color22, bold text and a visible
        // underline, and dims the other three. A date outside 1 to 4 leaves the styling unchanged
        // but still triggers the request below.
        if (date == 1) {
            tvToday.setTextColor(getResources().getColor(R.color.color22));
            tvToday.setTypeface(null, Typeface.BOLD);
            lineToday.setVisibility(View.VISIBLE);
            tvYesterday.setTextColor(getResources().getColor(R.color.color66));
            tvYesterday.setTypeface(null, Typeface.NORMAL);
            lineYesterday.setVisibility(View.INVISIBLE);
            tvMonth.setTextColor(getResources().getColor(R.color.color66));
            tvMonth.setTypeface(null, Typeface.NORMAL);
            lineMonth.setVisibility(View.INVISIBLE);
            tvLast.setTextColor(getResources().getColor(R.color.color66));
            tvLast.setTypeface(null, Typeface.NORMAL);
            lineLast.setVisibility(View.INVISIBLE);
        } else if (date == 2) {
            tvToday.setTextColor(getResources().getColor(R.color.color66));
            tvToday.setTypeface(null, Typeface.NORMAL);
            lineToday.setVisibility(View.INVISIBLE);
            tvYesterday.setTextColor(getResources().getColor(R.color.color22));
            tvYesterday.setTypeface(null, Typeface.BOLD);
            lineYesterday.setVisibility(View.VISIBLE);
            tvMonth.setTextColor(getResources().getColor(R.color.color66));
            tvMonth.setTypeface(null, Typeface.NORMAL);
            lineMonth.setVisibility(View.INVISIBLE);
            tvLast.setTextColor(getResources().getColor(R.color.color66));
            tvLast.setTypeface(null, Typeface.NORMAL);
            lineLast.setVisibility(View.INVISIBLE);
        } else if (date == 3) {
            tvToday.setTextColor(getResources().getColor(R.color.color66));
            tvToday.setTypeface(null, Typeface.NORMAL);
            lineToday.setVisibility(View.INVISIBLE);
            tvYesterday.setTextColor(getResources().getColor(R.color.color66));
            tvYesterday.setTypeface(null, Typeface.NORMAL);
            lineYesterday.setVisibility(View.INVISIBLE);
            tvMonth.setTextColor(getResources().getColor(R.color.color22));
            tvMonth.setTypeface(null, Typeface.BOLD);
            lineMonth.setVisibility(View.VISIBLE);
            tvLast.setTextColor(getResources().getColor(R.color.color66));
            tvLast.setTypeface(null, Typeface.NORMAL);
            lineLast.setVisibility(View.INVISIBLE);
        } else if (date == 4) {
            tvToday.setTextColor(getResources().getColor(R.color.color66));
            tvToday.setTypeface(null, Typeface.NORMAL);
            lineToday.setVisibility(View.INVISIBLE);
            tvYesterday.setTextColor(getResources().getColor(R.color.color66));
            tvYesterday.setTypeface(null, Typeface.NORMAL);
            lineYesterday.setVisibility(View.INVISIBLE);
            tvMonth.setTextColor(getResources().getColor(R.color.color66));
            tvMonth.setTypeface(null, Typeface.NORMAL);
            lineMonth.setVisibility(View.INVISIBLE);
            tvLast.setTextColor(getResources().getColor(R.color.color22));
            tvLast.setTypeface(null, Typeface.BOLD);
            lineLast.setVisibility(View.VISIBLE);
        }

        // Each tab change issues a new statistics request; the callback in reqData discards
        // responses that arrive after the tab has changed again.
        reqData();
    }

    private void reqIncome() {
        // Posts as JSON, maps the body into OrderHomeInfo, and fills the four total views through
        // setIncome. It is called only from onCreate, so the totals do not change with the date
        // tab.
        HttpOptions.url("https://api.example/api/orderserver/app/order/getProfitReport")
                .post2ObservableJson()
                .map(object -> JSONUtils.jsonToBean(object, OrderHomeInfo.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<OrderHomeInfo>(this) {
                    @Override
                    public void onNext(OrderHomeInfo orderHomeInfo) {
                        setIncome(orderHomeInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void setIncome(OrderHomeInfo orderHomeInfo) {
        // A null result leaves the four views with their previous text.
        if (orderHomeInfo != null) {
            tvZuanTotal.setText(orderHomeInfo.getTotalEarn());
            tvLastJiesuan.setText(orderHomeInfo.getLastMouthAffirmBalance());
            tvThisJiesuan.setText(orderHomeInfo.getCurrentMouthAffirmBalance());
            tvWaitIncome.setText(orderHomeInfo.getAllAffirmBalance());
        }
    }

    private void reqData() {
        // The requested tab is captured so that the callback can compare it with date when the
        // response arrives.
        final int requestDate = date;
        HttpOptions.url("https://api.example/api/orderserver/app/order/findOrderCommissionStatistics")
                .params("type", String.valueOf(date))
                .post2Observable()
                .map(s -> JSONUtils.jsonToList(s, IncomeReportInfo[].class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<IncomeReportInfo>>(this) {
                    @Override
                    public void onNext(List<IncomeReportInfo> infos) {
                        // A response for a tab that is no longer selected is dropped.
                        if (requestDate != date) {
                            return;
                        }
                        // The list is cached before mapping so that a later platform change can
                        // reuse it.
                        dateTypeAllInfos = infos;
                        try {
                            setIncomeReport(mapList());
                        } catch (RuntimeException e) {
                            // Any RuntimeException from mapList or setIncomeReport, such as a
                            // NumberFormatException from a count, is passed to this observer's
                            // onError instead of escaping onNext.
                            onError(e);
                        }
                    }
                });
    }


    private void setIncomeReport(IncomeReportBean incomeReportBean) {
        // Reached when no record matched the platform, or when the list was empty for platform 0;
        // the views keep their old figures.
        if (incomeReportBean.info == null) {
            ToastUtils.show("暂无对应平台数据！！");
            return;
        }
        // The DIN font is loaded from assets on every call and shared by all six spans below.
        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/DINPro-Medium.otf");
        //总付款订单、总收益
        TextUtils.getBuilder(String.valueOf(incomeReportBean.orderCount))
                .setProportion(1.28f)
                .setBold()
                .setForegroundColor(0xFF222222)
                .setTypeFace(typeFace)
                .append("\n")
                .append("总付款订单")
                .into(report_tv_sum_tab1);
        // incomeSum is a double, so String.valueOf prints its shortest form: 10.00 shows as "10.0"
        // and 12.50 as "12.5".
        TextUtils.getBuilder(String.valueOf(incomeReportBean.incomeSum))
                .setProportion(1.28f)
                .setBold()
                .setForegroundColor(0xFF222222)
                .setTypeFace(typeFace)
                .append("\n")
                .append("总预估收益")
                .into(report_tv_sum_tab2);
        //自主推广订单、收入
        TextUtils.getBuilder(incomeReportBean.info.getSelfOrderCnt())
                .setProportion(1.42f)
                .setBold()
                .setForegroundColor(0xFF458CEE)
                .setTypeFace(typeFace)
                .append("\n")
                .append("自主推广订单(单)")
                .into(report_tv_my_promote_count);
        TextUtils.getBuilder(incomeReportBean.info.getSelfCommission())
                .setProportion(1.42f)
                .setBold()
                .setForegroundColor(0xFF458CEE)
                .setTypeFace(typeFace)
                .append("\n")
                .append("自主推广收入(元)")
                .into(report_tv_my_promote_income);
        //团队推广订单、收入
        TextUtils.getBuilder(incomeReportBean.info.getTeamOrderCnt())
                .setProportion(1.42f)
                .setBold()
                .setForegroundColor(0xFF458CEE)
                .setTypeFace(typeFace)
                .append("\n")
                .append("团队推广订单(单)")
                .into(report_tv_team_promote_count);
        TextUtils.getBuilder(incomeReportBean.info.getTeamCommission())
                .setProportion(1.42f)
                .setBold()
                .setForegroundColor(0xFF458CEE)
                .setTypeFace(typeFace)
                .append("\n")
                .append("团队提成收入(元)")
                .into(report_tv_team_promote_income);
        //设置显示的平台名字
        switch (mPlatform) {
            case 1:
                report_tv_platform_menu.setText("自营");
                break;
            case 2:
                report_tv_platform_menu.setText("淘宝");
                break;
            case 3:
                report_tv_platform_menu.setText("天猫");
                break;
            case 4:
                report_tv_platform_menu.setText("拼多多");
                break;
            case 5:
                report_tv_platform_menu.setText("京东");
                break;
            case 6:
                report_tv_platform_menu.setText("美团");
                break;
            case 9:
                report_tv_platform_menu.setText("唯品会");
                break;
            // Code 0 and any code not listed, for example 7, show the "全部" label.
            default:
                report_tv_platform_menu.setText("全部");
                break;
        }
    }

    /**
     * 把返回的数据封装成需要显示在UI上的数据对象
     */
    private IncomeReportBean mapList() {
        // For platform 0, every record is summed into one new IncomeReportInfo with platform 0.
        // For any other platform, the loop takes the first record whose getPlatform matches and
        // then stops.
        IncomeReportBean incomeReportBean = new IncomeReportBean();
        for (IncomeReportInfo dateTypeAllInfo : dateTypeAllInfos) {
            if (mPlatform == 0) {
                if (incomeReportBean.info == null) {
                    // The first record is copied unchanged, so with a single record its
                    // commissions keep their original strings and are not truncated.
                    incomeReportBean.info = new IncomeReportInfo(0,
                            dateTypeAllInfo.getSelfCommission(),
                            dateTypeAllInfo.getSelfOrderCnt(),
                            dateTypeAllInfo.getTeamCommission(),
                            dateTypeAllInfo.getTeamOrderCnt());
                } else {
                    //自主推广订单
                    incomeReportBean.info.setSelfOrderCnt(String.valueOf(
                            Integer.parseInt(dateTypeAllInfo.getSelfOrderCnt())
                                    + Integer.parseInt(incomeReportBean.info.getSelfOrderCnt())));
                    //自主推广收入
                    incomeReportBean.info.setSelfCommission(String.valueOf(
                            new BigDecimal(Util.getNotEmptyNum(dateTypeAllInfo.getSelfCommission()))
                                    .add(new BigDecimal(Util.getNotEmptyNum(incomeReportBean.info.getSelfCommission())))
                                    .setScale(2, BigDecimal.ROUND_DOWN)
                                    .doubleValue()));
                    //团队订单
                    incomeReportBean.info.setTeamOrderCnt(String.valueOf(
                            Integer.parseInt(dateTypeAllInfo.getTeamOrderCnt())
                                    + Integer.parseInt(incomeReportBean.info.getTeamOrderCnt())));
                    //团队收入
                    incomeReportBean.info.setTeamCommission(String.valueOf(
                            new BigDecimal(Util.getNotEmptyNum(dateTypeAllInfo.getTeamCommission()))
                                    .add(new BigDecimal(Util.getNotEmptyNum(incomeReportBean.info.getTeamCommission())))
                                    .setScale(2, BigDecimal.ROUND_DOWN)
                                    .doubleValue()));
                }
            } else if (mPlatform == dateTypeAllInfo.getPlatform()) {
                // The bean holds the list's own record rather than a copy, so setIncomeReport
                // reads the record exactly as received.
                incomeReportBean.info = dateTypeAllInfo;
                // For example, self "3" plus team "4" gives orderCount 7.
                incomeReportBean.orderCount = Integer.parseInt(dateTypeAllInfo.getSelfOrderCnt())
                        + Integer.parseInt(dateTypeAllInfo.getTeamOrderCnt());
                // For example, 1.006 plus 2.005 is 3.011, cut to 3.01. ROUND_DOWN truncates toward
                // zero, so negative values are cut toward zero as well.
                incomeReportBean.incomeSum = new BigDecimal(Util.getNotEmptyNum(dateTypeAllInfo.getSelfCommission()))
                        .add(new BigDecimal(Util.getNotEmptyNum(dateTypeAllInfo.getTeamCommission())))
                        .setScale(2, BigDecimal.ROUND_DOWN)
                        .doubleValue();
                // Later records with the same platform code are ignored.
                break;
            }
        }
        // The totals for platform 0 come from the summed info after the loop. An empty list leaves
        // info null, so both totals stay 0 and setIncomeReport shows the toast.
        if (mPlatform == 0 && incomeReportBean.info != null) {
            incomeReportBean.orderCount = Integer.parseInt(incomeReportBean.info.getSelfOrderCnt())
                    + Integer.parseInt(incomeReportBean.info.getTeamOrderCnt());
            incomeReportBean.incomeSum = new BigDecimal(Util.getNotEmptyNum(incomeReportBean.info.getSelfCommission()))
                    .add(new BigDecimal(Util.getNotEmptyNum(incomeReportBean.info.getTeamCommission())))
                    .setScale(2, BigDecimal.ROUND_DOWN)
                    .doubleValue();
        }
        // The bean is never null; callers must check its info field instead.
        return incomeReportBean;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent session calls are paired: onResume starts the page session here and
        // onPause ends it.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // rethrows a checked throwable from the aspect without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased at run time, so the cast to T never fails and the throwable leaves
        // unchanged, even a checked one. The RuntimeException return type only lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
