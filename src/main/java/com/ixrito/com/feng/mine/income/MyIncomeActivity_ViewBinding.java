/*
 * Binds fifteen fields on the activity: twelve through typed lookups that also check the view's
 * class, and line0, line1 and line2 through untyped lookups that only check that the id exists.
 * unbind() nulls all fifteen and drops the stored activity, so binding and unbinding happen once
 * each, in that order.
 */
package com.ixrito.com.feng.mine.income;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;

/**
 * Copies the views that MyIncomeActivity binds with @BindView into its fields and clears them
 * again. Every lookup is required: a missing id or a view of another type throws at bind time.
 */
public class MyIncomeActivity_ViewBinding implements Unbinder {
  private MyIncomeActivity target;

  /**
   * Takes the window's decor view as the root, so it needs the content view already set.
   */
  public MyIncomeActivity_ViewBinding(MyIncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any lookup that fails throws out of the constructor, leaving the fields assigned before it
   * set.
   */
  public MyIncomeActivity_ViewBinding(MyIncomeActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    target.llIncome = Utils.findRequiredViewAsType(source, R.id.ll_income, "field 'llIncome'", LinearLayout.class);
    // findRequiredView returns a plain View with no cast, so whatever view class sits at this id
    // is accepted; only a missing id throws.
    target.line0 = Utils.findRequiredView(source, R.id.line0, "field 'line0'");
    target.tvTotalAccount = Utils.findRequiredViewAsType(source, R.id.tv_total_account, "field 'tvTotalAccount'", TextView.class);
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    // Untyped like line0: presence is checked, class is not.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tvWaitAccount = Utils.findRequiredViewAsType(source, R.id.tv_wait_account, "field 'tvWaitAccount'", TextView.class);
    target.llWaitIncome = Utils.findRequiredViewAsType(source, R.id.ll_wait_income, "field 'llWaitIncome'", LinearLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.llThreeTitle = Utils.findRequiredViewAsType(source, R.id.ll_three_title, "field 'llThreeTitle'", LinearLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyIncomeActivity target = this.target;
    // Once unbind() has run, target is null and every further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field, including the three untyped ones, leaves the activity without
    // references to these views.
    target.llBack = null;
    target.tvTotalIncome = null;
    target.llIncome = null;
    target.line0 = null;
    target.tvTotalAccount = null;
    target.llAccount = null;
    target.line1 = null;
    target.tvWaitAccount = null;
    target.llWaitIncome = null;
    target.line2 = null;
    target.llThreeTitle = null;
    target.flContainer = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.rlTitle = null;
  }
}
