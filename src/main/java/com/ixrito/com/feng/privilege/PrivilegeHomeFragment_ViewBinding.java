/*
 * Looks up every view the privilege home fragment needs in its inflated layout, stores each one in
 * a field on the fragment, and sends clicks from four of those views to the fragment's single
 * onViewClicked handler. The constructor does all the lookups at once. It must therefore run after
 * the layout exists and before the fragment reads any of those fields. The four clickable views
 * are also kept in this object's own fields so that unbind can detach their listeners. unbind then
 * clears the fragment's fields and may be called only once per binding.
 */
package com.ixrito.com.feng.privilege;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrito.com.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the fragment until unbind; a null value marks the binding as already released.
 */
public class PrivilegeHomeFragment_ViewBinding implements Unbinder {
  private PrivilegeHomeFragment target;

  /**
   * One of the four views that carry a click listener, kept so unbind can remove it; otherwise the
   * view would keep the listener and, through it, the fragment reachable.
   */
  private View view7f08042c;

  private View view7f080428;

  private View view7f0802bf;

  private View view7f0802e3;

  /**
   * Each required lookup fails with an exception if the id is absent from source or the view is
   * not of the requested class, so a layout missing any of these ids cannot be bound at all.
   */
  public PrivilegeHomeFragment_ViewBinding(final PrivilegeHomeFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fl_365_toolbar = Utils.findRequiredViewAsType(source, R.id.fl_365_toolbar, "field 'fl_365_toolbar'", FrameLayout.class);
    target.ll_365_title = Utils.findRequiredViewAsType(source, R.id.ll_365_title, "field 'll_365_title'", LinearLayout.class);
    // Reused for the four views that need both a typed field and a click listener: the untyped
    // view is fetched first so the same instance can be cast, stored and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_365_sign, "field 'iv_365_sign' and method 'onViewClicked'");
    target.iv_365_sign = Utils.castView(view, R.id.iv_365_sign, "field 'iv_365_sign'", ImageView.class);
    view7f08042c = view;
    // The debouncing listener collapses rapid repeated taps; all four listeners forward the
    // clicked view to the same onViewClicked, which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_365_customer_service, "field 'iv_365_customer_service' and method 'onViewClicked'");
    target.iv_365_customer_service = Utils.castView(view, R.id.iv_365_customer_service, "field 'iv_365_customer_service'", ImageView.class);
    view7f080428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_365_search, "field 'fl_365_search' and method 'onViewClicked'");
    target.fl_365_search = Utils.castView(view, R.id.fl_365_search, "field 'fl_365_search'", FrameLayout.class);
    view7f0802bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
    target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar_layout'", CollapsingToolbarLayout.class);
    target.ll_365_header = Utils.findRequiredViewAsType(source, R.id.ll_365_header, "field 'll_365_header'", LinearLayout.class);
    target.ll_365_header_bg = Utils.findRequiredViewAsType(source, R.id.ll_365_header_bg, "field 'll_365_header_bg'", LinearLayout.class);
    target.iv_365_header_1 = Utils.findRequiredViewAsType(source, R.id.iv_365_header_1, "field 'iv_365_header_1'", ImageView.class);
    target.iv_365_header_2 = Utils.findRequiredViewAsType(source, R.id.iv_365_header_2, "field 'iv_365_header_2'", ImageView.class);
    target.rv_365_hot_word = Utils.findRequiredViewAsType(source, R.id.rv_365_hot_word, "field 'rv_365_hot_word'", RecyclerView.class);
    target.rv_365_icon = Utils.findRequiredViewAsType(source, R.id.rv_365_icon, "field 'rv_365_icon'", RecyclerView.class);
    target.iv_365_card_1 = Utils.findRequiredViewAsType(source, R.id.iv_365_card_1, "field 'iv_365_card_1'", ImageView.class);
    target.iv_365_card_2 = Utils.findRequiredViewAsType(source, R.id.iv_365_card_2, "field 'iv_365_card_2'", ImageView.class);
    target.iv_365_card_3 = Utils.findRequiredViewAsType(source, R.id.iv_365_card_3, "field 'iv_365_card_3'", ImageView.class);
    target.iv_365_card_4 = Utils.findRequiredViewAsType(source, R.id.iv_365_card_4, "field 'iv_365_card_4'", ImageView.class);
    target.iv_365_card_5 = Utils.findRequiredViewAsType(source, R.id.iv_365_card_5, "field 'iv_365_card_5'", ImageView.class);
    target.ll_365_card = Utils.findRequiredViewAsType(source, R.id.ll_365_card, "field 'll_365_card'", LinearLayout.class);
    target.rv_365_sort = Utils.findRequiredViewAsType(source, R.id.rv_365_sort, "field 'rv_365_sort'", RecyclerView.class);
    target.rv_365_menu = Utils.findRequiredViewAsType(source, R.id.rv_365_menu, "field 'rv_365_menu'", RecyclerView.class);
    // fl_upgrade follows the same find, cast, store and listen steps as the three clickable views
    // above, and its listener also goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.fl_upgrade, "field 'fl_upgrade' and method 'onViewClicked'");
    target.fl_upgrade = Utils.castView(view, R.id.fl_upgrade, "field 'fl_upgrade'", FrameLayout.class);
    view7f0802e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_upgrade_amount = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_amount, "field 'tv_upgrade_amount'", TextView.class);
    target.tv_old_upgrade_amount = Utils.findRequiredViewAsType(source, R.id.tv_old_upgrade_amount, "field 'tv_old_upgrade_amount'", TextView.class);
    target.tv_upgrade_msg = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_msg, "field 'tv_upgrade_msg'", TextView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.refresh_header = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'refresh_header'", ClassicsHeader.class);
  }

  @Override
  public void unbind() {
    PrivilegeHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the old view tree be released even if the
    // fragment object outlives it.
    target.toolbar = null;
    target.fl_365_toolbar = null;
    target.ll_365_title = null;
    target.iv_365_sign = null;
    target.iv_365_customer_service = null;
    target.fl_365_search = null;
    target.appbar_layout = null;
    target.toolbar_layout = null;
    target.ll_365_header = null;
    target.ll_365_header_bg = null;
    target.iv_365_header_1 = null;
    target.iv_365_header_2 = null;
    target.rv_365_hot_word = null;
    target.rv_365_icon = null;
    target.iv_365_card_1 = null;
    target.iv_365_card_2 = null;
    target.iv_365_card_3 = null;
    target.iv_365_card_4 = null;
    target.iv_365_card_5 = null;
    target.ll_365_card = null;
    target.rv_365_sort = null;
    target.rv_365_menu = null;
    target.fl_upgrade = null;
    target.tv_upgrade_amount = null;
    target.tv_old_upgrade_amount = null;
    target.tv_upgrade_msg = null;
    target.refresh_layout = null;
    target.refresh_header = null;

    // Each anonymous listener captured the fragment, so leaving them set would keep it reachable
    // from the old views; they are removed before the fields that hold those views are cleared.
    view7f08042c.setOnClickListener(null);
    view7f08042c = null;
    view7f080428.setOnClickListener(null);
    view7f080428 = null;
    view7f0802bf.setOnClickListener(null);
    view7f0802bf = null;
    view7f0802e3.setOnClickListener(null);
    view7f0802e3 = null;
  }
}
