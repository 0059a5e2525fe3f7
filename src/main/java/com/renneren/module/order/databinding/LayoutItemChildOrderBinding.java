/*
 * Holds the nine views of one child-order row (an image and eight text views), together with the
 * OrderChildItem shown in that row. The item is kept in the bindable mData. setData is left to a
 * subclass, and getData reads the field back. The static inflate overloads load
 * layout_item_child_order, using the default binding component unless the caller gives one. bind
 * wraps an existing row view.
 */
package com.renneren.module.order.databinding;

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

import com.renneren.module.order.R;
import com.renneren.module.order.bean.OrderChildItem;

public abstract class LayoutItemChildOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemChildorderExpress;

  @NonNull
  public final ImageView itemChildorderImg;

  @NonNull
  public final TextView itemChildorderLogistics;

  @NonNull
  public final TextView itemChildorderLogisticsCopy;

  @NonNull
  public final TextView itemChildorderNoCopy;

  @NonNull
  public final TextView itemChildorderNoTv;

  @NonNull
  public final TextView itemChildorderOp;

  @NonNull
  public final TextView itemChildorderParcelTv;

  @NonNull
  public final TextView itemChildorderStatusTv;

  @Bindable
  protected OrderChildItem mData;

  /**
   * The eight TextViews arrive by position, so a subclass must pass them in exactly this order. A
   * swap would compile and silently bind a field to the wrong view.
   */
  protected LayoutItemChildOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemChildorderExpress, ImageView itemChildorderImg,
      TextView itemChildorderLogistics, TextView itemChildorderLogisticsCopy,
      TextView itemChildorderNoCopy, TextView itemChildorderNoTv, TextView itemChildorderOp,
      TextView itemChildorderParcelTv, TextView itemChildorderStatusTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemChildorderExpress = itemChildorderExpress;
    this.itemChildorderImg = itemChildorderImg;
    this.itemChildorderLogistics = itemChildorderLogistics;
    this.itemChildorderLogisticsCopy = itemChildorderLogisticsCopy;
    this.itemChildorderNoCopy = itemChildorderNoCopy;
    this.itemChildorderNoTv = itemChildorderNoTv;
    this.itemChildorderOp = itemChildorderOp;
    this.itemChildorderParcelTv = itemChildorderParcelTv;
    this.itemChildorderStatusTv = itemChildorderStatusTv;
  }

  /**
   * Abstract, so each concrete binding decides how a new item reaches the row's views. The
   * annotation allows null.
   */
  public abstract void setData(@Nullable OrderChildItem data);

  @Nullable
  public OrderChildItem getData() {
    return mData;
  }

  @NonNull
  public static LayoutItemChildOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemChildOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A parent with attachToRoot false lets the row take its layout parameters from that parent
    // without being added to it.
    return ViewDataBinding.<LayoutItemChildOrderBinding>inflateInternal(inflater, R.layout.layout_item_child_order, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemChildOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemChildOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row's root layout parameters are not resolved against any container.
    return ViewDataBinding.<LayoutItemChildOrderBinding>inflateInternal(inflater, R.layout.layout_item_child_order, null, false, component);
  }

  public static LayoutItemChildOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemChildOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds for views inflated from layout_item_child_order.
    return (LayoutItemChildOrderBinding)bind(component, view, R.layout.layout_item_child_order);
  }
}
