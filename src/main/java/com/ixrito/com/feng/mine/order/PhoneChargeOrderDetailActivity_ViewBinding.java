/*
 * Looks up the views of an order detail screen inside a root view, stores them in the target
 * activity's fields, and routes taps on six of them to the activity's single onClick through
 * debouncing listeners. The constructor must finish before the activity touches any bound field.
 * Each lookup fails with an exception naming the field if its view is missing or has the wrong
 * type. The view-holding fields keep the six tappable views so that unbind can detach their
 * listeners; unbind clears every field and may run only once.
 */
package com.ixrito.com.feng.mine.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrito.com.R;

/**
 * Implements Unbinder so the owner can release all view references and listeners with one unbind
 * call.
 */
public class PhoneChargeOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which treats null here as the sign that bindings
     * were already cleared.
     */
    private PhoneChargeOrderDetailActivity target;

    /**
     * Each of these six fields holds one view that received a click listener, including views with
     * no matching activity field, so unbind can reach them to remove the listener.
     */
    private View view2131297795;
    private View view2131296604;
    private View view2131296605;
    private View view2131298483;
    private View view2131298478;
    private View view2131298479;

    /**
     * Uses the window's decor view as the search root, so every lookup covers the whole activity
     * window; setContentView must already have run or the required views will not be found.
     */
    public PhoneChargeOrderDetailActivity_ViewBinding(PhoneChargeOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PhoneChargeOrderDetailActivity_ViewBinding(final PhoneChargeOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // This view is both stored as an activity field and given a click listener, so the same
        // instance is kept twice: on the activity and in the holder field used by unbind.
        view = Utils.findRequiredView(source, R.id.tv_go_pay, "field 'goPayTv' and method 'onClick'");
        target.goPayTv = Utils.castView(view, R.id.tv_go_pay, "field 'goPayTv'", TextView.class);
        view2131298483 = view;
        // The debouncing listener ignores a tap that follows another too closely; the library
        // shares its enabled flag across listeners, so a tap on one of these views also briefly
        // blocks taps on the others.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners forward to the same target.onClick, so the activity must tell
                // the actions apart from the view it receives.
                target.onClick(p0);
            }
        });
        // Container views use findRequiredView without a cast because these fields are typed as
        // plain View.
        target.bottomContainer = Utils.findRequiredView(source, R.id.orderdetail_bottom_container, "field 'bottomContainer'");
        target.customerCotainer = Utils.findRequiredView(source, R.id.orderdetail_customercontainer, "field 'customerCotainer'");
        target.payContainer = Utils.findRequiredView(source, R.id.orderdetail_paycontainer, "field 'payContainer'");


        // findRequiredViewAsType also checks the view's class and throws if the layout holds a
        // different type than the field expects.
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.orderdetail_status, "field 'statusTv'", TextView.class);
        target.statusDescTv = Utils.findRequiredViewAsType(source, R.id.orderdetail_status_desc, "field 'statusDescTv'", TextView.class);
        target.flowContainer = Utils.findRequiredViewAsType(source, R.id.orderdetail_flow_container, "field 'flowContainer'", ViewGroup.class);
        target.orderImg = Utils.findRequiredViewAsType(source, R.id.phone_orderdetail_order_img, "field 'orderImg'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.phone_orderdetail_order_name, "field 'nameTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.phone_orderdetail_order_price, "field 'priceTv'", TextView.class);
        target.numTv = Utils.findRequiredViewAsType(source, R.id.phone_orderdetail_order_num, "field 'numTv'", TextView.class);

        target.toalPriceTv = Utils.findRequiredViewAsType(source, R.id.phone_orderdetail_toalprice, "field 'toalPriceTv'", TextView.class);
        target.discountAmountTv = Utils.findRequiredViewAsType(source, R.id.orderdetail_discount_amount, "field 'discountAmountTv'", TextView.class);
        target.realPayTv = Utils.findRequiredViewAsType(source, R.id.orderdetail_realpay, "field 'realPayTv'", TextView.class);
        target.blackCardPriceTv = Utils.findRequiredViewAsType(source, R.id.fn_card_member_price, "field 'blackCardPriceTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.orderdetail_phone, "field 'phoneTv'", TextView.class);

        target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.orderdetail_orderno, "field 'orderNoTv'", TextView.class);
        target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.orderdetail_ordertime, "field 'orderTimeTv'", TextView.class);
        target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.orderdetail_paytime, "field 'payTimeTv'", TextView.class);
        target.refundTimeTv = Utils.findRequiredViewAsType(source, R.id.orderdetail_refundtime, "field 'refundTimeTv'", TextView.class);
        target.chargeTypeTv = Utils.findRequiredViewAsType(source, R.id.orderdetail_chargetype, "field 'chargeTypeTv'", TextView.class);

        target.flowIngTv = Utils.findRequiredViewAsType(source, R.id.detail_flow_ing, "field 'flowIngTv'", TextView.class);
        target.flowSuccessTv = Utils.findRequiredViewAsType(source, R.id.detail_flow_success, "field 'flowSuccessTv'", TextView.class);
        target.relationCardContainer = Utils.findRequiredView(source, R.id.relation_card_container, "field 'relationCardContainer'");

        target.noticeTV = Utils.findRequiredViewAsType(source, R.id.orderdetail_notice_tv, "field 'noticeTV'", TextView.class);
        // Like the pay button, the coupon tip view is both a field and a click target.
        view = Utils.findRequiredView(source, R.id.orderdetail_usecoupon_tip, "field 'useCouponTipV' and method 'onClick'");
        target.useCouponTipV = view;
        view2131298478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.heaerBgV = Utils.findRequiredView(source, R.id.orderdetail_header_bg, "field 'heaerBgV'");
        target.couponAmountTv = Utils.findRequiredViewAsType(source, R.id.orderdetail_coupon_amount, "field 'couponAmountTv'", TextView.class);
        target.deductionAmountTv = Utils.findRequiredViewAsType(source, R.id.orderdetail_deduction_amount, "field 'deductionAmountTv'", TextView.class);
        // 复制单号
        view = Utils.findRequiredView(source, R.id.orderdetail_orderno_copy, "method 'onClick'");
        // The copy view has no activity field, so this holder is the only reference kept and is
        // what lets unbind remove its listener.
        view2131296605 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // 手机充值订单详情-返回

        view = Utils.findRequiredView(source, R.id.orderdetail_back, "method 'onClick'");
        view2131296604 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_cancel_order, "method 'onClick'");
        view2131298479 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_customer_contact, "method 'onClick'");
        view2131297795 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        // Read into a local so the fields can still be cleared through it after this.target is set
        // to null.
        PhoneChargeOrderDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a second unbind call fails at the check above
        // instead of running again.
        this.target = null;

        // Nulling each field drops the activity's references to the views so they are not used
        // after unbinding.
        target.goPayTv = null;

        target.bottomContainer = null;
        target.customerCotainer = null;
        target.payContainer = null;
        target.statusTv = null;
        target.statusDescTv = null;
        target.flowContainer = null;
        target.orderImg = null;
        target.nameTv = null;
        target.priceTv = null;
        target.numTv = null;

        target.toalPriceTv = null;
        target.discountAmountTv = null;
        target.realPayTv = null;
        target.blackCardPriceTv = null;
        target.phoneTv = null;

        target.orderNoTv = null;
        target.orderTimeTv = null;
        target.payTimeTv = null;
        target.refundTimeTv = null;
        target.chargeTypeTv = null;
        target.flowIngTv = null;
        target.flowSuccessTv = null;
        target.relationCardContainer = null;
        target.noticeTV = null;
        target.useCouponTipV = null;
        target.heaerBgV = null;
        target.couponAmountTv = null;
        target.deductionAmountTv = null;
        // Listeners are removed before the holders are dropped; every holder is set by the
        // constructor, so this relies on the binding having been built fully.
        view2131298483.setOnClickListener(null);
        view2131298483 = null;
        view2131298478.setOnClickListener(null);
        view2131298478 = null;
        view2131296605.setOnClickListener(null);
        view2131296605 = null;
        view2131296604.setOnClickListener(null);
        view2131296604 = null;
        view2131298479.setOnClickListener(null);
        view2131298479 = null;
        view2131297795.setOnClickListener(null);
        view2131297795 = null;
    }
}
