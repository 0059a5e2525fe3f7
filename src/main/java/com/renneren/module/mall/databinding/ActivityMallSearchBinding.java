/*
 * Binds the activity_mall_search layout to code by holding a reference to each view and declaring
 * three bindable variables: a search view model, a sort type and a sort click function. The
 * setters are abstract, so a concrete subclass stores each value and pushes it into the views. The
 * static inflate and bind methods hand the layout id to ViewDataBinding, which builds that
 * subclass. Callers inflate or bind first, then set the variables, and the binding applies them to
 * the views later.
 */
package com.renneren.module.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renneren.module.goods.databinding.LayoutGoodsMallSortBinding;
import com.renneren.module.mall.R;
import com.renneren.module.mall.search.MallSearchViewModel;
import com.beltebex.common.widget.XEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ActivityMallSearchBinding extends ViewDataBinding {
  @NonNull
  public final XEditText etInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LayoutGoodsMallSortBinding mallGoodsSort;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMallSearch;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvSearch;

  /**
   * Written only by the subclass's setVm, so getVm returns whatever was last set, or null before
   * any call.
   */
  @Bindable
  protected MallSearchViewModel mVm;

  /**
   * Nullable because it is boxed; the subclass forwards it unchanged into the included sort
   * layout's binding.
   */
  @Bindable
  protected Integer mSortType;

  /**
   * Receives an Integer and returns nothing; the subclass forwards it to the included sort layout,
   * which decides when to call it.
   */
  @Bindable
  protected Function1<Integer, Unit> mSortClick;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks; the view arguments
   * must arrive in exactly this order, because each one is assigned to the matching final field.
   */
  protected ActivityMallSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XEditText etInput, ImageView ivBack, LayoutGoodsMallSortBinding mallGoodsSort,
      SmartRefreshLayout refreshLayout, RecyclerView rvMallSearch, LinearLayout toolbar,
      TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.mallGoodsSort = mallGoodsSort;
    this.refreshLayout = refreshLayout;
    this.rvMallSearch = rvMallSearch;
    this.toolbar = toolbar;
    this.tvSearch = tvSearch;
  }

  public abstract void setVm(@Nullable MallSearchViewModel vm);

  @Nullable
  public MallSearchViewModel getVm() {
    return mVm;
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

  /**
   * Uses the default binding component, so most callers only choose the parent and whether to
   * attach.
   */
  @NonNull
  public static ActivityMallSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMallSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ActivityMallSearchBinding>inflateInternal(inflater, R.layout.activity_mall_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMallSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMallSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent and false means the root view gets no parent layout parameters until it is
    // added somewhere.
    return ViewDataBinding.<ActivityMallSearchBinding>inflateInternal(inflater, R.layout.activity_mall_search, null, false, component);
  }

  /**
   * For a view already inflated from activity_mall_search; binding a view from another layout does
   * not yield this type.
   */
  public static ActivityMallSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMallSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id picking this binding class for the view.
    return (ActivityMallSearchBinding)bind(component, view, R.layout.activity_mall_search);
  }
}
