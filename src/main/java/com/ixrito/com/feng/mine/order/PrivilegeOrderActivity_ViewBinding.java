package com.ixrito.com.feng.mine.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixrito.com.R;

/**
 * Copies the views that PrivilegeOrderActivity binds with @BindView into its fields and clears
 * them again. The views of BaseOrderActivity are bound first by the parent binding. Every lookup
 * is required: a missing id or a view of another type throws at bind time.
 */
public class PrivilegeOrderActivity_ViewBinding extends BaseOrderActivity_ViewBinding {
  private PrivilegeOrderActivity target;

  public PrivilegeOrderActivity_ViewBinding(PrivilegeOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivilegeOrderActivity_ViewBinding(PrivilegeOrderActivity target, View source) {
    super(target, source);
    this.target = target;

    target.tv_order_platform = Utils.findRequiredViewAsType(source, R.id.tv_order_platform, "field 'tv_order_platform'", TextView.class);
    target.ll_date = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'll_date'", LinearLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vp_container = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vp_container'", ViewPager.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    PrivilegeOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_platform = null;
    target.ll_date = null;
    target.tv_date = null;
    target.tabLayout = null;
    target.vp_container = null;
    target.ivBack = null;

    super.unbind();
  }
}
