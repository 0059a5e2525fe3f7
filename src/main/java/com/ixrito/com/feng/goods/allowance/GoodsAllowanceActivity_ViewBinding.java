/*
 * Binds the allowance activity's views and click handlers, and releases them again. The
 * constructor looks up each view by id in the given root, casts it where a typed field needs it,
 * and stores it in the activity's fields. It attaches one debouncing listener to each clickable
 * view, and every listener forwards to the activity's single onClick. It also keeps its own
 * reference to each clickable view, so that unbind can detach the listeners after it has cleared
 * the activity's fields.
 */
package com.ixrito.com.feng.goods.allowance;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrito.com.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Each lookup below is a required lookup, so a layout without one of these ids makes construction
 * fail instead of leaving a field null.
 */
public class GoodsAllowanceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; unbind uses a null value here to
   * detect a second call.
   */
  private GoodsAllowanceActivity target;

  /**
   * These per-view fields exist only so unbind can remove the listeners; a view bound just for its
   * click handler has no field on the activity and would otherwise be unreachable here.
   */
  private View adCountTvView;

  private View floatImgView;

  private View popAdContainerView;

  private View backImgView;

  private View backImg1View;

  private View ruleTv1View;

  private View ruleTvView;

  private View shopContainerView;

  private View shareView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public GoodsAllowanceActivity_ViewBinding(GoodsAllowanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Order matters only in that each listener is attached right after its view is found; the
   * assignments are independent otherwise.
   */
  public GoodsAllowanceActivity_ViewBinding(final GoodsAllowanceActivity target, View source) {
    this.target = target;

    // Reused for every view that gets a click listener, because each one also has to be stored in
    // its own field.
    View view;
    target.emtpyView = Utils.findRequiredView(source, R.id.goods_allowance_empty, "field 'emtpyView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_allowance_rlv, "field 'mRecyclerView'", RecyclerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.allowance_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.couponView = Utils.findRequiredView(source, R.id.goods_allowance_header_coupon, "field 'couponView'");
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.goods_allowance_title_container, "field 'titleContainer'", FrameLayout.class);
    target.titleContainer1 = Utils.findRequiredViewAsType(source, R.id.goods_allowance_title_container1, "field 'titleContainer1'", FrameLayout.class);
    target.allowanceMoneyTv = Utils.findRequiredViewAsType(source, R.id.allowance_money_tv, "field 'allowanceMoneyTv'", TextView.class);
    target.adMoneyTv = Utils.findRequiredViewAsType(source, R.id.ad_money_tv, "field 'adMoneyTv'", TextView.class);
    // The description names both the field and the method, so a missing view produces an error
    // that mentions both bindings.
    view = Utils.findRequiredView(source, R.id.ad_count_tv, "field 'adCountTv' and method 'onClick'");
    // The found view is cast separately from the lookup, because the same untyped view is also
    // needed for the listener and the unbind field.
    target.adCountTv = Utils.castView(view, R.id.ad_count_tv, "field 'adCountTv'", TextView.class);
    adCountTvView = view;
    // Each listener forwards to the same activity onClick, so the activity has to tell the sources
    // apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.goods_allowance_srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fl_toolbar_layout = Utils.findRequiredViewAsType(source, R.id.fl_toolbar_layout, "field 'fl_toolbar_layout'", FrameLayout.class);
    target.secEmptyTv = Utils.findRequiredViewAsType(source, R.id.sec_empty_tv, "field 'secEmptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goods_allowance_floating, "field 'floatImg' and method 'onClick'");
    target.floatImg = Utils.castView(view, R.id.goods_allowance_floating, "field 'floatImg'", ImageView.class);
    floatImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_allowance_ad_container, "field 'popAdContainer' and method 'onClick'");
    target.popAdContainer = Utils.castView(view, R.id.pop_allowance_ad_container, "field 'popAdContainer'", ViewGroup.class);
    popAdContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.popAdHaloV = Utils.findRequiredView(source, R.id.pop_allowance_ad_halo, "field 'popAdHaloV'");
    target.popAdAmountTv = Utils.findRequiredViewAsType(source, R.id.pop_allowance_ad_amount, "field 'popAdAmountTv'", TextView.class);
    target.myAllowanceRedPkg = Utils.findRequiredView(source, R.id.allowance_v1, "field 'myAllowanceRedPkg'");
    // From here on, the views are bound only for their click handler, so no activity field is
    // assigned for them.
    view = Utils.findRequiredView(source, R.id.gooods_allowance_back_img, "method 'onClick'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gooods_allowance_back_img1, "method 'onClick'");
    backImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allowance_rule_tv1, "method 'onClick'");
    ruleTv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allowance_rule_tv, "method 'onClick'");
    ruleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_allowance_container, "method 'onClick'");
    shopContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allowance_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsAllowanceActivity target = this.target;
    // A second call throws instead of failing quietly, because the fields below have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a call that re-enters during the teardown also hits
    // the check above.
    this.target = null;

    // Nulls every view field the constructor set, so the activity no longer holds views after
    // teardown.
    target.emtpyView = null;
    target.mRecyclerView = null;
    target.mAppBarLayout = null;
    target.couponView = null;
    target.titleContainer = null;
    target.titleContainer1 = null;
    target.allowanceMoneyTv = null;
    target.adMoneyTv = null;
    target.adCountTv = null;
    target.mRefreshLayout = null;
    target.toolbar = null;
    target.fl_toolbar_layout = null;
    target.secEmptyTv = null;
    target.floatImg = null;
    target.popAdContainer = null;
    target.popAdHaloV = null;
    target.popAdAmountTv = null;
    target.myAllowanceRedPkg = null;

    // Detaching each listener breaks the link from the view back to the activity through the
    // anonymous listener classes.
    adCountTvView.setOnClickListener(null);
    adCountTvView = null;
    floatImgView.setOnClickListener(null);
    floatImgView = null;
    popAdContainerView.setOnClickListener(null);
    popAdContainerView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    backImg1View.setOnClickListener(null);
    backImg1View = null;
    ruleTv1View.setOnClickListener(null);
    ruleTv1View = null;
    ruleTvView.setOnClickListener(null);
    ruleTvView = null;
    shopContainerView.setOnClickListener(null);
    shopContainerView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
