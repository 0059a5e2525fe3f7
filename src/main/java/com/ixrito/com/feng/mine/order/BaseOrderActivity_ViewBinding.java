package com.ixrito.com.feng.mine.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;

/**
 * Copies the views that BaseOrderActivity binds with @BindView into its fields and clears them
 * again. Every lookup is required: a missing id or a view of another type throws at bind time.
 */
public class BaseOrderActivity_ViewBinding implements Unbinder {
  private BaseOrderActivity target;

  public BaseOrderActivity_ViewBinding(BaseOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseOrderActivity_ViewBinding(BaseOrderActivity target, View source) {
    this.target = target;

    target.dateArrow = Utils.findRequiredViewAsType(source, R.id.img_date_arrow, "field 'dateArrow'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateArrow = null;
    target.toolbar = null;
    target.tvDate = null;
  }
}
