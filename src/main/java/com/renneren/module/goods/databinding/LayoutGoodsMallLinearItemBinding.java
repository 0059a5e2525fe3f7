/*
 * Declares the row's view fields, a bindable data slot and the inflate and bind factories for
 * layout_goods_mall_linear_item, while the rebinding itself is left to the concrete subclass. Each
 * short inflate or bind overload passes DataBindingUtil's default component to the overload that
 * takes a component. Those overloads go through ViewDataBinding.inflateInternal or bind with this
 * layout id, so data binding builds the concrete binding for that layout.
 */
package com.renneren.module.goods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renneren.module.goods.R;
import com.renneren.module.goods.bean.MallGoodsListBean;

/**
 * Base binding for a linear goods row. It holds the same five views as the staggered-grid cell,
 * and only the implementation's setData updates mData.
 */
public abstract class LayoutGoodsMallLinearItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGoodsImg;

  @NonNull
  public final TextView tvGoodsEarnTag;

  @NonNull
  public final TextView tvGoodsTag;

  @NonNull
  public final TextView tvGoodsTitle;

  @NonNull
  public final TextView tvMallListPrice;

  @Bindable
  protected MallGoodsListBean mData;

  /**
   * Each view argument is stored in its final field, so a subclass must pass the views in this
   * order: image, earn tag, tag, title, price.
   */
  protected LayoutGoodsMallLinearItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivGoodsImg, TextView tvGoodsEarnTag, TextView tvGoodsTag,
      TextView tvGoodsTitle, TextView tvMallListPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGoodsImg = ivGoodsImg;
    this.tvGoodsEarnTag = tvGoodsEarnTag;
    this.tvGoodsTag = tvGoodsTag;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvMallListPrice = tvMallListPrice;
  }

  /**
   * Null is accepted, and getData then returns null.
   */
  public abstract void setData(@Nullable MallGoodsListBean data);

  @Nullable
  public MallGoodsListBean getData() {
    // Returns the bean last stored by setData, or null before the first call.
    return mData;
  }

  /**
   * Inflates layout_goods_mall_linear_item with the default component. Pass the list's
   * parent for correct layout params, with attachToRoot false when an adapter adds the view
   * itself.
   */
  @NonNull
  public static LayoutGoodsMallLinearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodsMallLinearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument fixes the return type, so no cast is needed here.
    return ViewDataBinding.<LayoutGoodsMallLinearItemBinding>inflateInternal(inflater, R.layout.layout_goods_mall_linear_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGoodsMallLinearItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodsMallLinearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the row's layout_ attributes get no
    // parent to become layout params; list rows should use the overload that takes a root.
    return ViewDataBinding.<LayoutGoodsMallLinearItemBinding>inflateInternal(inflater, R.layout.layout_goods_mall_linear_item, null, false, component);
  }

  /**
   * Wraps an existing view inflated from layout_goods_mall_linear_item.
   */
  @NonNull
  public static LayoutGoodsMallLinearItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodsMallLinearItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout; the layout id tells data binding
    // which binding class to build.
    return (LayoutGoodsMallLinearItemBinding)bind(component, view, R.layout.layout_goods_mall_linear_item);
  }
}
