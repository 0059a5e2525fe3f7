/*
 * Connects the activity's annotated fields to views in its layout and routes clicks on the send
 * and back views to its OnClick method. The one-argument constructor uses the window's decor view
 * as the root. unbind reverses every assignment and detaches both listeners, and it may run only
 * once.
 */
package com.ixrito.com.feng.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrito.com.R;
import com.ixrito.common.view.LastInputEditText;

public class VerifyCodeInputActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  private VerifyCodeInputActivity target;

  /**
   * Kept so that unbind can remove the click listener from the send view.
   */
  private View sendTvView;

  /**
   * Kept so that unbind can remove the click listener from the back view.
   */
  private View backImgView;

  public VerifyCodeInputActivity_ViewBinding(VerifyCodeInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyCodeInputActivity_ViewBinding(final VerifyCodeInputActivity target,
      View source) {
    this.target = target;

    View view;
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.verifycode_input_phone_tv, "field 'phoneTv'", TextView.class);
    target.mNumEdit = Utils.findRequiredViewAsType(source, R.id.verifycode_input_edt, "field 'mNumEdit'", LastInputEditText.class);
    target.numTv1 = Utils.findRequiredViewAsType(source, R.id.verifycode_input_num1, "field 'numTv1'", TextView.class);
    target.numTv2 = Utils.findRequiredViewAsType(source, R.id.verifycode_input_num2, "field 'numTv2'", TextView.class);
    target.numTv3 = Utils.findRequiredViewAsType(source, R.id.verifycode_input_num3, "field 'numTv3'", TextView.class);
    target.numTv4 = Utils.findRequiredViewAsType(source, R.id.verifycode_input_num4, "field 'numTv4'", TextView.class);
    // The send view is both a field and a click target, so it is looked up once, then cast for the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.verifycode_input_send_tv, "field 'codeSendTv' and method 'OnClick'");
    target.codeSendTv = Utils.castView(view, R.id.verifycode_input_send_tv, "field 'codeSendTv'", TextView.class);
    sendTvView = view;
    // A debouncing listener collapses rapid repeat taps into a single OnClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_back_img, "method 'OnClick'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyCodeInputActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.mNumEdit = null;
    target.numTv1 = null;
    target.numTv2 = null;
    target.numTv3 = null;
    target.numTv4 = null;
    target.codeSendTv = null;

    // Removing the listeners means the views no longer hold references to the activity.
    sendTvView.setOnClickListener(null);
    sendTvView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
