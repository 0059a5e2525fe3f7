/*
 * ButterKnife binding for LoginNSimActivity. The constructor looks up each bound view by id,
 * assigns it to the activity's field and, for six ids, installs a DebouncingOnClickListener that
 * forwards to target.onClick. It also resolves linkColor from resources. It keeps its own
 * references to the clickable views so that unbind can detach their listeners after clearing the
 * activity's fields.
 */
package com.ixrito.com.feng.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class LoginNSimActivity_ViewBinding implements Unbinder {
  private LoginNSimActivity target;

  private View clearViewRef;
  private View codeGetViewRef;
  private View privacyCbViewRef;
  private View wxLoginViewRef;
  private View titleViewRef;
  private View backViewRef;

  public LoginNSimActivity_ViewBinding(LoginNSimActivity target) {
    // The window's decor view is the lookup root, so the layout must already be set. onCreate
    // calls ButterKnife.bind right after setContentView for this reason.
    this(target, target.getWindow().getDecorView());
  }

  public LoginNSimActivity_ViewBinding(final LoginNSimActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when an id is missing from the layout or has the wrong view
    // type. A layout without these ids therefore fails at bind time, not later.
    target.privacyTv = Utils.findRequiredViewAsType(source, R.id.verifycode_privacy_tv, "field 'privacyTv'", TextView.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.verifycode_edit, "field 'codeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verifycode_edit_clear, "field 'clearV' and method 'onClick'");
    target.clearV = view;
    clearViewRef = view;
    // Every listener forwards the clicked view to the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verifycode_get_tv, "field 'codeGetTv' and method 'onClick'");
    target.codeGetTv = Utils.castView(view, R.id.verifycode_get_tv, "field 'codeGetTv'", TextView.class);
    codeGetViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verifycode_privacy_cb, "field 'privacyCb' and method 'onClick'");
    target.privacyCb = Utils.castView(view, R.id.verifycode_privacy_cb, "field 'privacyCb'", ImageView.class);
    privacyCbViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wx_btn, "field 'wxLoginBtn' and method 'onClick'");
    target.wxLoginBtn = Utils.castView(view, R.id.login_wx_btn, "field 'wxLoginBtn'", TextView.class);
    wxLoginViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verifycode_title_tv, "field 'titleTv' and method 'onClick'");
    target.titleTv = Utils.castView(view, R.id.verifycode_title_tv, "field 'titleTv'", TextView.class);
    titleViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back image has no field. It is looked up only so its click can be routed to onClick.
    view = Utils.findRequiredView(source, R.id.login_back_img, "method 'onClick'");
    backViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Read here from the source view's context, which is why onCreate must bind before it builds
    // the coloured link spans.
    target.linkColor = ContextCompat.getColor(source.getContext(), R.color.c_f3);
  }

  @Override
  public void unbind() {
    LoginNSimActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privacyTv = null;
    target.codeEdit = null;
    target.clearV = null;
    target.codeGetTv = null;
    target.privacyCb = null;
    target.wxLoginBtn = null;
    target.titleTv = null;

    // Each anonymous listener holds target, so clearing the listeners removes the views'
    // references to the activity.
    clearViewRef.setOnClickListener(null);
    clearViewRef = null;
    codeGetViewRef.setOnClickListener(null);
    codeGetViewRef = null;
    privacyCbViewRef.setOnClickListener(null);
    privacyCbViewRef = null;
    wxLoginViewRef.setOnClickListener(null);
    wxLoginViewRef = null;
    titleViewRef.setOnClickListener(null);
    titleViewRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;
  }
}
