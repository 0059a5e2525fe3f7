/*
 * Base for screens that pay for a privilege through Alipay or WeChat Pay and then confirm the
 * result with the server. Subclasses supply the pay type, the order request and the result
 * handling. startPay fetches and caches a PayInfo, records its orderNo and launches the payment
 * SDK. PrivilegePayEvent is received on the EventBus between onCreate and onDestroy, and
 * non-cancel events trigger a server check by order number. onPayComplete and onActivityResult
 * lead to a completion screen, a failure screen or another attempt.
 */
package com.ixrito.com.feng.goods.privilege;

import android.content.Intent;
import android.os.Bundle;

import com.ixrito.com.feng.dialog.imp.OnPayNextListener;
import com.ixrito.com.feng.event.PrivilegePayEvent;
import com.ixrito.com.feng.event.PrivilegeRefreshEvent;
import com.ixrito.com.feng.model.pay.PrivilegePayResult;
import com.ixrito.com.feng.utils.UpPayUtils;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.eventbus.EventBusUtils;
import com.ixrito.common.model.PayInfo;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.WXUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class PrivilegeBasePayActivity extends FNBaseActivity implements OnPayNextListener {

    /**
     * Cached payment data: while it is set, startPay reuses it instead of requesting a new order;
     * onPayComplete clears it after a success.
     */
    protected PayInfo mPayInfo;
    /**
     * Set from the server status; once true, later pay events skip the server check and report
     * success directly.
     */
    boolean isPayFinish = false;
    private String payType;
    private String payOrderNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    protected abstract HttpOptions getPayRequestOptions(String payType);
    protected abstract void handlePayResult(int payResult);
    protected abstract String getPayType();

    protected void startPay(){
        this.payType = getPayType();
        if(mPayInfo != null){
            pay();
            return;
        }
        getPayRequestOptions(payType)
                .post2ObservableJson()
                .map(jsonObject -> {
                    // orderNo is taken from the raw JSON before mapping because checkPayResult and
                    // the completion screen both need it.
                    payOrderNum = jsonObject.optString("orderNo");
                    return JSONUtils.jsonToBean(jsonObject, PayInfo.class);})
                .subscribe(new BaseObserver<PayInfo>(this) {
                    @Override
                    public void onNext(PayInfo payInfo) {
                        mPayInfo = payInfo;
                        pay();
                    }
                });
    }

    private void pay(){
        if(mPayInfo == null){
            ToastUtils.show("支付信息为空");
            return;
        }
        // Pay type "1" selects Alipay; any other value, including null, goes to WeChat Pay.
        if("1".equals(payType)) {
            UpPayUtils.getUpPayUtils(mContext).aliPay(this, mPayInfo.getAliPayTradeNo());
        } else {
            WXUtils.getInstence().init(mContext, 1);
            WXUtils.getInstence().toWXPay(mPayInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
      public void getPaySuccess(final PrivilegePayEvent event){
        // The refresh event is posted for every pay event, including a null event or a cancel,
        // before any check.
        EventBus.getDefault().post(new PrivilegeRefreshEvent());
        if(event == null){
          return;
        }

        if(isPayFinish){
            ToastUtils.show("订单已经支付成功了");
            handlePayResult(1);
            return;
        }
        // Status 2 is treated as a cancel and goes to handlePayCancel, which does nothing unless a
        // subclass overrides it.
        if(event.getStatus() == 2){
            handlePayCancel();
            return;
        }
        checkPayResult();
    }

    protected void handlePayCancel(){

    }

    private void checkPayResult(){
        HttpOptions.url("https://api.example/api/privilegeserver/pay/getPayResult")
                .params("orderNo", payOrderNum)
                .post2ObservableJson()
                .map(jsonObject -> JSONUtils.jsonToBean(jsonObject, PrivilegePayResult.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<PrivilegePayResult>(this) {
                    @Override
                    public void onNext(PrivilegePayResult result) {
                        if(result != null){
                            // Example: status 1 sets isPayFinish and passes 1 to handlePayResult,
                            // while status 0 resets it to false and passes 0.
                            isPayFinish = result.getStatus() > 0;
                            handlePayResult(result.getStatus());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 4098 from request 146, the failure screen started by onPayComplete, retries
        // the payment; a result of 4097 from request 145 closes this screen.
        if(requestCode == 145){
            if(resultCode == 4097){
                finish();
            }
        } else if(requestCode == 146){
            if(resultCode == 4098){
                startPay();
            }
        }
    }

    @Override
    public void onPayAgain() {
        startPay();
    }

    @Override
    public void onPayComplete(int payResult) {
        if(payResult > 0){
            mPayInfo = null;
            Intent intent = new Intent(mContext, PrivilegePayCompleteActivity.class);
            // The completion screen receives this activity's own extras plus the page type and the
            // order number.
            intent.putExtras(getIntent().getExtras());
            intent.putExtra("kpage_type", 130);
            intent.putExtra("orderNo", payOrderNum);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(mContext, PrivilegeCardPayFailActivity.class);
            startActivityForResult(intent, 146);
        }
    }
}
