/*
 * Connects the views of a PrivilegePayCompleteActivity layout to that activity's fields, sends
 * clicks on six views to its one onClick method, and reverses both in unbind. The constructor
 * resolves each required view under a root view, attaches debouncing listeners where clicks are
 * needed, and reads one color into an int field. Clickable views are also held in this object's
 * fields so unbind can strip their listeners after the target's fields are cleared; unbind works
 * once and throws on a repeat.
 */
package com.ixrito.com.feng.goods.privilege;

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
import com.ixrito.com.feng.redenvelop.ScratchRedEnvelopView;

/**
 * Unbinder implementation that the activity keeps and calls when its views should be released.
 */
public class PrivilegePayCompleteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; its null value is what makes a second unbind throw.
   */
  private PrivilegePayCompleteActivity target;

  /**
   * Fields holding clickable views for listener removal; the customer contact and title right text
   * views exist only here, with no matching field on the target.
   */
  private View view2131296336;

  private View view2131297069;

  private View view2131296574;

  private View view2131296576;

  private View view2131296354;

  private View view2131296333;

  /**
   * Uses the window's decor view as the search root, which works only once the activity's content
   * view is in place.
   */
  public PrivilegePayCompleteActivity_ViewBinding(PrivilegePayCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: an absent id or a view of another class throws with the quoted field
   * name, and the fields assigned before the failure stay set.
   */
  public PrivilegePayCompleteActivity_ViewBinding(final PrivilegePayCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    target.validityTv = Utils.findRequiredViewAsType(source, R.id.pay_complete_validity, "field 'validityTv'", TextView.class);
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.pay_complete_notice, "field 'noticeTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.pay_status_tv, "field 'statusTv'", TextView.class);
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.pay_status_img, "field 'statusImg'", ImageView.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.privilege_pc_paytype, "field 'payTypeTv'", TextView.class);
    target.orderImg = Utils.findRequiredViewAsType(source, R.id.privilege_pc_order_img, "field 'orderImg'", ImageView.class);
    target.rechargeReturnTv = Utils.findRequiredViewAsType(source, R.id.privilege_pc_order_return, "field 'rechargeReturnTv'", TextView.class);
    target.orderNameTv = Utils.findRequiredViewAsType(source, R.id.privilege_pc_order_name, "field 'orderNameTv'", TextView.class);
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.privilege_pc_order_state, "field 'orderStatusTv'", TextView.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.privilege_pc_order_account, "field 'accountTv'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.privilege_pc_order_num, "field 'orderNumTv'", TextView.class);
    target.orderPriceTv = Utils.findRequiredViewAsType(source, R.id.privilege_pc_order_price, "field 'orderPriceTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.privilege_pc_price, "field 'priceTv'", TextView.class);
    target.codeTitleTv = Utils.findRequiredViewAsType(source, R.id.pay_complete_codetitle, "field 'codeTitleTv'", TextView.class);
    target.codeSubTitleTv = Utils.findRequiredViewAsType(source, R.id.pay_complete_codesubtitle, "field 'codeSubTitleTv'", TextView.class);
    target.codeContainer = Utils.findRequiredViewAsType(source, R.id.pay_complete_code_container, "field 'codeContainer'", ViewGroup.class);
    target.payStatusContainer = Utils.findRequiredViewAsType(source, R.id.privilege_pc_paycontainer, "field 'payStatusContainer'", ViewGroup.class);
    // Found once as a View, then cast for the Button field, while the uncast reference goes to the
    // listener and the binding field.
    view = Utils.findRequiredView(source, R.id.privilege_again_buy_btn, "field 'againBtn' and method 'onClick'");
    target.againBtn = Utils.castView(view, R.id.privilege_again_buy_btn, "field 'againBtn'", Button.class);
    view2131296336 = view;
    // All listeners call the same target.onClick, which must branch on the clicked view; the
    // debouncing base drops clicks until it re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // myOrderV is typed as a plain View, so no cast follows the lookup.
    view = Utils.findRequiredView(source, R.id.my_order_tv, "field 'myOrderV' and method 'onClick'");
    target.myOrderV = view;
    view2131297069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Uses findRequiredView without a type check because unPayRemind is a plain View field.
    target.unPayRemind = Utils.findRequiredView(source, R.id.v_unpay_remind, "field 'unPayRemind'");
    target.redeemCodeVp = Utils.findRequiredViewAsType(source, R.id.redeemcode_vp, "field 'redeemCodeVp'", ViewPager.class);
    target.redeemCodeInicator = Utils.findRequiredViewAsType(source, R.id.redeemcode_indicator, "field 'redeemCodeInicator'", TextView.class);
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
    target.couponContainer = Utils.findRequiredView(source, R.id.privilege_coupon_container, "field 'couponContainer'");
    target.remarkCouponTv = Utils.findRequiredViewAsType(source, R.id.privilege_pc_coupon_remark, "field 'remarkCouponTv'", TextView.class);
    target.nameCouponTv = Utils.findRequiredViewAsType(source, R.id.privilege_pc_coupon_name, "field 'nameCouponTv'", TextView.class);
    // Custom view type from another package; the type check here fails if the layout uses a
    // different class for this id.
    target.scratch_red_envelop = Utils.findRequiredViewAsType(source, R.id.scratch_red_envelop, "field 'scratch_red_envelop'", ScratchRedEnvelopView.class);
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

    // The color is resolved once from the root view's context into an int, which unbind leaves in
    // place.
    target.validityBgColor = ContextCompat.getColor(source.getContext(), R.color.c_f8ee);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be nulled before the work below, so any later unbind finds
    // null and throws.
    PrivilegePayCompleteActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clears every view reference the constructor set on the target; validityBgColor is an int and
    // stays.
    target.validityTv = null;
    target.noticeTv = null;
    target.statusTv = null;
    target.statusImg = null;
    target.payTypeTv = null;
    target.orderImg = null;
    target.rechargeReturnTv = null;
    target.orderNameTv = null;
    target.orderStatusTv = null;
    target.accountTv = null;
    target.orderNumTv = null;
    target.orderPriceTv = null;
    target.priceTv = null;
    target.codeTitleTv = null;
    target.codeSubTitleTv = null;
    target.codeContainer = null;
    target.payStatusContainer = null;
    target.againBtn = null;
    target.myOrderV = null;
    target.unPayRemind = null;
    target.redeemCodeVp = null;
    target.redeemCodeInicator = null;
    target.arrowLeft = null;
    target.arrowRight = null;
    target.couponContainer = null;
    target.remarkCouponTv = null;
    target.nameCouponTv = null;
    target.scratch_red_envelop = null;

    // Detaches each stored listener and drops the binding's own reference; the constructor set all
    // six, so none is null here.
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
  }
}
