/*
 * Holds typed references to the views of the activity_mall_order layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * inflate overload ends in inflateInternal with R.layout.activity_mall_order, and every bind
 * overload ends in the inherited bind with the same layout id. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). The view fields are final and are set once
 * by the protected constructor, which a concrete subclass calls with views it has already located.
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
import androidx.viewpager2.widget.ViewPager2;

import com.renneren.module.order.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMallOrderBinding extends ViewDataBinding {
  /**
   * The two indicator fields are typed only as View, so any widget-specific call on them needs a
   * cast.
   */
  public final View indicatorMallMyOrder;

  public final View indicatorMallTeamOrder;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDateArrow;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llMallMyOrder;

  @NonNull
  public final LinearLayout llMallTeamOrder;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMallMyOrder;

  @NonNull
  public final TextView tvMallTeamOrder;

  @NonNull
  public final TextView tvOrderPlatform;

  @NonNull
  public final ViewPager2 vpContainer;

  /**
   * The view arguments arrive in the same order as the fields. _localFieldCount tells the base
   * class how many observable slots the subclass will register.
   */
  protected ActivityMallOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View indicatorMallMyOrder, View indicatorMallTeamOrder, ImageView ivBack, ImageView ivDateArrow,
      LinearLayout llDate, LinearLayout llMallMyOrder, LinearLayout llMallTeamOrder,
      TabLayout tabLayout, FrameLayout toolbar, TextView tvDate, TextView tvMallMyOrder,
      TextView tvMallTeamOrder, TextView tvOrderPlatform, ViewPager2 vpContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorMallMyOrder = indicatorMallMyOrder;
    this.indicatorMallTeamOrder = indicatorMallTeamOrder;
    this.ivBack = ivBack;
    this.ivDateArrow = ivDateArrow;
    this.llDate = llDate;
    this.llMallMyOrder = llMallMyOrder;
    this.llMallTeamOrder = llMallTeamOrder;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvMallMyOrder = tvMallMyOrder;
    this.tvMallTeamOrder = tvMallTeamOrder;
    this.tvOrderPlatform = tvOrderPlatform;
    this.vpContainer = vpContainer;
  }

  @NonNull
  public static ActivityMallOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes DataBindingUtil's default component and then follows the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMallOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMallOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed as this
    // class.
    return ViewDataBinding.<ActivityMallOrderBinding>inflateInternal(inflater, R.layout.activity_mall_order, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMallOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view gets no layout parameters from a container until it is
    // added somewhere.
    return ViewDataBinding.<ActivityMallOrderBinding>inflateInternal(inflater, R.layout.activity_mall_order, null, false, component);
  }

  public static ActivityMallOrderBinding bind(@NonNull View view) {
    // For a view that was already inflated from activity_mall_order, such as one passed to
    // setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMallOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind resolves the binding by layout id. The cast assumes the view really came
    // from this layout.
    return (ActivityMallOrderBinding)bind(component, view, R.layout.activity_mall_order);
  }
}
