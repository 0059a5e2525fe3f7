/*
 * Fills eleven view fields on the activity from one source view and nulls them again in unbind().
 * The lookups are independent of each other; their order only decides which missing or mistyped
 * view is reported first, and unbind() clears the same eleven fields.
 */
package com.ixrito.com.feng.mine.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;

/**
 * Copies the views that ContactActivity binds with @BindView into its fields and clears them
 * again. Every lookup is required: a missing id or a view of another type throws at bind time.
 */
public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  /**
   * Uses the window's decor view as the search root, so the layout has to be attached to the
   * activity before this runs.
   */
  public ContactActivity_ViewBinding(ContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each call looks up the id under source and casts it to the given class; the quoted field name
   * only appears in the exception text when that fails.
   */
  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    target.llCopy = Utils.findRequiredViewAsType(source, R.id.ll_copy, "field 'llCopy'", LinearLayout.class);
    target.llCopy1 = Utils.findRequiredViewAsType(source, R.id.ll_copy1, "field 'llCopy1'", LinearLayout.class);
    target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tvBusiness'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.llThreeTitle = Utils.findRequiredViewAsType(source, R.id.ll_three_title, "field 'llThreeTitle'", LinearLayout.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.llSave = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    target.ivErwei = Utils.findRequiredViewAsType(source, R.id.iv_erwei, "field 'ivErwei'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call is caught by the check above instead of running
    // twice.
    this.target = null;

    // After this the activity holds no references to the bound views.
    target.tvTitle = null;
    target.tvKefu = null;
    target.llCopy = null;
    target.llCopy1 = null;
    target.tvBusiness = null;
    target.rlTitle = null;
    target.llBack = null;
    target.llThreeTitle = null;
    target.tvDetail = null;
    target.llSave = null;
    target.ivErwei = null;
  }
}
