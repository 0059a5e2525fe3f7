/*
 * ButterKnife view binding for FansFragment: the constructor looks up each of the sixteen views in
 * the inflated layout by id and stores it in the fragment's package-private field of the same
 * name. ButterKnife.bind in FansFragment.onCreateViewBody creates this class and returns it as the
 * fragment's Unbinder, and FansFragment.onDestroyView calls unbind, which sets all sixteen fields
 * back to null.
 */
package com.ixrito.com.feng.mine.team;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class FansFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which makes a second unbind fail.
   */
  private FansFragment target;

  public FansFragment_ViewBinding(FansFragment target, View source) {
    this.target = target;

    // findRequiredView fails if the id is missing from the layout, and the quoted field name
    // appears in that error; the AsType variant also casts to the field's type.
    target.tvZhishu = Utils.findRequiredViewAsType(source, R.id.tv_zhishu, "field 'tvZhishu'", TextView.class);
    target.lineZhishu = Utils.findRequiredView(source, R.id.line_zhishu, "field 'lineZhishu'");
    target.llZhishu = Utils.findRequiredViewAsType(source, R.id.ll_zhishu, "field 'llZhishu'", LinearLayout.class);
    target.tvTodayUp = Utils.findRequiredViewAsType(source, R.id.tv_today_up, "field 'tvTodayUp'", TextView.class);
    target.lineTodayUp = Utils.findRequiredView(source, R.id.line_today_up, "field 'lineTodayUp'");
    target.llTodayUp = Utils.findRequiredViewAsType(source, R.id.ll_today_up, "field 'llTodayUp'", LinearLayout.class);
    target.tvYesUp = Utils.findRequiredViewAsType(source, R.id.tv_yes_up, "field 'tvYesUp'", TextView.class);
    target.lineYesUp = Utils.findRequiredView(source, R.id.line_yes_up, "field 'lineYesUp'");
    target.llYesUp = Utils.findRequiredViewAsType(source, R.id.ll_yes_up, "field 'llYesUp'", LinearLayout.class);
    target.tvMonthUp = Utils.findRequiredViewAsType(source, R.id.tv_month_up, "field 'tvMonthUp'", TextView.class);
    target.lineMonthUp = Utils.findRequiredView(source, R.id.line_month_up, "field 'lineMonthUp'");
    target.llMonthUp = Utils.findRequiredViewAsType(source, R.id.ll_month_up, "field 'llMonthUp'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.llGo = Utils.findRequiredViewAsType(source, R.id.ll_go, "field 'llGo'", LinearLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FansFragment target = this.target;
    // Unbinding twice is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop its view references once its view is destroyed.
    target.tvZhishu = null;
    target.lineZhishu = null;
    target.llZhishu = null;
    target.tvTodayUp = null;
    target.lineTodayUp = null;
    target.llTodayUp = null;
    target.tvYesUp = null;
    target.lineYesUp = null;
    target.llYesUp = null;
    target.tvMonthUp = null;
    target.lineMonthUp = null;
    target.llMonthUp = null;
    target.rv = null;
    target.srl = null;
    target.llGo = null;
    target.llNoData = null;
  }
}
