/*
 * Base class for the pay-pop layout binding: it holds the layout's views, the timeLeftStr value,
 * and static factories that inflate or bind the layout. The factories pass the layout id and a
 * component to ViewDataBinding, which builds the concrete LayoutMallSelectPayPopBindingImpl.
 * Subclasses must implement setTimeLeftStr so that it stores the value and schedules a rebind.
 */
package com.renneren.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renneren.module.pay.R;

public abstract class LayoutMallSelectPayPopBinding extends ViewDataBinding {
  public final ImageView ivClose;

  public final RecyclerView rvPaymentMethod;

  public final TextView tvAmount;

  public final TextView tvPayEndTime;

  public final TextView tvPaymentMethod;

  public final Button tvPopPay;

  public final TextView tvTitle;

  /**
   * Only the subclass setter writes this; getTimeLeftStr and executeBindings read it back.
   */
  @Bindable
  protected String mTimeLeftStr;

  /**
   * The view fields are set once here and stay fixed for the life of the binding.
   */
  protected LayoutMallSelectPayPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RecyclerView rvPaymentMethod, TextView tvAmount, TextView tvPayEndTime,
      TextView tvPaymentMethod, Button tvPopPay, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvPaymentMethod = rvPaymentMethod;
    this.tvAmount = tvAmount;
    this.tvPayEndTime = tvPayEndTime;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPopPay = tvPopPay;
    this.tvTitle = tvTitle;
  }

  public abstract void setTimeLeftStr(@Nullable String TimeLeftStr);

  @Nullable
  public String getTimeLeftStr() {
    return mTimeLeftStr;
  }

  @NonNull
  public static LayoutMallSelectPayPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMallSelectPayPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMallSelectPayPopBinding>inflateInternal(inflater, R.layout.layout_mall_select_pay_pop, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMallSelectPayPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMallSelectPayPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is not attached to any parent.
    return ViewDataBinding.<LayoutMallSelectPayPopBinding>inflateInternal(inflater, R.layout.layout_mall_select_pay_pop, null, false, component);
  }

  @NonNull
  public static LayoutMallSelectPayPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMallSelectPayPopBinding bind(@NonNull View view, @Nullable Object component) {
    // The view's tag must be this layout's own tag, or DataBinderMapperImpl throws
    // IllegalArgumentException; a view with no tag makes it throw RuntimeException.
    return (LayoutMallSelectPayPopBinding) bind(component, view, R.layout.layout_mall_select_pay_pop);
  }
}
