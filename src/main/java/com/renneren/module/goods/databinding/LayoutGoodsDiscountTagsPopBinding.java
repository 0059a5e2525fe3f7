/*
 * Holds the views of the discount popup layout and builds itself either by inflating that layout
 * or by binding a view that is already inflated. Each inflate overload without a component passes
 * the default component from DataBindingUtil and ends in inflateInternal with the popup layout id.
 * Both bind overloads end in the base class's bind with the same id, and the result is cast to
 * this type.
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
 * The discount popup of the goods detail: the rebate and discount rows, which the popup fills
 * and hides itself, and its close button.
 */
public abstract class LayoutGoodsDiscountTagsPopBinding extends ViewDataBinding {
  /**
   * Close button; no click listener is attached in this class.
   */
  @NonNull
  public final android.widget.TextView btnClear;

  /**
   * Container of goodsTvTag, as goodsLlTagEarn is for goodsTvTagEarn.
   */
  @NonNull
  public final android.widget.LinearLayout goodsLlTag;

  @NonNull
  public final android.widget.LinearLayout goodsLlTagEarn;

  @NonNull
  public final android.widget.TextView goodsTvTag;

  @NonNull
  public final android.widget.TextView goodsTvTagEarn;

  /**
   * Only subclasses call this. The views arrive already looked up, in the order the fields are
   * declared, and _localFieldCount tells the base class how many observable sources it tracks.
   */
  protected LayoutGoodsDiscountTagsPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnClear,
      android.widget.LinearLayout goodsLlTag,
      android.widget.LinearLayout goodsLlTagEarn,
      android.widget.TextView goodsTvTag,
      android.widget.TextView goodsTvTagEarn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.goodsLlTag = goodsLlTag;
    this.goodsLlTagEarn = goodsLlTagEarn;
    this.goodsTvTag = goodsTvTag;
    this.goodsTvTagEarn = goodsTvTagEarn;
  }

  @NonNull
  public static LayoutGoodsDiscountTagsPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload, with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodsDiscountTagsPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutGoodsDiscountTagsPopBinding>inflateInternal(inflater, R.layout.layout_goods_discount_tags_pop, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGoodsDiscountTagsPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodsDiscountTagsPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the root view gets no parent layout params until
    // it is added to a parent.
    return ViewDataBinding.<LayoutGoodsDiscountTagsPopBinding>inflateInternal(inflater, R.layout.layout_goods_discount_tags_pop, null, false, component);
  }

  public static LayoutGoodsDiscountTagsPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGoodsDiscountTagsPopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of layout_goods_discount_tags_pop.
    return (LayoutGoodsDiscountTagsPopBinding)bind(component, view, R.layout.layout_goods_discount_tags_pop);
  }
}
