/*
 * Declares the view handles and bindable state of the layout_goods_mall_sort bar: three tab
 * TextViews, ivMallSort, the ivMallAdapterSwitch image, plus sortType, listType and a sortClick
 * callback that takes an Integer. Getters return the stored fields directly, while the setters are
 * abstract so the concrete binding can mark the changed value dirty and schedule a rebind. The
 * static inflate and bind methods build an instance for this layout, with each non-deprecated form
 * passing DataBindingUtil's default component to its deprecated twin.
 */
package com.renneren.module.goods.databinding;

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

import com.renneren.module.goods.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class LayoutGoodsMallSortBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMallAdapterSwitch;

  @NonNull
  public final ImageView ivMallSort;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTab3;

  @Bindable
  protected Integer mSortType;

  @Bindable
  protected Function1<Integer, Unit> mSortClick;

  @Bindable
  protected Integer mListType;

  /**
   * Takes views already found in the inflated layout and only stores them; _localFieldCount is the
   * number of observable fields the subclass watches.
   */
  protected LayoutGoodsMallSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMallAdapterSwitch, ImageView ivMallSort, TextView tvTab1, TextView tvTab2,
      TextView tvTab3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMallAdapterSwitch = ivMallAdapterSwitch;
    this.ivMallSort = ivMallSort;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab3 = tvTab3;
  }

  public abstract void setSortType(@Nullable Integer sortType);

  @Nullable
  public Integer getSortType() {
    return mSortType;
  }

  public abstract void setSortClick(@Nullable Function1<Integer, Unit> sortClick);

  @Nullable
  public Function1<Integer, Unit> getSortClick() {
    return mSortClick;
  }

  public abstract void setListType(@Nullable Integer listType);

  @Nullable
  public Integer getListType() {
    return mListType;
  }

  /**
   * attachToRoot works as in LayoutInflater: when true, the inflated bar is added to root.
   */
  @NonNull
  public static LayoutGoodsMallSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodsMallSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGoodsMallSortBinding>inflateInternal(inflater, R.layout.layout_goods_mall_sort, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGoodsMallSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root view to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodsMallSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root element's layout params are not applied
    // until the caller adds the view.
    return ViewDataBinding.<LayoutGoodsMallSortBinding>inflateInternal(inflater, R.layout.layout_goods_mall_sort, null, false, component);
  }

  @NonNull
  public static LayoutGoodsMallSortBinding bind(@NonNull View view) {
    // For a view already inflated from layout_goods_mall_sort; the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoodsMallSortBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutGoodsMallSortBinding)bind(component, view, R.layout.layout_goods_mall_sort);
  }
}
