/*
 * Attaches the order screen's views to OrderActivity's fields and later detaches them. The
 * constructor first lets BaseOrderActivity_ViewBinding bind its own fields. It then looks up each
 * of this screen's views by resource id inside the given root view and stores it on the target
 * activity. unbind reverses this: it nulls these fields, then hands over to the parent's unbind.
 * The activity stays held in target between the two calls, and each instance can be unbound only
 * once.
 */
package com.ixrito.com.feng.mine.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.ixrito.com.R;

/**
 * Binding is layered: the parent binds first on construction and unbinds last, so the two classes
 * form a single binding to the caller.
 */
public class OrderActivity_ViewBinding extends BaseOrderActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; null marks the binding as used up, and the guard in
   * unbind relies on that.
   */
  private OrderActivity target;

  /**
   * Activity form: it searches the window's decor view, so the activity's layout must already be
   * set, or the required lookups below fail.
   */
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    // Runs before any of this class's lookups, so a failure in the parent binding stops
    // construction before these fields are touched.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent from source or the view is not of the given class. For example, a layout without
    // R.id.iv_back makes construction fail here.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvMyOrder = Utils.findRequiredViewAsType(source, R.id.tv_my_order, "field 'tvMyOrder'", TextView.class);
    target.llMyOrder = Utils.findRequiredViewAsType(source, R.id.ll_my_order, "field 'llMyOrder'", LinearLayout.class);
    target.tvTeamOrder = Utils.findRequiredViewAsType(source, R.id.tv_team_order, "field 'tvTeamOrder'", TextView.class);
    target.llTeamOrder = Utils.findRequiredViewAsType(source, R.id.ll_team_order, "field 'llTeamOrder'", LinearLayout.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    // The underline views use findRequiredView, which returns a plain View with no cast, since
    // only their visibility or background would be needed.
    target.lineAll = Utils.findRequiredView(source, R.id.line_all, "field 'lineAll'");
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
    target.lineWait = Utils.findRequiredView(source, R.id.line_wait, "field 'lineWait'");
    target.llWait = Utils.findRequiredViewAsType(source, R.id.ll_wait, "field 'llWait'", LinearLayout.class);
    target.tvHas = Utils.findRequiredViewAsType(source, R.id.tv_has, "field 'tvHas'", TextView.class);
    target.lineHas = Utils.findRequiredView(source, R.id.line_has, "field 'lineHas'");
    target.llHas = Utils.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
    target.tvMiss = Utils.findRequiredViewAsType(source, R.id.tv_miss, "field 'tvMiss'", TextView.class);
    target.lineMiss = Utils.findRequiredView(source, R.id.line_miss, "field 'lineMiss'");
    target.llMiss = Utils.findRequiredViewAsType(source, R.id.ll_miss, "field 'llMiss'", LinearLayout.class);
    target.tvWei = Utils.findRequiredViewAsType(source, R.id.tv_wei, "field 'tvWei'", TextView.class);
    target.lineWei = Utils.findRequiredView(source, R.id.line_wei, "field 'lineWei'");
    target.llWei = Utils.findRequiredViewAsType(source, R.id.ll_wei, "field 'llWei'", LinearLayout.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.sfl = Utils.findRequiredViewAsType(source, R.id.sfl, "field 'sfl'", SwipeRefreshLayout.class);
    target.tvNoOrder = Utils.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", TextView.class);
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.tvOrderPlatform = Utils.findRequiredViewAsType(source, R.id.tv_order_platform, "field 'tvOrderPlatform'", TextView.class);
    target.llOrderPlatform = Utils.findRequiredViewAsType(source, R.id.ll_order_platform, "field 'llOrderPlatform'", LinearLayout.class);
    target.lineMyOrder = Utils.findRequiredView(source, R.id.line_my_order, "field 'lineMyOrder'");
    target.lineTeamOrder = Utils.findRequiredView(source, R.id.line_team_order, "field 'lineTeamOrder'");
    // These field names do not match their ids: closeTipV is bound to R.id.order_tip_close and
    // tipContainer to R.id.order_tip_container. Renaming an id means editing it here too.
    target.closeTipV = Utils.findRequiredView(source, R.id.order_tip_close, "field 'closeTipV'");
    target.tipContainer = Utils.findRequiredView(source, R.id.order_tip_container, "field 'tipContainer'");
    target.tipContentTv = Utils.findRequiredViewAsType(source, R.id.order_tip_tv, "field 'tipContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The activity is copied to a local and the field is cleared before any nulling, so a second
    // unbind call hits the exception instead of clearing again.
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, any code in the activity that still reads these fields sees null rather
    // than the old views.
    target.ivBack = null;
    target.tvMyOrder = null;
    target.llMyOrder = null;
    target.tvTeamOrder = null;
    target.llTeamOrder = null;
    target.llDate = null;
    target.tvAll = null;
    target.lineAll = null;
    target.llAll = null;
    target.tvWait = null;
    target.lineWait = null;
    target.llWait = null;
    target.tvHas = null;
    target.lineHas = null;
    target.llHas = null;
    target.tvMiss = null;
    target.lineMiss = null;
    target.llMiss = null;
    target.tvWei = null;
    target.lineWei = null;
    target.llWei = null;
    target.llGroup = null;
    target.rv = null;
    target.sfl = null;
    target.tvNoOrder = null;
    target.tvGo = null;
    target.llNoData = null;
    target.tvOrderPlatform = null;
    target.llOrderPlatform = null;
    target.lineMyOrder = null;
    target.lineTeamOrder = null;
    target.closeTipV = null;
    target.tipContainer = null;
    target.tipContentTv = null;

    // Called after this class's fields are cleared, the reverse of the constructor's order.
    super.unbind();
  }
}
