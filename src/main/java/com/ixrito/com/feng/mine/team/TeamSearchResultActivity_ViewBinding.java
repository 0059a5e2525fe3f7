/*
 * Supplies TeamSearchResultActivity's ten view fields, including an androidx RecyclerView and
 * SwipeRefreshLayout, from one source view, and takes them back in unbind. The constructor and
 * unbind cover the same ten fields, and a binding is cleared only once.
 */
package com.ixrito.com.feng.mine.team;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;

/**
 * Copies the views that TeamSearchResultActivity binds with @BindView into its fields and clears
 * them again. Every lookup is required: a missing id or a view of another type throws at bind
 * time.
 */
public class TeamSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, reset to null in unbind so a repeat call can be caught.
   */
  private TeamSearchResultActivity target;

  public TeamSearchResultActivity_ViewBinding(TeamSearchResultActivity target) {
    // Searches the decor view, which contains the layout's views only after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public TeamSearchResultActivity_ViewBinding(TeamSearchResultActivity target, View source) {
    this.target = target;

    // Assigned in order. A failing lookup leaves the earlier fields bound and the later ones
    // unchanged.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.rlTitleSousuo = Utils.findRequiredViewAsType(source, R.id.rl_title_sousuo, "field 'rlTitleSousuo'", RelativeLayout.class);
    // rv has to be an androidx RecyclerView. A RecyclerView from another package under this id
    // fails the type check.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Likewise, srl must be the androidx SwipeRefreshLayout.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.tvNoOrder = Utils.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind throws instead of repeating the
    // work.
    this.target = null;

    // Nulls the same ten fields the constructor filled, so the activity holds none of these views
    // afterwards.
    target.llBack = null;
    target.etSearch = null;
    target.llSearch = null;
    target.rlTitle = null;
    target.ivClear = null;
    target.rlTitleSousuo = null;
    target.rv = null;
    target.srl = null;
    target.llNoData = null;
    target.tvNoOrder = null;
  }
}
