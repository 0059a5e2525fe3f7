/*
 * Shows an order confirmation screen for a privilege product. It loads product and payment-channel
 * data together, totals the member price for the chosen quantity, picks the coupon with the
 * largest discount and shows the amount to pay. onCreate binds views and reads intent extras in
 * initView, then updatePayInfo fetches both responses. From there, updateOrderInfo stores
 * mPayOrderInfo and calls calculateOrderPrice, which rates each coupon through updateCouponStatus
 * and hands the best one to onChoosed. Quantity clicks and manual coupon picks rerun parts of this
 * chain, and summaryPrice, productNum and mCurrentCouponId are the shared state that
 * getPayRequestOptions sends. Back presses and title clicks open a popup instead of leaving the
 * screen.
 */
package com.ixrito.com.feng.goods.privilege;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrito.com.R;
import com.ixrito.com.feng.dialog.MyCouponPop;
import com.ixrito.com.feng.dialog.PaySelectAdapter;
import com.ixrito.com.feng.dialog.PrivilegeDropPayPopup;
import com.ixrito.com.feng.dialog.PrivilegePayResultPoup;
import com.ixrito.com.feng.model.CouponBean;
import com.ixrito.com.feng.model.PayTypeInfoV2;
import com.ixrito.com.feng.model.pay.PrivilegePayInfo;
import com.ixrito.com.feng.privilege.Dialog.BottomBuyDialog;
import com.ixrito.com.feng.utils.ScreenUtil.UiUtil;
import com.ixrito.common.dialog.PopManager;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.DrawableUtil;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 订单确认页
 */
public class PrivilegeOrderSureActivity extends PrivilegeBasePayActivity implements MyCouponPop.CouponChooseListener {
    @BindView(R.id.item_privilege_product_img)
    ImageView orderImg;
    @BindView(R.id.item_privilege_product_name)
    TextView orderNameTv;
    @BindView(R.id.item_privilege_product_des)
    TextView orderDesTv;
    @BindView(R.id.item_privilege_member_price)
    TextView orderPriceTv;
    @BindView(R.id.item_privilege_origin_price)
    TextView orderOriginPriceTv;
    @BindView(R.id.item_privilege_discount)
    TextView orderDiscountTv;
    @BindView(R.id.pay_channel_rlv)
    RecyclerView channelRlv;
    @BindView(R.id.pay_buy_num)
    TextView numTv;
    @BindView(R.id.pay_buy_member_price)
    TextView payMemberPrice;
    @BindView(R.id.pay_buy_price)
    TextView priceTv;
    @BindView(R.id.pay_sure_btn)
    Button paySureBtn;
    @BindView(R.id.pay_coupon_amount)
    TextView couponAmountTv;
    @BindView(R.id.pay_coupon_remark)
    TextView couponRemarkTv;
    @BindView(R.id.pay_buy_numminus)
    View minusV;
    @BindView(R.id.pay_buy_numplus)
    View plusV;
    @BindView(R.id.recharge_info_container)
    ViewGroup rechargeInfoExt;
    @BindView(R.id.card_info_container)
    ViewGroup cardInfoExt;
    @BindView(R.id.pay_buy_specification)
    TextView specificationTv;
    @BindColor(R.color.colorF5)
    int numBgColor;

    /**
     * Product id from the "productId" extra, sent both when loading pay info and in the pay
     * request.
     */
    String id;
    String rechargeNum;
    String brandType;
    PrivilegePayInfo mPayOrderInfo;
    /**
     * Member price times quantity, truncated to two decimals; coupon thresholds and discounts are
     * measured against this value.
     */
    double summaryPrice;
    /**
     * Quantity cap from the "buy_num" extra, set only in card mode (brand type "2"); it stays 0
     * otherwise.
     */
    int buyNum;
    /**
     * Current quantity, defaulting to 1; it is sent as "quantity" and kept equal to the number
     * shown in numTv.
     */
    int productNum;
    List<CouponBean> mCouponList;
    PaySelectAdapter mPayAdapter;
    CouponBean mCurrentCoupon;
    /**
     * User coupon id of the applied coupon; null means the pay request carries no coupon.
     */
    String mCurrentCouponId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privilege_order_sure);
        ButterKnife.bind(this);
        initView();
        updatePayInfo();
    }

    private void initView() {
        String title;
        brandType = getIntent().getStringExtra("brand_type");
        rechargeNum = getIntent().getStringExtra("rechargeNum");
        productNum = getIntent().getIntExtra("product_num", 1);
        // Card mode shows the quantity stepper. Minus is enabled only above 1, and plus only while
        // under the cap; for example, with buy_num 3 and product_num 1, minus is off and plus is
        // on.
        if ("2".equals(brandType)) {
            title = "卡券购买";
            cardInfoExt.setVisibility(View.VISIBLE);
            rechargeInfoExt.setVisibility(View.GONE);
            buyNum = getIntent().getIntExtra("buy_num", 1);
            minusV.setEnabled(productNum > 1);
            plusV.setEnabled(buyNum > 1 && productNum < buyNum);
            numTv.setBackground(DrawableUtil.getRectDrawalbe(5, numBgColor));
        } else if ("3".equals(brandType)) {
            cardInfoExt.setVisibility(View.GONE);
            rechargeInfoExt.setVisibility(View.VISIBLE);
            title = "特权充值";
            String duration = getIntent().getStringExtra("duration");
            specificationTv.setText(duration);
        } else {
            title = "订单确认";
        }
        orderDiscountTv.setVisibility(View.GONE);
        // The title click is not handled directly. It is wrapped in a closure with its join point
        // and passed to SingleClickAspect.throttleClick, and only when the aspect proceeds does
        // the closure call handleTitleClick.
        UiUtil.initTitleView(this, title, null, v -> {
            // title click is throttled through SingleClickAspect
            try {
                JoinPoint point = Factory.makeJP(titleClickJoinPoint, this, this, v);
                Object[] state = {this, v, point};
                SingleClickAspect.aspectOf().throttleClick(
                        new PrivilegeOrderSureActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Lets any Throwable from the aspect escape the lambda unchanged, without being
                // wrapped or declared.
                throw rethrow(throwable);
            }
        });
        // Must be read before updatePayInfo runs, which onCreate ensures by calling initView
        // first.
        id = getIntent().getStringExtra("productId");
    }

    private void updatePayInfo() {
        // zip emits a single pair only after both requests have produced a result, so product data
        // and pay channels reach the UI together.
        Observable.zip(
                HttpOptions.url("https://api.example/api/privilegeserver/pay/getPayInfo")
                        .params("productId", id).post2ObservableJson(),
                HttpOptions.url("https://api.example/api/operationserver/cardOpeningPage/payInfo")
                        .params("busType", "2").post2ObservableJson(),
                (productJson, payTypeJson) ->
                        Pair.create(JSONUtils.jsonToBean(productJson, PrivilegePayInfo.class),
                                BottomBuyDialog.mapPayData(JSONUtils.jsonToBean(payTypeJson, PayTypeInfoV2.class))))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<Pair<PrivilegePayInfo, PayTypeInfoV2>>(this) {
                    @Override
                    public void onNext(Pair<PrivilegePayInfo, PayTypeInfoV2> pair) {
                        PrivilegePayInfo orderInfo = pair.first;
                        PayTypeInfoV2 payTypeInfo = pair.second;
                        // If the product info is null, mPayOrderInfo stays unset and no price is
                        // calculated.
                        if (orderInfo != null) {
                            updateOrderInfo(orderInfo);
                        }
                        if (payTypeInfo != null) {
                            // The adapter exists only after this succeeds; until then, the pay
                            // button shows a toast instead of paying.
                            mPayAdapter = new PaySelectAdapter(payTypeInfo.getData());
                            channelRlv.setAdapter(mPayAdapter);
                        }
                    }
                });

    }

    private void changeNum(boolean plus) {
        // The count is read back from numTv rather than from productNum; the two are kept equal
        // here and in updateOrderInfo. The enabled state of the buttons is the only bound: with a
        // cap of 3, going from 2 to 3 disables plus.
        int num = Integer.parseInt(numTv.getText().toString()) + (plus ? 1 : -1);
        productNum = num;
        numTv.setText(String.valueOf(num));
        minusV.setEnabled(num > 1);
        plusV.setEnabled(num < buyNum);
        calculateOrderPrice();
    }

    private void updateOrderInfo(PrivilegePayInfo payInfo) {
        // Stored before calculateOrderPrice, which reads the price and coupon list from it.
        mPayOrderInfo = payInfo;
        GlideUtils.loadImageOrGif(mContext, payInfo.getProductImg(), orderImg,
                ScreenUtils.dp2px(6.0f),
                R.drawable.goods_placeholder);
        orderNameTv.setText(payInfo.getProductName());
        orderDesTv.setText(payInfo.getSubName());
        TextUtils.getBuilder("会员价¥")
                .setProportion(0.63f)
                .append(Util.priceFomartZero(payInfo.getPrice()))
                .into(orderPriceTv);
        // setFlags replaces all of the paint's flags with strike-through only, so the original
        // price is shown crossed out.
        orderOriginPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        orderOriginPriceTv.setText("¥" + payInfo.getOriginalPrice());
        numTv.setText(String.valueOf(productNum));
        calculateOrderPrice();
    }

    private void calculateOrderPrice() {
        // The total is rounded down to cents: "9.999" times 2 is 19.998, which becomes 19.99.
        BigDecimal price = new BigDecimal(Util.getNotEmptyNum(mPayOrderInfo.getPrice()));
        BigDecimal multiply = price.multiply(new BigDecimal(productNum));
        BigDecimal bigDecimal = multiply.setScale(2, RoundingMode.DOWN);
        // Must be set before the coupon loop, because updateCouponStatus compares thresholds
        // against summaryPrice.
        summaryPrice = bigDecimal.doubleValue();
        payMemberPrice.setText("¥" + summaryPrice);
        mCouponList = mPayOrderInfo.getCouponList();
        CouponBean bestCoupon = null;
        double maxReducePrice = 0.0;
        if (mCouponList != null) {
            for (CouponBean couponBean : mCouponList) {
                updateCouponStatus(couponBean);
                // A coupon qualifies when its status is 0, it has no own limit, and it either has
                // no threshold or has reached it. Only a strictly larger discount replaces the
                // current best, so ties keep the earlier coupon and discounts of 0 or less are
                // never picked. A non-numeric discount value makes parseDouble throw.
                if (couponBean.getStatus() == 0 && couponBean.getHasLimit() == false) {
                    if (!couponBean.getHasThreshold() || couponBean.isOverThreshold()) {
                        double reducePrice = Double.parseDouble(couponBean.getDiscountPriceValue());
                        if (reducePrice > maxReducePrice) {
                            LogUtils.printMsg("我是最优价 检查：" + reducePrice);
                            maxReducePrice = reducePrice;
                            bestCoupon = couponBean;
                        }
                    }
                }
            }
        }
        // Always re-applies the automatic best pick, replacing any coupon chosen by hand; null
        // puts the screen in the no-coupon state.
        onChoosed(bestCoupon);
    }

    private void updateCouponStatus(CouponBean couponBean) {
        // With a threshold of "50", a total of 59.97 sets overThreshold with no message, while a
        // total of 40 sets a message showing 50.0.
        if (!couponBean.getHasLimit()/*自身限制*/
                && couponBean.getHasThreshold()/*是否有门槛*/) {
            double fullMoney = Double.parseDouble(couponBean.getThresholdPriceValue());
            couponBean.setOverThreshold(summaryPrice >= fullMoney);
            couponBean.setLimitThresholdContent(couponBean.isOverThreshold() ? null : "商品会员价金额需达到" + fullMoney + "元");
        } else {
            // Limited or threshold-free coupons get overThreshold false. calculateOrderPrice still
            // accepts threshold-free ones through its hasThreshold check.
            couponBean.setOverThreshold(false);
            couponBean.setLimitThresholdContent(null);
        }
    }


    @OnClick({R.id.pay_sure_btn, R.id.pay_coupon_container, R.id.pay_buy_numminus, R.id.pay_buy_numplus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_sure_btn:
                // Paying needs a selected channel. This early return records the click itself
                // because it skips the tracking call at the end of the method.
                if (mPayAdapter == null || Util.isEmpty(mPayAdapter.getPayType())) {
                    ToastUtils.show("请选择支付渠道");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                startPay();
                break;
            case R.id.pay_coupon_container:
                // Opens the coupon list with the current selection. The activity, as
                // CouponChooseListener, receives the choice in onChoosed.
                PopManager.showWindow(this, new MyCouponPop(this, this, mCouponList, mCurrentCoupon));
                break;
            case R.id.pay_buy_numminus:
                changeNum(false);
                break;
            case R.id.pay_buy_numplus:
                changeNum(true);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected String getPayType() {
        // Falls back to "1" when no adapter or channel selection exists.
        if (mPayAdapter == null || Util.isEmpty(mPayAdapter.getPayType())) {
            return "1";
        }
        return mPayAdapter.getPayType();
    }

    @Override
    protected HttpOptions getPayRequestOptions(String payType) {
        // Carries the state left by the last onChoosed and changeNum: a coupon id that may be
        // null, the current quantity, and the recharge number from the intent.
        return HttpOptions.url("https://api.example/api/privilegeserver/pay")
                .params("payType", payType)
                .params("productId", id)
                .params("userCouponId", mCurrentCouponId)
                .params("quantity", String.valueOf(productNum))
                .params("rechargeNum", rechargeNum);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; the popup takes over.
        showDropWindow();
    }

    private void showDropWindow() {
        new PrivilegeDropPayPopup(this, this).showPopupWindow();
    }

    /**
     * 优惠券选择回调
     */
    @Override
    public void onChoosed(CouponBean couponBean) {
        // Clears the inherited mPayInfo each time a coupon selection is applied.
        mPayInfo = null;
        double price = summaryPrice;
        mCurrentCoupon = couponBean;
        if (couponBean == null || Util.isEmpty(couponBean.getDiscountPriceValue())) {
            mCurrentCouponId = null;
            couponRemarkTv.setVisibility(View.GONE);
            couponAmountTv.setTextColor(getResources().getColor(R.color.color99));
            couponAmountTv.setText("暂无可用优惠券");
        } else {
            mCurrentCouponId = couponBean.getUserCouponId();
            String couponName = null;
            String prefix = "-¥";
            // Type 1 reduces the price, type 2 returns money and uses the "返" prefix, and type 3
            // is a discount. Any other type leaves the name null, which hides the remark.
            switch (couponBean.getCouponType()) {
                case 1:
                    if (couponBean.getHasThreshold()) {
                        couponName = "满减券";
                    } else {
                        couponName = "立减券";
                    }
                    break;
                case 2:
                    if (couponBean.getHasThreshold()) {
                        couponName = "满返券";
                    } else {
                        couponName = "立返券";
                    }
                    prefix = "返";
                    break;
                case 3:
                    couponName = "折扣券";
                    break;
            }
            if (!Util.isEmpty(couponName)) {
                couponRemarkTv.setVisibility(View.VISIBLE);
                couponRemarkTv.setText(couponName);
            } else {
                couponRemarkTv.setVisibility(View.GONE);
            }
            couponAmountTv.setTextColor(getResources().getColor(R.color.c_f3));
            couponAmountTv.setText(prefix + couponBean.getDiscountPriceValue());

            // 减
            BigDecimal bdPrice = new BigDecimal(Util.getNotEmptyNum(couponBean.getDiscountPriceValue()));
            BigDecimal subtract = new BigDecimal(String.valueOf(summaryPrice)).subtract(bdPrice);
            BigDecimal setScale = subtract.setScale(2, RoundingMode.DOWN);
            price = setScale.doubleValue();
        }
        // Floors the shown amount at 0.01: a discount of 70 on 59.97 gives -10.03, which is shown
        // as 0.01.
        String priceStr = Util.priceFomartZero(Util.priceFormat(Math.max(price, 0.01)));
        priceStr = "¥" + priceStr;
        priceTv.setText(priceStr);
        paySureBtn.setText("确认支付 " + priceStr);
    }

    @Override
    protected void handlePayCancel() {
        // A cancelled payment shows the result popup with code 0.
        PrivilegePayResultPoup resultPop = new PrivilegePayResultPoup(this, 0, this);
        resultPop.show();
    }

    @Override
    protected void handlePayResult(int result) {
        PrivilegePayResultPoup resultPop = new PrivilegePayResultPoup(mContext, result, this);
        resultPop.show();
    }

    /**
     * Static description of the title lambda's execution, built once in the static initializer so
     * it exists before any click.
     */
    private static JoinPoint.StaticPart titleClickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory
                ("PrivilegeOrderSureActivity.java",
                        PrivilegeOrderSureActivity.class);
        titleClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002",
                        "lambda$initView$0",
                        "com.ixrito.com.feng.goods" +
                                ".privilege.PrivilegeOrderSureActivity",
                        "android.view.View",
                        "v",
                        "",
                        "void"), 0);
    }

    /**
     * The body run by the throttled closure: it opens the same popup as back and records the
     * click.
     */
    static final void handleTitleClick(PrivilegeOrderSureActivity activity, View v, JoinPoint point) {
        activity.showDropWindow();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without being declared. The
     * RuntimeException return type lets callers write "throw rethrow(...)" so that branch ends
     * there.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
