/*
 * Abstract binding for the activity_mall_confirm_order layout. It exposes one final reference per
 * layout view that has an id, and four bindable variables: the view model, the order bean, the
 * address and a click listener. The concrete subclass implements the four setters and pushes their
 * values into the views. Callers get an instance from the static inflate or bind factories, then
 * call the setters, and those updates reach the screen on the next binding pass.
 */
package com.renneren.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renneren.module.order.R;
import com.renneren.module.order.bean.mall.MallConfirmOrderBean;
import com.renneren.module.order.mall.confirmorder.MallConfirmOrderViewModel;
import com.renneren.module.user.bean.AddressBean;
import com.beltebex.common.widget.XEditText;

/**
 * The view fields are assigned once in the constructor and are never null afterwards. The variable
 * fields start null and change only through the abstract setters.
 */
public abstract class ActivityMallConfirmOrderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAddressInfo;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivSubtract;

  @NonNull
  public final ImageView ivTo;

  @NonNull
  public final ImageView orderTvGoodsImage;

  @NonNull
  public final TextView orderTvGoodsTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvAddressInfo;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountTitle;

  @NonNull
  public final TextView tvDefTag;

  @NonNull
  public final TextView tvDeliveryMethod;

  @NonNull
  public final TextView tvDeliveryMethodTitle;

  @NonNull
  public final TextView tvEarn;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderInvoice;

  /**
   * Text entry for the order remark. The subclass binds it both ways with the view model's
   * remarkStr, so typing updates the model and model changes update the field.
   */
  @NonNull
  public final XEditText tvOrderMessage;

  @NonNull
  public final TextView tvOrderPay;

  /**
   * An ImageView despite its prefix. The subclass shows it only while no address is set and gives
   * it the shared click listener.
   */
  @NonNull
  public final ImageView tvSelectAddress;

  @NonNull
  public final TextView tvSellPrice;

  @NonNull
  public final TextView tvSku;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalAmountB;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vLine1;

  /**
   * Holds the last view model passed to setVm. The subclass reads goodsAmount and remarkStr from
   * it during each binding pass.
   */
  @Bindable
  protected MallConfirmOrderViewModel mVm;

  /**
   * Holds the last order bean passed to setData. The subclass also listens to it for change
   * notifications.
   */
  @Bindable
  protected MallConfirmOrderBean mData;

  /**
   * Holds the last address passed to setAddress. When it is null the address card is hidden and
   * the select-address control is shown instead.
   */
  @Bindable
  protected AddressBean mAddress;

  /**
   * Holds the single listener that the subclass attaches to every clickable view. The listener
   * must tell the views apart by their own View argument.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass tracks. The
   * view arguments must follow the exact order of the fields above.
   */
  protected ActivityMallConfirmOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clAddressInfo, ImageView ivAdd, ImageView ivBack,
      ImageView ivLocation, ImageView ivSubtract, ImageView ivTo, ImageView orderTvGoodsImage,
      TextView orderTvGoodsTitle, ScrollView scrollView, TextView textView, FrameLayout toolbar,
      TextView tvAddressInfo, TextView tvCount, TextView tvCountTitle, TextView tvDefTag,
      TextView tvDeliveryMethod, TextView tvDeliveryMethodTitle, TextView tvEarn, TextView tvHint,
      TextView tvName, TextView tvOrderInvoice, XEditText tvOrderMessage, TextView tvOrderPay,
      ImageView tvSelectAddress, TextView tvSellPrice, TextView tvSku, TextView tvTotalAmount,
      TextView tvTotalAmountB, View vBottom, View vLine1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAddressInfo = clAddressInfo;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivLocation = ivLocation;
    this.ivSubtract = ivSubtract;
    this.ivTo = ivTo;
    this.orderTvGoodsImage = orderTvGoodsImage;
    this.orderTvGoodsTitle = orderTvGoodsTitle;
    this.scrollView = scrollView;
    this.textView = textView;
    this.toolbar = toolbar;
    this.tvAddressInfo = tvAddressInfo;
    this.tvCount = tvCount;
    this.tvCountTitle = tvCountTitle;
    this.tvDefTag = tvDefTag;
    this.tvDeliveryMethod = tvDeliveryMethod;
    this.tvDeliveryMethodTitle = tvDeliveryMethodTitle;
    this.tvEarn = tvEarn;
    this.tvHint = tvHint;
    this.tvName = tvName;
    this.tvOrderInvoice = tvOrderInvoice;
    this.tvOrderMessage = tvOrderMessage;
    this.tvOrderPay = tvOrderPay;
    this.tvSelectAddress = tvSelectAddress;
    this.tvSellPrice = tvSellPrice;
    this.tvSku = tvSku;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmountB = tvTotalAmountB;
    this.vBottom = vBottom;
    this.vLine1 = vLine1;
  }

  /**
   * The implementation stores the value, marks it dirty, notifies observers and schedules a
   * rebind. It does not update the views right away.
   */
  public abstract void setVm(@Nullable MallConfirmOrderViewModel vm);

  @Nullable
  public MallConfirmOrderViewModel getVm() {
    return mVm;
  }

  public abstract void setData(@Nullable MallConfirmOrderBean data);

  @Nullable
  public MallConfirmOrderBean getData() {
    return mData;
  }

  public abstract void setAddress(@Nullable AddressBean address);

  @Nullable
  public AddressBean getAddress() {
    return mAddress;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the new view stays detached.
   */
  @NonNull
  public static ActivityMallConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMallConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMallConfirmOrderBinding>inflateInternal(inflater, R.layout.activity_mall_confirm_order, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until it
   * is added to one.
   */
  @NonNull
  public static ActivityMallConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMallConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMallConfirmOrderBinding>inflateInternal(inflater, R.layout.activity_mall_confirm_order, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_mall_confirm_order. Passing a view from another
   * layout does not produce this binding type.
   */
  @NonNull
  public static ActivityMallConfirmOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMallConfirmOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base bind returning the binding registered for this layout id.
    return (ActivityMallConfirmOrderBinding)bind(component, view, R.layout.activity_mall_confirm_order);
  }
}
