/*
 * Connects the search activity's views to its fields by looking each one up by id under a root
 * view. Four of them (back, clear, search and clear-history) also get debounced click listeners
 * that all forward to the activity's onViewClicked, and the view each listener sits on is kept
 * here. unbind reverses all of this and can run only once per binding.
 */
package com.ixrito.com.feng.privilege.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class PrivilegeSearchActivity_ViewBinding implements Unbinder {
  private PrivilegeSearchActivity target;

  private View ivBackView;

  private View ivClearView;

  private View tvSearchView;

  private View history_365_clear;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs, or the required lookups fail.
   */
  public PrivilegeSearchActivity_ViewBinding(PrivilegeSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with its quoted description when the id is missing or the view has
   * the wrong type, so the layout must contain every id below.
   */
  public PrivilegeSearchActivity_ViewBinding(final PrivilegeSearchActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    // The view is stored in ivBackView as well as in the activity field so unbind can remove its
    // listener after the activity field is cleared.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a quick second click until it re-enables, and then passes
    // the click on to the single shared handler, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClicked'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onViewClicked'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_365_search = Utils.findRequiredViewAsType(source, R.id.rv_365_search, "field 'rv_365_search'", RecyclerView.class);
    target.tv_search_365_hot_word = Utils.findRequiredViewAsType(source, R.id.tv_search_365_hot_word, "field 'tv_search_365_hot_word'", TextView.class);
    target.rv_search_365_hot_word = Utils.findRequiredViewAsType(source, R.id.rv_search_365_hot_word, "field 'rv_search_365_hot_word'", RecyclerView.class);
    target.fl_search_365_history = Utils.findRequiredViewAsType(source, R.id.fl_search_365_history, "field 'fl_search_365_history'", FrameLayout.class);
    // Unlike the other three clickable views, the kept view for history_365_clear is stored in a
    // field named the same as the activity field.
    view = Utils.findRequiredView(source, R.id.history_365_clear, "field 'history_365_clear' and method 'onViewClicked'");
    target.history_365_clear = Utils.castView(view, R.id.history_365_clear, "field 'history_365_clear'", ImageView.class);
    history_365_clear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_search_365_history = Utils.findRequiredViewAsType(source, R.id.rv_search_365_history, "field 'rv_search_365_history'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled first; a second call finds null and
    // throws instead of clearing twice.
    PrivilegeSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_back = null;
    target.et_search = null;
    target.iv_clear = null;
    target.tv_search = null;
    target.rv_365_search = null;
    target.tv_search_365_hot_word = null;
    target.rv_search_365_hot_word = null;
    target.fl_search_365_history = null;
    target.history_365_clear = null;
    target.rv_search_365_history = null;

    // Removing the listeners lets the views drop the anonymous listeners, each of which holds the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    history_365_clear.setOnClickListener(null);
    history_365_clear = null;
  }
}
