/*
 * Shows the result screen for a privilege-goods order in one of two modes chosen by the
 * "kpage_type" extra: 129 loads an order's details by order id, and any other value loads a
 * payment result by order number. Both paths fetch JSON through HttpOptions, map it to a bean and
 * feed shared helpers: showOrderInfo fills product, price, notice and coupon, then either
 * showRechargeOrder shows account and recharge status or showRedeemCode fills a ViewPager of
 * codes. Product name, ids and order type from the response are kept in fields for the again-buy
 * and order buttons. The scratch red envelope is resumed only after a successful recharge payment,
 * and from then on follows the activity's onResume and onPause.
 */
package com.ixrito.com.feng.goods.privilege;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrito.com.R;
import com.ixrito.com.feng.adapter.CodeAdapter;
import com.ixrito.com.feng.model.CouponBean;
import com.ixrito.com.feng.model.ExtParamsBean;
import com.ixrito.com.feng.model.OrderUnPaid;
import com.ixrito.com.feng.model.pay.PrivilegePayResult;
import com.ixrito.com.feng.model.privilege.PrivilegeOrderDetail;
import com.ixrito.com.feng.redenvelop.ScratchRedEnvelopView;
import com.ixrito.com.feng.utils.BusinessUtil;
import com.ixrito.com.feng.utils.ScreenUtil.UiUtil;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.DrawableUtil;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 描述：支付完成页面
 */
public class PrivilegePayCompleteActivity extends FNBaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Start as intent extras; the order detail response overwrites all three and the pay result
     * overwrites the name, and gotoOrderPage passes them on.
     */
    String productId;
    String brandId;
    String prodcutName;

    /**
     * Holds the pay result's product type or the detail's order type; gotoOrderPage opens the card
     * detail page for 2 and the recharge detail page for anything else.
     */
    int orderType;

    /**
     * Filled asynchronously once the unpaid-order query returns after a pay result, so it stays
     * null until then and is passed to gotoMyPrivilegeOrder as it is.
     */
    OrderUnPaid mUnPaid;



    /**
     * 页面类型，129 为订单详情
     */
    int pageType;


    /**
     * Bound by ButterKnife and used in onCreate as the background colour of the validity label.
     */
    @BindColor(R.color.c_f8ee)
    int validityBgColor;

    // 支付信息
    @BindView(R.id.pay_status_img)
    ImageView statusImg;
    @BindView(R.id.pay_status_tv)
    TextView statusTv;
    @BindView(R.id.privilege_pc_paytype)
    TextView payTypeTv;
    @BindView(R.id.privilege_pc_price)
    TextView priceTv;

    // 订单信息
    @BindView(R.id.privilege_pc_order_name)
    TextView orderNameTv;
    @BindView(R.id.privilege_pc_order_img)
    ImageView orderImg;
    @BindView(R.id.privilege_pc_order_num)
    TextView orderNumTv;
    @BindView(R.id.privilege_pc_order_price)
    TextView orderPriceTv;
    @BindView(R.id.privilege_pc_paycontainer)
    ViewGroup payStatusContainer;
    @BindView(R.id.my_order_tv)
    View myOrderV;
    @BindView(R.id.privilege_pc_order_state)
    TextView orderStatusTv;

    //  充值账号

    @BindView(R.id.privilege_pc_order_account)
    TextView accountTv;

    //  充值返回
    @BindView(R.id.privilege_pc_order_return)
    TextView rechargeReturnTv;

    //  兑换码
    @BindView(R.id.pay_complete_validity)
    TextView validityTv;
    @BindView(R.id.pay_complete_code_container)
    ViewGroup codeContainer;
    @BindView(R.id.pay_complete_codetitle)
    TextView codeTitleTv;
    @BindView(R.id.pay_complete_notice)
    TextView noticeTv;
    @BindView(R.id.pay_complete_codesubtitle)
    TextView codeSubTitleTv;
    @BindView(R.id.privilege_again_buy_btn)
    Button againBtn;


    //  兑换码 vp
    @BindView(R.id.redeemcode_vp)
    ViewPager redeemCodeVp;
    @BindView(R.id.redeemcode_indicator)
    TextView redeemCodeInicator;
    @BindView(R.id.redeemcode_arrow_left)
    View arrowLeft;
    @BindView(R.id.redeemcode_arrow_right)
    View arrowRight;
    @BindView(R.id.v_unpay_remind)
    View unPayRemind;


    @BindView(R.id.privilege_coupon_container)
    View couponContainer;
    @BindView(R.id.privilege_pc_coupon_remark)
    TextView remarkCouponTv;
    @BindView(R.id.privilege_pc_coupon_name)
    TextView nameCouponTv;
    @BindView(R.id.scratch_red_envelop)
    ScratchRedEnvelopView scratch_red_envelop;




    /**
     * Number of codes from the last showRedeemCode call; it is the total in the "n/total"
     * indicator and the wrap bound in switchPage.
     */
    int maxIndcatorLen;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privilege_pay_complete);
        // Binding must come before any bound field is used, including the two background calls
        // below and everything initDatas triggers.
        ButterKnife.bind(this);
        validityTv.setBackground(DrawableUtil.getRectDrawalbe(1, validityBgColor));
        redeemCodeInicator.setBackground(DrawableUtil.getRectDrawalbe(this, 9, R.color.colorF5));

        // Views are bound and styled before the request starts, so the response callback can fill
        // them directly.
        initDatas();
    }

    /**
     * 描述 ：初始化数据
     */
    private void initDatas() {
        Intent intent = getIntent();
        this.productId = intent.getStringExtra("productId");
        this.brandId = intent.getStringExtra("brandId");
        this.prodcutName = intent.getStringExtra("prodcut_name");
        // A missing extra gives -1, which selects the pay-result mode.
        pageType = intent.getIntExtra("kpage_type", -1);
        // Order-detail mode hides the pay status block and the order button; its title bar is set
        // up only when the response arrives in updateOrderDetailView.
        if(pageType == 129){
            myOrderV.setVisibility(View.GONE);
            payStatusContainer.setVisibility(View.GONE);
            updateOrderDetailInfo(intent.getStringExtra("orderId"));
        }else{
            // Pay-result mode gets a title bar whose close action returns the same result code as
            // the back key, and the click is tracked.
            UiUtil.initNoTitleView(this, v -> {
                closePayComplete();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }, "关闭");


            // rechargeNum is not sent to the server; it is only passed through to
            // showRechargeOrder as the account shown.
            updatePayComplete(intent.getStringExtra("orderNo"), intent.getStringExtra("rechargeNum"));
        }


    }

    /**
     * 描述 ：关闭支付完成页并返回结果
     */
    private void closePayComplete() {
        // Same result code that onBackPressed sets in pay-result mode, so the caller sees one code
        // from either exit.
        setResult(4097);
        finish();
    }

    /**
     * 描述 ：更新订单详情信息
     *
     * @param orderId 订单id
     * @return void
     */
    private void updateOrderDetailInfo(String orderId) {
        HttpOptions.url("https://api.shop.example/api/privilegeserver/app/order/getOrderDetail")
                .params("orderId", orderId)
                .post2ObservableJson()
                .compose(RxUtils.rxSchedulerHelper())
                .map(jsonStr -> JSONUtils.jsonToBean(jsonStr, PrivilegeOrderDetail.class))
                .subscribe(new BaseObserver<PrivilegeOrderDetail>(this) {
                    @Override
                    public void onNext(PrivilegeOrderDetail jsonStr) {
                        // Replaces the intent values with the server's, so a later again-buy uses
                        // the ids of the loaded order.
                        prodcutName = jsonStr.getProductName();
                        brandId = jsonStr.getBrandId();
                        productId = jsonStr.getProductId();
                        updateOrderDetailView(jsonStr);
                    }
                });
    }

    /**
     * 描述 ：更新订单信息
     *
     * @param orderNum 订单号
     * @return void
     */
    private void updatePayComplete(String orderNum, String rechargeNum) {
        HttpOptions.url("https://api.shop.example/api/privilegeserver/pay/getPayResult")
                .params("orderNo", orderNum)
                .post2ObservableJson()
                .map(jsonStr -> JSONUtils.jsonToBean(jsonStr, PrivilegePayResult.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<PrivilegePayResult>(this) {
                    @Override
                    public void onNext(PrivilegePayResult payResult) {
                        // A null bean leaves the whole screen unfilled and skips the unpaid-order
                        // query.
                        if (payResult == null) {
                            return;
                        }
                        prodcutName = payResult.getProductName();
                        // Product type 3 marks a recharge order; any other type goes to the redeem
                        // code path below.
                        orderType = payResult.getProductType();

                        //  支付状态码
                        int payStatus = payResult.getStatus();
                        int brandType = payResult.getProductType();
                        boolean isRechargePaySuccess = brandType == 3;
                        // Any positive status counts as paid; zero or a negative status takes the
                        // failure branch.
                        boolean isPaySuccess = payStatus > 0;
                        String tip = "支付成功";
                        int statusImg = R.drawable.ic_pay_success;
                        String rechargeStatusCode = payResult.getStatusCode();
                        String rechargeStatusTip = "充值中";

                        // Example: status 1, type 3, status code "FAILURE" gives "充值失败" and the
                        // fail icon, so showPayStatus hides the pay type and price even though the
                        // payment went through.
                        if (isPaySuccess) {
                            if (isRechargePaySuccess) {
                                // This flag lets onResume and onPause keep the scratch view
                                // running only in this case; nothing resets it.
                                PrivilegePayCompleteActivity.this.isRechargePaySuccess = true;
                                scratch_red_envelop.onResume();
                                if (rechargeStatusCode != null) {
                                    switch (rechargeStatusCode) {
                                        case "SUCCESS":
                                        case "FINISH_CARD":
                                            tip = rechargeStatusTip = "充值成功";
                                            break;
                                        case "FAILURE":
                                            tip = rechargeStatusTip = "充值失败";
                                            statusImg = R.drawable.ic_pay_fail;
                                            break;
                                        default:
                                            //  充值中
                                            tip = "支付成功";
                                            rechargeStatusTip = "充值中";
                                            break;
                                    }

                                } else {
                                    // A missing code is mapped to "RECHARGE" so showRechargeOrder
                                    // shows the in-progress text; "FINISH_CARD" is passed on
                                    // unchanged and is not treated as "SUCCESS" there.
                                    rechargeStatusCode = "RECHARGE";
                                }
                            } else {
                                scratch_red_envelop.onStop();
                                scratch_red_envelop.setVisibility(View.GONE);
                                rechargeStatusTip = "支付成功";
                            }

                        } else {
                            tip = "支付失败";
                            scratch_red_envelop.onStop();
                            scratch_red_envelop.setVisibility(View.GONE);
                            rechargeStatusTip = "支付失败";
                            statusImg = R.drawable.ic_pay_fail;
                        }

                        //  payinfo
                        showPayStatus(payResult, tip, statusImg);

                        //  orderinfo
                        showOrderInfo(payResult.getProductImg(), payResult.getProductName(),
                                payResult.getOrderNo(), payResult.getPayPrice(), payResult.getUseNotice(),
                                payResult.getUserCoupon());


                        // The choice uses the product type alone, so a failed payment for type 3
                        // still shows the recharge block with the failed status.
                        if (isRechargePaySuccess) {
                            //充值
                            showRechargeOrder(rechargeStatusCode, rechargeStatusTip, rechargeNum);
                        } else {
                            showRedeemCode(payResult.getExtParamsV2());
                        }
                        // Runs after rendering; the stored result is later handed to the order
                        // button, and the reminder shows only when BusinessUtil reports unpaid
                        // orders.
                        BusinessUtil.queryAllUpayPrivilegeOrder(mUnPaid -> {
                            PrivilegePayCompleteActivity.this.mUnPaid = mUnPaid;
                            unPayRemind.setVisibility(BusinessUtil.isHasUnPay(mUnPaid) ? View.VISIBLE : View.GONE);
                        });

                    }
                });
    }

    /**
     * 描述 ：展示支付信息
     *
     * @param payResult     支付结果
     * @param tip           支付描述
     * @param drawableResId 状态图标
     * @return void
     */
    private void showPayStatus(PrivilegePayResult payResult, String tip, int drawableResId) {
        statusTv.setText(tip);
        statusImg.setImageResource(drawableResId);

        // Failure is detected by the icon resource id, so a caller that passes the fail icon also
        // hides the pay type and price.
        if (drawableResId == R.drawable.ic_pay_fail) {
            payTypeTv.setVisibility(View.GONE);
            priceTv.setVisibility(View.GONE);
        } else {

            String payStatus = payResult.getPayType();

            // Pay types other than "1" and "2" leave the pay type text as the layout has it.
            if ("1".equals(payStatus)) {
                payTypeTv.setText("支付宝支付");
            } else if ("2".equals(payStatus)) {
                payTypeTv.setText("微信支付");
            }

            // The currency sign starts the text at a 0.51 size proportion, and the formatted pay
            // price is appended after it.
            TextUtils.getBuilder("¥")
                    .setProportion(0.51f)
                    .append(Util.priceFomartZero(payResult.getPayPrice()))
                    .into(priceTv);
        }

    }

    /**
     * 描述 ：展示充值账号
     *
     * @param rechargeStatusCode 充值状态码
     * @param rechargeStatusTip  充值状态描述
     * @param account            账号
     * @return void
     */
    private void showRechargeOrder(String rechargeStatusCode, String rechargeStatusTip, String account) {
        ((ViewGroup.MarginLayoutParams) validityTv.getLayoutParams()).topMargin = ScreenUtils.dp2px(15);
        // Recharge orders show the status line and the account; the account text is whatever
        // string the caller passed.
        orderStatusTv.setVisibility(View.VISIBLE);
        accountTv.setVisibility(View.VISIBLE);
        accountTv.setText("充值账号：" + account);

        TextUtils.Builder builder = TextUtils.getBuilder("订单状态：")
                .append(rechargeStatusTip);
        // Only "SUCCESS" gets the success text in the default style; every other code gets the
        // status in color22 and bold, and "FAILURE" adds the refund note while "RECHARGE" adds the
        // in-progress text.
        if ("SUCCESS".equals(rechargeStatusCode)) {
            validityTv.setVisibility(View.VISIBLE);
            validityTv.setText("已充值成功，请前往相应账号查看。");
        } else {
            if ("FAILURE".equals(rechargeStatusCode)){
                rechargeReturnTv.setVisibility(View.VISIBLE);
            } else if("RECHARGE".equals(rechargeStatusCode)){
                validityTv.setVisibility(View.VISIBLE);
                validityTv.setText("充值中，请前往相应账号查看。");
            }

            builder.setForegroundColor(DrawableUtil.getColor(this, R.color.color22));
            builder.setBold();
        }
        builder.into(orderStatusTv);
    }

    /**
     * Set only in the pay-result callback when a recharge payment succeeds.
     */
    private boolean isRechargePaySuccess;

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the scratch view on every return to the screen once the recharge succeeded.
        if(isRechargePaySuccess){
            scratch_red_envelop.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the scratch view while the screen is paused, in step with onResume.
        if(isRechargePaySuccess){
            scratch_red_envelop.onStop();
        }
    }

    /**
     * 描述 ：展示订单详情
     */
    private void updateOrderDetailView(PrivilegeOrderDetail orderDetail) {

        // Order type 2 shows redeem codes and 3 shows the recharge account; any other type shows
        // only the order info.
        orderType = orderDetail.getOrderType();
        // The title bar for order-detail mode is created here, once the data has loaded.
        UiUtil.initTitleView(this, "订单详情", null);

        //  orderinfo
        showOrderInfo(orderDetail.getProductImg(), orderDetail.getProductName(),
                orderDetail.getOrderNo(), orderDetail.getPrice(), orderDetail.getUseNotice(),
                orderDetail.getUserCoupon());

        if(orderType == 2){
            //  兑换码
            showRedeemCode(orderDetail.getExtParamsV2());
        } else if (orderType == 3) {
            //  账号
            showRechargeOrder(orderDetail.getStatusCode(), orderDetail.getStatusName(), orderDetail.getAccount());
        }

    }

    /**
     * 描述 ：展示订单 信息
     * @param goodsImg 商品图片
     * @param goodsName 商品名  
     * @param orderNo 订单号
     * @param price 金额
     */
    private void showOrderInfo(String goodsImg,String goodsName, String orderNo, String  price,String noticeMsg,CouponBean usedCoupon){
        // Loads the product image into the order row, falling back to the goods placeholder.
        GlideUtils.loadImageOrGif(mContext, goodsImg, orderImg,
                ScreenUtils.dp2px(4),R.drawable.goods_placeholder);
        orderNameTv.setText(goodsName);
        orderNumTv.setText("订单号：" + orderNo);
        orderPriceTv.setText("购买金额：¥" + Util.priceFomartZero(price));
        noticeTv.setText(noticeMsg);

        // Called on every render so that a null coupon hides the coupon section.
        updateCoupon(usedCoupon);
    }


    private void updateCoupon(CouponBean couponCheck) {
        if(couponCheck != null){
            couponContainer.setVisibility(View.VISIBLE);

            String remark;
            // Types 1 and 2 are split by whether the coupon has a threshold; for example type 2
            // with a threshold shows "满返券 ¥" followed by the formatted discount value.
            switch (couponCheck.getCouponType()) {
                case 1:
                    if (couponCheck.getHasThreshold()) {
                        remark = "满减券";
                    } else {
                        remark = "立减券";
                    }
                    break;
                case 2:
                    if (couponCheck.getHasThreshold()) {
                        remark = "满返券";
                    } else {
                        remark = "立返券";
                    }
                    break;
                case 3:
                    remark = "折扣券";
                    break;
                default:
                    remark = "券";
                    break;
            }
            remarkCouponTv.setText(remark  + " ¥" + Util.priceFomartZero(couponCheck.getDiscountPriceValue()));

            nameCouponTv.setText(couponCheck.getCouponTitle());
        }else{
            couponContainer.setVisibility(View.GONE);
        }

    }


    /**
     * 描述 ：展示兑换码
     */
    private void showRedeemCode(List<ExtParamsBean> params) {
        // The again-buy button is shown whenever this path runs, even when the list is empty.
        againBtn.setVisibility(View.VISIBLE);
        // The list order is the page order in the pager.
        maxIndcatorLen = params.size();
        if (maxIndcatorLen <= 0) {
            codeContainer.setVisibility(View.GONE);
        } else {
            codeContainer.setVisibility(View.VISIBLE);

            if(maxIndcatorLen > 1){
                //  显示左右 按钮
                arrowLeft.setVisibility(View.VISIBLE);
                arrowRight.setVisibility(View.VISIBLE);
                redeemCodeInicator.setVisibility(View.VISIBLE);
            }else{
                arrowLeft.setVisibility(View.GONE);
                arrowRight.setVisibility(View.GONE);
                // A single code keeps the indicator's space with INVISIBLE but hides both arrows.
                redeemCodeInicator.setVisibility(View.INVISIBLE);
            }

            // Only the first code sets the expiry and titles; the other pages share them.
            ExtParamsBean bean = params.get(0);
            //  有效 期
            String time = bean.getExpireTime();
            // An empty expiry leaves the validity label as it was; this method never hides it.
            if (!Util.isEmpty(time)) {
                validityTv.setVisibility(View.VISIBLE);
                validityTv.setText("使用有效期：" + time + " 前有效");
            }
            switch (bean.getCardType()) {
                case 0:
                    //  二维码
                    codeTitleTv.setText("我的兑换码");
                    codeSubTitleTv.setText("付款时请将二维码出示给收银员");
                    codeSubTitleTv.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    //  条形码
                    codeTitleTv.setText("我的兑换码");
                    codeSubTitleTv.setText("付款时请将条形码出示给收银员");
                    codeSubTitleTv.setVisibility(View.VISIBLE);
                    break;
                case 2:

                    //  卡号
                    codeTitleTv.setText("我的兑换码");
                    codeSubTitleTv.setText("付款时请将条形码出示给收银员");
                    codeSubTitleTv.setVisibility(View.VISIBLE);
                    break;
                case 3:
                case 4:
                case 5:
                    // Types 3, 4 and 5 share one branch: 5 gets "我的卡密", 4 gets "我的密码" and 3 gets
                    // "我的链接", all without a subtitle.
                    if (bean.getCardType() == 5) {
                        codeTitleTv.setText("我的卡密");
                    } else if (bean.getCardType() == 4) {
                        codeTitleTv.setText("我的密码");
                    } else {
                        codeTitleTv.setText("我的链接");
                    }
                    codeSubTitleTv.setVisibility(View.GONE);
                default:
                    break;
            }

            // Each call adds one more listener and replaces the adapter with a new CodeAdapter
            // over the same list.
            redeemCodeVp.addOnPageChangeListener(this);
            redeemCodeVp.setAdapter(new CodeAdapter(this, redeemCodeVp, params));
            redeemCodeVp.setCurrentItem(0);
            // Called directly so the indicator reads "1/n" at once and does not wait for a page
            // change.
            onPageSelected(0);
        }

    }


    /**
     * 描述 ：点击事件
     */
    @OnClick({R.id.my_order_tv,
            R.id.privilege_again_buy_btn,
            R.id.titleview_right_tv,
            R.id.redeemcode_arrow_left,
            R.id.redeemcode_arrow_right,
            R.id.customer_contact_tv
    })
    public void onClick(View v) {
        // The order and again-buy buttons act by mode; in order-detail mode the order button just
        // goes back.
        switch (v.getId()) {
            case R.id.my_order_tv:
                if(pageType == 129){
                    finish();
                }else{
                    BusinessUtil.gotoMyPrivilegeOrder(this, mUnPaid);
                }
                break;
            case R.id.privilege_again_buy_btn:
                if(pageType == 129){
                    // In order-detail mode this opens the product page again; in pay-result mode
                    // it closes with the result code.
                    gotoOrderPage();
                }else{
                    closePayComplete();
                }
                break;
            case R.id.titleview_right_tv:
                closePayComplete();
                break;
            case R.id.customer_contact_tv:
                BusinessUtil.goService(this);
                break;
            case R.id.redeemcode_arrow_left:
                switchPage(-1);
                break;
            case R.id.redeemcode_arrow_right:
                switchPage(1);
                break;
            default:
                break;
        }
        // Every click is tracked after it is handled, including ids with no action.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 描述 ：跳转到商品详情页再次购买
     */
    private void gotoOrderPage() {
        // When the member check fails, nothing is opened.
        if (!BusinessUtil.checkMember(this)) {
            return;
        }
        // The type is passed as a string; for example an orderType of 2 gives "2" and opens the
        // card detail page.
        String brandType = String.valueOf(orderType);
        Intent intent = new Intent(this,
                "2".equals(brandType) ? PrivilegeCardDetailActivity.class : PrivilegeRechargeDetailActivity.class);
        intent.putExtra("brandId", brandId);
        intent.putExtra("productId", productId);
        intent.putExtra("brand_type", brandType);
        intent.putExtra("prodcut_name", prodcutName);
        startActivity(intent);

    }


    /**
     * 描述 ：页面跳转
     *
     * @param tag 下标
     * @return void
     */
    public void switchPage(int tag) {
        // Wraps at both ends; with 3 codes, -1 from page 0 gives -1, which becomes 2, and +1 from
        // page 2 gives 3, which becomes 0.
        int currentItem = redeemCodeVp.getCurrentItem();
        int limit = maxIndcatorLen - 1;
        currentItem += tag;
        if (currentItem < 0) {
            currentItem = limit;
        }
        if (currentItem > limit) {
            currentItem = 0;
        }
        redeemCodeVp.setCurrentItem(currentItem);

    }


    @Override
    public void onBackPressed() {
        // In order-detail mode the back key returns with no result set.
        if(pageType != 129){
            setResult(4097);
        }
        super.onBackPressed();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position + 1 is added as numbers before the string join, so page index 1 of 3 reads
        // "2/3".
        redeemCodeInicator.setText(position + 1 + "/" + maxIndcatorLen );
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
