/*
 * Looks up the dialog's four bound views in a given view tree, assigns them to its fields, and
 * clears them again on unbind.
 */
package com.ixrito.com.feng.integral.task;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class TaskCompletedDialog_ViewBinding implements Unbinder {
  private TaskCompletedDialog target;

  public TaskCompletedDialog_ViewBinding(TaskCompletedDialog target) {
    // Uses the window's decor view, so the content view must already be set, as it is in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public TaskCompletedDialog_ViewBinding(TaskCompletedDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.dtcTvTitle = Utils.findRequiredViewAsType(source, R.id.dtc_tv_title, "field 'dtcTvTitle'", TextView.class);
    target.dtcIvIcon = Utils.findRequiredViewAsType(source, R.id.dtc_iv_icon, "field 'dtcIvIcon'", ImageView.class);
    target.dtcTvIntegral = Utils.findRequiredViewAsType(source, R.id.dtc_tv_integral, "field 'dtcTvIntegral'", TextView.class);
    target.dtcBtnConfirm = Utils.findRequiredViewAsType(source, R.id.dtc_btn_confirm, "field 'dtcBtnConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    TaskCompletedDialog target = this.target;
    // Because target is cleared first, a second unbind fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dtcTvTitle = null;
    target.dtcIvIcon = null;
    target.dtcTvIntegral = null;
    target.dtcBtnConfirm = null;
  }
}
