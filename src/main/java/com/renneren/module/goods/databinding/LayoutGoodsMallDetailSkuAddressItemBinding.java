/*
 * Holds the nine views of the SKU and address block that other code reaches by id, plus the detail
 * bean it is bound to. The four FrameLayouts are row containers, the two tag texts carry the
 * discount tags, and rvPreferredService is a RecyclerView whose adapter is not set here. The
 * static inflate and bind overloads resolve layout_goods_mall_detail_sku_address_item with the
 * default binding component unless one is passed. setData is supplied by the subclass, and getData
 * returns the stored bean, null until set.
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
 * The rows under the goods detail info: discount tags, chosen SKU, delivery address with its
 * freight, and the service tags.
 */
public abstract class LayoutGoodsMallDetailSkuAddressItemBinding extends ViewDataBinding {
  /**
   * Row containers; this class attaches no listener to any of them.
   */
  @NonNull
  public final android.widget.FrameLayout flAddress;

  @NonNull
  public final android.widget.FrameLayout flDiscountTags;

  @NonNull
  public final android.widget.FrameLayout flPreferredService;

  @NonNull
  public final android.widget.FrameLayout flSku;

  /**
   * Same field names as in the info block and the popup, but these are separate views in this
   * layout.
   */
  @NonNull
  public final android.widget.TextView goodsTvTag;

  @NonNull
  public final android.widget.TextView goodsTvTagEarn;

  @NonNull
  public final android.widget.ImageView ivPreferredServiceTab;

  @NonNull
  public final android.widget.ImageView ivPreferredServiceTo;

  /**
   * This class sets neither a layout manager nor an adapter, and without both a RecyclerView shows
   * nothing.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPreferredService;

  /**
   * Same bean type as the info block, so one MallGoodsDetailBean can be given to both.
   */
  @Bindable
  protected com.renneren.module.goods.bean.MallGoodsDetailBean mData;

  /**
   * Views arrive in alphabetical order of field name. The parameters are positional, so the
   * subclass must pass its slots in exactly this order.
   */
  protected LayoutGoodsMallDetailSkuAddressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flAddress,
      android.widget.FrameLayout flDiscountTags,
      android.widget.FrameLayout flPreferredService,
      android.widget.FrameLayout flSku,
      android.widget.TextView goodsTvTag,
      android.widget.TextView goodsTvTagEarn,
      android.widget.ImageView ivPreferredServiceTab,
      android.widget.ImageView ivPreferredServiceTo,
      androidx.recyclerview.widget.RecyclerView rvPreferredService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAddress = flAddress;
    this.flDiscountTags = flDiscountTags;
    this.flPreferredService = flPreferredService;
    this.flSku = flSku;
    this.goodsTvTag = goodsTvTag;
    this.goodsTvTagEarn = goodsTvTagEarn;
    this.ivPreferredServiceTab = ivPreferredServiceTab;
    this.ivPreferredServiceTo = ivPreferredServiceTo;
    this.rvPreferredService = rvPreferredService;
  }

  /**
   * Stores the bean; whether its later changes are observed depends on the subclass.
   */
  public abstract void setData(@Nullable com.renneren.module.goods.bean.MallGoodsDetailBean data);

  @Nullable
  public com.renneren.module.goods.bean.MallGoodsDetailBean getData() {
    return mData;
  }

  @NonNull
  public static LayoutGoodsMallDetailSkuAddressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodsMallDetailSkuAddressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Casts to this type based on the layout id, so the layout must match this binding.
    return ViewDataBinding.<LayoutGoodsMallDetailSkuAddressItemBinding>inflateInternal(inflater, R.layout.layout_goods_mall_detail_sku_address_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGoodsMallDetailSkuAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodsMallDetailSkuAddressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment; the caller adds the root to a container.
    return ViewDataBinding.<LayoutGoodsMallDetailSkuAddressItemBinding>inflateInternal(inflater, R.layout.layout_goods_mall_detail_sku_address_item, null, false, component);
  }

  public static LayoutGoodsMallDetailSkuAddressItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGoodsMallDetailSkuAddressItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of the SKU and address layout for the cast to hold.
    return (LayoutGoodsMallDetailSkuAddressItemBinding)bind(component, view, R.layout.layout_goods_mall_detail_sku_address_item);
  }
}
