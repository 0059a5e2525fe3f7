/*
 * Abstract binding for a mall home activity item layout. It holds the activity image, the arrow
 * image, the goods list, three tag texts, the title and the time text views, together with the
 * bound activity bean. The constructor receives these views already resolved by a subclass,
 * setData is left to that subclass, and the static inflate and bind methods create or attach the
 * binding for this layout resource.
 */
package com.renneren.module.mall.databinding;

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

import com.renneren.module.mall.R;
import com.renneren.module.mall.bean.MallHomeActivityBean;

public abstract class LayoutMallHomeActivityItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivActImg;

  @NonNull
  public final ImageView ivTo;

  /**
   * The nested goods list. No adapter or items are set on it in this class.
   */
  @NonNull
  public final RecyclerView rvActGoods;

  @NonNull
  public final TextView tvActTag1;

  @NonNull
  public final TextView tvActTag2;

  @NonNull
  public final TextView tvActTag3;

  @NonNull
  public final TextView tvActTitle;

  @NonNull
  public final TextView tvEntTime;

  /**
   * The last bean given to setData. It is null until one is bound and is returned unchanged by
   * getData.
   */
  @Bindable
  protected MallHomeActivityBean mData;

  /**
   * View arguments must arrive in this order. _localFieldCount sets how many observable slots the
   * subclass uses.
   */
  protected LayoutMallHomeActivityItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivActImg, ImageView ivTo, RecyclerView rvActGoods,
      TextView tvActTag1, TextView tvActTag2, TextView tvActTag3, TextView tvActTitle,
      TextView tvEntTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActImg = ivActImg;
    this.ivTo = ivTo;
    this.rvActGoods = rvActGoods;
    this.tvActTag1 = tvActTag1;
    this.tvActTag2 = tvActTag2;
    this.tvActTag3 = tvActTag3;
    this.tvActTitle = tvActTitle;
    this.tvEntTime = tvEntTime;
  }

  /**
   * Subclasses store the bean and schedule a rebind of the views that depend on it.
   */
  public abstract void setData(@Nullable MallHomeActivityBean data);

  @Nullable
  public MallHomeActivityBean getData() {
    return mData;
  }

  @NonNull
  public static LayoutMallHomeActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMallHomeActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout resource and returns its binding cast to this type.
    return ViewDataBinding.<LayoutMallHomeActivityItemBinding>inflateInternal(inflater, R.layout.layout_mall_home_activity_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMallHomeActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMallHomeActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root view itself.
    return ViewDataBinding.<LayoutMallHomeActivityItemBinding>inflateInternal(inflater, R.layout.layout_mall_home_activity_item, null, false, component);
  }

  public static LayoutMallHomeActivityItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMallHomeActivityItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout resource.
    return (LayoutMallHomeActivityItemBinding)bind(component, view, R.layout.layout_mall_home_activity_item);
  }
}
