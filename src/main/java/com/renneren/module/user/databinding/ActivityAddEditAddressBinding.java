/*
 * Abstract binding for the activity_add_edit_address layout, holding its eight views and the bound
 * AddEditAddressViewModel; the concrete subclass supplies setVm. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and the shorter overloads fill in
 * DataBindingUtil's default component and, where no parent is given, null and false. bind instead
 * wraps a view that is already inflated, resolving its binding class by the same layout id.
 */
package com.renneren.module.user.databinding;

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

import com.renneren.module.user.R;
import com.renneren.module.user.address.AddEditAddressViewModel;
import com.beltebex.common.widget.XEditText;

public abstract class ActivityAddEditAddressBinding extends ViewDataBinding {
  @NonNull
  public final XEditText etAddress;

  @NonNull
  public final XEditText etName;

  @NonNull
  public final XEditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvDistrict;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected AddEditAddressViewModel mVm;

  /**
   * Only stores the views it is given and passes the count and root to the superclass; it does no
   * view lookup itself.
   */
  protected ActivityAddEditAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XEditText etAddress, XEditText etName, XEditText etPhone, ImageView ivBack, FrameLayout toolbar,
      TextView tvCommit, TextView tvDistrict, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAddress = etAddress;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvCommit = tvCommit;
    this.tvDistrict = tvDistrict;
    this.tvTitle = tvTitle;
  }

  public abstract void setVm(@Nullable AddEditAddressViewModel vm);

  @Nullable
  public AddEditAddressViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityAddEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates, so the deprecated four-argument overload does the
    // real inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false, root only provides
    // layout parameters.
    return ViewDataBinding.<ActivityAddEditAddressBinding>inflateInternal(inflater, R.layout.activity_add_edit_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the layout is inflated detached, to be added to a container by the
    // caller.
    return ViewDataBinding.<ActivityAddEditAddressBinding>inflateInternal(inflater, R.layout.activity_add_edit_address, null, false, component);
  }

  public static ActivityAddEditAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddEditAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // When this module's mapper handles the lookup, a tagless root throws RuntimeException and a
    // tag other than "layout/activity_add_edit_address_0" throws IllegalArgumentException.
    return (ActivityAddEditAddressBinding)bind(component, view, R.layout.activity_add_edit_address);
  }
}
