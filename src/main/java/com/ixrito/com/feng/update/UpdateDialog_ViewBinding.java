/*
 * Connects UpdateDialog's four view fields to the views in its layout and sends clicks on both
 * buttons to onViewClicked, which is what ButterKnife.bind(this) sets up for the dialog. The
 * one-argument constructor looks the views up in the dialog window's decor view, so setContentView
 * must already have run. unbind clears the fields and listeners, and it can run only once.
 */
package com.ixrito.com.feng.update;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  private View btnCancelView;
  private View btnUpdateView;

  public UpdateDialog_ViewBinding(UpdateDialog target) {
    // Uses the whole window decor view as the search root for every required view.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    target.updateTvTitle = Utils.findRequiredViewAsType(source, R.id.update_tv_title, "field 'updateTvTitle'", TextView.class);
    target.updateTvContent = Utils.findRequiredViewAsType(source, R.id.update_tv_content, "field 'updateTvContent'", TextView.class);
    View view;
    // The button views are also kept in fields so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.update_btn_cancel, "field 'updateBtnCancel' and method 'onViewClicked'");
    target.updateBtnCancel = Utils.castView(view, R.id.update_btn_cancel, "field 'updateBtnCancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener suppresses repeated clicks that arrive together, so one tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_btn_update, "field 'updateBtnUpdate' and method 'onViewClicked'");
    target.updateBtnUpdate = Utils.castView(view, R.id.update_btn_update, "field 'updateBtnUpdate'", Button.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateDialog target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateTvTitle = null;
    target.updateTvContent = null;
    target.updateBtnCancel = null;
    target.updateBtnUpdate = null;

    // Detaching the listeners drops the anonymous classes that hold the dialog.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
