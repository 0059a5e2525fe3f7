/*
 * Gives typed access to the SKU popup's close icon, SKU list and commit button, and holds its two
 * bound values: the SKU shown and whether a choice is made. Every inflate and bind factory
 * resolves to the same layout resource and lets ViewDataBinding create the implementing subclass.
 * Callers then push values through setSku and setIsSelect, which the subclass overrides so that it
 * can schedule a redraw.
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
 * The SKU popup: the shown SKU's image, price, stock and choice, the attribute list and the
 * commit button.
 */
public abstract class LayoutGoodsSkuPopupBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnSkuCommit;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSku;

  /**
   * Holds the last value passed to setSku. getSku returns it unchanged, and it stays null until
   * the first set.
   */
  @Bindable
  protected com.renneren.module.goods.bean.MallGoodsDetailBean.ProductSkuListBean mSku;

  /**
   * Kept boxed, so it can be null; the implementation reads null as false.
   */
  @Bindable
  protected java.lang.Boolean mIsSelect;

  protected LayoutGoodsSkuPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnSkuCommit,
      android.widget.ImageView ivClose,
      androidx.recyclerview.widget.RecyclerView rvSku) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSkuCommit = btnSkuCommit;
    this.ivClose = ivClose;
    this.rvSku = rvSku;
  }

  /**
   * Abstract so the implementation can mark the value dirty and request a rebind. Assigning mSku
   * directly would leave the views unchanged.
   */
  public abstract void setSku(@Nullable com.renneren.module.goods.bean.MallGoodsDetailBean.ProductSkuListBean sku);

  @Nullable
  public com.renneren.module.goods.bean.MallGoodsDetailBean.ProductSkuListBean getSku() {
    return mSku;
  }

  public abstract void setIsSelect(@Nullable java.lang.Boolean isSelect);

  @Nullable
  public java.lang.Boolean getIsSelect() {
    return mIsSelect;
  }

  @NonNull
  public static LayoutGoodsSkuPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodsSkuPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGoodsSkuPopupBinding>inflateInternal(inflater, R.layout.layout_goods_sku_popup, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGoodsSkuPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodsSkuPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the layout's root layout params are not applied and the view stays
    // unattached, so the caller must add it to a container.
    return ViewDataBinding.<LayoutGoodsSkuPopupBinding>inflateInternal(inflater, R.layout.layout_goods_sku_popup, null, false, component);
  }

  public static LayoutGoodsSkuPopupBinding bind(@NonNull View view) {
    // Wraps a view of this layout that is already inflated, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGoodsSkuPopupBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutGoodsSkuPopupBinding)bind(component, view, R.layout.layout_goods_sku_popup);
  }
}
