/*
 * Keeps XiaoJuOrderDetailsActivity's view fields filled between bind and unbind. The constructor
 * fills fifteen fields from one source view, and unbind empties the same fifteen and lets go of
 * the activity. A binding can be cleared only once. Unlike a subclassed binding, it has no parent,
 * so unbind calls nothing further.
 */
package com.ixrito.com.feng.mine.order.details;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;

/**
 * Copies the views that XiaoJuOrderDetailsActivity binds with @BindView into its fields and clears
 * them again. Every lookup is required: a missing id or a view of another type throws at bind
 * time.
 */
public class XiaoJuOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set by the constructor and becomes null after unbind, and that null
   * is how a second unbind is detected.
   */
  private XiaoJuOrderDetailsActivity target;

  public XiaoJuOrderDetailsActivity_ViewBinding(XiaoJuOrderDetailsActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set, or
    // none of the ids below is found.
    this(target, target.getWindow().getDecorView());
  }

  public XiaoJuOrderDetailsActivity_ViewBinding(XiaoJuOrderDetailsActivity target, View source) {
    this.target = target;

    // Lookups run top to bottom. If one throws, the fields assigned above it keep their views and
    // the ones below keep their old values.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_pay_type_name = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_name, "field 'tv_pay_type_name'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.iv_order_img = Utils.findRequiredViewAsType(source, R.id.iv_order_img, "field 'iv_order_img'", ImageView.class);
    target.tv_order_title = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tv_order_title'", TextView.class);
    target.tv_order_content = Utils.findRequiredViewAsType(source, R.id.tv_order_content, "field 'tv_order_content'", TextView.class);
    target.tv_old_price = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tv_old_price'", TextView.class);
    target.tv_discounted_price = Utils.findRequiredViewAsType(source, R.id.tv_discounted_price, "field 'tv_discounted_price'", TextView.class);
    target.tv_payment_amount_title = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount_title, "field 'tv_payment_amount_title'", TextView.class);
    target.tv_payment_amount = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'tv_payment_amount'", TextView.class);
    // Both toolbar and fl_refund_amount are typed FrameLayout, so each id must point to a
    // FrameLayout in the layout, not to some other view group.
    target.fl_refund_amount = Utils.findRequiredViewAsType(source, R.id.fl_refund_amount, "field 'fl_refund_amount'", FrameLayout.class);
    target.tv_refund_amount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tv_refund_amount'", TextView.class);
  }

  @Override
  public void unbind() {
    XiaoJuOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind finds null and throws
    // IllegalStateException instead of nulling the fields twice.
    this.target = null;

    // Every field assigned in the constructor is nulled here. Anyone adding a binding must add it
    // to both lists, or the activity keeps that view after unbind.
    target.toolbar = null;
    target.iv_back = null;
    target.tv_status = null;
    target.tv_pay_type_name = null;
    target.tv_pay_time = null;
    target.tv_order_no = null;
    target.iv_order_img = null;
    target.tv_order_title = null;
    target.tv_order_content = null;
    target.tv_old_price = null;
    target.tv_discounted_price = null;
    target.tv_payment_amount_title = null;
    target.tv_payment_amount = null;
    target.fl_refund_amount = null;
    target.tv_refund_amount = null;
  }
}
