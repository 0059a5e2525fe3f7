/*
 * Attaches the views of the order-income home screen to OrderHomeActivity's fields and detaches
 * them again. One constructor resolves each view by resource id within a root view: the activity's
 * decor view unless another root is passed. It casts each view to its declared type and assigns it
 * to the target. unbind clears the same fields and drops the held activity. Unlike the order
 * screen's binding, it has no parent binding, so there is nothing to chain to in either direction.
 */
package com.ixrito.com.feng.mine.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;
import com.ixrito.common.view.MyScrollView;

/**
 * Implements Unbinder directly, so callers keep this object and call unbind themselves, once, when
 * the views are no longer needed.
 */
public class OrderHomeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null afterwards signals the binding is
   * spent.
   */
  private OrderHomeActivity target;

  /**
   * Searches the activity's decor view, so the content layout must already be in place before this
   * is called, or every required lookup fails.
   */
  public OrderHomeActivity_ViewBinding(OrderHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderHomeActivity_ViewBinding(OrderHomeActivity target, View source) {
    // The target is stored before the lookups, but if any lookup throws, construction fails and no
    // binding object reaches the caller.
    this.target = target;

    // Each lookup throws IllegalStateException with the quoted field name if the id is missing
    // from source or the view cannot be cast to the given class. Every one of these views must
    // therefore exist in the layout.
    target.tvWaitIncome = Utils.findRequiredViewAsType(source, R.id.tv_wait_income, "field 'tvWaitIncome'", TextView.class);
    target.llWaitIncome = Utils.findRequiredViewAsType(source, R.id.ll_wait_income, "field 'llWaitIncome'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    // The line views are fetched as plain View with no cast, so any view type in the layout
    // satisfies them.
    target.lineToday = Utils.findRequiredView(source, R.id.line_today, "field 'lineToday'");
    target.llToday = Utils.findRequiredViewAsType(source, R.id.ll_today, "field 'llToday'", LinearLayout.class);
    target.tvYesterday = Utils.findRequiredViewAsType(source, R.id.tv_yesterday, "field 'tvYesterday'", TextView.class);
    target.lineYesterday = Utils.findRequiredView(source, R.id.line_yesterday, "field 'lineYesterday'");
    target.llYesterday = Utils.findRequiredViewAsType(source, R.id.ll_yesterday, "field 'llYesterday'", LinearLayout.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.lineMonth = Utils.findRequiredView(source, R.id.line_month, "field 'lineMonth'");
    target.llMonth = Utils.findRequiredViewAsType(source, R.id.ll_month, "field 'llMonth'", LinearLayout.class);
    target.tvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'tvLast'", TextView.class);
    target.lineLast = Utils.findRequiredView(source, R.id.line_last, "field 'lineLast'");
    target.llLast = Utils.findRequiredViewAsType(source, R.id.ll_last, "field 'llLast'", LinearLayout.class);
    // The view at R.id.scroll_view must be a MyScrollView or a subclass of it; a plain ScrollView
    // there makes the cast fail with IllegalStateException instead of a ClassCastException.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // These snake_case fields are bound to ids spelled the same way. The quoted name only feeds
    // the error message, so renaming the field requires updating the assignment, not the string.
    target.report_ll_platform_menu = Utils.findRequiredViewAsType(source, R.id.report_ll_platform_menu, "field 'report_ll_platform_menu'", LinearLayout.class);
    target.report_tv_sum_tab1 = Utils.findRequiredViewAsType(source, R.id.report_tv_sum_tab1, "field 'report_tv_sum_tab1'", TextView.class);
    target.report_tv_sum_tab2 = Utils.findRequiredViewAsType(source, R.id.report_tv_sum_tab2, "field 'report_tv_sum_tab2'", TextView.class);
    target.report_tv_my_promote_count = Utils.findRequiredViewAsType(source, R.id.report_tv_my_promote_count, "field 'report_tv_my_promote_count'", TextView.class);
    target.report_tv_my_promote_income = Utils.findRequiredViewAsType(source, R.id.report_tv_my_promote_income, "field 'report_tv_my_promote_income'", TextView.class);
    target.report_tv_team_promote_count = Utils.findRequiredViewAsType(source, R.id.report_tv_team_promote_count, "field 'report_tv_team_promote_count'", TextView.class);
    target.report_tv_team_promote_income = Utils.findRequiredViewAsType(source, R.id.report_tv_team_promote_income, "field 'report_tv_team_promote_income'", TextView.class);
    target.report_tv_platform_menu = Utils.findRequiredViewAsType(source, R.id.report_tv_platform_menu, "field 'report_tv_platform_menu'", TextView.class);
    target.report_iv_platform_menu = Utils.findRequiredViewAsType(source, R.id.report_iv_platform_menu, "field 'report_iv_platform_menu'", ImageView.class);
    target.tvZuanTotal = Utils.findRequiredViewAsType(source, R.id.tv_zuan_total, "field 'tvZuanTotal'", TextView.class);
    target.tvLastJiesuan = Utils.findRequiredViewAsType(source, R.id.tv_last_jiesuan, "field 'tvLastJiesuan'", TextView.class);
    target.llLastJiesuan = Utils.findRequiredViewAsType(source, R.id.ll_last_jiesuan, "field 'llLastJiesuan'", LinearLayout.class);
    target.tvThisJiesuan = Utils.findRequiredViewAsType(source, R.id.tv_this_jiesuan, "field 'tvThisJiesuan'", TextView.class);
    target.llThisJiesuan = Utils.findRequiredViewAsType(source, R.id.ll_this_jiesuan, "field 'llThisJiesuan'", LinearLayout.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    // ivBack is bound separately from llBack, to its own id, so both must be present in the
    // layout.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llThreeTitle = Utils.findRequiredViewAsType(source, R.id.ll_three_title, "field 'llThreeTitle'", LinearLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy and early null-out make a repeated unbind throw rather than silently clear
    // fields twice.
    OrderHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the activity's references to the view tree; code that runs
    // after unbind must expect null here.
    target.tvWaitIncome = null;
    target.llWaitIncome = null;
    target.llTitle = null;
    target.tvToday = null;
    target.lineToday = null;
    target.llToday = null;
    target.tvYesterday = null;
    target.lineYesterday = null;
    target.llYesterday = null;
    target.tvMonth = null;
    target.lineMonth = null;
    target.llMonth = null;
    target.tvLast = null;
    target.lineLast = null;
    target.llLast = null;
    target.scrollView = null;
    target.llBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.report_ll_platform_menu = null;
    target.report_tv_sum_tab1 = null;
    target.report_tv_sum_tab2 = null;
    target.report_tv_my_promote_count = null;
    target.report_tv_my_promote_income = null;
    target.report_tv_team_promote_count = null;
    target.report_tv_team_promote_income = null;
    target.report_tv_platform_menu = null;
    target.report_iv_platform_menu = null;
    target.tvZuanTotal = null;
    target.tvLastJiesuan = null;
    target.llLastJiesuan = null;
    target.tvThisJiesuan = null;
    target.llThisJiesuan = null;
    target.llData = null;
    target.llNoData = null;
    target.ivBack = null;
    target.llThreeTitle = null;
    target.ivClose = null;
    // There is no super.unbind call, because this binding has no parent to release.
    target.tvDetail = null;
  }
}
