/*
 * Declares the abstract binding for the service tags popup layout, exposing its close button and
 * its RecyclerView as fields set once in the constructor. It has no bound variable. The static
 * inflate and bind overloads create or wrap the layout, and those without a component pass the
 * default one.
 */
package com.renneren.module.goods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renneren.module.goods.R;

/**
 * The service tags popup: the list of tags and its close button.
 */
public abstract class LayoutGoodsServiceTagsPopBinding extends ViewDataBinding {
  /**
   * Filled once from the subclass's mapped slots and never reassigned.
   */
  @NonNull
  public final android.widget.TextView btnClear;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvService;

  /**
   * The views arrive already cast, in the order button then list.
   */
  protected LayoutGoodsServiceTagsPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnClear,
      androidx.recyclerview.widget.RecyclerView rvService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.rvService = rvService;
  }

  @NonNull
  public static LayoutGoodsServiceTagsPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodsServiceTagsPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGoodsServiceTagsPopBinding>inflateInternal(inflater, R.layout.layout_goods_service_tags_pop, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the XML root's layout params are not applied.
   */
  @NonNull
  public static LayoutGoodsServiceTagsPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodsServiceTagsPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutGoodsServiceTagsPopBinding>inflateInternal(inflater, R.layout.layout_goods_service_tags_pop, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_goods_service_tags_pop.
   */
  public static LayoutGoodsServiceTagsPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGoodsServiceTagsPopBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutGoodsServiceTagsPopBinding)bind(component, view, R.layout.layout_goods_service_tags_pop);
  }
}
