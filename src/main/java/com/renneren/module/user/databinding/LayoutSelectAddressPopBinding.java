/*
 * Exposes a typed handle on the views of the address-picking pop-up layout and on its two binding
 * variables: the selected address data and one shared click listener. Callers get an instance from
 * an inflate overload, which inflates layout_select_address_pop, or from bind on a view already
 * inflated from it. Either way the concrete subclass fills the view fields and implements the
 * setters, and those setters schedule a rebind.
 */
package com.renneren.module.user.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.renneren.module.user.R;
import com.renneren.module.user.address.SelectAddressData;

/**
 * The view fields are final and non-null for the life of the binding, while both protected
 * variables stay null until a setter runs.
 */
public abstract class LayoutSelectAddressPopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCityDots;

  @NonNull
  public final ImageView ivCityTo;

  @NonNull
  public final ImageView ivDistrictDots;

  @NonNull
  public final ImageView ivDistrictTo;

  @NonNull
  public final ImageView ivPopClose;

  @NonNull
  public final ImageView ivProvinceDots;

  @NonNull
  public final ImageView ivProvinceTo;

  @NonNull
  public final RecyclerView rvDistrict;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDistrict;

  @NonNull
  public final TextView tvProvince;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View v1;

  /**
   * Only setData in the subclass writes this field, and it also marks the value dirty; getData
   * returns it without starting any binding work.
   */
  @Bindable
  protected SelectAddressData mData;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The subclass passes each view already resolved from the inflated layout, and it passes a local
   * field count of zero, so no observable fields are tracked.
   */
  protected LayoutSelectAddressPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCityDots, ImageView ivCityTo, ImageView ivDistrictDots, ImageView ivDistrictTo,
      ImageView ivPopClose, ImageView ivProvinceDots, ImageView ivProvinceTo,
      RecyclerView rvDistrict, TextView tvCity, TextView tvDistrict, TextView tvProvince,
      TextView tvTitle, View v1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCityDots = ivCityDots;
    this.ivCityTo = ivCityTo;
    this.ivDistrictDots = ivDistrictDots;
    this.ivDistrictTo = ivDistrictTo;
    this.ivPopClose = ivPopClose;
    this.ivProvinceDots = ivProvinceDots;
    this.ivProvinceTo = ivProvinceTo;
    this.rvDistrict = rvDistrict;
    this.tvCity = tvCity;
    this.tvDistrict = tvDistrict;
    this.tvProvince = tvProvince;
    this.tvTitle = tvTitle;
    this.v1 = v1;
  }

  public abstract void setData(@Nullable SelectAddressData data);

  @Nullable
  public SelectAddressData getData() {
    return mData;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static LayoutSelectAddressPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSelectAddressPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSelectAddressPopBinding>inflateInternal(inflater, R.layout.layout_select_address_pop, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSelectAddressPopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is not attached and takes no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSelectAddressPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSelectAddressPopBinding>inflateInternal(inflater, R.layout.layout_select_address_pop, null, false, component);
  }

  public static LayoutSelectAddressPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSelectAddressPopBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for this view, and the cast relies on the view
    // having been inflated from this layout.
    return (LayoutSelectAddressPopBinding)bind(component, view, R.layout.layout_select_address_pop);
  }
}
