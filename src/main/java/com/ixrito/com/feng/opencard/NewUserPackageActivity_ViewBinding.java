/*
 * Binds the new-user package screen's toolbar, back icon and list to fields of its activity, and
 * clears them again under ButterKnife's Unbinder contract. The constructor finds each view by id
 * under the given root and throws if one is missing or of another type. unbind nulls the fields
 * and may run only once.
 */
package com.ixrito.com.feng.opencard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class NewUserPackageActivity_ViewBinding implements Unbinder {
  private NewUserPackageActivity target;

  public NewUserPackageActivity_ViewBinding(NewUserPackageActivity target) {
    // The window's decor view is the root, so the activity's content view must be set before this
    // binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public NewUserPackageActivity_ViewBinding(NewUserPackageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rv_new_user_package = Utils.findRequiredViewAsType(source, R.id.rv_new_user_package, "field 'rv_new_user_package'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewUserPackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_back = null;
    target.rv_new_user_package = null;
  }
}
