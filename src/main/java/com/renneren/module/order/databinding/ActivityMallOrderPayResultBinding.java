/*
 * Holds typed references to four views of the activity_mall_order_pay_result layout: the back
 * icon, the result list, the toolbar container and the finish text. Static factories either
 * inflate that layout or attach to a view that already exists. Overloads that take no component
 * pass DataBindingUtil's default component to their component-taking counterparts, which then call
 * ViewDataBinding.inflateInternal or bind with this layout id. A subclass supplies every view
 * through the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renneren.module.order.R;

public abstract class ActivityMallOrderPayResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvPayResult;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvFinish;

  /**
   * Each view argument is stored once in a final field, so a reference stays fixed for the
   * binding's lifetime. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivityMallOrderPayResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, RecyclerView rvPayResult, FrameLayout toolbar,
      TextView tvFinish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvPayResult = rvPayResult;
    this.toolbar = toolbar;
    this.tvFinish = tvFinish;
  }

  @NonNull
  public static ActivityMallOrderPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMallOrderPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMallOrderPayResultBinding>inflateInternal(inflater, R.layout.activity_mall_order_pay_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMallOrderPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMallOrderPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view is detached, and the
    // caller must add it to a container.
    return ViewDataBinding.<ActivityMallOrderPayResultBinding>inflateInternal(inflater, R.layout.activity_mall_order_pay_result, null, false, component);
  }

  public static ActivityMallOrderPayResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMallOrderPayResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding returned for this layout id is of this type, so the view
    // must come from activity_mall_order_pay_result.
    return (ActivityMallOrderPayResultBinding)bind(component, view, R.layout.activity_mall_order_pay_result);
  }
}
