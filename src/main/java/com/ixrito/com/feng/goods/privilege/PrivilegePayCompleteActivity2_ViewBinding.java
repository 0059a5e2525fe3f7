/*
 * Wires the views of a PrivilegePayCompleteActivity2 layout into that activity's fields, routes
 * clicks on eight views to its single onClick method, and undoes both in unbind. The constructor
 * looks up each view under a root view and assigns it to a target field. Where a click is wanted,
 * it attaches a debouncing listener. It finally resolves two colors into int fields. The binding
 * keeps the clickable views in its own fields so unbind can detach their listeners after the
 * target's fields have been nulled. unbind may run only once per instance; a second call throws.
 */
package com.ixrito.com.feng.goods.privilege;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrito.com.R;

/**
 * Implements Butterknife's Unbinder, so the activity can hold this object and call unbind when its
 * views should be released.
 */
public class PrivilegePayCompleteActivity2_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; non-null from construction until unbind, where null marks the
   * bindings as cleared.
   */
  private PrivilegePayCompleteActivity2 target;

  /**
   * Each view field below keeps a clickable view so unbind can remove its listener; three of them
   * (order number copy, customer contact, title right text) have no field on the target and are
   * reachable only through here.
   */
  private View view2131296336;

  private View view2131296354;

  private View view2131296481;

  private View view2131296574;

  private View view2131296628;

  private View view2131297679;

  private View view2131296333;

  private View view2131296576;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public PrivilegePayCompleteActivity2_ViewBinding(PrivilegePayCompleteActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed sequence and each one is required: a missing id or a view of the wrong
   * class stops binding with an exception that names the field, leaving the fields assigned before
   * it in place.
   */
  public PrivilegePayCompleteActivity2_ViewBinding(final PrivilegePayCompleteActivity2 target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup and the type check in one call for fields that
    // need no listener.
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.pay_complete_notice, "field 'noticeTv'", TextView.class);
    target.codeTitleTv = Utils.findRequiredViewAsType(source, R.id.pay_complete_codetitle, "field 'codeTitleTv'", TextView.class);
    target.codeSubTitleTv = Utils.findRequiredViewAsType(source, R.id.pay_complete_codesubtitle, "field 'codeSubTitleTv'", TextView.class);
    // Views that are both a field and a click source are found once as a plain View, then cast for
    // the field, while the uncast view is kept for the listener.
    view = Utils.findRequiredView(source, R.id.privilege_again_buy_btn, "field 'againBtn' and method 'onClick'");
    target.againBtn = Utils.castView(view, R.id.privilege_again_buy_btn, "field 'againBtn'", Button.class);
    view2131296336 = view;
    // Every listener forwards to the same target.onClick, so onClick has to tell the views apart
    // by the View it receives; the debouncing base class drops further clicks until it re-enables
    // itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.redeemCodeVp = Utils.findRequiredViewAsType(source, R.id.redeemcode_vp, "field 'redeemCodeVp'", ViewPager.class);
    target.redeemCodeInicator = Utils.findRequiredViewAsType(source, R.id.redeemcode_indicator, "field 'redeemCodeInicator'", TextView.class);
    // The arrows are typed as plain View on the target, so no cast step is needed here.
    view = Utils.findRequiredView(source, R.id.redeemcode_arrow_left, "field 'arrowLeft' and method 'onClick'");
    target.arrowLeft = view;
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.redeemcode_arrow_right, "field 'arrowRight' and method 'onClick'");
    target.arrowRight = view;
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.codeVaildTv = Utils.findRequiredViewAsType(source, R.id.code_vaildtime_tv, "field 'codeVaildTv'", TextView.class);
    target.orderProductimg = Utils.findRequiredViewAsType(source, R.id.privilege_order_product_img, "field 'orderProductimg'", ImageView.class);
    target.orderProductNameTv = Utils.findRequiredViewAsType(source, R.id.privilege_order_product_name, "field 'orderProductNameTv'", TextView.class);
    target.orderProductNumTv = Utils.findRequiredViewAsType(source, R.id.privilege_order_product_num, "field 'orderProductNumTv'", TextView.class);
    target.orderPayStatusTv = Utils.findRequiredViewAsType(source, R.id.privilege_order_pay_status, "field 'orderPayStatusTv'", TextView.class);
    target.orderPaySatusDes = Utils.findRequiredViewAsType(source, R.id.privilege_order_description, "field 'orderPaySatusDes'", TextView.class);
    target.orderToalAmountTv = Utils.findRequiredViewAsType(source, R.id.privilege_order_pay_total_amount, "field 'orderToalAmountTv'", TextView.class);
    target.orderCouponAmounTv = Utils.findRequiredViewAsType(source, R.id.privilege_order_pay_coupon_amount, "field 'orderCouponAmounTv'", TextView.class);
    target.orderCouponMarkTv = Utils.findRequiredViewAsType(source, R.id.privilege_order_pay_coupon_remark, "field 'orderCouponMarkTv'", TextView.class);
    target.payStatusContainer = Utils.findRequiredViewAsType(source, R.id.privilege_order_status_container, "field 'payStatusContainer'", ViewGroup.class);
    target.orderCodeContainer = Utils.findRequiredViewAsType(source, R.id.pay_complete_code_container, "field 'orderCodeContainer'", ViewGroup.class);
    target.rechargeAcountTv = Utils.findRequiredViewAsType(source, R.id.privilege_orderdetail_rechargeacount, "field 'rechargeAcountTv'", TextView.class);
    target.rechargeTypeTv = Utils.findRequiredViewAsType(source, R.id.privilege_orderdetail_rechargetype, "field 'rechargeTypeTv'", TextView.class);
    target.validTimeTv = Utils.findRequiredViewAsType(source, R.id.privilege_orderdetail_validtime, "field 'validTimeTv'", TextView.class);
    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.privilege_orderdetail_orderno, "field 'orderNoTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.privilege_orderdetail_ordertime, "field 'orderTimeTv'", TextView.class);
    target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.privilege_orderdetail_paytime, "field 'payTimeTv'", TextView.class);
    // goPayTv and cancelOrderTv are TextViews that act as buttons; both feed the shared onClick.
    view = Utils.findRequiredView(source, R.id.privilege_orderdetail_gopay, "field 'goPayTv' and method 'onClick'");
    target.goPayTv = Utils.castView(view, R.id.privilege_orderdetail_gopay, "field 'goPayTv'", TextView.class);
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privilege_orderdetail_cancel, "field 'cancelOrderTv' and method 'onClick'");
    target.cancelOrderTv = Utils.castView(view, R.id.privilege_orderdetail_cancel, "field 'cancelOrderTv'", TextView.class);
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.unPayBtnContainer = Utils.findRequiredViewAsType(source, R.id.privilege_unpay_btn_container, "field 'unPayBtnContainer'", ViewGroup.class);
    target.topSatusContainer = Utils.findRequiredViewAsType(source, R.id.privilege_top_status_container, "field 'topSatusContainer'", ViewGroup.class);
    target.topStatusTv = Utils.findRequiredViewAsType(source, R.id.privilege_top_status_tv, "field 'topStatusTv'", TextView.class);
    target.topPayTypeTv = Utils.findRequiredViewAsType(source, R.id.privilege_top_pay_type, "field 'topPayTypeTv'", TextView.class);
    target.topPayAmountTv = Utils.findRequiredViewAsType(source, R.id.privilege_top_pay_amount, "field 'topPayAmountTv'", TextView.class);
    target.topOrderDetailTv = Utils.findRequiredViewAsType(source, R.id.privilege_top_order_detail, "field 'topOrderDetailTv'", TextView.class);
    target.topBackHomeTv = Utils.findRequiredViewAsType(source, R.id.privilege_top_back_home, "field 'topBackHomeTv'", TextView.class);
    target.orderProductPrice = Utils.findRequiredViewAsType(source, R.id.privilege_order_product_price, "field 'orderProductPrice'", TextView.class);
    target.orderNeedPayTv = Utils.findRequiredViewAsType(source, R.id.privilege_order_needpay_amount, "field 'orderNeedPayTv'", TextView.class);
    target.couponTitleTv = Utils.findRequiredViewAsType(source, R.id.privilege_order_pay_coupon_title, "field 'couponTitleTv'", TextView.class);
    // The description names only the method because this view has no target field; the binding
    // field is its only reference.
    view = Utils.findRequiredView(source, R.id.privilege_orderdetail_orderno_copy, "method 'onClick'");
    view2131297679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_contact_tv, "method 'onClick'");
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleview_right_tv, "method 'onClick'");
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Colors are read once from the root view's context and stored as ints, so later uses do not
    // look up the resources again.
    Context context = source.getContext();
    target.color1 = ContextCompat.getColor(context, R.color.color99);
    target.color2 = ContextCompat.getColor(context, R.color.colorF3);
  }

  @Override
  public void unbind() {
    // Copies target to a local so the field can be cleared first; a second unbind then finds null
    // and throws instead of nulling the fields twice.
    PrivilegePayCompleteActivity2 target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulls every view field assigned in the constructor so the activity no longer holds its
    // views; the color ints are left as they are.
    target.noticeTv = null;
    target.codeTitleTv = null;
    target.codeSubTitleTv = null;
    target.againBtn = null;
    target.redeemCodeVp = null;
    target.redeemCodeInicator = null;
    target.arrowLeft = null;
    target.arrowRight = null;
    target.codeVaildTv = null;
    target.orderProductimg = null;
    target.orderProductNameTv = null;
    target.orderProductNumTv = null;
    target.orderPayStatusTv = null;
    target.orderPaySatusDes = null;
    target.orderToalAmountTv = null;
    target.orderCouponAmounTv = null;
    target.orderCouponMarkTv = null;
    target.payStatusContainer = null;
    target.orderCodeContainer = null;
    target.rechargeAcountTv = null;
    target.rechargeTypeTv = null;
    target.validTimeTv = null;
    target.orderNoTv = null;
    target.orderTimeTv = null;
    target.payTimeTv = null;
    target.goPayTv = null;
    target.cancelOrderTv = null;
    target.unPayBtnContainer = null;
    target.topSatusContainer = null;
    target.topStatusTv = null;
    target.topPayTypeTv = null;
    target.topPayAmountTv = null;
    target.topOrderDetailTv = null;
    target.topBackHomeTv = null;
    target.orderProductPrice = null;
    target.orderNeedPayTv = null;
    target.couponTitleTv = null;

    // Listeners are detached view by view; the constructor sets all of these fields, so none is
    // null unless unbind already ran, which the check above rules out.
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131297679.setOnClickListener(null);
    view2131297679 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
  }
}
