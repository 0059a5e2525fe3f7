/*
 * Base screen for privilege product details. It reads the brand and product ids from the intent.
 * Each time a subclass passes a coupon list to upateCoupons, it rebuilds up to three coupon
 * labels, collects the ids of coupons not yet received for a batch claim, and sets the buy button
 * to one of three labels. The coupon popup reports each received coupon through onUpdate, which
 * can switch the button label. receiveCouponBath either calls the subclass's gotoOrderSure
 * directly or first posts a batch claim. Analytics events go through sensorsCouponDetail, whose
 * event name depends on hasCoupon, so upateCoupons should run before the other event calls.
 */
package com.ixrito.com.feng.goods.privilege;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrito.com.R;
import com.ixrito.com.feng.dialog.CouponGetPop;
import com.ixrito.com.feng.model.CouponBean;
import com.ixrito.com.feng.model.OrderUnPaid;
import com.ixrito.com.feng.model.privilege.CouponBathBean;
import com.ixrito.com.feng.utils.BusinessUtil;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.dialog.PopManager;
import com.ixrito.common.listener.DataUpdateListener;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.sharepreferences.SPUtils;
import com.ixrito.common.utils.DrawableUtil;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class PrivilegeDetailActivity extends FNBaseActivity implements DataUpdateListener<CouponBean> {
    /**
     * These three labels also act as state: sensorsButton reads buyBtn's text back and matches it
     * against them to choose the analytics key.
     */
    private static final String BUY_GET_COUPON = "领券购买";
    private static final String BUY_IMMEDIATELY = "立即购买";
    private static final String BUY_USE_COUPON = "用券购买";

    @BindView(R.id.privilege_coupon_container)
    LinearLayout couponContainer;

    @BindView(R.id.privilege_coupon_get)
    TextView couponGetTv;

    @BindView(R.id.member_imme_buy_btn)
    Button buyBtn;

    @BindView(R.id.v_unpay_remind)
    View unPayRemind;

    /**
     * brandId and productId are filled from intent extras in onCreate and stay null if those
     * extras are absent.
     */
    protected String brandId;
    protected String productId;
    /**
     * brandType is not assigned in this class; initBrandType copies it into the intent only when
     * the brand_type extra is empty.
     */
    protected String brandType;
    /**
     * Holds the last result of queryUpPayOrder for gotoMyOrder, and is null until that callback
     * has run.
     */
    protected OrderUnPaid mUnPaid;

    /**
     * Pixel sizes for the coupon labels, converted from dp once in initParams.
     */
    private int couponLeftMargin;
    private int couponItemHeight;
    private int couponMinWidth;
    private int couponMinPad;
    /**
     * The popup is created on the first showCouponWindow call and reused after that, so it is not
     * rebuilt when upateCoupons later replaces mCoupons.
     */
    private CouponGetPop mPopGet;
    private List<CouponBean> mCoupons;
    /**
     * Holds the ids of coupons not yet received. Its id list stays null when the list is null,
     * empty or fully received, and receiveCouponBath treats that as nothing to claim.
     */
    private CouponBathBean couponBath;
    private boolean hasCoupon;
    private boolean hasGet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initDatas runs on every resume, so the data is reloaded each time the screen comes back
        // into view.
        initDatas();
    }

    private void initParams() {
        couponLeftMargin = ScreenUtils.dp2px(8);
        couponItemHeight = ScreenUtils.dp2px(19);
        couponMinWidth = ScreenUtils.dp2px(39);
        couponMinPad = ScreenUtils.dp2px(7);
        brandId = getIntent().getStringExtra("brandId");
        productId = getIntent().getStringExtra("productId");
    }

    /**
     * All coupon state is reset first. Example: coupons [received, not received, not received]
     * give hasCoupon true, hasGet true, two ids and the BUY_USE_COUPON label. With nothing
     * received the label is BUY_GET_COUPON. A null or empty list gives BUY_IMMEDIATELY and null
     * ids.
     */
    protected void upateCoupons(List<CouponBean> couponList) {
        mCoupons = couponList;
        couponContainer.removeAllViews();
        couponBath = new CouponBathBean();
        hasCoupon = false;
        hasGet = false;
        if (couponList != null) {
            int size = couponList.size();
            hasCoupon = size > 0;
            List<String> ids = null;
            for (int i = 0; i < size; i++) {
                CouponBean item = couponList.get(i);
                setItemTimeOffset(item);
                if (item.isGet() == false) {
                    if (ids == null) {
                        ids = new ArrayList<>();
                    }
                    ids.add(item.getCouponId());
                } else if (!hasGet) {
                    hasGet = true;
                }
                // only the first three coupons are shown as labels
                if (i <= 2) {
                    TextView text = getCouponText(item);
                    if (text != null) {
                        couponContainer.addView(text);
                    }
                }
            }
            couponBath.setCouponIds(ids);
        }
        couponGetTv.setTextColor(DrawableUtil.getColor(this, hasCoupon ? R.color.color22 : R.color.color99));
        couponGetTv.setText(hasCoupon ? "领券" : "暂无可用优惠券");
        String buyText = hasCoupon ? (hasGet ? BUY_USE_COUPON : BUY_GET_COUPON) : BUY_IMMEDIATELY;
        buyBtn.setText(buyText);
        // The event fires after hasCoupon is updated, so the event name matches the new list.
        sensorsCouponDetail("goods_id", productId);
    }

    /**
     * For timed-out coupons, stores the device clock minus the server time. For example, a device
     * time of 1000500 and a server time of 1000000 give an offset of 500. The step is skipped when
     * the server time is missing or not positive.
     */
    private void setItemTimeOffset(CouponBean item) {
        if (item.getIsTimeOut() && item.getSystemTime() != null && item.getSystemTime() > 0) {
            long currentTime = System.currentTimeMillis();
            item.setCurrentTimeOffset(currentTime - item.getSystemTime());
        }
    }

    protected abstract void initDatas();

    /**
     * Builds a white, centred 12sp label with the padding and margins from initParams. Returns
     * null when the coupon has no label text, so the caller adds nothing.
     */
    private TextView getCouponText(CouponBean item) {
        TextView text = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, couponItemHeight);
        params.leftMargin = couponLeftMargin;
        text.setLayoutParams(params);
        text.setMinWidth(couponMinWidth);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(12f);
        text.setTextColor(0xffffffff);
        text.setPadding(couponMinPad, 0, couponMinPad, 0);
        text.setBackgroundResource(R.drawable.bg_privilege_coupon);
        String lableText = getCouponLableText(item);
        if (lableText == null) {
            text = null;
        } else {
            text.setText(lableText);
        }
        return text;
    }

    /**
     * Type 1 gives a threshold-and-discount text when a threshold exists, otherwise a
     * discount-only text. Type 2 gives a return text. Any other type gives null.
     */
    private String getCouponLableText(CouponBean item) {
        int type = item.getCouponType();
        String discountValue = item.getDiscountPriceValue();
        if (type == 1) {
            return item.getHasThreshold() ?
                    "满" + item.getThresholdPriceValue() + "减" + discountValue
                    : "减" + discountValue;
        } else if (type == 2) {
            return "返" + discountValue;
        }
        return null;
    }

    public void showCouponWindow(View view) {
        hidenKeyBord();
        if (mPopGet == null) {
            mPopGet = new CouponGetPop(mContext, mCoupons, this);
        }
        PopManager.showWindow(this, mPopGet);
        sensorsCouponDetail("coupon_popup", "1");
    }

    protected void hidenKeyBord() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is stopped only if the popup was ever created.
        if (mPopGet != null && mPopGet.getAdapter() != null) {
            mPopGet.getAdapter().onStop();
        }
    }

    /**
     * Saves the description only when none is stored yet, so the first stored description is kept.
     */
    protected void saveCouponDesription(String description) {
        //优惠券说明保存
        String couponStr = SPUtils.getString("kcoupon_description", null);
        if (Util.isEmpty(couponStr)) {
            SPUtils.setString("kcoupon_description", description);
        }
    }

    @Override
    public void onUpdate(List<CouponBean> data, CouponBean newData, int position) {
        String msg = newData.getCouponType() == 1 ?
                (newData.getHasThreshold() ? "满" + newData.getThresholdPriceValue() + "立减" : "")
                : "已为您成功领取";
        msg += newData.getDiscountPriceValue() + "元优惠券";
        ToastUtils.showToastCoupon(msg);
        mCoupons.get(position).setGet(newData.isGet());
        // The button switches to BUY_USE_COUPON only on the first received coupon.
        if (!hasGet) {
            hasGet = true;
            buyBtn.setText(BUY_USE_COUPON);
        }
        sensorsCouponDetail("coupon_popup_receive", "1");
    }

    protected void initBrandType() {
        if (Util.isEmpty(getIntent().getStringExtra("brand_type"))) {
            getIntent().putExtra("brand_type", brandType);
        }
    }

    /**
     * This works only while the button text equals one of the constants exactly. Any other text
     * sends no event.
     */
    protected void sensorsButton() {
        String title = buyBtn.getText().toString();
        switch (title) {
            case BUY_USE_COUPON:
                sensorsCouponDetail("coupon_receive_buy", "1");
                break;
            case BUY_IMMEDIATELY:
                sensorsCouponDetail("buy", "1");
                break;
            case BUY_GET_COUPON:
                sensorsCouponDetail("not_coupon_receive_buy", "1");
                break;
        }
    }

    private void sensorsCouponDetail(String key, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        SensorUtils.Sensors(map, hasCoupon ? "Privilege_Goods_Detail_Possess" : "Privilege_Goods_Detail_Not");
    }

    /**
     * Three paths lead to gotoOrderSure: directly when a coupon is already received, directly when
     * there are no ids to claim, or after a batch claim request otherwise.
     */
    public void receiveCouponBath() {
        if (hasGet) { //使用特权购买
            gotoOrderSure();
        } else { //同步购买的时候，批量领取优惠券，接口不管怎么返回都按照用券购买去支付
            // couponBath is null if upateCoupons has never run. The ids are null when there is
            // nothing to claim.
            if (couponBath == null || couponBath.getCouponIds() == null) {
                gotoOrderSure();
            } else {
                HttpOptions.url("https://api.example/api/operationserver/app/coupon/receiveCouponBatch")
                        .params(couponBath)
                        .post2ObservableJson()
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new BaseObserver<JSONObject>(this) {
                            @Override
                            public void onNext(JSONObject jsonObject) {
                                ToastUtils.showToastCoupon("已为您成功领取全部优惠券");
                                gotoOrderSure();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Both onNext and onError end in gotoOrderSure. Only the success
                                // toast differs between them.
                                gotoOrderSure();
                            }
                        });
            }
        }
    }

    protected abstract void gotoOrderSure();

    /**
     * 检查有无未支付的
     */
    protected void queryUpPayOrder() {
        // The result is stored for gotoMyOrder, and the reminder view is shown only when there is
        // an unpaid order.
        BusinessUtil.queryAllUpayPrivilegeOrder(orderUnPaid -> {
            mUnPaid = orderUnPaid;
            unPayRemind.setVisibility(BusinessUtil.isHasUnPay(orderUnPaid) ? View.VISIBLE : View.GONE);
        });
    }

    @OnClick(R.id.my_order_tv)
    public void gotoMyOrder() {
        // mUnPaid may still be null here if the unpaid-order query has not returned yet.
        BusinessUtil.gotoMyPrivilegeOrder(this, mUnPaid);
    }

}
