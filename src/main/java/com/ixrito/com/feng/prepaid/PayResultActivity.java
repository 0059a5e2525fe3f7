/*
 * Shows the outcome of a phone top-up payment. On create it reads the order ID from the intent and
 * posts it to the order-detail endpoint, and the reply decides the status text, icon, description,
 * button label and whether the scratch red-envelope view runs or is hidden. The button label then
 * serves as the state that payAgain reads, and timeoutL, filled only on failure, decides whether
 * paying again is still allowed. onResume and onPause forward lifecycle to the scratch view only
 * once a paid order has set isSuccess.
 */
package com.ixrito.com.feng.prepaid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrito.com.R;
import com.ixrito.com.feng.mine.order.PrivilegeOrderActivity;
import com.ixrito.com.feng.model.PhoneChargeDetail;
import com.ixrito.com.feng.redenvelop.ScratchRedEnvelopView;
import com.ixrito.com.feng.utils.BusinessUtil;
import com.ixrito.com.feng.utils.ScreenUtil.UiUtil;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.utils.DrawableUtil;
import com.ixrito.common.utils.JSONUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;

public class PayResultActivity extends FNBaseActivity {

    private static final String LOOK_LOOK = "继续逛逛";
    private static final String PAY_RESTART = "重新支付";
    TextView descTv;
    Button rightBtn;
    ImageView statusImg;
    TextView statusTv;
    /**
     * False until the detail reply arrives, so the lifecycle forwarding in onResume and onPause
     * does nothing before then.
     */
    private boolean isSuccess;
    long timeoutL;
    String orderId;
    String payType;
    ScratchRedEnvelopView scratch_red_envelop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        UiUtil.initTitleView(this, "支付结果", null);
        rightBtn = findViewById(R.id.pay_result_rightbtn);
        statusImg = findViewById(R.id.pay_result_statusimg);
        statusTv = findViewById(R.id.pay_result_statusname);
        descTv = findViewById(R.id.pay_result_description);
        scratch_red_envelop=findViewById(R.id.scratch_red_envelop);
        orderId = getIntent().getStringExtra("orderId");
        payType = getIntent().getStringExtra("payType");
        initData();
    }

    private void initData() {
        HttpOptions.url("https://api.example/api/operationserver/app/recharge/orderDetail")
                .params("orderId", orderId)
                .post2ObservableJson()
                .map(s -> JSONUtils.jsonToBean(s, PhoneChargeDetail.class))
                .subscribe(new BaseObserver<PhoneChargeDetail>(this) {
                    @Override
                    public void onNext(PhoneChargeDetail t) {
                        // Starting or stopping the scratch view here is needed because onResume
                        // has already run while isSuccess was still false.
                        isSuccess = t.isHasPay();
                        if (isSuccess) {
                            scratch_red_envelop.onResume();
                        }else {
                            scratch_red_envelop.onStop();
                            scratch_red_envelop.setVisibility(View.GONE);
                        }
                        String status = isSuccess ? "支付成功" : "支付失败";
                        int resId = isSuccess ? R.drawable.ic_pay_success : R.drawable.ic_pay_fail;
                        statusTv.setText(status);
                        statusImg.setImageResource(resId);
                        if (isSuccess) {
                            rightBtn.setText(LOOK_LOOK);
                            descTv.setText("订单支付成功，话费充值中，请耐心等候\n如长时间未到账请联系客服");
                        } else {
                            rightBtn.setText(PAY_RESTART);
                            // If the timeout string converts to nothing, timeoutL stays 0, so a
                            // later payAgain finds the deadline passed for any positive current
                            // time.
                            String time=Util.date2TimeStamp(t.getTimeoutTime());
                            if (!Util.isEmpty(time)){
                                timeoutL= Long.parseLong(time);
                            }
                            TextUtils.getBuilder("请在")
                                    .append("5分钟")
                                    .setForegroundColor(DrawableUtil.getColor(PayResultActivity.this, R.color.c_f3))
                                    .setBold()
                                    .append("内完成订单付款，否则订单会被取消\n如您已支付可稍后查询订单状态，无需重新支付")
                                    .into(descTv);
                        }
                    }
                });
    }

    public void payAgain(View view) {
        // The label set in onNext tells the two paths apart: only a failed order shows the restart
        // text.
        if (PAY_RESTART.equals(rightBtn.getText().toString())) {
            long currentTime=Util.currentTime();
            // A diff of zero or below means the deadline has passed; for example a timeoutL of 0
            // gives a negative diff and the order-closed toast instead of a retry.
            long diff=timeoutL-currentTime;
            if (diff <=0){
                ToastUtils.show("订单超时未支付已关闭");
                return;
            }
            // Result code 4099 is handed back to the launching screen before this one closes.
            setResult(4099);
            finish();
        }else {
            BusinessUtil.gotMain(this,"0");
        }
    }
    public void lookOrder(View view) {
        // Calls gotMain with "4" first, then opens PrivilegeOrderActivity on top with orderType
        // "5".
        BusinessUtil.gotMain(this,"4");
        Intent intent=new Intent(this, PrivilegeOrderActivity.class);
        intent.putExtra("orderType","5");
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isSuccess){
            scratch_red_envelop.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isSuccess){
            scratch_red_envelop.onStop();
        }
    }
}
