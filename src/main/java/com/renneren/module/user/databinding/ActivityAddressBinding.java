/*
 * Declares the address book binding: four views kept as public final fields, plus static ways to
 * obtain one. inflate builds the views from R.layout.activity_address, and bind wraps a view
 * already inflated from that layout. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one. The component
 * overloads do the work through ViewDataBinding's inflateInternal and bind. The subclass supplies
 * the views in this constructor's order.
 */
package com.renneren.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renneren.module.user.R;

/**
 * The address book: toolbar, the address list and the add button.
 */
public abstract class ActivityAddressBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.LinearLayout llAddAddress;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvAddressList;

  @NonNull
  public final android.widget.FrameLayout toolbar;

  protected ActivityAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.LinearLayout llAddAddress,
      androidx.recyclerview.widget.RecyclerView rvAddressList,
      android.widget.FrameLayout toolbar) {
    // _localFieldCount sets how many observables the base class can track; this layout's
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llAddAddress = llAddAddress;
    this.rvAddressList = rvAddressList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_address into root when attachToRoot is true, and returns the binding the
    // base finds for that layout id.
    return ViewDataBinding.<ActivityAddressBinding>inflateInternal(inflater, R.layout.activity_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and false inflates the view tree detached; the caller adds
    // binding.getRoot() itself.
    return ViewDataBinding.<ActivityAddressBinding>inflateInternal(inflater, R.layout.activity_address, null, false, component);
  }

  public static ActivityAddressBinding bind(@NonNull View view) {
    // The view passed must come from activity_address.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base choose this layout's binding class, so the cast holds for views
    // from activity_address.
    return (ActivityAddressBinding)bind(component, view, R.layout.activity_address);
  }
}
