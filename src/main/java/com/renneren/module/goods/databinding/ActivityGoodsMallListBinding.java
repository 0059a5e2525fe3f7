/*
 * Base binding for the mall goods list screen. It exposes the refresh layout, the goods
 * RecyclerView, the back button, the toolbar and the nested binding of the sort bar. Two bindable
 * variables drive it: the current sort type and a sort-click callback that takes an Integer. Every
 * inflate and bind overload resolves to the activity_goods_mall_list layout, and the subclass
 * decides how the variables reach the views.
 */
package com.renneren.module.goods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renneren.module.goods.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ActivityGoodsMallListBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout goodsMallRefreshLayout;

  @NonNull
  public final RecyclerView goodsRvMallList;

  @NonNull
  public final ImageView ivBack;

  /**
   * Binding object of the included sort-bar layout, not a View. Its own views are reached through
   * this field.
   */
  @NonNull
  public final LayoutGoodsMallSortBinding mallGoodsSort;

  @NonNull
  public final FrameLayout toolbar;

  /**
   * Nullable Integer: the value is null until setSortType is called.
   */
  @Bindable
  protected Integer mSortType;

  /**
   * Kotlin function value called with an Integer argument. Its Unit result carries no value, so
   * callers use it only for the side effect.
   */
  @Bindable
  protected Function1<Integer, Unit> mSortClick;

  protected ActivityGoodsMallListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout goodsMallRefreshLayout,
      RecyclerView goodsRvMallList, ImageView ivBack, LayoutGoodsMallSortBinding mallGoodsSort,
      FrameLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsMallRefreshLayout = goodsMallRefreshLayout;
    this.goodsRvMallList = goodsRvMallList;
    this.ivBack = ivBack;
    this.mallGoodsSort = mallGoodsSort;
    this.toolbar = toolbar;
  }

  /**
   * The implementation records the new value and requests a rebind. Assigning mSortType directly
   * does not refresh the views.
   */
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

  /**
   * Uses the default DataBindingComponent and inflates without a parent view and without
   * attaching.
   */
  @NonNull
  public static ActivityGoodsMallListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGoodsMallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoodsMallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument variant. Both pass
    // activity_goods_mall_list to inflateInternal.
    return ViewDataBinding.<ActivityGoodsMallListBinding>inflateInternal(inflater, R.layout.activity_goods_mall_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGoodsMallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGoodsMallListBinding>inflateInternal(inflater, R.layout.activity_goods_mall_list, null, false, component);
  }

  /**
   * For a view already inflated from activity_goods_mall_list. The cast fails if the view came
   * from another layout.
   */
  public static ActivityGoodsMallListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoodsMallListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGoodsMallListBinding)bind(component, view, R.layout.activity_goods_mall_list);
  }
}
