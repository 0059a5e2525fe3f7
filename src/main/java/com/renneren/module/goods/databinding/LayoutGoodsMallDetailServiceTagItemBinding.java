/*
 * Declares the binding for one service tag cell: it carries a ServiceTagsBean, and no view in it
 * can be reached by id. The static factories resolve layout_goods_mall_detail_service_tag_item,
 * use the default binding component when none is passed, and return the binding for the new or
 * existing view. setData is left to the subclass, and getData returns what it stored, null before
 * the first call.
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
 * One service tag in the goods detail row.
 */
public abstract class LayoutGoodsMallDetailServiceTagItemBinding extends ViewDataBinding {
  /**
   * Held as a plain reference. The subclass does not register it for change notices, so edits to
   * the bean after setData do not show.
   */
  @Bindable
  protected com.renneren.module.goods.bean.MallGoodsDetailBean.ServiceTagsBean mData;

  /**
   * No view fields, since the layout's one bound text view has no id.
   */
  protected LayoutGoodsMallDetailServiceTagItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable com.renneren.module.goods.bean.MallGoodsDetailBean.ServiceTagsBean data);

  @Nullable
  public com.renneren.module.goods.bean.MallGoodsDetailBean.ServiceTagsBean getData() {
    return mData;
  }

  @NonNull
  public static LayoutGoodsMallDetailServiceTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload, with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodsMallDetailServiceTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGoodsMallDetailServiceTagItemBinding>inflateInternal(inflater, R.layout.layout_goods_mall_detail_service_tag_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGoodsMallDetailServiceTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodsMallDetailServiceTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, suited to creating a cell before it is placed in a list.
    return ViewDataBinding.<LayoutGoodsMallDetailServiceTagItemBinding>inflateInternal(inflater, R.layout.layout_goods_mall_detail_service_tag_item, null, false, component);
  }

  public static LayoutGoodsMallDetailServiceTagItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGoodsMallDetailServiceTagItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of the service tag layout for the cast to hold.
    return (LayoutGoodsMallDetailServiceTagItemBinding)bind(component, view, R.layout.layout_goods_mall_detail_service_tag_item);
  }
}
