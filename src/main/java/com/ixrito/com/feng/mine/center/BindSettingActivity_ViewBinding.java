/*
 * Binds BindSettingActivity's seven view fields from a root view. It wires the four clickable ones
 * (back, WeChat, Alipay and Taobao tiles) to onViewClicked through DebouncingOnClickListener and
 * keeps those four views so unbind can detach their listeners. unbind nulls every bound field and
 * listener, and a second call throws.
 */
package com.ixrito.com.feng.mine.center;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class BindSettingActivity_ViewBinding implements Unbinder {
  private BindSettingActivity target;

  private View ivBackView;
  private View flAuthWxView;
  private View flAuthAlpView;
  private View flAuthTbView;

  public BindSettingActivity_ViewBinding(BindSettingActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run, as it
    // does in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public BindSettingActivity_ViewBinding(final BindSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string goes into that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_auth_wx, "field 'fl_auth_wx' and method 'onViewClicked'");
    target.fl_auth_wx = Utils.castView(view, R.id.fl_auth_wx, "field 'fl_auth_wx'", FrameLayout.class);
    flAuthWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The status labels are looked up and cast by type, with no listener, since they are only
    // written to.
    target.tv_auth_wx = Utils.findRequiredViewAsType(source, R.id.tv_auth_wx, "field 'tv_auth_wx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_auth_alp, "field 'fl_auth_alp' and method 'onViewClicked'");
    target.fl_auth_alp = Utils.castView(view, R.id.fl_auth_alp, "field 'fl_auth_alp'", FrameLayout.class);
    flAuthAlpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_auth_alp = Utils.findRequiredViewAsType(source, R.id.tv_auth_alp, "field 'tv_auth_alp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_auth_tb, "field 'fl_auth_tb' and method 'onViewClicked'");
    target.fl_auth_tb = Utils.castView(view, R.id.fl_auth_tb, "field 'fl_auth_tb'", FrameLayout.class);
    flAuthTbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_auth_tb = Utils.findRequiredViewAsType(source, R.id.tv_auth_tb, "field 'tv_auth_tb'", TextView.class);
  }

  @Override
  public void unbind() {
    BindSettingActivity target = this.target;
    // Clearing target first makes a repeated unbind detectable, so it fails instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.fl_auth_wx = null;
    target.tv_auth_wx = null;
    target.fl_auth_alp = null;
    target.tv_auth_alp = null;
    target.fl_auth_tb = null;
    target.tv_auth_tb = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity, so the
    // views no longer reach it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    flAuthWxView.setOnClickListener(null);
    flAuthWxView = null;
    flAuthAlpView.setOnClickListener(null);
    flAuthAlpView = null;
    flAuthTbView.setOnClickListener(null);
    flAuthTbView = null;
  }
}
