/*
 * Fills BindNewPhoneActivity's eleven view fields from one source view and empties them again in
 * unbind. The two halves list the same fields, and unbind may run only once per binding.
 */
package com.ixrito.com.feng.mine.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;

/**
 * Copies the views that BindNewPhoneActivity binds with @BindView into its fields and clears them
 * again. Every lookup is required: a missing id or a view of another type throws at bind time.
 */
public class BindNewPhoneActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. Unbind sets it to null, so the null check there catches a second
   * call.
   */
  private BindNewPhoneActivity target;

  public BindNewPhoneActivity_ViewBinding(BindNewPhoneActivity target) {
    // Uses the window's decor view as the search root, which holds the layout only after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public BindNewPhoneActivity_ViewBinding(BindNewPhoneActivity target, View source) {
    this.target = target;

    // Each lookup is done in turn. A failing one leaves the fields before it already assigned.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    // etPhone and etCode must be EditText views in the layout. A plain TextView under either id
    // fails the type check.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // btGetCode is typed TextView, so the view under bt_get_code may be any TextView subclass,
    // such as a Button.
    target.btGetCode = Utils.findRequiredViewAsType(source, R.id.bt_get_code, "field 'btGetCode'", TextView.class);
    target.llThreeTitle = Utils.findRequiredViewAsType(source, R.id.ll_three_title, "field 'llThreeTitle'", LinearLayout.class);
    target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
    target.llBind = Utils.findRequiredViewAsType(source, R.id.ll_bind, "field 'llBind'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BindNewPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw rather than silently run again.
    this.target = null;

    // Nulls the same eleven fields the constructor set, so the activity drops every view it was
    // given.
    target.llBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.tvDetail = null;
    target.ivClear = null;
    target.etPhone = null;
    target.etCode = null;
    target.btGetCode = null;
    target.llThreeTitle = null;
    target.tvBind = null;
    target.llBind = null;
  }
}
