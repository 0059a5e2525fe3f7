/*
 * Abstract binding for a mall activity goods item layout. It exposes the amount, discount and earn
 * text views and the bound goods bean, and it leaves setData to subclasses. The static inflate and
 * bind methods create or attach the binding for that one layout resource, using either the default
 * binding component or one supplied by the caller.
 */
package com.renneren.module.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renneren.module.goods.bean.MallGoodsListBean;
import com.renneren.module.mall.R;

public abstract class LayoutMallHomeActivityGoodsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvEarn;

  /**
   * Holds the last value given to setData and is returned by getData, so it stays null until a
   * bean is bound.
   */
  @Bindable
  protected MallGoodsListBean mData;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass registers.
   */
  protected LayoutMallHomeActivityGoodsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvAmount, TextView tvDiscount, TextView tvEarn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAmount = tvAmount;
    this.tvDiscount = tvDiscount;
    this.tvEarn = tvEarn;
  }

  public abstract void setData(@Nullable MallGoodsListBean data);

  @Nullable
  public MallGoodsListBean getData() {
    return mData;
  }

  /**
   * With attachToRoot false, root is used only for layout parameters, and the caller adds the view
   * itself.
   */
  @NonNull
  public static LayoutMallHomeActivityGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMallHomeActivityGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMallHomeActivityGoodsItemBinding>inflateInternal(inflater, R.layout.layout_mall_home_activity_goods_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root is free-standing.
   */
  @NonNull
  public static LayoutMallHomeActivityGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMallHomeActivityGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMallHomeActivityGoodsItemBinding>inflateInternal(inflater, R.layout.layout_mall_home_activity_goods_item, null, false, component);
  }

  /**
   * Attaches to a view that is already inflated. The cast assumes the view came from this layout
   * resource.
   */
  public static LayoutMallHomeActivityGoodsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMallHomeActivityGoodsItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutMallHomeActivityGoodsItemBinding)bind(component, view, R.layout.layout_mall_home_activity_goods_item);
  }
}
