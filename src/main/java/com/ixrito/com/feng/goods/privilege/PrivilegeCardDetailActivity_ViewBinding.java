/*
 * Connects PrivilegeCardDetailActivity's fields to views in its layout and resolves two colours,
 * on top of the bindings made by the parent class. The constructor looks up each required view,
 * casts it where a typed field needs it, and sets debouncing click listeners that all forward to
 * target.onClick. The clickable views are also kept in the view7f… fields so that unbind can
 * detach their listeners. unbind nulls every field, removes the listeners and then calls the
 * parent, and a second call throws.
 */
package com.ixrito.com.feng.goods.privilege;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class PrivilegeCardDetailActivity_ViewBinding extends PrivilegeDetailActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PrivilegeCardDetailActivity target;

  /**
   * This field and the six after it each hold one clickable view, so unbind can remove its
   * listener.
   */
  private View view7f080762;

  private View view7f080763;

  private View view7f080a8a;

  private View view7f0809b8;

  private View view7f0809b9;

  private View view7f080219;

  private View view7f080766;

  public PrivilegeCardDetailActivity_ViewBinding(PrivilegeCardDetailActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public PrivilegeCardDetailActivity_ViewBinding(final PrivilegeCardDetailActivity target, View source) {
    // The parent's bindings are made first, so this class only adds the fields this activity
    // declares.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the string names the
    // field in that error.
    target.posterImg = Utils.findRequiredViewAsType(source, R.id.member_detail_poster, "field 'posterImg'", ImageView.class);
    target.orderImg = Utils.findRequiredViewAsType(source, R.id.item_privilege_product_img, "field 'orderImg'", ImageView.class);
    target.orderNameTv = Utils.findRequiredViewAsType(source, R.id.item_privilege_product_name, "field 'orderNameTv'", TextView.class);
    target.orderDesTv = Utils.findRequiredViewAsType(source, R.id.item_privilege_product_des, "field 'orderDesTv'", TextView.class);
    target.oderPriceTv = Utils.findRequiredViewAsType(source, R.id.item_privilege_member_price, "field 'oderPriceTv'", TextView.class);
    target.orderOriginPriceTv = Utils.findRequiredViewAsType(source, R.id.item_privilege_origin_price, "field 'orderOriginPriceTv'", TextView.class);
    target.orderDisountTv = Utils.findRequiredViewAsType(source, R.id.item_privilege_discount, "field 'orderDisountTv'", TextView.class);
    target.returnTip = Utils.findRequiredViewAsType(source, R.id.member_detail_retruntip, "field 'returnTip'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.member_detail_num, "field 'numTv'", TextView.class);
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.member_detail_notice, "field 'noticeTv'", TextView.class);
    // The stepper views are needed both as fields, for enabling, and as click sources, so each is
    // stored twice.
    view = Utils.findRequiredView(source, R.id.member_detail_numminus, "field 'minusV' and method 'onClick'");
    target.minusV = view;
    view7f080762 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding the view to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_detail_numplus, "field 'plusV' and method 'onClick'");
    target.plusV = view;
    view7f080763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emptyContainer = Utils.findRequiredView(source, R.id.member_detail_empty, "field 'emptyContainer'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleview_name, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleview_right_tv, "field 'rightTitleTv' and method 'onClick'");
    // castView gives the typed TextView field while the raw view keeps serving as the click
    // source.
    target.rightTitleTv = Utils.castView(view, R.id.titleview_right_tv, "field 'rightTitleTv'", TextView.class);
    view7f080a8a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views have no field on the activity; only their listeners and listener-holding
    // fields are set.
    view = Utils.findRequiredView(source, R.id.sellout_back_btn, "method 'onClick'");
    view7f0809b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sellout_look_btn, "method 'onClick'");
    view7f0809b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_contact_tv, "method 'onClick'");
    view7f080219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_imme_buy_btn, "method 'onClick'");
    view7f080766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    // Resolved through the source view's context, these fill the two BindColor fields.
    target.tipLightColor = ContextCompat.getColor(context, R.color.c_d58001);
    target.numBgColor = ContextCompat.getColor(context, R.color.colorF5);
  }

  @Override
  public void unbind() {
    PrivilegeCardDetailActivity target = this.target;
    // Fails loudly on a second unbind instead of clearing already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.posterImg = null;
    target.orderImg = null;
    target.orderNameTv = null;
    target.orderDesTv = null;
    target.oderPriceTv = null;
    target.orderOriginPriceTv = null;
    target.orderDisountTv = null;
    target.returnTip = null;
    target.numTv = null;
    target.noticeTv = null;
    target.minusV = null;
    target.plusV = null;
    target.emptyContainer = null;
    target.titleTv = null;
    target.rightTitleTv = null;

    // Removing each listener stops the views from keeping a reference to the unbound activity.
    view7f080762.setOnClickListener(null);
    view7f080762 = null;
    view7f080763.setOnClickListener(null);
    view7f080763 = null;
    view7f080a8a.setOnClickListener(null);
    view7f080a8a = null;
    view7f0809b8.setOnClickListener(null);
    view7f0809b8 = null;
    view7f0809b9.setOnClickListener(null);
    view7f0809b9 = null;
    view7f080219.setOnClickListener(null);
    view7f080219 = null;
    view7f080766.setOnClickListener(null);
    view7f080766 = null;

    // The parent is unbound last, after this class's own fields.
    super.unbind();
  }
}
