/*
 * Connects the activity's annotated fields to views found by id under a root view, and sends
 * clicks on four views to onClick through debouncing listeners. The one-argument constructor
 * searches the window's decor view, so the layout must already be set, which onCreate does before
 * binding. Each required lookup throws if a view is missing or has the wrong type, and the message
 * names the field. unbind nulls the fields and detaches the listeners, and calling it twice throws
 * IllegalStateException.
 */
package com.ixrito.com.feng.goods.privilege;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class PrivilegeOrderSureActivity_ViewBinding implements Unbinder {
  private PrivilegeOrderSureActivity target;

  /**
   * Kept only so unbind can remove the click listeners later.
   */
  private View paySureBtnView;
  private View minusView;
  private View plusView;
  private View couponContainerView;

  public PrivilegeOrderSureActivity_ViewBinding(PrivilegeOrderSureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivilegeOrderSureActivity_ViewBinding(final PrivilegeOrderSureActivity target,
      View source) {
    this.target = target;

    target.orderImg = Utils.findRequiredViewAsType(source, R.id.item_privilege_product_img, "field 'orderImg'", ImageView.class);
    target.orderNameTv = Utils.findRequiredViewAsType(source, R.id.item_privilege_product_name, "field 'orderNameTv'", TextView.class);
    target.orderDesTv = Utils.findRequiredViewAsType(source, R.id.item_privilege_product_des, "field 'orderDesTv'", TextView.class);
    target.orderPriceTv = Utils.findRequiredViewAsType(source, R.id.item_privilege_member_price, "field 'orderPriceTv'", TextView.class);
    target.orderOriginPriceTv = Utils.findRequiredViewAsType(source, R.id.item_privilege_origin_price, "field 'orderOriginPriceTv'", TextView.class);
    target.orderDiscountTv = Utils.findRequiredViewAsType(source, R.id.item_privilege_discount, "field 'orderDiscountTv'", TextView.class);
    target.channelRlv = Utils.findRequiredViewAsType(source, R.id.pay_channel_rlv, "field 'channelRlv'", RecyclerView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.pay_buy_num, "field 'numTv'", TextView.class);
    target.payMemberPrice = Utils.findRequiredViewAsType(source, R.id.pay_buy_member_price, "field 'payMemberPrice'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.pay_buy_price, "field 'priceTv'", TextView.class);
    View view;
    // The pay button is looked up once and used both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.pay_sure_btn, "field 'paySureBtn' and method 'onClick'");
    target.paySureBtn = Utils.castView(view, R.id.pay_sure_btn, "field 'paySureBtn'", Button.class);
    paySureBtnView = view;
    // The debouncing listener ignores further clicks, across all such listeners, until the main
    // thread has handled the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.couponAmountTv = Utils.findRequiredViewAsType(source, R.id.pay_coupon_amount, "field 'couponAmountTv'", TextView.class);
    target.couponRemarkTv = Utils.findRequiredViewAsType(source, R.id.pay_coupon_remark, "field 'couponRemarkTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_buy_numminus, "field 'minusV' and method 'onClick'");
    target.minusV = view;
    minusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_buy_numplus, "field 'plusV' and method 'onClick'");
    target.plusV = view;
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rechargeInfoExt = Utils.findRequiredViewAsType(source, R.id.recharge_info_container, "field 'rechargeInfoExt'", ViewGroup.class);
    target.cardInfoExt = Utils.findRequiredViewAsType(source, R.id.card_info_container, "field 'cardInfoExt'", ViewGroup.class);
    target.specificationTv = Utils.findRequiredViewAsType(source, R.id.pay_buy_specification, "field 'specificationTv'", TextView.class);
    // The coupon container is bound only for its click and is not assigned to any field.
    view = Utils.findRequiredView(source, R.id.pay_coupon_container, "method 'onClick'");
    couponContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The color is resolved once at bind time into a plain int.
    target.numBgColor = ContextCompat.getColor(source.getContext(), R.color.colorF5);
  }

  @Override
  public void unbind() {
    PrivilegeOrderSureActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderImg = null;
    target.orderNameTv = null;
    target.orderDesTv = null;
    target.orderPriceTv = null;
    target.orderOriginPriceTv = null;
    target.orderDiscountTv = null;
    target.channelRlv = null;
    target.numTv = null;
    target.payMemberPrice = null;
    target.priceTv = null;
    target.paySureBtn = null;
    target.couponAmountTv = null;
    target.couponRemarkTv = null;
    target.minusV = null;
    target.plusV = null;
    target.rechargeInfoExt = null;
    target.cardInfoExt = null;
    target.specificationTv = null;

    // Removing the listeners stops the views from keeping references to the activity through their
    // click handlers.
    paySureBtnView.setOnClickListener(null);
    paySureBtnView = null;
    minusView.setOnClickListener(null);
    minusView = null;
    plusView.setOnClickListener(null);
    plusView = null;
    couponContainerView.setOnClickListener(null);
    couponContainerView = null;
  }
}
