/*
 * Connects the activity's two clickable views to its OnClick and removes those listeners again
 * when unbound. Both views are looked up by id from the given root, and each click goes through a
 * debouncing listener.
 */
package com.ixrito.com.feng.goods.privilege;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class PrivilegeProductActivity_ViewBinding implements Unbinder {
  private PrivilegeProductActivity target;

  private View viewTitleRight;

  private View viewMemberOrderCategory;

  public PrivilegeProductActivity_ViewBinding(PrivilegeProductActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PrivilegeProductActivity_ViewBinding(final PrivilegeProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the text names the binding in that error.
    view = Utils.findRequiredView(source, R.id.titleview_right_tv, "method 'OnClick'");
    viewTitleRight = view;
    // A debouncing listener drops a second click that arrives before the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_order_category, "method 'OnClick'");
    viewMemberOrderCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivilegeProductActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewMemberOrderCategory.setOnClickListener(null);
    viewMemberOrderCategory = null;
  }
}
