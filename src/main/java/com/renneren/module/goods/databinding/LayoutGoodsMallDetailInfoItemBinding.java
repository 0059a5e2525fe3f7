/*
 * Exposes the four views of the goods info block that other code uses directly, plus the bound
 * detail bean. Callers inflate or bind through the static factories, which resolve
 * layout_goods_mall_detail_info_item with the default component unless one is given, and then call
 * setData. The subclass decides how the bean reaches the views. getData only returns the field the
 * subclass stores, so it is null until setData runs.
 */
package com.renneren.module.goods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renneren.module.goods.R;

/**
 * The top block of the goods detail: image banner, price bar with the activity countdown,
 * title and the rebate and discount tags.
 */
public abstract class LayoutGoodsMallDetailInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout goodsLlTags;

  /**
   * No binding expression in the implementing class writes to the banner, so its content must be
   * set from outside.
   */
  @NonNull
  public final com.youth.banner.Banner goodsMallBanner;

  @NonNull
  public final android.widget.TextView goodsTvTag;

  @NonNull
  public final android.widget.TextView goodsTvTagEarn;

  @Bindable
  protected com.renneren.module.goods.bean.MallGoodsDetailBean mData;

  protected LayoutGoodsMallDetailInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout goodsLlTags,
      com.youth.banner.Banner goodsMallBanner,
      android.widget.TextView goodsTvTag,
      android.widget.TextView goodsTvTagEarn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsLlTags = goodsLlTags;
    this.goodsMallBanner = goodsMallBanner;
    this.goodsTvTag = goodsTvTag;
    this.goodsTvTagEarn = goodsTvTagEarn;
  }

  /**
   * Implemented by the subclass, which stores the bean, subscribes to its change notices and
   * schedules a rebind.
   */
  public abstract void setData(@Nullable com.renneren.module.goods.bean.MallGoodsDetailBean data);

  @Nullable
  public com.renneren.module.goods.bean.MallGoodsDetailBean getData() {
    return mData;
  }

  @NonNull
  public static LayoutGoodsMallDetailInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodsMallDetailInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Casts to this type based on the layout id, so the layout must match this binding.
    return ViewDataBinding.<LayoutGoodsMallDetailInfoItemBinding>inflateInternal(inflater, R.layout.layout_goods_mall_detail_info_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGoodsMallDetailInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodsMallDetailInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment; add the returned root to a container yourself.
    return ViewDataBinding.<LayoutGoodsMallDetailInfoItemBinding>inflateInternal(inflater, R.layout.layout_goods_mall_detail_info_item, null, false, component);
  }

  public static LayoutGoodsMallDetailInfoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGoodsMallDetailInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of layout_goods_mall_detail_info_item for the cast to hold.
    return (LayoutGoodsMallDetailInfoItemBinding)bind(component, view, R.layout.layout_goods_mall_detail_info_item);
  }
}
