package com.ixrito.com.feng.mine.income;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;

/**
 * Copies the views that TotalIncomeFragment binds with @BindView into its fields and clears them
 * again. Every lookup is required: a missing id or a view of another type throws at bind time.
 */
public class TotalIncomeFragment_ViewBinding implements Unbinder {
  private TotalIncomeFragment target;

  public TotalIncomeFragment_ViewBinding(TotalIncomeFragment target, View source) {
    this.target = target;

    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.rvIncome = Utils.findRequiredViewAsType(source, R.id.rv_income, "field 'rvIncome'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TotalIncomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.rvIncome = null;
  }
}
