/*
 * Binds one mall order's detail, the page's view model and a shared click listener onto the
 * order-detail layout. Each setter stores its variable, sets a dirty bit and requests a rebind;
 * executeBindings then takes and clears the bits under the lock and redraws only the views that
 * depend on what changed. vm.headerMsg is observed: updateRegistration hooks it to slot 0, and its
 * changes come back through onFieldChange to set bit 0x1. The order status decides the closure
 * note, the cancel button and the bottom button's text and visibility.
 */
package com.renneren.module.order.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renneren.module.order.BR;

/**
 * Binds the detail of a mall order: status, header message (vm.headerMsg), receiver, goods, amounts,
 * order facts and the bottom actions. onClick goes to the copy, service, cancel and goods views;
 * the bottom button runs vm.execution().
 */
public class ActivityMallOrderDetailBindingImpl extends ActivityMallOrderDetailBinding {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression; each id maps to its slot in the bindings array,
        // 23 to 35, after slots 0 to 22 of the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renneren.module.order.R.id.scroll_view, 23);
        sViewsWithIds.put(com.renneren.module.order.R.id.iv_order_type, 24);
        sViewsWithIds.put(com.renneren.module.order.R.id.iv_address_info, 25);
        sViewsWithIds.put(com.renneren.module.order.R.id.tv_all_goods_price, 26);
        sViewsWithIds.put(com.renneren.module.order.R.id.tv_all_price, 27);
        sViewsWithIds.put(com.renneren.module.order.R.id.sl_order_info, 28);
        sViewsWithIds.put(com.renneren.module.order.R.id.imageView, 29);
        sViewsWithIds.put(com.renneren.module.order.R.id.toolbar, 30);
        sViewsWithIds.put(com.renneren.module.order.R.id.iv_back, 31);
        sViewsWithIds.put(com.renneren.module.order.R.id.tv_title, 32);
        sViewsWithIds.put(com.renneren.module.order.R.id.tv_order_detail_bottom_container, 33);
        sViewsWithIds.put(com.renneren.module.order.R.id.tv_order_income, 34);
        sViewsWithIds.put(com.renneren.module.order.R.id.tv_order_amount_info, 35);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    // Listener of the bottom button; it holds the current vm.
    private OnClickListenerImpl mVmExecutionAndroidViewViewOnClickListener;

    public ActivityMallOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the size of the bindings array: slots 0 to 35, covering the bound views and the
        // id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityMallOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields, matching the single slot 0 used for vm.headerMsg;
        // the casts pass the views in the order the base class constructor takes them.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (com.beltebex.common.widget.ObservableScrollView) bindings[23]
            , (com.lihang.ShadowLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags removes the layout's binding markers from the bound views before the
        // root tag is set.
        this.mboundView0.setTag(null);
        this.tvOrderType.setTag(null);
        this.tvOrderHeaderMsg.setTag(null);
        this.tvOrderClosureDescription.setTag(null);
        this.tvReceiverName.setTag(null);
        this.tvReceiverPhone.setTag(null);
        this.tvReceiverAddress.setTag(null);
        this.clGoods.setTag(null);
        this.ivOrderImg.setTag(null);
        this.tvGoodsTitle.setTag(null);
        this.tvGoodsSku.setTag(null);
        this.tvUnitPrice.setTag(null);
        this.tvOrderCount.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.tvOrderNoCopy.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.tvTrackingNumberCopy.setTag(null);
        this.llCustomerService.setTag(null);
        this.tvCancel.setTag(null);
        this.tvOrderDetailBtn.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings draws every view, even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 alone is enough: every mask tested in executeBindings (0x15,
                // 0x14, 0x12, 0x18) includes it, so all blocks run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not taken.
        boolean variableSet = true;
        if (BR.data == variableId) {
            // The casts throw ClassCastException if a value of the wrong type is passed under a
            // known id.
            setData((com.renneren.module.order.bean.mall.MallOrderDetailBean) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.renneren.module.order.mall.detail.MallOrderDetailViewModel) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.renneren.module.order.bean.mall.MallOrderDetailBean Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 falls only in mask 0x12, so new data redraws the order views but not the
            // header message or the button listener.
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells observers of this binding that the variable changed;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.renneren.module.order.mall.detail.MallOrderDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 falls in masks 0x15 and 0x14, so a new vm rereads headerMsg and rebuilds the
            // bottom button's listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0x8 reaches only the 0x18 block, which sets this one listener on five views:
            // goods, both copy buttons, customer service and cancel.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, for vm.headerMsg; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmHeaderMsg((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmHeaderMsg(androidx.databinding.ObservableField<java.lang.String> VmHeaderMsg, int fieldId) {
        // A set on an ObservableField notifies with BR._all, so that is the id that marks bit 0x1;
        // other ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // true tells the base class to schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes made while binding set new bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals so the whole pass uses one consistent set of values.
        com.renneren.module.order.bean.mall.MallOrderDetailBean data = mData;
        com.renneren.module.order.mall.detail.MallOrderDetailViewModel vm = mVm;
        android.view.View.OnClickListener onClick = mOnClick;

        androidx.databinding.ObservableField<java.lang.String> vmHeaderMsg = null;
        java.lang.String vmHeaderMsgGet = null;
        OnClickListenerImpl vmExecutionListener = null;
        java.lang.String dataStatusName = null;
        int dataStatus = -1;
        java.lang.String closureText = null;
        java.lang.String dataReceiveName = null;
        java.lang.String dataReceiveMobile = null;
        java.lang.String dataReceiveAddress = null;
        java.lang.String dataMainUrl = null;
        java.lang.String dataProductName = null;
        java.lang.String dataSkuName = null;
        java.lang.String unitPriceText = null;
        java.lang.String countText = null;
        java.lang.String freightText = null;
        java.lang.String orderNoText = null;
        java.lang.String createTimeText = null;
        java.lang.String dataPayTime = null;
        java.lang.String dataTrackingNumber = null;
        boolean hasTrackingNumber = false;
        java.lang.String btnText = null;

        // Runs for a new vm (0x4), a headerMsg change (0x1) or invalidateAll (0x10).
        if ((dirtyFlags & 0x15L) != 0) {

                if (vm != null) {
                    // read vm.headerMsg
                    vmHeaderMsg = vm.getHeaderMsg();
                }
                // Called even with null: it moves the observation from the previous vm's headerMsg
                // to the new one, or drops it, so after setVm(null) the old field no longer
                // triggers rebinds.
                updateRegistration(0, vmHeaderMsg);
                if (vmHeaderMsg != null) {
                    // read vm.headerMsg.get()
                    vmHeaderMsgGet = vmHeaderMsg.get();
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {

                // With a null vm the listener stays null and the bottom button loses its listener;
                // otherwise one OnClickListenerImpl is reused and pointed at the current vm.
                if (vm != null) {
                    // read vm::execution
                    vmExecutionListener = (((mVmExecutionAndroidViewViewOnClickListener == null) ? (mVmExecutionAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmExecutionAndroidViewViewOnClickListener).setValue(vm));
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {

                // With null data every text stays null and dataStatus stays -1, which hides the
                // closure note, the cancel button and the bottom button.
                if (data != null) {
                    dataStatus = data.getStatus();
                    dataStatusName = data.getStatusName();
                    dataReceiveName = data.getReceiveName();
                    dataReceiveMobile = data.getReceiveMobile();
                    dataReceiveAddress = data.getReceiveAddress();
                    dataMainUrl = data.getMainUrl();
                    dataProductName = data.getProductName();
                    dataSkuName = data.getSkuName();
                    // read ("¥" + data.salePrice), ("x" + data.quantity), ("¥" + data.freightAmount)
                    unitPriceText = "¥" + data.getSalePrice();
                    countText = "x" + data.getQuantity();
                    // A null freight becomes ¥0.00 instead of the text null; e.g. a freight of
                    // 12.00 shows ¥12.00.
                    freightText = "¥" + (data.getFreightAmount() == null ? "0.00" : data.getFreightAmount());
                    orderNoText = "订单编号：" + data.getOrderNo();
                    createTimeText = "下单时间：" + data.getCreateTime();
                    dataPayTime = data.getPayTime();
                    dataTrackingNumber = data.getTrackingNumber();
                }
                // An unpaid order tells that it closes by itself; a closed one says so.
                closureText = dataStatus == 0 ? "超时未支付的订单将被自动关闭" : dataStatus == 4 ? "订单已关闭" : null;
                // Null and empty both count as no tracking number; this one flag drives the
                // tracking line and its copy button together.
                hasTrackingNumber = dataTrackingNumber != null && dataTrackingNumber.length() > 0;
                // The bottom button follows the status: pay, confirm receipt or buy again.
                btnText = dataStatus == 0 ? "去支付" : (dataStatus == 1 || dataStatus == 2) ? "确认收货" : (dataStatus >= 3 && dataStatus <= 5) ? "再次购买" : null;
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderHeaderMsg, vmHeaderMsgGet);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.tvOrderDetailBtn.setOnClickListener(vmExecutionListener);
        }
        // Runs for a new onClick (0x8) or invalidateAll.
        if ((dirtyFlags & 0x18L) != 0) {

            this.clGoods.setOnClickListener(onClick);
            this.tvOrderNoCopy.setOnClickListener(onClick);
            this.tvTrackingNumberCopy.setOnClickListener(onClick);
            this.llCustomerService.setOnClickListener(onClick);
            this.tvCancel.setOnClickListener(onClick);
        }
        // Runs for new data (0x2) or invalidateAll and writes every view that depends on the
        // order, so one setData redraws the whole order section.
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderType, dataStatusName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderClosureDescription, closureText);
            // Null closure text, as for status 1 or 6, hides the note instead of leaving a blank
            // line.
            this.tvOrderClosureDescription.setVisibility(closureText == null ? android.view.View.GONE : android.view.View.VISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReceiverName, dataReceiveName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReceiverPhone, dataReceiveMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReceiverAddress, dataReceiveAddress);
            com.beltebex.common.binding.adapter.ImageAdaptersKt.loadImage(this.ivOrderImg, dataMainUrl, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null, 4.0f, 0f, 0f, 0f, 0f, (java.lang.Float) null, (java.lang.Integer) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsTitle, dataProductName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsSku, dataSkuName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnitPrice, unitPriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderCount, countText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, freightText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, orderNoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, createTimeText);
            // The label is added only when payTime is not null; an empty payTime gets the bare
            // label, but the next line hides it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, dataPayTime == null ? null : "付款时间：" + dataPayTime);
            // Hidden on null or empty payTime, so an order without a payment time shows no payment
            // line.
            this.mboundView17.setVisibility(dataPayTime == null || dataPayTime.length() == 0 ? android.view.View.GONE : android.view.View.VISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, hasTrackingNumber ? "物流单号：" + dataTrackingNumber : null);
            this.mboundView18.setVisibility(hasTrackingNumber ? android.view.View.VISIBLE : android.view.View.GONE);
            this.tvTrackingNumberCopy.setVisibility(hasTrackingNumber ? android.view.View.VISIBLE : android.view.View.GONE);
            // Only an unpaid order can be cancelled.
            this.tvCancel.setVisibility(dataStatus == 0 ? android.view.View.VISIBLE : android.view.View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderDetailBtn, btnText);
            // A null btnText hides the button: status 6, or -1 when data is null, leaves it
            // hidden, while e.g. status 2 shows 确认收货.
            this.tvOrderDetailBtn.setVisibility(btnText == null ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
    /**
     * Adapts a view-model method to View.OnClickListener; the binding keeps one instance and swaps
     * its target vm through setValue.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.renneren.module.order.mall.detail.MallOrderDetailViewModel value;
        public OnClickListenerImpl setValue(com.renneren.module.order.mall.detail.MallOrderDetailViewModel value) {
            this.value = value;
            // Returning null for a null vm lets the caller pass the result straight to the button,
            // clearing its listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls execution on whichever vm was last passed to setValue.
            this.value.execution();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmHeaderMsg
        flag 1 (0x2L): data
        flag 2 (0x4L): vm
        flag 3 (0x8L): onClick
        flag 4 (0x10L): null
    flag mapping end*/
}
