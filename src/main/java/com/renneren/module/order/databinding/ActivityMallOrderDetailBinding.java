/*
 * Declares the view references and three bindable variables for the mall order detail layout:
 * data, a MallOrderDetailBean; vm, a MallOrderDetailViewModel; and onClick, a
 * View.OnClickListener. Each variable has a getter here that returns its protected field. Each
 * setter is abstract, so a concrete subclass decides how a new value is stored and which views are
 * refreshed. The protected constructor takes the root plus thirty located views and stores each
 * one in its final field. The inflate and bind factories resolve
 * R.layout.activity_mall_order_detail, and those without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.renneren.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renneren.module.order.R;
import com.renneren.module.order.bean.mall.MallOrderDetailBean;
import com.renneren.module.order.mall.detail.MallOrderDetailViewModel;
import com.beltebex.common.widget.ObservableScrollView;
import com.lihang.ShadowLayout;

public abstract class ActivityMallOrderDetailBinding extends ViewDataBinding {
  @Bindable
  protected MallOrderDetailBean mData;

  @Bindable
  protected MallOrderDetailViewModel mVm;

  /**
   * Holds a single listener reference. getOnClick returns whatever a subclass last stored here, or
   * null.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  @NonNull
  public final ConstraintLayout clGoods;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivAddressInfo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivOrderImg;

  @NonNull
  public final ImageView ivOrderType;

  @NonNull
  public final LinearLayout llCustomerService;

  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final ShadowLayout slOrderInfo;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvAllGoodsPrice;

  @NonNull
  public final TextView tvAllPrice;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGoodsSku;

  @NonNull
  public final TextView tvGoodsTitle;

  @NonNull
  public final TextView tvOrderAmountInfo;

  @NonNull
  public final TextView tvOrderClosureDescription;

  @NonNull
  public final TextView tvOrderCount;

  /**
   * Despite its tv prefix, this field is a ConstraintLayout, so treat it as a container and not as
   * a TextView.
   */
  @NonNull
  public final ConstraintLayout tvOrderDetailBottomContainer;

  @NonNull
  public final TextView tvOrderDetailBtn;

  @NonNull
  public final TextView tvOrderHeaderMsg;

  @NonNull
  public final TextView tvOrderIncome;

  @NonNull
  public final TextView tvOrderNoCopy;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvReceiverAddress;

  @NonNull
  public final TextView tvReceiverName;

  @NonNull
  public final TextView tvReceiverPhone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrackingNumberCopy;

  @NonNull
  public final TextView tvUnitPrice;

  /**
   * Arguments follow field declaration order. Many of them share the type TextView or ImageView,
   * so a swapped argument would still compile but would bind the wrong view.
   */
  protected ActivityMallOrderDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clGoods, ImageView imageView, ImageView ivAddressInfo,
      ImageView ivBack, ImageView ivOrderImg, ImageView ivOrderType, LinearLayout llCustomerService,
      ObservableScrollView scrollView, ShadowLayout slOrderInfo, FrameLayout toolbar,
      TextView tvAllGoodsPrice, TextView tvAllPrice, TextView tvCancel, TextView tvGoodsSku,
      TextView tvGoodsTitle, TextView tvOrderAmountInfo, TextView tvOrderClosureDescription,
      TextView tvOrderCount, ConstraintLayout tvOrderDetailBottomContainer, TextView tvOrderDetailBtn,
      TextView tvOrderHeaderMsg, TextView tvOrderIncome, TextView tvOrderNoCopy, TextView tvOrderType,
      TextView tvReceiverAddress, TextView tvReceiverName, TextView tvReceiverPhone, TextView tvTitle,
      TextView tvTrackingNumberCopy, TextView tvUnitPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clGoods = clGoods;
    this.imageView = imageView;
    this.ivAddressInfo = ivAddressInfo;
    this.ivBack = ivBack;
    this.ivOrderImg = ivOrderImg;
    this.ivOrderType = ivOrderType;
    this.llCustomerService = llCustomerService;
    this.scrollView = scrollView;
    this.slOrderInfo = slOrderInfo;
    this.toolbar = toolbar;
    this.tvAllGoodsPrice = tvAllGoodsPrice;
    this.tvAllPrice = tvAllPrice;
    this.tvCancel = tvCancel;
    this.tvGoodsSku = tvGoodsSku;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvOrderAmountInfo = tvOrderAmountInfo;
    this.tvOrderClosureDescription = tvOrderClosureDescription;
    this.tvOrderCount = tvOrderCount;
    this.tvOrderDetailBottomContainer = tvOrderDetailBottomContainer;
    this.tvOrderDetailBtn = tvOrderDetailBtn;
    this.tvOrderHeaderMsg = tvOrderHeaderMsg;
    this.tvOrderIncome = tvOrderIncome;
    this.tvOrderNoCopy = tvOrderNoCopy;
    this.tvOrderType = tvOrderType;
    this.tvReceiverAddress = tvReceiverAddress;
    this.tvReceiverName = tvReceiverName;
    this.tvReceiverPhone = tvReceiverPhone;
    this.tvTitle = tvTitle;
    this.tvTrackingNumberCopy = tvTrackingNumberCopy;
    this.tvUnitPrice = tvUnitPrice;
  }

  public MallOrderDetailBean getData() {
    // Returns the field as it stands, which is null until a subclass assigns it.
    return mData;
  }

  public abstract void setData(@Nullable MallOrderDetailBean data);

  public MallOrderDetailViewModel getVm() {
    return mVm;
  }

  public abstract void setVm(@Nullable MallOrderDetailViewModel vm);

  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @NonNull
  public static ActivityMallOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes DataBindingUtil's default component and continues in the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMallOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMallOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the detail layout and returns its binding, typed as this class.
    return ViewDataBinding.<ActivityMallOrderDetailBinding>inflateInternal(inflater, R.layout.activity_mall_order_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMallOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view gets no container layout parameters at inflation time.
    return ViewDataBinding.<ActivityMallOrderDetailBinding>inflateInternal(inflater, R.layout.activity_mall_order_detail, null, false, component);
  }

  public static ActivityMallOrderDetailBinding bind(@NonNull View view) {
    // For a view already inflated from activity_mall_order_detail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMallOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the detail layout id, and the cast assumes the view came from that
    // layout.
    return (ActivityMallOrderDetailBinding)bind(component, view, R.layout.activity_mall_order_detail);
  }
}
