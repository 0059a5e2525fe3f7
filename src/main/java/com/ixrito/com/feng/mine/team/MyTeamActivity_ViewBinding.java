/*
 * Fills MyTeamActivity's twelve view fields from one source view and clears those twelve in
 * unbind. The field names mix camel case and underscores, and each lookup's message string repeats
 * the field name so a failure names it.
 */
package com.ixrito.com.feng.mine.team;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;

/**
 * Copies the views that MyTeamActivity binds with @BindView into its fields and clears them again.
 * Every lookup is required: a missing id or a view of another type throws at bind time.
 */
public class MyTeamActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is what the check in unbind relies on.
   */
  private MyTeamActivity target;

  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    // The decor view holds the layout only after setContentView, so binding must follow it.
    this(target, target.getWindow().getDecorView());
  }

  public MyTeamActivity_ViewBinding(MyTeamActivity target, View source) {
    this.target = target;

    // If a lookup throws, the fields above it are already set and the rest are left untouched.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.llZFans = Utils.findRequiredViewAsType(source, R.id.ll_z_fans, "field 'llZFans'", LinearLayout.class);
    target.llJFans = Utils.findRequiredViewAsType(source, R.id.ll_j_fans, "field 'llJFans'", LinearLayout.class);
    target.llMyTeam = Utils.findRequiredViewAsType(source, R.id.ll_my_team, "field 'llMyTeam'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // The quoted text is only used in the error message and must match the field name for that
    // message to point at the right field.
    target.ll_invite_people = Utils.findRequiredViewAsType(source, R.id.ll_invite_people, "field 'll_invite_people'", LinearLayout.class);
    // toolbar must be a FrameLayout in this layout. A different view type fails here at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.tvZhishu = Utils.findRequiredViewAsType(source, R.id.tv_zhishu, "field 'tvZhishu'", TextView.class);
    target.tvJianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tvJianjie'", TextView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
  }

  @Override
  public void unbind() {
    MyTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any repeated unbind into an IllegalStateException.
    this.target = null;

    // Mirrors the constructor's twelve assignments. A field bound above but missing here would
    // keep its view after unbind.
    target.llBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.llZFans = null;
    target.llJFans = null;
    target.llMyTeam = null;
    target.tvNum = null;
    target.ll_invite_people = null;
    target.toolbar = null;
    target.tvZhishu = null;
    target.tvJianjie = null;
    target.tvTeam = null;
  }
}
