/*
 * Gives PhoneCheckActivity its eleven view fields from one source view and takes them back in
 * unbind. Assignment and clearing cover the same fields, and a binding can be unbound only once.
 */
package com.ixrito.com.feng.mine.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;

/**
 * Copies the views that PhoneCheckActivity binds with @BindView into its fields and clears them
 * again. Every lookup is required: a missing id or a view of another type throws at bind time.
 */
public class PhoneCheckActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null here means the bindings were already cleared.
   */
  private PhoneCheckActivity target;

  public PhoneCheckActivity_ViewBinding(PhoneCheckActivity target) {
    // Looks in the decor view, so it only works once the activity has called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneCheckActivity_ViewBinding(PhoneCheckActivity target, View source) {
    this.target = target;

    // A failing lookup stops the constructor there, and the fields assigned before it keep their
    // views.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.llThreeTitle = Utils.findRequiredViewAsType(source, R.id.ll_three_title, "field 'llThreeTitle'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // et_code must be an EditText. Any other view type under that id fails the type check.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // btContact is typed TextView, so any TextView subclass under bt_contact passes.
    target.btContact = Utils.findRequiredViewAsType(source, R.id.bt_contact, "field 'btContact'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.llNext = Utils.findRequiredViewAsType(source, R.id.ll_next, "field 'llNext'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhoneCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second call throw IllegalStateException.
    this.target = null;

    // The same eleven fields as in the constructor are nulled, so the activity keeps no view
    // reference.
    target.llBack = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.llThreeTitle = null;
    target.rlTitle = null;
    target.tvPhone = null;
    target.etCode = null;
    target.tvTime = null;
    target.btContact = null;
    target.tvNext = null;
    target.llNext = null;
  }
}
