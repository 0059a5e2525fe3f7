/*
 * Shows one privilege order fetched by id from the server and lets the user pay, cancel or reorder
 * it. onCreate reads the intent extras, then requests the order detail; each successful response
 * replaces mOrderDetail and redraws the whole page. While the order is payable, a once-per-second
 * countdown keeps the status text current, and when time runs out it reloads the order. The paid
 * path itself runs in PrivilegeBasePayActivity, which calls back into getPayRequestOptions,
 * getPayType and handlePayResult. Cancelling, timing out and paying each post a
 * PrivilegeRefreshEvent so other screens can reload their order lists.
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
import com.ixrito.com.feng.event.PrivilegeRefreshEvent;
import com.ixrito.com.feng.model.privilege.PrivilegeOrderDetailV2;
import com.ixrito.com.feng.utils.BusinessUtil;
import com.ixrito.com.feng.utils.ScreenUtil.UiUtil;
import com.ixrito.com.feng.utils.UpPayUtils;
import com.ixrito.common.dialog.CustomDialog;
import com.ixrito.common.listener.OnPayChannelSwitchListener;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxLifecycle;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.DrawableUtil;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class PrivilegePayCompleteActivity2 extends PrivilegeBasePayActivity {
    public static final String PAY_COUNT_TIME = "pay_count_time";
    public static final String ORDER_PAY_PRICE = "order_pay_price";
    public static final String ORDER_NUM = "order_num";

    /**
     * Payment channel flags set by paySwitchLi; getPayType turns them into the channel code sent
     * when paying.
     */
    private boolean isAliPay = true;
    private boolean isWxPay = false;
    /**
     * Order id from the intent; it is the key for the detail, cancel and re-pay requests.
     */
    String orderId;
    /**
     * Read from the "kpage_type" extra, defaulting to -1; onBackPressed compares it with 129.
     */
    int pageType;
    String prodcutName;
    String productId;
    String brandId;
    String orderNo;
    String productType;

    /**
     * Upper bound for switchPage's wrap-around; the page indexes it allows run from 0 to this
     * value minus one.
     */
    int maxIndcatorLen; //轮播指示器显示最大值
    /**
     * Latest server response; null until the first detail request succeeds, and every show* method
     * reads it.
     */
    private PrivilegeOrderDetailV2 mOrderDetail;
    /**
     * Set by flushOrder once the countdown reaches zero, and cleared when a new countdown starts;
     * while it is true the pay button shows a toast instead of paying.
     */
    private boolean isTimeOut;

    @BindView(R.id.privilege_order_pay_status)
    TextView orderPayStatusTv;
    //订单下单处理
    @BindView(R.id.privilege_order_product_img)
    ImageView orderProductimg;
    @BindView(R.id.privilege_order_product_name)
    TextView orderProductNameTv;
    @BindView(R.id.privilege_order_product_price)
    TextView orderProductPrice;
    @BindView(R.id.privilege_order_product_num)
    TextView orderProductNumTv;
    //充值订单
    @BindView(R.id.privilege_orderdetail_rechargeacount)
    TextView rechargeAcountTv;
    @BindView(R.id.privilege_orderdetail_rechargetype)
    TextView rechargeTypeTv;
    @BindView(R.id.privilege_orderdetail_validtime)
    TextView validTimeTv;
    //优惠券等优惠信息
    @BindView(R.id.privilege_order_pay_coupon_title)
    TextView couponTitleTv;
    @BindView(R.id.privilege_order_pay_coupon_remark)
    TextView orderCouponMarkTv;
    @BindView(R.id.privilege_order_pay_coupon_amount)
    TextView orderCouponAmounTv;
    //订单时间等信息
    @BindView(R.id.privilege_orderdetail_orderno)
    TextView orderNoTv;
    @BindView(R.id.privilege_orderdetail_ordertime)
    TextView orderTimeTv;
    //订单支付
    @BindView(R.id.privilege_order_description)
    TextView orderPaySatusDes;
    @BindView(R.id.privilege_orderdetail_cancel)
    TextView cancelOrderTv;
    @BindView(R.id.privilege_orderdetail_gopay)
    TextView goPayTv;
    @BindView(R.id.privilege_orderdetail_paytime)
    TextView payTimeTv;
    //需要支付
    @BindView(R.id.privilege_order_pay_total_amount)
    TextView orderToalAmountTv;
    @BindView(R.id.pay_complete_notice)
    TextView noticeTv;
    @BindView(R.id.privilege_order_needpay_amount)
    TextView orderNeedPayTv;
    //兑换码
    @BindView(R.id.pay_complete_code_container)
    ViewGroup orderCodeContainer;
    @BindView(R.id.privilege_order_status_container)
    ViewGroup payStatusContainer;
    @BindView(R.id.privilege_unpay_btn_container)
    ViewGroup unPayBtnContainer;
    @BindView(R.id.pay_complete_codetitle)
    TextView codeTitleTv;
    @BindView(R.id.pay_complete_codesubtitle)
    TextView codeSubTitleTv;
    @BindView(R.id.code_vaildtime_tv)
    TextView codeVaildTv;
    @BindView(R.id.redeemcode_arrow_left)
    View arrowLeft;
    @BindView(R.id.redeemcode_arrow_right)
    View arrowRight;
    @BindView(R.id.redeemcode_indicator)
    TextView redeemCodeInicator;
    @BindView(R.id.redeemcode_vp)
    ViewPager redeemCodeVp;
    @BindView(R.id.privilege_again_buy_btn)
    Button againBtn;
    @BindView(R.id.privilege_top_status_container)
    ViewGroup topSatusContainer;
    @BindView(R.id.privilege_top_status_tv)
    TextView topStatusTv;
    @BindView(R.id.privilege_top_back_home)
    TextView topBackHomeTv;
    @BindView(R.id.privilege_top_order_detail)
    TextView topOrderDetailTv;
    @BindView(R.id.privilege_top_pay_amount)
    TextView topPayAmountTv;
    @BindView(R.id.privilege_top_pay_type)
    TextView topPayTypeTv;
    @BindColor(R.color.color99)
    int color1;
    @BindColor(R.color.colorF3)
    int color2;

    /**
     * Handle of the running countdown, kept so a reloaded order can stop it before a new one may
     * start.
     */
    private Disposable mTimeCountTask;

    /**
     * Recharge account of a product type "3" order, or null; handlePayResult hands it back through
     * the intent.
     */
    private String rechargeNum;

    /**
     * Receives the channel flags from UpPayUtils.queryPayChannel, which runs after every detail
     * load.
     */
    private final OnPayChannelSwitchListener paySwitchLi = (isAliPay, isWxPay) -> {
        this.isAliPay = isAliPay;
        this.isWxPay = isWxPay;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privilege_pay_complete2);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The extras must be read before the request, because updateOrderDetailInfo posts orderId.
     */
    private void initView() {
        initParams();
        initDrawable();
        UiUtil.initTitleView(this, "订单详情", null);
        updateOrderDetailInfo();
    }

    private void initParams() {
        // These values are only a first guess; each detail response overwrites prodcutName,
        // brandId and productId.
        orderId = getIntent().getStringExtra("orderId");
        productId = getIntent().getStringExtra("productId");
        brandId = getIntent().getStringExtra("brandId");
        prodcutName = getIntent().getStringExtra("prodcut_name");
        pageType = getIntent().getIntExtra("kpage_type", -1);
    }

    private void initDrawable() {
        redeemCodeInicator.setBackground(DrawableUtil.getRectDrawalbe(this, 9, R.color.colorF5));
    }

    /**
     * Leaves with result code 4097 whatever pageType is; compare onBackPressed.
     */
    private void closePayComplete() {
        setResult(4097);
        finish();
    }

    /**
     * Fetches the order and parses the JSON into PrivilegeOrderDetailV2 on the scheduler that
     * RxUtils supplies. It is called on open, after a cancel and two seconds after a timeout.
     */
    private void updateOrderDetailInfo() {
        HttpOptions.url("https://api.example/api/privilegeserver/app/order/getPrivilegeOrderDetail")
                .params("id", orderId)
                .post2ObservableJson().compose(RxUtils.rxSchedulerHelper())
                .map(jsonObject -> JSONUtils.jsonToBean(jsonObject, PrivilegeOrderDetailV2.class))
                .subscribe(new BaseObserver<PrivilegeOrderDetailV2>(this) {
                    @Override
                    public void onNext(PrivilegeOrderDetailV2 orderDetailV2) {
                        // A redraw may start a new countdown in showOrderPayStatus. Disposing the
                        // old one first keeps two timers from writing to the same text view.
                        if (mTimeCountTask != null && !mTimeCountTask.isDisposed()) {
                            mTimeCountTask.dispose();
                        }
                        mOrderDetail = orderDetailV2;
                        prodcutName = orderDetailV2.getProductName();
                        brandId = orderDetailV2.getBrandId();
                        productId = orderDetailV2.getProductId();
                        updateOrderDetailView();
                        //重新获取支付方式
                        UpPayUtils.queryPayChannel(paySwitchLi, (RxLifecycle) mContext);
                    }
                });
    }

    /**
     * Status 0 is the only one that allows payment and starts the countdown. Statuses 15 and 18
     * show their own message, and any other status leaves both texts empty. Every status other
     * than 0 shows the reorder button instead of the pay and cancel buttons.
     */
    private void showOrderPayStatus() {
        int status = mOrderDetail.getStatus();
        boolean canPay = false;
        String payTimeTip = "";
        String statusDes = "";
        // The redeem-code area is always hidden here; only the status block is shown.
        orderCodeContainer.setVisibility(View.GONE);
        payStatusContainer.setVisibility(View.VISIBLE);
        switch (status) {
            case 0:
                statusDes = "请在剩余时间内完成订单付款，超时订单将被取消";
                payTimeTip = "订单待支付";
                canPay = true;
                break;
            case 15:
                statusDes = "订单已被手动关闭，如有需要请重新下单";
                payTimeTip = "未支付";
                break;
            case 18:
                statusDes = "逾期未支付订单自动取消，如有需要请重新下单";
                payTimeTip = "未支付";
                break;
            default:
        }
        orderPaySatusDes.setText(statusDes);
        orderPayStatusTv.setText(mOrderDetail.getStatusDesc());
        TextUtils.getBuilder("支付时间：").setForegroundColor(color1).append(payTimeTip).into(payTimeTv);

        if (canPay) {
            againBtn.setVisibility(View.GONE);
            unPayBtnContainer.setVisibility(View.VISIBLE);
            cancelOrderTv.setBackground(DrawableUtil.getStrokeDrawable(this, 1, 21, R.color.colorF3));
            goPayTv.setBackground(DrawableUtil.getRectDrawalbe(this, 21, R.color.colorF3));
            // The button shows the raw getPayPrice string; it is not run through priceFomartZero
            // as the price rows are.
            goPayTv.setText("去支付 ¥" + mOrderDetail.getPayPrice());
            startPayCountDown();
        } else {
            againBtn.setVisibility(View.VISIBLE);
            unPayBtnContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Each recharge row is hidden when its value is empty, so only the fields the server filled
     * appear. A null expansion hides all three rows and clears rechargeNum, so no stale account is
     * passed back later.
     */
    private void showRechargeOrder(PrivilegeOrderDetailV2.TopUpExpansion params) {
        if (params != null) {
            String accountStr = params.getAccount();
            rechargeNum = accountStr;
            if (Util.isEmpty(accountStr)) {
                rechargeAcountTv.setVisibility(View.GONE);
            } else {
                rechargeAcountTv.setVisibility(View.VISIBLE);
                TextUtils.getBuilder("充值账号：").setForegroundColor(color1).append(accountStr).into(rechargeAcountTv);
            }
            String typeStr = params.getMemberType();
            if (Util.isEmpty(typeStr)) {
                rechargeTypeTv.setVisibility(View.GONE);
            } else {
                rechargeTypeTv.setVisibility(View.VISIBLE);
                TextUtils.getBuilder("充值类型：").setForegroundColor(color1).append(typeStr).into(rechargeTypeTv);
            }

            String validTime = params.getDuration();
            if (Util.isEmpty(validTime)) {
                validTimeTv.setVisibility(View.GONE);
            } else {
                validTimeTv.setVisibility(View.VISIBLE);
                TextUtils.getBuilder("有效时长：").setForegroundColor(color1).append(validTime).into(validTimeTv);
            }
        } else {
            rechargeNum = null;
            rechargeAcountTv.setVisibility(View.GONE);
            rechargeTypeTv.setVisibility(View.GONE);
            validTimeTv.setVisibility(View.GONE);
        }
    }

    /**
     * showOrderInfo must run before showOrderPayStatus, because the countdown it may start reads
     * mOrderDetail.
     */
    private void updateOrderDetailView() {
        showOrderInfo();
        showOrderPayStatus();
        productType = mOrderDetail.getProductType();
        // Only product type "3" has recharge rows; for any other type those views keep whatever
        // state they had.
        if ("3".equals(productType)) {
            showRechargeOrder(mOrderDetail.getTopUpExpansion());
        }
    }

    private void showOrderInfo() {
        // Stored in the field as well, because the copy button reads orderNo after the page is
        // drawn.
        orderNo = mOrderDetail.getOrderNo();
        GlideUtils.loadImageOrGif(mContext, mOrderDetail.getProductImg(), orderProductimg, ScreenUtils.dp2px(6), R.drawable.goods_placeholder);
        orderProductNameTv.setText(mOrderDetail.getProductName());
        orderProductNumTv.setText("x" + mOrderDetail.getQuantity());
        TextUtils.getBuilder("订单编号：").setForegroundColor(color1).append(orderNo).into(orderNoTv);
        TextUtils.getBuilder("下单时间：").setForegroundColor(color1).append(mOrderDetail.getCreateTime()).into(orderTimeTv);

        // Each price row is written only when its price is positive; otherwise isVaildPrice has
        // already hidden it.
        if (isVaildPrice(orderToalAmountTv, mOrderDetail.getTotalPrice())) {
            orderToalAmountTv.setText("¥" + Util.priceFomartZero(mOrderDetail.getTotalPrice()));
        }
        updateCoupon();
        noticeTv.setText(mOrderDetail.getUseNotice());

        if (isVaildPrice(orderProductPrice, mOrderDetail.getUnitPrice())) {
            TextUtils.getBuilder("¥ ")
                    .setProportion(0.8f)
                    .append(Util.priceFomartZero(mOrderDetail.getUnitPrice()))
                    .into(orderProductPrice);
        }
        if (isVaildPrice(orderNeedPayTv, mOrderDetail.getPayPrice())) {
            TextUtils.getBuilder("需付款 ")
                    .setProportion(0.76f)
                    .append("¥")
                    .setBold()
                    .setProportion(0.76f)
                    .append(Util.priceFomartZero(mOrderDetail.getPayPrice()))
                    .setBold()
                    .into(orderNeedPayTv);
        }
    }

    /**
     * Returns true only for a non-empty string that parses to more than 0, so "0" or "0.00" hides
     * the view. It uses INVISIBLE, not GONE, so the row keeps its space in the layout. A
     * non-numeric price makes Double.parseDouble throw NumberFormatException.
     */
    private boolean isVaildPrice(TextView orderPriceTv, String price) {
        boolean isVaild = !Util.isEmpty(price) && Double.parseDouble(price) > 0;
        orderPriceTv.setVisibility(isVaild ? View.VISIBLE : View.INVISIBLE);
        return isVaild;
    }

    /**
     * The coupon title is set only when present, so an empty title leaves the layout's text. A
     * positive subsidy type maps to a label (3, 6, 9 or 12, anything else the generic one) and
     * shows the discount as "-¥" plus getPreferentialPrice. Zero or a negative type hides the
     * label and shows the no-coupon text in grey.
     */
    private void updateCoupon() {
        String couponTitle = mOrderDetail.getUserCouponTitle();
        if (!Util.isEmpty(couponTitle)) {
            couponTitleTv.setText(couponTitle);
        }

        int type = mOrderDetail.getSubsidyType();
        if (type > 0) {
            String markText = "";
            switch (type) {
                case 3:
                    markText = "返现券";
                    break;
                case 6:
                    markText = "联合办卡";
                    break;
                case 9:
                    markText = "立减券";
                    break;
                case 12:
                    markText = "折扣券";
                    break;
                default:
                    markText = "券";
            }
            orderCouponMarkTv.setVisibility(View.VISIBLE);
            orderCouponMarkTv.setText(markText);
            orderCouponAmounTv.setTextColor(getResources().getColor(R.color.colorF3));
            orderCouponAmounTv.setText("-¥" + Util.priceFomartZero(mOrderDetail.getPreferentialPrice()));
        } else {
            orderCouponMarkTv.setVisibility(View.GONE);
            orderCouponAmounTv.setTextColor(getResources().getColor(R.color.color99));
            orderCouponAmounTv.setText("未使用优惠券");
        }
    }

    /**
     * Moves opt pages and wraps at both ends. With maxIndcatorLen 3, maxLen is 2: going left from
     * 0 gives -1, which becomes 2; going right from 2 gives 3, which becomes 0.
     */
    public void switchPage(int opt) {
        int currPage = redeemCodeVp.getCurrentItem();
        //最大长度处理
        int maxLen = maxIndcatorLen - 1;
        int nextPage = currPage + opt;
        if (nextPage < 0) {
            nextPage = maxLen;
        }
        if (nextPage > maxLen) {
            nextPage = 0;
        }
        redeemCodeVp.setCurrentItem(nextPage);
    }

    @OnClick({R.id.titleview_right_tv, R.id.privilege_orderdetail_cancel, R.id.privilege_orderdetail_gopay
            , R.id.redeemcode_arrow_left, R.id.redeemcode_arrow_right, R.id.privilege_again_buy_btn
            , R.id.privilege_orderdetail_orderno_copy, R.id.customer_contact_tv})
    public void onClick(View view) {
        // The click tracker runs once per click. It is called after the switch, and by each
        // early-return branch itself before it returns.
        switch (view.getId()) {
            case R.id.titleview_right_tv:
                closePayComplete();
                break;
            case R.id.privilege_orderdetail_cancel:
                showCancelDialog();
                break;
            case R.id.privilege_orderdetail_gopay:
                // Checked here because the server only marks the order closed after flushOrder's
                // delayed reload; until then the pay button is still visible.
                if (isTimeOut) {
                    ToastUtils.show("订单已超时，无法支付");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                startPay();
                break;
            case R.id.redeemcode_arrow_left:
                switchPage(-1);
                break;
            case R.id.redeemcode_arrow_right:
                switchPage(+1);
                break;
            case R.id.privilege_again_buy_btn:
                gotoOrderPage();
                break;
            case R.id.customer_contact_tv:
                BusinessUtil.goService(this);
                break;
            case R.id.privilege_orderdetail_orderno_copy:
                // Checks for an order number, because orderNo stays null until the first detail
                // response arrives.
                if (Util.isEmpty(orderNo)) {
                    ToastUtils.show("订单编号不存在");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                ToastUtils.show("订单编号复制成功");
                Util.copyText(this, orderNo);
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The callback gets true for the first button ("继续支付", continue paying) and false for the
     * second; only false cancels the order.
     */
    private void showCancelDialog() {
        new CustomDialog(this, "确定要取消订单吗", "尊敬的蜂鸟会员请留步，本单能够为您节省一笔钱哦，真的要放弃吗？", "继续支付", "取消订单", continuePay -> {
            if (!continuePay) {
                cancelOrder();
            }
        }).show();
    }

    /**
     * Does nothing when the end time is empty or already past, so isTimeOut keeps its old value.
     * The gap between the end time and the current time is used as a count of seconds:
     * intervalRange emits 1..interval, the first one at once and then one per second. With
     * interval 90, the first tick shows 89 left as "1:29", and at num 90 leftTime is 0, which
     * calls flushOrder.
     */
    private void startPayCountDown() {
        String endTimeStr = mOrderDetail.getPayEndTime();

        if (Util.isEmpty(endTimeStr)) {
            return;
        }
        // Long.parseLong throws if date2TimeStamp returns a non-numeric string.
        long endTimeStamp = Long.parseLong(Util.date2TimeStamp(endTimeStr));
        long currTimeStap = Util.currentTime();
        long interval = endTimeStamp - currTimeStap;
        if (interval <= 0) {
            return;
        }
        isTimeOut = false;
        // addSubscribe hands the disposable to the base class, and mTimeCountTask keeps it so a
        // reload can dispose it early.
        addSubscribe(mTimeCountTask = Observable.intervalRange(1, interval, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(num -> {
                    long leftTime = interval - num;
                    if (leftTime <= 0) {
                        flushOrder();
                    } else {
                        TextUtils.getBuilder("请在 ").append(formartPayTime(leftTime))
                                .setProportion(1.08f).setForegroundColor(color2)
                                .append(" 内完成订单付款，超时订单将被取消").into(orderPaySatusDes);
                    }
                }));
    }

    //订单超时处理
    private void flushOrder() {
        // The two-second timer is not observed on the main thread; the reload itself goes through
        // RxUtils' scheduler helper before the UI is touched.
        isTimeOut = true;
        addSubscribe(Observable.timer(2, TimeUnit.SECONDS).subscribe(aLong -> {
            refreshOrderList();
            updateOrderDetailInfo();
        }));
    }

    private void refreshOrderList() {
        EventBus.getDefault().post(new PrivilegeRefreshEvent());
    }

    /**
     * Splits seconds into minutes and zero-padded seconds: 125 gives "2:05" and 59 gives "0:59";
     * minutes are not capped, so 3600 gives "60:00".
     */
    private String formartPayTime(long timeStamp) {
        long minute = timeStamp / 60;
        long second = timeStamp % 60;
        return minute + ":" + (second < 10 ? ("0" + second) : second);
    }

    /**
     * On success it posts the refresh event and reloads the detail, which shows the new status and
     * the reorder button.
     */
    private void cancelOrder() {
        HttpOptions.url("https://api.example/api/privilegeserver/app/order/cancelOrder")
                .params("orderId", orderId)
                .post2Observable().compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onNext(String s) {
                        refreshOrderList();
                        updateOrderDetailInfo();
                    }
                });
    }

    /**
     * BusinessUtil.checkMember guards the step; when it returns false, nothing is opened. Product
     * type "2" opens the card detail page, and every other type opens the recharge detail page,
     * passing the ids that the last detail response set.
     */
    private void gotoOrderPage() {
        if (!BusinessUtil.checkMember(this)) {
            return;
        }
        Intent intent = new Intent(PrivilegePayCompleteActivity2.this, "2".equals(productType) ? PrivilegeCardDetailActivity.class : PrivilegeRechargeDetailActivity.class);
        intent.putExtra("brandId", brandId);
        intent.putExtra("productId", productId);
        intent.putExtra("brand_type", productType);
        intent.putExtra("prodcut_name", prodcutName);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Leaves without setting a result when opened with page type 129; every other page type
        // returns 4097, as closePayComplete does.
        if (pageType != 129) {
            setResult(4097);
        }
        super.onBackPressed();
    }

    /**
     * Request the base class uses to pay again for this order through the chosen channel.
     */
    @Override
    protected HttpOptions getPayRequestOptions(String payChannel) {
        return HttpOptions.url("https://api.example/api/privilegeserver/anewPay")
                .params("orderId", orderId)
                .params("payType", payChannel);
    }

    /**
     * The account is put into this activity's intent before onPayComplete, so the base class can
     * pass it on when it switches pages.
     */
    @Override
    protected void handlePayResult(int payResult) {
        //更新订单列表
        refreshOrderList();
        //把参数传递回去
        if (getIntent() != null) {
            getIntent().putExtra("rechargeNum", rechargeNum);
        }
        //让父类处理页面切换
        onPayComplete(payResult);
    }

    /**
     * Returns "2" only when the WeChat flag is set and the Alipay flag is not; every other
     * combination, including both set or neither, gives "1".
     */
    @Override
    protected String getPayType() {
        String payType = "1";
        if (!isAliPay && isWxPay) {
            payType = "2";
        }
        if (!isWxPay && isAliPay) {
            payType = "1";
        }
        return payType;
    }
}
