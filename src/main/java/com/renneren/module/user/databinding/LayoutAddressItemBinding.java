/*
 * Holds typed handles to the address-item layout's four text views and the AddressBean bound to
 * them, with static factories that inflate or bind that layout. A subclass implements the abstract
 * setData to write the bean into the views. getData only returns what setData last stored, or null
 * before the first call. Each factory ends in inflateInternal or bind with
 * R.layout.layout_address_item, so the returned binding always matches that layout.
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
 * One address of the address book: receiver, phone, default tag, the address and its actions.
 */
public abstract class LayoutAddressItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAddressInfo;

  @NonNull
  public final android.widget.TextView tvDelete;

  @NonNull
  public final android.widget.TextView tvEdit;

  @NonNull
  public final android.widget.TextView tvUnchecked;

  @Bindable
  protected com.renneren.module.user.bean.AddressBean mData;

  /**
   * The views arrive already looked up from the mapped layout; _localFieldCount tells the base
   * class how many observable fields the subclass tracks.
   */
  protected LayoutAddressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvAddressInfo,
      android.widget.TextView tvDelete,
      android.widget.TextView tvEdit,
      android.widget.TextView tvUnchecked) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddressInfo = tvAddressInfo;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvUnchecked = tvUnchecked;
  }

  public abstract void setData(@Nullable com.renneren.module.user.bean.AddressBean data);

  @Nullable
  public com.renneren.module.user.bean.AddressBean getData() {
    return mData;
  }

  @NonNull
  public static LayoutAddressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAddressItemBinding>inflateInternal(inflater, R.layout.layout_address_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller adds the returned root to a
    // container itself.
    return ViewDataBinding.<LayoutAddressItemBinding>inflateInternal(inflater, R.layout.layout_address_item, null, false, component);
  }

  public static LayoutAddressItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAddressItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the view was inflated from layout_address_item, whose binding is this
    // type.
    return (LayoutAddressItemBinding)bind(component, view, R.layout.layout_address_item);
  }
}
