/*
 * Shows the details of one privilege order. onCreate inflates the layout, binds the views, wires
 * the back button, then reads the order id from the intent and posts it to the order-detail
 * endpoint. The JSON reply is mapped to PrivilegeOrderBean and, on the schedulers set by RxUtils,
 * fills the status, payment, product and price views. The back click goes through
 * SingleClickAspect.throttleClick with a closure that calls finishOnBackClick, so the static join
 * point built in the static initializer must exist before any click.
 */
package com.ixrito.com.feng.mine.order.details;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrito.com.R;
import com.ixrito.com.feng.model.privilege.PrivilegeOrderBean;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.Util;
import com.beltebex.common.glide.GlideApp;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class XiaoJuOrderDetailsActivity extends FNBaseActivity {

    /**
     * Built once in the static initializer and shared by every back click, each of which wraps it
     * in its own JoinPoint.
     */
    private static JoinPoint.StaticPart backClickStaticPart = null;

    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Taken from the "privilege_order_id" extra and sent as the orderId request parameter; null
     * when the extra is absent.
     */
    private String orderId;

    //状态
    @BindView(R.id.tv_status)
    TextView tv_status;
    //支付方式
    @BindView(R.id.tv_pay_type_name)
    TextView tv_pay_type_name;
    //支付时间
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    //订单号
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;

    //商品图片
    @BindView(R.id.iv_order_img)
    ImageView iv_order_img;
    //订单名称
    @BindView(R.id.tv_order_title)
    TextView tv_order_title;
    //订单内容
    @BindView(R.id.tv_order_content)
    TextView tv_order_content;
    //原价
    @BindView(R.id.tv_old_price)
    TextView tv_old_price;
    //优惠金额
    @BindView(R.id.tv_discounted_price)
    TextView tv_discounted_price;
    //实付款标题
    @BindView(R.id.tv_payment_amount_title)
    TextView tv_payment_amount_title;
    //实付金额
    @BindView(R.id.tv_payment_amount)
    TextView tv_payment_amount;

    //退款布局
    @BindView(R.id.fl_refund_amount)
    FrameLayout fl_refund_amount;
    //退款金额
    @BindView(R.id.tv_refund_amount)
    TextView tv_refund_amount;

    static {
        // Runs on class load, so backClickStaticPart is set before any listener can fire.
        initJoinPoints();
    }

    //返回按钮点击的切点信息
    private static void initJoinPoints() {
        Factory factory = new Factory("XiaoJuOrderDetailsActivity.java", XiaoJuOrderDetailsActivity.class);
        // Describes execution of the back-click lambda, which takes one View named v and returns
        // void.
        backClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$0",
                        "com.ixrito.com.feng.mine.order.details.XiaoJuOrderDetailsActivity", "android.view.View", "v",
                        "", "void"), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_ju_order_details);
        // Must come before initView, because iv_back and the other bound views stay null until
        // ButterKnife binds them.
        ButterKnife.bind(this);
        initView();
        // Read after initView but before loadData, which sends this value.
        orderId = getIntent().getStringExtra("privilege_order_id");
        loadData();
    }

    private void initView() {
        //经 SingleClickAspect 防重复点击后关闭页面
        iv_back.setOnClickListener(view -> {
            try {
                // Builds a fresh join point for this click, with the activity as both this and
                // target and the clicked view as the argument.
                JoinPoint point = Factory.makeJP(backClickStaticPart, this, this, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, view, point};
                // The aspect gets the closure; if throttleClick lets the call go on, the closure's
                // run calls finishOnBackClick, otherwise the click ends here.
                aspect.throttleClick(new XiaoJuOrderDetailsActivity$BackClickClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Rethrows whatever the aspect throws, checked or not, without wrapping, since
                // onClick cannot declare checked exceptions.
                throw sneakyThrow(throwable);
            }
        });
    }

    /**
     * Called through the closure: it closes the screen first and then reports the click to the
     * Sensors Data tracking helper.
     */
    static final void finishOnBackClick(XiaoJuOrderDetailsActivity activity, View view, JoinPoint point) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Posts orderId, parses the response string into PrivilegeOrderBean, applies the shared
     * scheduler transformer and binds the result to the views in a BaseObserver tied to this
     * activity.
     */
    private void loadData(){
        HttpOptions.url("https://api.example/api/privilegeserver/app/order/getOrderDetail")
                .params("orderId",orderId)
                .post2Observable()
                .map(s -> JSONUtils.jsonToBean(s,PrivilegeOrderBean.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<PrivilegeOrderBean>(this) {
                    @Override
                    public void onNext(PrivilegeOrderBean privilegeOrderBean) {
                        // Loads the order logo; if loading fails, the default privilege-order logo
                        // drawable is shown instead.
                        GlideApp.with(XiaoJuOrderDetailsActivity.this.mContext)
                                .load(privilegeOrderBean.getLogoUrl())
                                .error(R.drawable.icon_privilege_order_def_logo)
                                .into(iv_order_img);
                        tv_status.setText(privilegeOrderBean.getStatusName());
                        // Status 1 gets one text color, and every other status gets the other.
                        tv_status.setTextColor(privilegeOrderBean.getStatus() == 1 ? 0xFF00AB60 : 0xFFCCCCCC);
                        tv_pay_type_name.setText(privilegeOrderBean.getPayTypeName());
                        tv_pay_time.setText(privilegeOrderBean.getPayTime());
                        //订单编号
                        tv_order_no.setText(!Util.isEmpty(privilegeOrderBean.getOrderNo()) ? privilegeOrderBean.getOrderNo() : privilegeOrderBean.getFnOrderNo());
                        // Without extParams, only the header fields above are filled; the title,
                        // content, prices and refund block keep their layout defaults.
                        if(privilegeOrderBean.getExtParams() == null){
                            return;
                        }
                        tv_order_title.setText(privilegeOrderBean.getExtParams().getStoreName());
                        // A null product number becomes an empty string, so productNo "92", name
                        // "A", quantity 30 gives "92 ｜ A ｜ 30L".
                        tv_order_content.setText((privilegeOrderBean.getProductNo() != null ? privilegeOrderBean.getProductNo() : "")
                                + " ｜ " + privilegeOrderBean.getProductName() + " ｜ " + privilegeOrderBean.getExtParams().getQuantity() + "L");
                        String oldPrice = privilegeOrderBean.getExtParams().getTotalMoney();
                        tv_old_price.setText("¥"+oldPrice);
                        tv_payment_amount.setText("¥" + privilegeOrderBean.getPrice());
                        // Status 3, marked as refunded, drops the bold, red styling of the paid
                        // amount, shows the refund row and repeats the same price as the refund
                        // amount.
                        if(privilegeOrderBean.getStatus() == 3){
                            //已退款
                            tv_payment_amount.setTextColor(0xFF222222);
                            tv_payment_amount.getPaint().setFakeBoldText(false);
                            tv_payment_amount_title.setTextSize(13f);
                            tv_payment_amount_title.getPaint().setFakeBoldText(false);
                            fl_refund_amount.setVisibility(View.VISIBLE);
                            tv_refund_amount.setText("¥" + privilegeOrderBean.getPrice());
                        }else{
                            tv_payment_amount.setTextColor(0xFFFF0000);
                            tv_payment_amount.getPaint().setFakeBoldText(true);
                            tv_payment_amount_title.setTextSize(14f);
                            tv_payment_amount_title.getPaint().setFakeBoldText(true);
                            fl_refund_amount.setVisibility(View.GONE);
                        }
                        // The discount is shown only when both prices are present; the subtraction
                        // uses BigDecimal, so the strings must be numeric, for example "30.00"
                        // minus "25.5" gives 4.50.
                        if(!Util.isEmpty(oldPrice) && !Util.isEmpty(privilegeOrderBean.getPrice())){
                            double discountPrice = new BigDecimal(oldPrice).subtract(new BigDecimal(privilegeOrderBean.getPrice())).doubleValue();
                            // The pattern gives at least two and at most eight decimals, so 4.5
                            // becomes "4.50" and the view shows "-¥4.50".
                            DecimalFormat decimalFormat = new DecimalFormat("##0.00######");
                            tv_discounted_price.setText("-¥" + decimalFormat.format(discountPrice));
                        }

                    }
                });
    }

    /**
     * The cast to T is erased at runtime, so the original Throwable is thrown unchanged; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
