/*
 * Binds the activity_mall_venue layout to code by holding final references to its views. These
 * include a collapsing app bar header, a search entry, two RecyclerViews, a refresh layout and the
 * included sort layout's binding. It declares three bindable variables: a venue data bean, a sort
 * type and a sort click function. Their setters are abstract, so a concrete subclass stores each
 * value and applies it to the views. Static inflate and bind methods pass the activity_mall_venue
 * layout id to ViewDataBinding to build that subclass, after which callers set the variables.
 */
package com.renneren.module.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renneren.module.goods.databinding.LayoutGoodsMallSortBinding;
import com.renneren.module.mall.R;
import com.renneren.module.mall.bean.MallHomeActivityBean;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ActivityMallVenueBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final FrameLayout flSearch;

  /**
   * A ConstraintLayout Group, so setting its visibility also applies to every view it references.
   */
  @NonNull
  public final Group groupService;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBlurImg;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivServiceTo;

  @NonNull
  public final ImageView ivVenueBasicInfo;

  /**
   * Typed as CircleImageView, so code that reads this field gets that class's methods, not only
   * ImageView's.
   */
  @NonNull
  public final CircleImageView ivVenueLogo;

  /**
   * The binding of the included sort layout, not a view; reach its views through its own fields.
   */
  @NonNull
  public final LayoutGoodsMallSortBinding mallGoodsSort;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RecyclerView rvService;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvDiscountInfo;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvVenueIntroduction;

  @NonNull
  public final TextView tvVenueName;

  /**
   * Plain View references, so only View methods such as visibility and background apply to them.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View vService;

  /**
   * Written only through setData, so getData returns the last bean set, or null before any call.
   */
  @Bindable
  protected MallHomeActivityBean.ActivityVoBean mData;

  /**
   * Boxed, so it can be null when nothing has been set.
   */
  @Bindable
  protected Integer mSortType;

  /**
   * Receives an Integer and returns nothing; this class only stores it.
   */
  @Bindable
  protected Function1<Integer, Unit> mSortClick;

  /**
   * Takes twenty-four views after the base arguments; the subclass must pass them in this order,
   * because each one is assigned to the matching final field.
   */
  protected ActivityMallVenueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, ConstraintLayout clHeader, FrameLayout flSearch,
      Group groupService, ImageView ivArrowDown, ImageView ivBack, ImageView ivBlurImg,
      ImageView ivSearch, ImageView ivServiceTo, ImageView ivVenueBasicInfo,
      CircleImageView ivVenueLogo, LayoutGoodsMallSortBinding mallGoodsSort,
      SmartRefreshLayout refreshLayout, RecyclerView rvGoods, RecyclerView rvService,
      Toolbar tbToolbar, LinearLayout toolbar, CollapsingToolbarLayout toolbarLayout,
      TextView tvDiscountInfo, TextView tvSearch, TextView tvVenueIntroduction,
      TextView tvVenueName, View vLine, View vService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.clHeader = clHeader;
    this.flSearch = flSearch;
    this.groupService = groupService;
    this.ivArrowDown = ivArrowDown;
    this.ivBack = ivBack;
    this.ivBlurImg = ivBlurImg;
    this.ivSearch = ivSearch;
    this.ivServiceTo = ivServiceTo;
    this.ivVenueBasicInfo = ivVenueBasicInfo;
    this.ivVenueLogo = ivVenueLogo;
    this.mallGoodsSort = mallGoodsSort;
    this.refreshLayout = refreshLayout;
    this.rvGoods = rvGoods;
    this.rvService = rvService;
    this.tbToolbar = tbToolbar;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvDiscountInfo = tvDiscountInfo;
    this.tvSearch = tvSearch;
    this.tvVenueIntroduction = tvVenueIntroduction;
    this.tvVenueName = tvVenueName;
    this.vLine = vLine;
    this.vService = vService;
  }

  public abstract void setData(@Nullable MallHomeActivityBean.ActivityVoBean data);

  @Nullable
  public MallHomeActivityBean.ActivityVoBean getData() {
    return mData;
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
   * Delegates with the default binding component, so the plain overloads behave the same as
   * passing it explicitly.
   */
  @NonNull
  public static ActivityMallVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMallVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<ActivityMallVenueBinding>inflateInternal(inflater, R.layout.activity_mall_venue, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMallVenueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMallVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root view gets layout parameters only once it is added to a
    // container.
    return ViewDataBinding.<ActivityMallVenueBinding>inflateInternal(inflater, R.layout.activity_mall_venue, null, false, component);
  }

  /**
   * For a view already inflated from activity_mall_venue.
   */
  public static ActivityMallVenueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMallVenueBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id picking this binding class for the view.
    return (ActivityMallVenueBinding)bind(component, view, R.layout.activity_mall_venue);
  }
}
