/*
 * Fills eight view fields on the activity from one root view and, through unbind(), nulls the same
 * eight fields again. The target reference doubles as the bound/cleared flag, so the calls must go
 * construct, then unbind once.
 */
package com.ixrito.com.feng.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;
import com.ixrito.common.view.MyViewPage2;

/**
 * Copies the views that InviteActivity binds with @BindView into its fields and clears them again.
 * Every lookup is required: a missing id or a view of another type throws at bind time.
 */
public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null means the fields were already cleared.
   */
  private InviteActivity target;

  /**
   * Searches the window's decor view, so it only finds these ids once the activity's content view
   * has been set; otherwise the first lookup throws.
   */
  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(InviteActivity target, View source) {
    this.target = target;

    // A throwing lookup leaves the fields set before it in place, and because the constructor
    // never returns, no Unbinder exists to clear them.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.llThreeTitle = Utils.findRequiredViewAsType(source, R.id.ll_three_title, "field 'llThreeTitle'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", MyViewPage2.class);
    target.sharePic = Utils.findRequiredViewAsType(source, R.id.share_pic, "field 'sharePic'", LinearLayout.class);
    target.shareUrl = Utils.findRequiredViewAsType(source, R.id.share_url, "field 'shareUrl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind() fails loudly here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.llThreeTitle = null;
    target.rlTitle = null;
    target.vp = null;
    target.sharePic = null;
    target.shareUrl = null;
  }
}
