/*
 * Exposes nine views of the activity_trade_success layout as public final fields: images, a linear
 * container, the toolbar frame and three text views. The static inflate overloads build a new view
 * tree, either attached to a given parent or detached. The bind overloads wrap a root that already
 * exists. Each path ends in ViewDataBinding with this layout id and a binding component, which is
 * DataBindingUtil's default when the caller gives none. A subclass fills the fields through the
 * protected constructor.
 */
package com.renneren.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renneren.module.order.R;

public abstract class ActivityTradeSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPayResult;

  @NonNull
  public final ImageView ivResultHeader;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvPayResultMsg;

  @NonNull
  public final TextView tvToListBtn;

  /**
   * Views arrive by position, so a subclass must pass them in exactly this order. Swapping two
   * arguments of the same type, such as two of the four ImageViews, would still compile but would
   * point a field at the wrong view.
   */
  protected ActivityTradeSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView2, ImageView ivBack, ImageView ivPayResult, ImageView ivResultHeader,
      LinearLayout linearLayout, FrameLayout toolbar, TextView tvFinish, TextView tvPayResultMsg,
      TextView tvToListBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView2 = imageView2;
    this.ivBack = ivBack;
    this.ivPayResult = ivPayResult;
    this.ivResultHeader = ivResultHeader;
    this.linearLayout = linearLayout;
    this.toolbar = toolbar;
    this.tvFinish = tvFinish;
    this.tvPayResultMsg = tvPayResultMsg;
    this.tvToListBtn = tvToListBtn;
  }

  @NonNull
  public static ActivityTradeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null. It is handed straight to inflateInternal together with the layout
   * id, the parent and the attach flag.
   */
  @Deprecated
  @NonNull
  public static ActivityTradeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTradeSuccessBinding>inflateInternal(inflater, R.layout.activity_trade_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTradeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTradeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned tree has no parent until the
    // caller attaches it.
    return ViewDataBinding.<ActivityTradeSuccessBinding>inflateInternal(inflater, R.layout.activity_trade_success, null, false, component);
  }

  public static ActivityTradeSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTradeSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding's bind for this layout id. A view inflated from a
    // different layout would not yield this type.
    return (ActivityTradeSuccessBinding)bind(component, view, R.layout.activity_trade_success);
  }
}
