/*
 * Connects a BottomUpgradeDialog's view fields to the views in its layout and later clears them.
 * One constructor looks up each view by id under a root view and stores it in the dialog's
 * matching field, and unbind() nulls those same fields. A binding object can be unbound only once.
 */
package com.ixrito.com.feng.privilege.Dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class BottomUpgradeDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields this binding fills; set to null by unbind(), which is how a second
   * unbind() is detected.
   */
  private BottomUpgradeDialog target;

  /**
   * Uses the dialog window's decor view as the search root, so the dialog's content must already
   * be set or every lookup below will fail.
   */
  public BottomUpgradeDialog_ViewBinding(BottomUpgradeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: Butter Knife's Utils throws IllegalStateException naming the
   * quoted field when the id is missing under source or the view has the wrong class. So any
   * rename in the layout must be matched here.
   */
  public BottomUpgradeDialog_ViewBinding(BottomUpgradeDialog target, View source) {
    this.target = target;

    target.r_pb1 = Utils.findRequiredViewAsType(source, R.id.r_pb1, "field 'r_pb1'", RelativeLayout.class);
    target.r_pb2 = Utils.findRequiredViewAsType(source, R.id.r_pb2, "field 'r_pb2'", RelativeLayout.class);
    target.r_pb3 = Utils.findRequiredViewAsType(source, R.id.r_pb3, "field 'r_pb3'", RelativeLayout.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    target.tv_title3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tv_title3'", TextView.class);
    target.im_shengji_jin = Utils.findRequiredViewAsType(source, R.id.im_shengji_jin, "field 'im_shengji_jin'", ImageView.class);
    target.pb_content1 = Utils.findRequiredViewAsType(source, R.id.pb_content1, "field 'pb_content1'", ProgressBar.class);
    target.pb_content2 = Utils.findRequiredViewAsType(source, R.id.pb_content2, "field 'pb_content2'", ProgressBar.class);
    target.pb_content3 = Utils.findRequiredViewAsType(source, R.id.pb_content3, "field 'pb_content3'", ProgressBar.class);
    // v_bk is bound as a plain View with no class check, so any view type with this id is
    // accepted.
    target.v_bk = Utils.findRequiredView(source, R.id.v_bk, "field 'v_bk'");
    target.go_invite = Utils.findRequiredViewAsType(source, R.id.go_invite, "field 'go_invite'", LinearLayout.class);
    target.go_invite_hei = Utils.findRequiredViewAsType(source, R.id.go_invite_hei, "field 'go_invite_hei'", LinearLayout.class);
    target.ll_gocps = Utils.findRequiredViewAsType(source, R.id.ll_gocps, "field 'll_gocps'", LinearLayout.class);
    target.button_text1 = Utils.findRequiredViewAsType(source, R.id.button_text1, "field 'button_text1'", TextView.class);
    target.button_text2 = Utils.findRequiredViewAsType(source, R.id.button_text2, "field 'button_text2'", TextView.class);
    target.button_text3 = Utils.findRequiredViewAsType(source, R.id.button_text3, "field 'button_text3'", TextView.class);
    target.arrow1 = Utils.findRequiredViewAsType(source, R.id.arrow1, "field 'arrow1'", ImageView.class);
    target.arrow2 = Utils.findRequiredViewAsType(source, R.id.arrow2, "field 'arrow2'", ImageView.class);
    target.arrow3 = Utils.findRequiredViewAsType(source, R.id.arrow3, "field 'arrow3'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local first so that this.target can be cleared before the dialog's
    // fields are nulled.
    BottomUpgradeDialog target = this.target;
    // A repeated unbind() fails fast here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field bound in the constructor; a field added there must be added here too, or
    // the dialog keeps a reference to a view after unbinding.
    target.r_pb1 = null;
    target.r_pb2 = null;
    target.r_pb3 = null;
    target.tv_title1 = null;
    target.tv_title2 = null;
    target.tv_title3 = null;
    target.im_shengji_jin = null;
    target.pb_content1 = null;
    target.pb_content2 = null;
    target.pb_content3 = null;
    target.v_bk = null;
    target.go_invite = null;
    target.go_invite_hei = null;
    target.ll_gocps = null;
    target.button_text1 = null;
    target.button_text2 = null;
    target.button_text3 = null;
    target.arrow1 = null;
    target.arrow2 = null;
    target.arrow3 = null;
  }
}
