/*
 * Binds the confirm button and cancel text view of a NoIntegralDialog into its fields. The views
 * are looked up in the dialog window's decor view unless a source view is given, and unbind clears
 * them again.
 */
package com.ixrito.com.feng.integral;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class NoIntegralDialog_ViewBinding implements Unbinder {
  private NoIntegralDialog target;

  @UiThread
  public NoIntegralDialog_ViewBinding(NoIntegralDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoIntegralDialog_ViewBinding(NoIntegralDialog target, View source) {
    this.target = target;

    target.bbd_btn_confirm = Utils.findRequiredViewAsType(source, R.id.bbd_btn_confirm, "field 'bbd_btn_confirm'", Button.class);
    target.btn_canncel = Utils.findRequiredViewAsType(source, R.id.btn_canncel, "field 'btn_canncel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoIntegralDialog target = this.target;
    // unbind works once: target is nulled before the fields are, so a second call fails here
    // instead of touching a released dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bbd_btn_confirm = null;
    target.btn_canncel = null;
  }
}
