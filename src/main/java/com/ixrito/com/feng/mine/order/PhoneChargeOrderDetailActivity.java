/*
 * Shows one phone-recharge order, loaded by the intent's orderId, and lets the user pay, cancel,
 * copy the order number or reach customer service. onCreate binds the views and registers with
 * EventBus, then initData fetches the detail. When the detail arrives, updateOrderStatus,
 * updateOrderInfo and updateBottom all render from the shared mDetail and status fields. A "待支付"
 * order runs a per-second countdown on the pay button. When the countdown ends, a successful
 * cancel returns, or an UpPayEvent arrives, the page reloads through initData. initNotice loads a
 * separate notice line on its own.
 */
package com.ixrito.com.feng.mine.order;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrito.com.R;
import com.ixrito.com.feng.dialog.PayWindow;
import com.ixrito.com.feng.dialog.TipTextPop;
import com.ixrito.com.feng.event.PrivilegeRefreshEvent;
import com.ixrito.com.feng.event.UpPayEvent;
import com.ixrito.com.feng.model.PhoneChargeDetail;
import com.ixrito.com.feng.utils.BusinessUtil;
import com.ixrito.com.feng.utils.UpPayUtils;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.dialog.CustomDialog;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.gyf.immersionbar.ImmersionBar;
import com.beltebex.common.glide.GlideApp;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneChargeOrderDetailActivity extends FNBaseActivity {

    /**
     * Created by ButterKnife.bind in onCreate and released in onDestroy.
     */
    Unbinder mBinder;

    /**
     * Read from the intent in initData. Sent with both the detail request and the cancel request.
     */
    String orderId;
    /**
     * Copied from the loaded detail's recharge status. All three update methods switch on it, so
     * it must be set before they run.
     */
    String status;
    PhoneChargeDetail mDetail;
    /**
     * The active countdown. startPayCountDown disposes it before starting another, so each reload
     * of a pending order leaves only one ticker running.
     */
    private Disposable mPayCountDown;

    @BindView(R.id.orderdetail_header_bg)
    View heaerBgV;

    @BindView(R.id.fn_card_member_price) TextView blackCardPriceTv;

    @BindView(R.id.orderdetail_status) TextView statusTv;
    @BindView(R.id.orderdetail_status_desc) TextView statusDescTv;

    @BindView(R.id.orderdetail_flow_container)
    ViewGroup flowContainer;

    @BindView(R.id.detail_flow_ing) TextView flowIngTv;
    @BindView(R.id.detail_flow_success) TextView flowSuccessTv;

    @BindView(R.id.orderdetail_phone) TextView phoneTv;
    @BindView(R.id.orderdetail_orderno) TextView orderNoTv;
    @BindView(R.id.orderdetail_ordertime) TextView orderTimeTv;
    @BindView(R.id.orderdetail_paytime)TextView payTimeTv;
    @BindView(R.id.orderdetail_refundtime) TextView refundTimeTv;
    @BindView(R.id.orderdetail_chargetype) TextView chargeTypeTv;

    @BindView(R.id.relation_card_container) View relationCardContainer;

    @BindView(R.id.phone_orderdetail_order_img) ImageView orderImg;
    @BindView(R.id.phone_orderdetail_order_name) TextView nameTv;
    @BindView(R.id.phone_orderdetail_order_num) TextView numTv;
    @BindView(R.id.phone_orderdetail_order_price) TextView priceTv;
    @BindView(R.id.phone_orderdetail_toalprice) TextView toalPriceTv;

    @BindView(R.id.orderdetail_realpay) TextView realPayTv;
    @BindView(R.id.orderdetail_discount_amount) TextView discountAmountTv;

    @BindView(R.id.orderdetail_coupon_amount)
    TextView couponAmountTv;

    @BindView(R.id.orderdetail_usecoupon_tip)  View useCouponTipV;

    @BindView(R.id.orderdetail_deduction_amount) TextView deductionAmountTv;//抵扣金额

    @BindView(R.id.orderdetail_bottom_container) View bottomContainer;
    @BindView(R.id.orderdetail_customercontainer) View customerCotainer;
    @BindView(R.id.orderdetail_paycontainer) View payContainer;
    @BindView(R.id.tv_go_pay) TextView goPayTv;


    @BindView(R.id.orderdetail_notice_tv) TextView noticeTV;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_charge_order_detail);

        //注册 eventbus
        EventBus.getDefault().register(this);
        mBinder = ButterKnife.bind(this);
        adjustStatusView();
        // initData runs after bind because it writes to numTv right away and its callback writes
        // to other bound views.
        initData();

        initNotice();
    }

    private void initNotice() {
        HttpOptions.url("https://api.example/api/operationserver/app/recharge/rechargeNotice")
                .post2Observable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onNext(String s) {
                        // An empty notice hides the view. setSelected(true) is posted so it runs
                        // after layout. The null check covers a field that unbind has cleared
                        // before the runnable ran.
                        if (!Util.isEmpty(s)){
                            noticeTV.setText(s);
                            noticeTV.setVisibility(View.VISIBLE);
                            noticeTV.post(() -> {
                                if (noticeTV != null) {
                                    noticeTV.setSelected(true);
                                }
                            });
                        }else{
                            noticeTV.setVisibility(View.GONE);
                        }
                    }

                    // Errors are swallowed, so a failed request leaves the notice view as the
                    // layout defines it.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void adjustStatusView(){
        ImmersionBar.with(this).init();
        int statusHeight = ImmersionBar.getStatusBarHeight(this);
        // Only a status bar taller than 40dp enlarges the header, to the status bar height plus
        // 44dp. For example, a 48dp bar gives a 92dp header, converted to px. Shorter bars keep
        // the layout height.
        if (statusHeight > ScreenUtils.dp2px(40)){
            ViewGroup.LayoutParams layoutParams = heaerBgV.getLayoutParams();
            layoutParams.height = statusHeight + ScreenUtils.dp2px(44);
            heaerBgV.setLayoutParams(layoutParams);
        }
    }

    private void initData() {
        orderId = getIntent().getStringExtra("orderId");
        String quantity = getIntent().getStringExtra("quantity");
        // A quantity of "2" shows as "x2". An empty or missing extra leaves numTv unchanged.
        if (!Util.isEmpty(quantity)){
            numTv.setText("x"+quantity);
        }

        // The JSON body is mapped to PhoneChargeDetail. onNext stores it and sets status first,
        // because the three update calls that follow read both fields.
        HttpOptions.url("https://api.example/api/operationserver/app/recharge/orderDetail")
                .params("orderId",orderId)
                .post2ObservableJson()
                .map(s->JSONUtils.jsonToBean(s, PhoneChargeDetail.class))
                .subscribe(new BaseObserver<PhoneChargeDetail>(this){
                    @Override
                    public void onNext(PhoneChargeDetail phoneChargeDetail) {
                        mDetail = phoneChargeDetail;
                        status = phoneChargeDetail.getRechargeStatus();

                        updateOrderStatus();
                        updateOrderInfo();
                        updateBottom();
                    }
                });
    }

    private void updateBottom() {
        // A null status leaves the bottom area exactly as it was before.
        if (status == null){
            return;
        }
        // The default case shows customer service and hides pay. "待支付" shows pay and starts the
        // countdown, but does not set bottomContainer, so that view keeps its earlier visibility.
        // "已关闭" hides the whole bottom area.
        switch (status){
            default:
                bottomContainer.setVisibility(View.VISIBLE);
                customerCotainer.setVisibility(View.VISIBLE);
                payContainer.setVisibility(View.GONE);
                break;
            case "待支付":
                customerCotainer.setVisibility(View.GONE);
                payContainer.setVisibility(View.VISIBLE);
                startPayCountDown();
                break;
            case "已关闭":
                bottomContainer.setVisibility(View.GONE);
                break;
        }
    }

    private void updateOrderInfo() {
        // If the logo fails to load, Glide falls back to the default order logo.
        GlideApp.with(this)
                .load(mDetail.getLogoUrl())
                .error(R.drawable.icon_privilege_order_def_logo)
                .into(orderImg);
        nameTv.setText(mDetail.getRechargeType());
        // The "¥" sign is drawn at 0.67 scale, and the price is formatted with the same ratio so
        // the number matches it.
        priceTv.setText(TextUtils.getBuilder("¥")
        .setProportion(0.67f)
        .append(Util.decimalRatioWithFormartZero(mDetail.getRechargePrice(), 0.67f))
        .create());
        toalPriceTv.setText("¥"+Util.priceFomartZero(mDetail.getOrderPrice()));

        // The amount actually paid is built the same way at 0.59 scale and bold, then applied with
        // into instead of setText.
        TextUtils.getBuilder("¥")
                .setProportion(0.59f)
                .setBold()
                .append(Util.decimalRatioWithFormartZero(mDetail.getPayPrice(),0.59f))
                .setBold()
                .into(realPayTv);

        discountAmountTv.setText("-¥"+Util.priceFomartZero(mDetail.getDiscountsPrice()));

        String relationPrice = mDetail.getRelationPrice();
        // The card row shows only for a non-empty value that parses to non-zero. An unparsable
        // value stays 0 and hides the row. "9.9" shows as "¥9.9" using the raw string, while
        // "0.00" hides the row.
        if (!Util.isEmpty(relationPrice)){
            double price = 0;
            try {
                price = Double.parseDouble(relationPrice);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (price == 0){
                relationCardContainer.setVisibility(View.GONE);
            }else{
                relationCardContainer.setVisibility(View.VISIBLE);
                blackCardPriceTv.setText("¥"+relationPrice);
            }
        }else{
            relationCardContainer.setVisibility(View.GONE);
        }

        // Each row gets its label prefix plus the detail value. checkEmptyText decides how an
        // empty value is handled.
        BusinessUtil.checkEmptyText(phoneTv,"充值手机："
                ,mDetail.getRechargePhone());
        BusinessUtil.checkEmptyText(orderNoTv,"订单编号："
                ,mDetail.getOrderId());
        BusinessUtil.checkEmptyText(orderTimeTv,"下单时间："
                ,mDetail.getCreateTime());
        BusinessUtil.checkEmptyText(payTimeTv,"支付时间："
                ,mDetail.getPayTime());
        BusinessUtil.checkEmptyText(refundTimeTv,"退款时间："
                ,mDetail.getRefundTime());
        BusinessUtil.checkEmptyText(chargeTypeTv,"充值类型："
                ,mDetail.getRechargeType());

        //未使用优惠券
        setItemAmount(couponAmountTv,mDetail.getCouponPrice(), "未使用优惠券");
        // The coupon and deduction rows share setItemAmount. Only their fallback texts differ.
        setItemAmount(deductionAmountTv,mDetail.getIntegralExStr(), "未使用抵扣");
    }

    /**
     * use becomes true for a non-empty value that is either unparsable or greater than zero. For
     * example, "5" gives "-¥" plus the formatted value in medium font and color22. "0" or an empty
     * value gives defTxt in regular font and color99.
     */
    private void setItemAmount(TextView amoutTv, String value, String defTxt){
        boolean use = false;
        if (!Util.isEmpty(value)){
            // an unparsable value still counts as used
            use = true;
            try {
                double price = Double.parseDouble(value);
                if (price <= 0) {
                    use = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        amoutTv.setTypeface(Typeface.create(use?"sans-serif-medium":"sans-serif", Typeface.NORMAL));
        amoutTv.setText(use?"-¥"+Util.priceFomartZero(value):defTxt);

        amoutTv.setTextColor(getResources().getColor(use?R.color.color22:R.color.color99));
    }

    private void updateOrderStatus() {
        // The raw status string is shown as the title.
        statusTv.setText(status);
        statusDescTv.setText(getStatusDescription());

        // The progress flow shows only for paid orders whose status is one of the four recharge or
        // refund states. Children whose index is at most selectIndex are selected. An in-progress
        // state selects indices 0 to 2; a finished state selects indices 0 to 4.
        if (mDetail.isHasPay()){
            int selectIndex = 0;
            if (status!=null) {
                switch (status) {
                    case "充值中":
                    case "退款中":
                        flowIngTv.setText(status);
                        // While in progress, the final step is labelled with the success state of
                        // the same kind, so "退款中" pairs with "退款成功".
                        flowSuccessTv.setText("充值中".equals(status)?"充值成功":"退款成功");
                        selectIndex = 2;
                        flowContainer.setVisibility(View.VISIBLE);

                        break;
                    case "充值成功":
                    case "退款成功":
                        flowIngTv.setText("充值成功".equals(status)?"充值中":"退款中");
                        flowSuccessTv.setText(status);
                        selectIndex = 4;
                        flowContainer.setVisibility(View.VISIBLE);
                        break;
                    default:
                        flowContainer.setVisibility(View.GONE);
                        break;
                }
            }else{
                flowContainer.setVisibility(View.GONE);
            }
            // A hidden container skips the selection loop, leaving its children's selected state
            // untouched.
            if (flowContainer.getVisibility()!=View.VISIBLE){
                return;
            }
            for (int i=0;i<flowContainer.getChildCount();i++){
                flowContainer.getChildAt(i).setSelected(i<=selectIndex);
            }
        }else{
            flowContainer.setVisibility(View.GONE);
        }
    }

    private String getStatusDescription() {
        // Starts from the server's predict text. Only the five listed statuses replace it, so
        // "充值中" and any unknown status keep the predict text.
        String description = mDetail.getPredict();
        if (!Util.isEmpty(status)){
            switch (status){
                case "充值成功":
                    description ="您的话费充值已到账，请注意查看结果";
                    break;
                case "已关闭":
                    description ="逾期未支付订单自动取消，如有需要请重新下单";
                    break;
                case "待支付":
                    description ="请尽快完成订单付款，超时订单将被取消";
                    break;
                case "退款中":
                    description ="空号、转网等原因无法充值，已为您申请退款";
                    break;
                case "退款成功":
                    description ="退款已原路退回至您的付款账户，请注意查看";
                    break;
            }
        }
        return description;
    }

    private void startPayCountDown() {
        if (mPayCountDown != null) {
            mPayCountDown.dispose();
        }
        // Orders the server marks as timed out get no countdown. The pay button then keeps its
        // previous text.
        if (mDetail.isHasTimeout()){
            return;
        }

        // An empty timestamp from the timeout time ends here without a countdown. The difference
        // from the current time is used as a count of seconds.
        String timeoutStamp = Util.date2TimeStamp(mDetail.getTimeoutTime());
        if (Util.isEmpty(timeoutStamp)){
            return;
        }
        long timeout = Long.parseLong(timeoutStamp);
        long paySeconds = timeout - Util.currentTime();
        if (paySeconds <= 0){
            return;
        }
        // intervalRange emits 1 through paySeconds, the first immediately and then one per second.
        // With paySeconds 90, the first tick shows 89 and the last tick reaches 0, which calls
        // flushOrder.
        final Disposable disposable = Observable.intervalRange(1, paySeconds, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    long count = paySeconds - aLong;
                    if (count <= 0){
                        flushOrder();
                    }else{
                        goPayTv.setText(formartPayTime(count));
                    }
                });
        mPayCountDown = disposable;
        // Also handed to the base activity's addSubscribe, alongside the reference kept for
        // restarting.
        addSubscribe(disposable);
    }

    private void flushOrder(){
        // Waits two seconds, then posts PrivilegeRefreshEvent and reloads. The reload runs
        // updateBottom again, which can restart the countdown.
        addSubscribe(Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    EventBus.getDefault().post(new PrivilegeRefreshEvent());
                    initData();
                }));
    }

    /**
     * Splits seconds into h:m:s with two digits each, and hours are omitted when zero. 3725 gives
     * "去支付 01:02:05", and 125 gives "去支付 02:05".
     */
    private String formartPayTime(long count){
        long hours = count / 3600L;
        long minutes = (count-3600L*hours)/60L;
        long seconds = count-3600L*hours-60L*minutes;

        StringBuilder sb = new StringBuilder();
        sb.append("去支付 ");

        if (hours > 0) {
            sb.append(hours<10?"0"+hours:hours).append(":");
        }
        sb.append(minutes<10?"0"+minutes:minutes).append(":")
                .append(seconds<10?"0"+seconds:seconds);

        return sb.toString();
    }


    @Override
    protected void onDestroy() {
        // The null check covers an Activity that ended before bind ran. EventBus is unregistered
        // before super so no events reach a destroyed page.
        if (mBinder != null){
            mBinder.unbind();
        }

        //反注册 eventbus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.orderdetail_back,R.id.orderdetail_orderno_copy
            ,R.id.orderdetail_usecoupon_tip,R.id.tv_cancel_order
            ,R.id.tv_customer_contact,R.id.tv_go_pay})
    public void onClick(View v){
        // Sensors tracking runs after every case, including back, which has already called finish.
        switch (v.getId()){
            case R.id.orderdetail_back:
                finish();
                break;
            case R.id.orderdetail_orderno_copy:
                // Reads the id from the loaded detail, not the intent's orderId field. A click
                // before the detail loads finds no order number.
                String orderId = mDetail == null ? null : mDetail.getOrderId();
                if (Util.isEmpty(orderId)){
                    ToastUtils.show("订单编号不存在");
                }else{
                    ToastUtils.show("订单编号复制成功");
                    Util.copyText(this,orderId);
                }
                break;
            case R.id.orderdetail_usecoupon_tip:
                showLookUseCoupon(v);
                break;
            case R.id.tv_cancel_order:
                showCancelDialog();
                break;
            case R.id.tv_customer_contact:
                BusinessUtil.goService(this);
                break;
            case R.id.tv_go_pay:
                gotoPay();
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    TipTextPop mTipPop;

    private void showLookUseCoupon(View v){
        // Created lazily and reused. A tap while it is already showing is ignored.
        if (mTipPop == null){
            mTipPop = new TipTextPop(this,"返现金额请到“余额-收入明细”查看");
        }
        if (mTipPop.isShow()){
            return;
        }
        mTipPop.startShow(v);
    }


    private void gotoPay() {
        // Uses mDetail directly, so this relies on the detail being loaded. updateBottom reveals
        // the pay container only after a load. An empty payment type opens PayWindow to choose
        // one; otherwise UpPayUtils pays at once with the stored type.
        if (mDetail.isHasTimeout()){
            ToastUtils.show("已超时，不能支付！");
            return;
        }
        String payType = mDetail.getPayment();
        if (Util.isEmpty(payType)){
            PayWindow.show(this,mDetail.getOrderId());
        }else{
            UpPayUtils.getUpPayUtils(this).chargePay(this,mDetail.getOrderId(),payType);
        }

    }

    /**
     * The dialog callback cancels the order only when it reports false.
     */
    private void showCancelDialog(){
        //确认要取消订单吗
        new CustomDialog(this
                ,"确定要取消订单吗"
                ,"尊敬的蜂鸟会员请留步，本单能够为您节省一笔钱哦，真的要放弃吗？"
                ,"继续支付"
                ,"取消订单",clicked->{
            if (!clicked){
                cancelOrder();
            }
        }).show();
    }

    private void cancelOrder() {
        // Sends the intent's orderId, not the loaded detail's. Only a successful result whose data
        // parses as true posts the refresh event and reloads. Any other success does nothing, and
        // a failure shows the server message.
        HttpOptions.url("https://api.example/api/operationserver/app/recharge/cancelOrder")
                .params("orderId",orderId)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        if (result.getSuccess()){
                            String data = result.getData();
                            if (!Util.isEmpty(data) && Boolean.parseBoolean(data)){
                                EventBus.getDefault().post(new PrivilegeRefreshEvent());
                                initData();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }
                });
    }


    /**
     * Delivered on the main thread, as the reload touches views. Any non-null pay event reloads
     * the detail, whatever its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPaySuccess(final UpPayEvent event) {
        if (event!=null) {
            initData();
        }
    }
}
