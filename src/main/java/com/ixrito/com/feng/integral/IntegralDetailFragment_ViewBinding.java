/*
 * Looks up the fragment's ten bound views by id in the inflated layout and writes them to its
 * fields. ButterKnife.bind in onCreateViewBody finds this class by name and returns it as the
 * Unbinder that onDestroyView calls.
 */
package com.ixrito.com.feng.integral;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class IntegralDetailFragment_ViewBinding implements Unbinder {
  private IntegralDetailFragment target;

  @UiThread
  public IntegralDetailFragment_ViewBinding(IntegralDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails at bind time rather than later.
    target.tvTotalIn = Utils.findRequiredViewAsType(source, R.id.tv_total_in, "field 'tvTotalIn'", TextView.class);
    target.llIn = Utils.findRequiredViewAsType(source, R.id.ll_in, "field 'llIn'", LinearLayout.class);
    target.tvTotalOut = Utils.findRequiredViewAsType(source, R.id.tv_total_out, "field 'tvTotalOut'", TextView.class);
    target.llOut = Utils.findRequiredViewAsType(source, R.id.ll_out, "field 'llOut'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SwipeRefreshLayout.class);
    target.tvInDesc = Utils.findRequiredViewAsType(source, R.id.tv_in_desc, "field 'tvInDesc'", TextView.class);
    target.tvOutDesc = Utils.findRequiredViewAsType(source, R.id.tv_out_desc, "field 'tvOutDesc'", TextView.class);
    target.tvNoDesc = Utils.findRequiredViewAsType(source, R.id.tv_no_desc, "field 'tvNoDesc'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of running twice; the fields are
    // then nulled so the fragment holds no views after its view is destroyed.
    IntegralDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalIn = null;
    target.llIn = null;
    target.tvTotalOut = null;
    target.llOut = null;
    target.rv = null;
    target.srf = null;
    target.tvInDesc = null;
    target.tvOutDesc = null;
    target.tvNoDesc = null;
    target.llNoData = null;
  }
}
