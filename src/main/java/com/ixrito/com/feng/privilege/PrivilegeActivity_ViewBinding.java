/*
 * Connects the privilege screen's ten view fields to views of its layout and releases them, under
 * ButterKnife's Unbinder contract. The two-argument constructor finds each view by id under the
 * given root, casts it to the field's type and throws if one is absent or of another type. The
 * one-argument form uses the activity window's decor view as that root. unbind clears the fields
 * so the activity no longer holds its views, and a second call throws IllegalStateException.
 */
package com.ixrito.com.feng.privilege;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class PrivilegeActivity_ViewBinding implements Unbinder {
  private PrivilegeActivity target;

  public PrivilegeActivity_ViewBinding(PrivilegeActivity target) {
    // The content view must be set first, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PrivilegeActivity_ViewBinding(PrivilegeActivity target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.llThreeTitle = Utils.findRequiredViewAsType(source, R.id.ll_three_title, "field 'llThreeTitle'", LinearLayout.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rvMyinvitation = Utils.findRequiredViewAsType(source, R.id.rv_myinvitation, "field 'rvMyinvitation'", RecyclerView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imDaoshi = Utils.findRequiredViewAsType(source, R.id.im_daoshi, "field 'imDaoshi'", ImageView.class);
  }

  @Override
  public void unbind() {
    PrivilegeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind is caught by the null check
    // above.
    this.target = null;

    target.rlTitle = null;
    target.llTitle = null;
    target.llThreeTitle = null;
    target.tvDetail = null;
    target.llBack = null;
    target.ivBack = null;
    target.rvMyinvitation = null;
    target.ivClose = null;
    target.tvTitle = null;
    target.imDaoshi = null;
  }
}
