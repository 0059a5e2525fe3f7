/*
 * Looks up the sign-in dialog's sixteen views and assigns them to the dialog's fields: header
 * layouts and labels, the calendar RecyclerView, and the points and video sign-in rows. unbind
 * resets every one of those fields to null. The one-argument constructor searches the dialog
 * window's decor view, so the dialog's content must be set before binding.
 */
package com.ixrito.com.feng.integral;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class SignDialog_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and the first unbind.
   */
  private SignDialog target;

  @UiThread
  public SignDialog_ViewBinding(SignDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignDialog_ViewBinding(SignDialog target, View source) {
    this.target = target;

    // Each lookup throws with the field's name if the id is absent or the view has another type,
    // so a layout change shows up at bind time.
    target.r_all = Utils.findRequiredViewAsType(source, R.id.r_all, "field 'r_all'", RelativeLayout.class);
    target.r_sign = Utils.findRequiredViewAsType(source, R.id.r_sign, "field 'r_sign'", RelativeLayout.class);
    target.r_line = Utils.findRequiredViewAsType(source, R.id.r_line, "field 'r_line'", RelativeLayout.class);
    // bottom_line is bound as a plain View, so any view type in the layout is accepted.
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    target.tv_do_sign_text = Utils.findRequiredViewAsType(source, R.id.tv_do_sign_text, "field 'tv_do_sign_text'", TextView.class);
    target.tv_can_resign_day = Utils.findRequiredViewAsType(source, R.id.tv_can_resign_day, "field 'tv_can_resign_day'", TextView.class);
    target.tv_signed_day = Utils.findRequiredViewAsType(source, R.id.tv_signed_day, "field 'tv_signed_day'", TextView.class);
    target.tv_canReSigninCount = Utils.findRequiredViewAsType(source, R.id.tv_canReSigninCount, "field 'tv_canReSigninCount'", TextView.class);
    target.manghe_img1 = Utils.findRequiredViewAsType(source, R.id.manghe_img1, "field 'manghe_img1'", ImageView.class);
    target.btn_manghe_sign = Utils.findRequiredViewAsType(source, R.id.btn_manghe_sign, "field 'btn_manghe_sign'", Button.class);
    // The quoted description names the field rather than the id, so errors point at
    // rvSignCalendar.
    target.rvSignCalendar = Utils.findRequiredViewAsType(source, R.id.rv_sign_calendar, "field 'rvSignCalendar'", RecyclerView.class);
    target.llReplenish = Utils.findRequiredViewAsType(source, R.id.ll_replenish, "field 'llReplenish'", LinearLayout.class);
    target.rlPointsSignIn = Utils.findRequiredViewAsType(source, R.id.rl_points_sign_in, "field 'rlPointsSignIn'", RelativeLayout.class);
    target.rlVideoSignIn = Utils.findRequiredViewAsType(source, R.id.rl_video_sign_in, "field 'rlVideoSignIn'", RelativeLayout.class);
    target.tvPointsSignIn = Utils.findRequiredViewAsType(source, R.id.tv_points_sign_in, "field 'tvPointsSignIn'", TextView.class);
    target.tvSigned = Utils.findRequiredViewAsType(source, R.id.tv_signed, "field 'tvSigned'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignDialog target = this.target;
    // Fails on a second unbind, because target is nulled before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the dialog drop its references to the window's views after
    // unbinding.
    target.r_all = null;
    target.r_sign = null;
    target.r_line = null;
    target.bottom_line = null;
    target.tv_do_sign_text = null;
    target.tv_can_resign_day = null;
    target.tv_signed_day = null;
    target.tv_canReSigninCount = null;
    target.manghe_img1 = null;
    target.btn_manghe_sign = null;
    target.rvSignCalendar = null;
    target.llReplenish = null;
    target.rlPointsSignIn = null;
    target.rlVideoSignIn = null;
    target.tvPointsSignIn = null;
    target.tvSigned = null;
  }
}
