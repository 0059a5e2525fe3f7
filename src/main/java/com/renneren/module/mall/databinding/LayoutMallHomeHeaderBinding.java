/*
 * Exposes the mall home list header's banner, tag strip container and title image as typed fields.
 * It offers factories that inflate this header or bind it to an existing view. No values are
 * bound, so callers fill each field themselves.
 */
package com.renneren.module.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renneren.module.mall.R;

/**
 * The mall home list header: banner, service-tag strip (slots of icon and name) and the title
 * image above the activities.
 */
public abstract class LayoutMallHomeHeaderBinding extends ViewDataBinding {
  /**
   * Banner view from the com.youth.banner library; its content is supplied by callers.
   */
  @NonNull
  public final com.youth.banner.Banner bannerMallHome;

  @NonNull
  public final android.widget.ImageView ivMallSpikeVenue;

  /**
   * Plain container reached only as a whole; its children have no fields here.
   */
  @NonNull
  public final android.widget.LinearLayout llMallHomeTag;

  /**
   * The subclass passes the views in the order of this parameter list, and each is assigned once
   * to a final field.
   */
  protected LayoutMallHomeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.youth.banner.Banner bannerMallHome,
      android.widget.ImageView ivMallSpikeVenue,
      android.widget.LinearLayout llMallHomeTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerMallHome = bannerMallHome;
    this.ivMallSpikeVenue = ivMallSpikeVenue;
    this.llMallHomeTag = llMallHomeTag;
  }

  @NonNull
  public static LayoutMallHomeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMallHomeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only lends its layout params and the view
    // is not added to it.
    return ViewDataBinding.<LayoutMallHomeHeaderBinding>inflateInternal(inflater, R.layout.layout_mall_home_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMallHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMallHomeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutMallHomeHeaderBinding>inflateInternal(inflater, R.layout.layout_mall_home_header, null, false, component);
  }

  public static LayoutMallHomeHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMallHomeHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout to the header type.
    return (LayoutMallHomeHeaderBinding)bind(component, view, R.layout.layout_mall_home_header);
  }
}
