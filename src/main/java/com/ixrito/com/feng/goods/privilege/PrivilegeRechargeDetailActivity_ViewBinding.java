/*
 * Wires the recharge screen's views to its fields and click handler. The constructor looks up each
 * required view under source and stores it on the target, failing if one is missing or of the
 * wrong type. It gives the five clickable views a debouncing listener that forwards to
 * target.onClick. Those views are also kept here so unbind can detach their listeners; unbind then
 * nulls every field it filled and calls the parent's unbind, mirroring the constructor, which
 * binds the parent first.
 */
package com.ixrito.com.feng.goods.privilege;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class PrivilegeRechargeDetailActivity_ViewBinding extends PrivilegeDetailActivity_ViewBinding {
  private PrivilegeRechargeDetailActivity target;

  private View view2131233418;

  private View view2131233208;

  private View view2131233209;

  private View view2131232614;

  private View view2131231257;

  /**
   * Uses the window's decor view as the root, so the activity's content view has to be set before
   * this runs.
   */
  public PrivilegeRechargeDetailActivity_ViewBinding(PrivilegeRechargeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivilegeRechargeDetailActivity_ViewBinding(final PrivilegeRechargeDetailActivity target,
      View source) {
    // Parent bindings are made first here and released last in unbind.
    super(target, source);

    this.target = target;

    View view;
    target.accountEdt = Utils.findRequiredViewAsType(source, R.id.member_recharge_account, "field 'accountEdt'", EditText.class);
    target.usetNoticeTv = Utils.findRequiredViewAsType(source, R.id.member_pro_use_notice, "field 'usetNoticeTv'", TextView.class);
    target.memberTypeRLV = Utils.findRequiredViewAsType(source, R.id.member_recharge_type, "field 'memberTypeRLV'", RecyclerView.class);
    target.memberPriceRLV = Utils.findRequiredViewAsType(source, R.id.member_recharge_price, "field 'memberPriceRLV'", RecyclerView.class);
    target.memberProImg = Utils.findRequiredViewAsType(source, R.id.member_pro_img, "field 'memberProImg'", ImageView.class);
    target.buyNoticeTv = Utils.findRequiredViewAsType(source, R.id.member_pro_buy_notice, "field 'buyNoticeTv'", TextView.class);
    // The right title view is both a field and a click target, so it is found once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.titleview_right_tv, "field 'rightTitleTv' and method 'onClick'");
    target.rightTitleTv = Utils.castView(view, R.id.titleview_right_tv, "field 'rightTitleTv'", TextView.class);
    view2131233418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, since the activity only changes its visibility.
    target.emptyContainer = Utils.findRequiredView(source, R.id.recharge_detail_empty, "field 'emptyContainer'");
    view = Utils.findRequiredView(source, R.id.sellout_back_btn, "method 'onClick'");
    view2131233208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sellout_look_btn, "method 'onClick'");
    view2131233209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_imme_buy_btn, "method 'onClick'");
    view2131232614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_contact_tv, "method 'onClick'");
    view2131231257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivilegeRechargeDetailActivity target = this.target;
    // A second call throws instead of running twice, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountEdt = null;
    target.usetNoticeTv = null;
    target.memberTypeRLV = null;
    target.memberPriceRLV = null;
    target.memberProImg = null;
    target.buyNoticeTv = null;
    target.rightTitleTv = null;
    target.emptyContainer = null;

    // Each listener captures the target, so it is removed from its view before the view reference
    // is dropped.
    view2131233418.setOnClickListener(null);
    view2131233418 = null;
    view2131233208.setOnClickListener(null);
    view2131233208 = null;
    view2131233209.setOnClickListener(null);
    view2131233209 = null;
    view2131232614.setOnClickListener(null);
    view2131232614 = null;
    view2131231257.setOnClickListener(null);
    view2131231257 = null;

    super.unbind();
  }
}
