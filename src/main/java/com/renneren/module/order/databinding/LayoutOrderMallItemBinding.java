/*
 * Declares typed view references and a bindable data property for the mall order row layout, along
 * with static factories that either inflate that layout or wrap a view already inflated from it.
 * Every factory ends in the data binding library, which builds the concrete subclass for
 * layout_order_mall_item and hands the views to the protected constructor in its declared order.
 * setData is left abstract, so the concrete subclass decides how a new bean reaches the views,
 * while getData returns whatever was last stored in the field.
 */
package com.renneren.module.order.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renneren.module.order.R;
import com.renneren.module.order.bean.mall.MallOrderListBean;

/**
 * Every view field is final and filled once in the constructor, so each binding instance is tied
 * to a single inflated view tree.
 */
public abstract class LayoutOrderMallItemBinding extends ViewDataBinding {

    /**
     * The only field whose type comes from a layout library outside the Android widget packages.
     */
    @NonNull
    public final com.lihang.ShadowLayout itemCouponExpand;

    @NonNull
    public final android.widget.TextView itemMyOrderIncome;

    @NonNull
    public final android.widget.TextView itemTeamOrderCopy;

    @NonNull
    public final android.widget.ImageView itemTeamOrderHeader;

    @NonNull
    public final android.widget.TextView itemTeamOrderIncome;

    @NonNull
    public final android.widget.TextView itemTeamOrderNickname;

    @NonNull
    public final android.widget.TextView itemTeamOrderNum;

    @NonNull
    public final android.widget.TextView itemTeamOrderRealpay;

    @NonNull
    public final android.widget.TextView itemTeamOrderTip;

    @NonNull
    public final android.widget.ImageView ivOrderImg;

    @NonNull
    public final android.widget.TextView tvOrderAmountInfo;

    @NonNull
    public final android.widget.TextView tvOrderBtn;

    @NonNull
    public final android.widget.TextView tvOrderCount;

    @NonNull
    public final android.widget.TextView tvOrderCountDown;

    @NonNull
    public final android.widget.TextView tvOrderCreateTime;

    @NonNull
    public final android.widget.TextView tvOrderHint;

    @NonNull
    public final android.widget.TextView tvOrderLookChild;

    @NonNull
    public final android.widget.TextView tvOrderMsg;

    @NonNull
    public final android.widget.TextView tvOrderParams;

    @NonNull
    public final android.widget.TextView tvOrderStatus;

    @NonNull
    public final android.widget.TextView tvOrderTitle;

    @NonNull
    public final android.widget.TextView tvOrderTypeName;

    @NonNull
    public final android.widget.TextView tvUnitPrice;

    @Bindable
    protected MallOrderListBean mData;

    /**
     * Returns null until setData has stored a bean.
     */
    public MallOrderListBean getData() {
        return mData;
    }

    /**
     * Accepts null; how the bean reaches the views is left to the concrete subclass.
     */
    public abstract void setData(@Nullable MallOrderListBean data);

    /**
     * The parameter order is a contract with the subclass constructor, which passes views cast
     * from its binding array in this same order; changing the order here alone would assign views
     * to the wrong fields.
     */
    protected LayoutOrderMallItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.lihang.ShadowLayout itemCouponExpand
        , android.widget.TextView itemMyOrderIncome
        , android.widget.TextView itemTeamOrderCopy
        , android.widget.ImageView itemTeamOrderHeader
        , android.widget.TextView itemTeamOrderIncome
        , android.widget.TextView itemTeamOrderNickname
        , android.widget.TextView itemTeamOrderNum
        , android.widget.TextView itemTeamOrderRealpay
        , android.widget.TextView itemTeamOrderTip
        , android.widget.ImageView ivOrderImg
        , android.widget.TextView tvOrderAmountInfo
        , android.widget.TextView tvOrderBtn
        , android.widget.TextView tvOrderCount
        , android.widget.TextView tvOrderCountDown
        , android.widget.TextView tvOrderCreateTime
        , android.widget.TextView tvOrderHint
        , android.widget.TextView tvOrderLookChild
        , android.widget.TextView tvOrderMsg
        , android.widget.TextView tvOrderParams
        , android.widget.TextView tvOrderStatus
        , android.widget.TextView tvOrderTitle
        , android.widget.TextView tvOrderTypeName
        , android.widget.TextView tvUnitPrice
    ) {
        // _localFieldCount tells the base class how many observable fields it must track for
        // change listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemCouponExpand = itemCouponExpand;
        this.itemMyOrderIncome = itemMyOrderIncome;
        this.itemTeamOrderCopy = itemTeamOrderCopy;
        this.itemTeamOrderHeader = itemTeamOrderHeader;
        this.itemTeamOrderIncome = itemTeamOrderIncome;
        this.itemTeamOrderNickname = itemTeamOrderNickname;
        this.itemTeamOrderNum = itemTeamOrderNum;
        this.itemTeamOrderRealpay = itemTeamOrderRealpay;
        this.itemTeamOrderTip = itemTeamOrderTip;
        this.ivOrderImg = ivOrderImg;
        this.tvOrderAmountInfo = tvOrderAmountInfo;
        this.tvOrderBtn = tvOrderBtn;
        this.tvOrderCount = tvOrderCount;
        this.tvOrderCountDown = tvOrderCountDown;
        this.tvOrderCreateTime = tvOrderCreateTime;
        this.tvOrderHint = tvOrderHint;
        this.tvOrderLookChild = tvOrderLookChild;
        this.tvOrderMsg = tvOrderMsg;
        this.tvOrderParams = tvOrderParams;
        this.tvOrderStatus = tvOrderStatus;
        this.tvOrderTitle = tvOrderTitle;
        this.tvOrderTypeName = tvOrderTypeName;
        this.tvUnitPrice = tvUnitPrice;
    }
    @NonNull
    public static LayoutOrderMallItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, which is null unless the app has set
        // one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutOrderMallItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent only supplies layout parameters; with true, the
        // inflated row is also added to it.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_order_mall_item, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutOrderMallItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent is given, so the row is inflated detached and its root layout parameters are
        // not resolved against any container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutOrderMallItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<LayoutOrderMallItemBinding>inflateInternal(inflater, R.layout.layout_order_mall_item, null, false, component);
    }
    public static LayoutOrderMallItemBinding bind(@NonNull android.view.View view) {
        // For a view already inflated from layout_order_mall_item, such as a list item view, this
        // returns its binding.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutOrderMallItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id passed here selects which generated binding the library creates for the
        // view.
        return (LayoutOrderMallItemBinding)bind(component, view, R.layout.layout_order_mall_item);
    }
}
