/*
 * Binds the fragment_mall_order_list layout and exposes its SmartRefreshLayout and its
 * RecyclerView as final fields. The three-argument and one-argument inflate overloads forward to
 * versions that take a binding component, supplying DataBindingUtil's default. Those versions
 * inflate the layout through ViewDataBinding.inflateInternal. The bind pair wraps a view that was
 * already inflated from this layout. A subclass passes both views into the protected constructor.
 */
package com.renneren.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renneren.module.order.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMallOrderListBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Fields are set once from the arguments. refreshLayout comes before rvList, and a subclass must
   * pass the two views in that order.
   */
  protected FragmentMallOrderListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @NonNull
  public static FragmentMallOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMallOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both the parent and attachToRoot are forwarded unchanged, so the caller decides whether the
    // root joins the container immediately.
    return ViewDataBinding.<FragmentMallOrderListBinding>inflateInternal(inflater, R.layout.fragment_mall_order_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMallOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMallOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: with no parent and attachToRoot false, the caller attaches the returned
    // root itself.
    return ViewDataBinding.<FragmentMallOrderListBinding>inflateInternal(inflater, R.layout.fragment_mall_order_list, null, false, component);
  }

  public static FragmentMallOrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMallOrderListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for this layout id, cast to this type.
    return (FragmentMallOrderListBinding)bind(component, view, R.layout.fragment_mall_order_list);
  }
}
