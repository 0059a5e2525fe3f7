/*
 * Base binding for the goods mall detail screen. It exposes the views of
 * activity_goods_mall_detail that have ids, plus two bindable variables: the detail view model and
 * a shared click listener. Every inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or bind with that one layout resource. The subclass does the actual work of setVm, setOnClick
 * and updating the views.
 */
package com.renneren.module.goods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renneren.module.goods.R;
import com.renneren.module.goods.mall.detail.MallGoodsDetailViewModel;

public abstract class ActivityGoodsMallDetailBinding extends ViewDataBinding {
  @NonNull
  public final View bottomView;

  @NonNull
  public final ConstraintLayout clRoom;

  @NonNull
  public final TextView gdBtnBuy;

  @NonNull
  public final LinearLayout gdLlCustomerService;

  @NonNull
  public final LinearLayout gdLlToMain;

  @NonNull
  public final RecyclerView gdRv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final LinearLayout toolbarTab;

  @NonNull
  public final TextView tvHint;

  /**
   * Holds the view model last given to setVm. getVm returns it, and it is null until set.
   */
  @Bindable
  protected MallGoodsDetailViewModel mVm;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Each view argument fills a public final field, so the views can be reached without
   * findViewById. _localFieldCount is the number of observable fields that the subclass watches.
   */
  protected ActivityGoodsMallDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomView, ConstraintLayout clRoom, TextView gdBtnBuy, LinearLayout gdLlCustomerService,
      LinearLayout gdLlToMain, RecyclerView gdRv, ImageView ivBack, ImageView ivShare,
      FrameLayout toolbar, LinearLayout toolbarTab, TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.clRoom = clRoom;
    this.gdBtnBuy = gdBtnBuy;
    this.gdLlCustomerService = gdLlCustomerService;
    this.gdLlToMain = gdLlToMain;
    this.gdRv = gdRv;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.toolbar = toolbar;
    this.toolbarTab = toolbarTab;
    this.tvHint = tvHint;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind. Setting the field
   * directly does not update the views.
   */
  public abstract void setVm(@Nullable MallGoodsDetailViewModel vm);

  @Nullable
  public MallGoodsDetailViewModel getVm() {
    return mVm;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Chains to the deprecated component overload with the default DataBindingComponent. That
   * overload inflates without a parent and without attaching.
   */
  @NonNull
  public static ActivityGoodsMallDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGoodsMallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot have their usual LayoutInflater meaning. A null component uses no custom
   * binding component.
   */
  @NonNull
  @Deprecated
  public static ActivityGoodsMallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGoodsMallDetailBinding>inflateInternal(inflater, R.layout.activity_goods_mall_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGoodsMallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGoodsMallDetailBinding>inflateInternal(inflater, R.layout.activity_goods_mall_detail, null, false, component);
  }

  /**
   * Binds a view that was already inflated from activity_goods_mall_detail, using the default
   * component.
   */
  public static ActivityGoodsMallDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoodsMallDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityGoodsMallDetailBinding)bind(component, view, R.layout.activity_goods_mall_detail);
  }
}
