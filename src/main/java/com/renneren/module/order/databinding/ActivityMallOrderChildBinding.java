/*
 * Exposes the views of the activity_mall_order_child layout and one bindable variable, item, a
 * MallOrderListBean whose values feed those views. setItem is abstract, so a subclass decides how
 * the bean is stored in mItem and when views refresh. getItem reads the same field back. Every
 * factory resolves R.layout.activity_mall_order_child, and the overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.renneren.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renneren.module.order.R;
import com.renneren.module.order.bean.mall.MallOrderListBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMallOrderChildBinding extends ViewDataBinding {
  public abstract void setItem(@Nullable MallOrderListBean item);

  @Bindable
  protected MallOrderListBean mItem;

  @NonNull
  public final ImageView imgChildOrder;

  @NonNull
  public final ImageView ivBack;

  /**
   * This class only holds the list and refresh views. It neither sets an adapter nor handles
   * refresh gestures.
   */
  @NonNull
  public final RecyclerView rlvChildOrderList;

  @NonNull
  public final SmartRefreshLayout srlChildOrder;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvChildOrderCreateTime;

  @NonNull
  public final TextView tvChildOrderNum;

  @NonNull
  public final TextView tvChildOrderSku;

  @NonNull
  public final TextView tvChildOrderTip;

  @NonNull
  public final TextView tvChildOrderTitle;

  @NonNull
  public final TextView tvChildOrderTypeName;

  @NonNull
  public final TextView tvOrderPlatform;

  /**
   * _localFieldCount is the number of observable slots the subclass will register. The remaining
   * arguments line up with the fields in declaration order.
   */
  protected ActivityMallOrderChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgChildOrder, ImageView ivBack, RecyclerView rlvChildOrderList,
      SmartRefreshLayout srlChildOrder, FrameLayout toolbar, TextView tvChildOrderCreateTime,
      TextView tvChildOrderNum, TextView tvChildOrderSku, TextView tvChildOrderTip,
      TextView tvChildOrderTitle, TextView tvChildOrderTypeName, TextView tvOrderPlatform) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgChildOrder = imgChildOrder;
    this.ivBack = ivBack;
    this.rlvChildOrderList = rlvChildOrderList;
    this.srlChildOrder = srlChildOrder;
    this.toolbar = toolbar;
    this.tvChildOrderCreateTime = tvChildOrderCreateTime;
    this.tvChildOrderNum = tvChildOrderNum;
    this.tvChildOrderSku = tvChildOrderSku;
    this.tvChildOrderTip = tvChildOrderTip;
    this.tvChildOrderTitle = tvChildOrderTitle;
    this.tvChildOrderTypeName = tvChildOrderTypeName;
    this.tvOrderPlatform = tvOrderPlatform;
  }

  public MallOrderListBean getItem() {
    // Returns the field as it stands, which is null until a subclass assigns it.
    return mItem;
  }

  @NonNull
  public static ActivityMallOrderChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes DataBindingUtil's default component and continues in the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMallOrderChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the inflated view stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMallOrderChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed as this class.
    return ViewDataBinding.<ActivityMallOrderChildBinding>inflateInternal(inflater, R.layout.activity_mall_order_child, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMallOrderChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMallOrderChildBinding>inflateInternal(inflater, R.layout.activity_mall_order_child, null, false, component);
  }

  public static ActivityMallOrderChildBinding bind(@NonNull View view) {
    // For a view already inflated from activity_mall_order_child.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMallOrderChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout, because the lookup is keyed by its layout
    // id.
    return (ActivityMallOrderChildBinding)bind(component, view, R.layout.activity_mall_order_child);
  }
}
