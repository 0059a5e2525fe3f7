/*
 * Binds sixteen fields on the fragment from the view passed in: four TextViews tvToday to
 * tvLastMonth, with an ll* LinearLayout and a *Desc TextView for each of the same four, plus
 * rvWait, srl, llNoData and tvNoDesc. unbind() nulls all sixteen and clears the stored fragment.
 */
package com.ixrito.com.feng.mine.income;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;

/**
 * Copies the views that WaitIncomeFragment binds with @BindView into its fields and clears them
 * again. Every lookup is required: a missing id or a view of another type throws at bind time.
 */
public class WaitIncomeFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run; that null is the only record that the bindings were cleared.
   */
  private WaitIncomeFragment target;

  /**
   * The only constructor: there is no window-based overload, so the caller must pass the
   * fragment's own inflated root, and every id below has to be inside it.
   */
  public WaitIncomeFragment_ViewBinding(WaitIncomeFragment target, View source) {
    this.target = target;

    // If any lookup throws, the fields assigned before it stay set and no Unbinder is returned to
    // clear them.
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.tvYesterday = Utils.findRequiredViewAsType(source, R.id.tv_yesterday, "field 'tvYesterday'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvLastMonth = Utils.findRequiredViewAsType(source, R.id.tv_last_month, "field 'tvLastMonth'", TextView.class);
    target.rvWait = Utils.findRequiredViewAsType(source, R.id.rv_wait, "field 'rvWait'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.tvNoDesc = Utils.findRequiredViewAsType(source, R.id.tv_no_desc, "field 'tvNoDesc'", TextView.class);
    target.llToday = Utils.findRequiredViewAsType(source, R.id.ll_today, "field 'llToday'", LinearLayout.class);
    target.llYesterday = Utils.findRequiredViewAsType(source, R.id.ll_yesterday, "field 'llYesterday'", LinearLayout.class);
    target.llMonth = Utils.findRequiredViewAsType(source, R.id.ll_month, "field 'llMonth'", LinearLayout.class);
    target.llLastMonth = Utils.findRequiredViewAsType(source, R.id.ll_last_month, "field 'llLastMonth'", LinearLayout.class);
    target.tvTodayDesc = Utils.findRequiredViewAsType(source, R.id.tv_today_desc, "field 'tvTodayDesc'", TextView.class);
    target.tvYesterdayDesc = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_desc, "field 'tvYesterdayDesc'", TextView.class);
    target.tvMonthDesc = Utils.findRequiredViewAsType(source, R.id.tv_month_desc, "field 'tvMonthDesc'", TextView.class);
    target.tvLastDesc = Utils.findRequiredViewAsType(source, R.id.tv_last_desc, "field 'tvLastDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    WaitIncomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that a repeated call fails at the check above.
    this.target = null;

    // Fields are nulled in the same order they were bound; the order itself carries no meaning.
    target.tvToday = null;
    target.tvYesterday = null;
    target.tvMonth = null;
    target.tvLastMonth = null;
    target.rvWait = null;
    target.srl = null;
    target.llNoData = null;
    target.tvNoDesc = null;
    target.llToday = null;
    target.llYesterday = null;
    target.llMonth = null;
    target.llLastMonth = null;
    target.tvTodayDesc = null;
    target.tvYesterdayDesc = null;
    target.tvMonthDesc = null;
    target.tvLastDesc = null;
  }
}
