/*
 * Declares the binding for a layout with no id-bearing views, so its only state is the bound
 * String. The static inflate and bind overloads resolve layout_goods_mall_detail_rich_text_item,
 * and those without a component use the default from DataBindingUtil. setData, implemented by the
 * subclass, stores the text, and getData reads it back; it is null until set.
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
 * A text section of the goods detail (the product description).
 */
public abstract class LayoutGoodsMallDetailRichTextItemBinding extends ViewDataBinding {
  /**
   * A plain String, which cannot be observed, so changing the text means calling setData again.
   */
  @Bindable
  protected java.lang.String mData;

  /**
   * No view fields are passed, because the layout gives no view an id.
   */
  protected LayoutGoodsMallDetailRichTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable java.lang.String data);

  @Nullable
  public java.lang.String getData() {
    return mData;
  }

  @NonNull
  public static LayoutGoodsMallDetailRichTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodsMallDetailRichTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated; the result is cast to this type.
    return ViewDataBinding.<LayoutGoodsMallDetailRichTextItemBinding>inflateInternal(inflater, R.layout.layout_goods_mall_detail_rich_text_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGoodsMallDetailRichTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodsMallDetailRichTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment; the caller adds the root where it belongs.
    return ViewDataBinding.<LayoutGoodsMallDetailRichTextItemBinding>inflateInternal(inflater, R.layout.layout_goods_mall_detail_rich_text_item, null, false, component);
  }

  public static LayoutGoodsMallDetailRichTextItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGoodsMallDetailRichTextItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of the rich text layout for the cast to hold.
    return (LayoutGoodsMallDetailRichTextItemBinding)bind(component, view, R.layout.layout_goods_mall_detail_rich_text_item);
  }
}
