/*
 * Account screen: every time it resumes it fetches the profit report, turns the JSON into
 * OrderHomeInfo and fills the total, settlement and balance figures, using "0.00" for missing
 * values. Fields and click listeners are bound by ButterKnife, whose binding class forwards every
 * tap to onClick. onClick routes by view id to the income and payments tabs, the order report, the
 * withdraw screen with a business type, or to reqH5, which fetches a configured URL and opens it
 * in WebActivity; each tap is then reported to SensorsDataAutoTrackHelper.
 */
package com.ixrito.com.feng.mine.tixian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrito.com.R;
import com.ixrito.com.feng.mine.order.OrderHomeActivity;
import com.ixrito.com.feng.utils.BusinessUtil;
import com.ixrito.com.feng.web.WebActivity;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.model.OrderHomeInfo;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.gyf.immersionbar.ImmersionBar;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class AccountAcitivty extends FNBaseActivity {
    
    /**
     * Given to ImmersionBar as the title bar view in onCreate.
     */
    @BindView(R.id.balance_container)
    ViewGroup container;
    @BindView(R.id.balance_amount_tv)
    TextView tvAccount;
    
    @BindView(R.id.tv_last_jiesuan)
    TextView tvLastJiesuan;
    @BindView(R.id.tv_this_jiesuan)
    TextView tvThisJiesuan;
    @BindView(R.id.tv_wait_income)
    TextView tvWaitIncome;

    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_points_balance)
    TextView tv_points_balance;

    @BindView(R.id.tv_balance_withdraw)
    TextView tv_balance_withdraw;
    @BindView(R.id.tv_points_balance_withdraw)
    TextView tv_points_balance_withdraw;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_account);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, because container stays null until the binding runs.
        ImmersionBar.with(this).titleBar(container).init();
    
        // Only the three settlement figures get the medium font here; the balances get a bold font
        // through spans in setIncome.
        tvLastJiesuan.setTypeface(Util.getDINProMediumFontType());
        tvThisJiesuan.setTypeface(Util.getDINProMediumFontType());
        tvWaitIncome.setTypeface(Util.getDINProMediumFontType());

    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on each resume refreshes the figures after returning from the withdraw or
        // detail screens.
        reqIncome();
    }
    
    
    private void reqIncome() {
        // JSON is turned into OrderHomeInfo in map before the scheduling helper is applied; the
        // observer is built with this activity.
        HttpOptions.url("https://api.shop.example/api/orderserver/app/order/getProfitReport")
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
                        // Only the base handling runs, so the screen keeps whatever figures it
                        // last showed.
                        super.onError(e);
                    }
                });
    }
    
    private void setIncome(OrderHomeInfo orderHomeInfo) {
        // A null result leaves every view as it was.
        if(orderHomeInfo != null) {

            
            // Builds styled text of the amount followed by " 元"; for example a null total shows
            // "0.00 元". The header uses proportion 0.36, the two balances below use 0.53.
            tvAccount.setText(TextUtils.getBuilder(Util.getNotNullStr(orderHomeInfo.getNewWalletTotalBalance(), "0.00"))
                    .setTypeFace(Util.getDINProBoldFontType())
                    .append(" 元")
                    .setProportion(0.36f)
                    .create());
            
            // Each settlement figure falls back to "0.00" when the field is null.
            tvLastJiesuan.setText(Util.getNotNullStr(orderHomeInfo.getLastMouthAffirmBalance(), "0.00"));
            tvThisJiesuan.setText(Util.getNotNullStr(orderHomeInfo.getCurrentMouthAffirmBalance(), "0.00"));
            tvWaitIncome.setText(Util.getNotNullStr(orderHomeInfo.getAllAffirmBalance(), "0.00"));

            tv_balance.setText(TextUtils.getBuilder(Util.getNotNullStr(orderHomeInfo.getBalance(), "0.00"))
                    .setTypeFace(Util.getDINProBoldFontType())
                    .append(" 元")
                    .setProportion(0.53f)
                    .create());

            tv_points_balance.setText(TextUtils.getBuilder(Util.getNotNullStr(orderHomeInfo.getPointsBalance(), "0.00"))
                    .setTypeFace(Util.getDINProBoldFontType())
                    .append(" 元")
                    .setProportion(0.53f)
                    .create());

        }
    }
    
    private void reqH5(){
        // The loading view is dismissed in both onNext and onError, so it never stays on screen
        // after the request ends.
        ViewLoading.show(mContext);
        HttpOptions.url("https://api.shop.example/api/operationserver/app/config/getValueByKey")
                .params("key", "income_statement_config")
                .params("type", "1")
                .post2Observable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<String>(this){
                    @Override
                    public void onNext(String s) {
                        ViewLoading.dismiss(mContext);
                        // Only null counts as failure; any other string, even an empty one, is
                        // opened as the page URL.
                        if (s !=null ) {
                            Intent intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("url", s);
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

    @OnClick({R.id.balance_tip_img, R.id.account_incomme_detail, R.id.account_cash_record
            ,R.id.account_report_forms,R.id.iv_back,R.id.tv_balance_withdraw,R.id.tv_points_balance_withdraw})
    public void onClick(View view) {
        // Cases are matched by view id; ids outside the list do nothing but are still tracked
        // below.
        switch (view.getId()) {
            case R.id.balance_tip_img:
                reqH5();
                break;
            case R.id.account_incomme_detail:
                // The tab extra is a string, "0" for income detail and "1" for the cash record, so
                // the receiver must read it as a string.
                startActivity(new Intent(this, IncomePaymentsActivity.class).putExtra("tab", "0"));
                break;
            case R.id.account_cash_record:
                startActivity(new Intent(this, IncomePaymentsActivity.class).putExtra("tab", "1"));
                break;
            case R.id.account_report_forms:
                startActivity(new Intent(this, OrderHomeActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_balance_withdraw:
                // bus_type is passed as an int: 1 for the cash balance, 2 for the points balance.
                startActivity(new Intent(mContext,TXActivity.class).putExtra("bus_type",1));

                break;
            case R.id.tv_points_balance_withdraw:
                startActivity(new Intent(mContext,TXActivity.class).putExtra("bus_type",2));
                break;
        }
        // Runs after every case, including finish on the back button.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Delegates to BusinessUtil with the tapped view; nothing in this class calls it.
     */
    public void showDesrptionDailog(View view) {
        BusinessUtil.showReceiveDesrptionDailog(view);
    }
}
