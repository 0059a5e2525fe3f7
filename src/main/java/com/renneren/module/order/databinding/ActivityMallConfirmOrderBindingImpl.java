/*
 * Concrete binding for the confirm-order screen. Setters and observable callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes those bits under a lock, re-reads
 * only the model values whose bits are set, builds the display strings and writes them to the
 * views. The constructor resolves all 33 views through mapBindings, and its closing invalidateAll
 * forces one full first pass. The remark field is two-way: the inverse listener copies typed text
 * into the view model's remarkStr, and a remarkStr change comes back through onFieldChange as a
 * dirty bit.
 */
package com.renneren.module.order.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renneren.module.order.BR;
import com.renneren.module.order.R;
import com.renneren.module.order.bean.mall.MallConfirmOrderBean;
import com.renneren.module.order.mall.confirmorder.MallConfirmOrderViewModel;
import com.renneren.module.user.bean.AddressBean;
import com.beltebex.common.binding.adapter.ImageAdaptersKt;
import com.beltebex.common.binding.adapter.ViewAdaptersKt;

public class ActivityMallConfirmOrderBindingImpl extends ActivityMallConfirmOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists the views that have ids but no bound expressions, placing them in slots 17 to 32
        // of the bindings array. The views with expressions fill slots 0 to 16 through their
        // layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 17);
        sViewsWithIds.put(R.id.iv_back, 18);
        sViewsWithIds.put(R.id.tv_hint, 19);
        sViewsWithIds.put(R.id.scroll_view, 20);
        sViewsWithIds.put(R.id.iv_location, 21);
        sViewsWithIds.put(R.id.tv_address_info, 22);
        sViewsWithIds.put(R.id.iv_to, 23);
        sViewsWithIds.put(R.id.tv_sku, 24);
        sViewsWithIds.put(R.id.tv_count_title, 25);
        sViewsWithIds.put(R.id.tv_count, 26);
        sViewsWithIds.put(R.id.v_line1, 27);
        sViewsWithIds.put(R.id.tv_delivery_method_title, 28);
        sViewsWithIds.put(R.id.tv_order_invoice, 29);
        sViewsWithIds.put(R.id.tv_total_amount, 30);
        sViewsWithIds.put(R.id.v_bottom, 31);
        sViewsWithIds.put(R.id.tv_total_amount_b, 32);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Has no id in the layout, so it is reached only through bindings slot 13. It shows the goods
     * amount text.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Reached through bindings slot 14. It shows the freight amount text.
     */
    @NonNull
    private final android.widget.TextView mboundView14;
    // listeners
    private androidx.databinding.InverseBindingListener tvOrderMessageandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the remark field's text changes. It reads the current text and writes it into
        // vm.remarkStr. If vm or remarkStr is null, the typed text is dropped and never reaches
        // the model.
        @Override
        public void onChange() {
            // Inverse of vm.remarkStr
            //         is vm.remarkStr.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvOrderMessage);
            // localize variables for thread safety
            // vm.remarkStr != null
            boolean vmRemarkStrJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.remarkStr
            androidx.databinding.ObservableField<java.lang.String> vmRemarkStr = null;
            // vm
            com.renneren.module.order.mall.confirmorder.MallConfirmOrderViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmRemarkStr = vm.getRemarkStr();

                vmRemarkStrJavaLangObjectNull = (vmRemarkStr) != (null);
                if (vmRemarkStrJavaLangObjectNull) {




                    vmRemarkStr.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMallConfirmOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the total slot count: 17 bound views plus 16 id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityMallConfirmOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 holds the data bean, 1 holds vm.goodsAmount and 2 holds
        // vm.remarkStr. They must match the localFieldId cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ScrollView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[29]
            , (com.beltebex.common.widget.XEditText) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[27]
            );
        // Clears the layout tags that mapBindings used to locate the bound views.
        this.clAddressInfo.setTag(null);
        this.ivAdd.setTag(null);
        this.ivSubtract.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.orderTvGoodsImage.setTag(null);
        this.orderTvGoodsTitle.setTag(null);
        this.textView.setTag(null);
        this.tvDefTag.setTag(null);
        this.tvDeliveryMethod.setTag(null);
        this.tvEarn.setTag(null);
        this.tvName.setTag(null);
        this.tvOrderMessage.setTag(null);
        this.tvOrderPay.setTag(null);
        this.tvSelectAddress.setTag(null);
        this.tvSellPrice.setTag(null);
        // Links the root view to this binding, so bind on the same root returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask in executeBindings includes 0x80, so the
                // next pass recomputes everything, including the one-time setup that is guarded by
                // 0x80 alone.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, either after a setter or callback and before
            // executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by BR id and casts without checking, so passing a wrongly typed value throws
        // ClassCastException. Unknown ids return false so the caller knows the variable does not
        // belong to this layout.
        if (BR.vm == variableId) {
            setVm((com.renneren.module.order.mall.confirmorder.MallConfirmOrderViewModel) variable);
        }
        else if (BR.address == variableId) {
            setAddress((com.renneren.module.user.bean.AddressBean) variable);
        }
        else if (BR.data == variableId) {
            setData((com.renneren.module.order.bean.mall.MallConfirmOrderBean) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 belongs to both masks 0x8a and 0x8c. A new view model therefore re-reads goodsAmount
     * and remarkStr and moves both observable registrations to the new model's fields.
     */
    public void setVm(@Nullable com.renneren.module.order.mall.confirmorder.MallConfirmOrderViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setAddress(@Nullable com.renneren.module.user.bean.AddressBean Address) {
        this.mAddress = Address;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.address);
        super.requestRebind();
    }
    public void setData(@Nullable com.renneren.module.order.bean.mall.MallConfirmOrderBean Data) {
        // Moves slot 0's listener from the old bean to the new one, so only the current bean's
        // changes reach onChangeData. Passing null simply unregisters.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true means the change was recorded as a dirty bit and a rebind is needed.
        // Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.renneren.module.order.bean.mall.MallConfirmOrderBean) object, fieldId);
            case 1 :
                return onChangeVmGoodsAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmRemarkStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.renneren.module.order.bean.mall.MallConfirmOrderBean Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.freightAmount) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmGoodsAmount(androidx.databinding.ObservableField<java.lang.String> VmGoodsAmount, int fieldId) {
        // Only whole-object notifications count here. Any other field id is ignored and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRemarkStr(androidx.databinding.ObservableField<java.lang.String> VmRemarkStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the bits and resets them to zero inside one lock, so a setter running during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        MallConfirmOrderViewModel vm = mVm;
        AddressBean address = mAddress;
        MallConfirmOrderBean data = mData;
        View.OnClickListener onClick = mOnClick;
        ObservableField<String> vmGoodsAmount = null;
        String vmGoodsAmountGet = null;
        boolean vmGoodsAmountGetJavaLangObjectNull = false;
        ObservableField<String> vmRemarkStr = null;
        String vmRemarkStrGet = null;
        boolean addressJavaLangObjectNotNull = false;
        boolean addressJavaLangObjectNull = false;
        boolean addressIsDefaultInt1 = false;
        int addressIsDefault = 0;
        String addressReceiveName = null;
        String addressReceiveMobile = null;
        String dataFreightAmount = null;
        boolean dataFreightAmountJavaLangObjectNull = false;
        String dataProductName = null;
        String dataDeliveryWay = null;
        boolean dataDeliveryWayJavaLangObjectNull = false;
        String dataSellPrice = null;
        boolean dataSellPriceJavaLangObjectNull = false;
        String dataSkuImgUrl = null;

        // 0x8e is the union of the goodsAmount mask 0x8a and the remarkStr mask 0x8c.
        if ((dirtyFlags & 0x8eL) != 0) {
            if ((dirtyFlags & 0x8aL) != 0) {
                if (vm != null) {
                    // read vm.goodsAmount
                    vmGoodsAmount = vm.getGoodsAmount();
                }
                // Runs even when vmGoodsAmount is null, which drops the listener left on an
                // earlier view model's field.
                updateRegistration(1, vmGoodsAmount);
                if (vmGoodsAmount != null) {
                    // read vm.goodsAmount.get()
                    vmGoodsAmountGet = vmGoodsAmount.get();
                }
                vmGoodsAmountGetJavaLangObjectNull = (vmGoodsAmountGet) == (null);
                if ((dirtyFlags & 0x8aL) != 0) {
                    if (vmGoodsAmountGetJavaLangObjectNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            if ((dirtyFlags & 0x8cL) != 0) {
                if (vm != null) {
                    // read vm.remarkStr
                    vmRemarkStr = vm.getRemarkStr();
                }
                // Same re-registration as slot 1. A null remarkStr means the remark field gets
                // null text.
                updateRegistration(2, vmRemarkStr);
                if (vmRemarkStr != null) {
                    // read vm.remarkStr.get()
                    vmRemarkStrGet = vmRemarkStr.get();
                }
            }
        }
        // Mask 0x90: the address changed or everything was invalidated.
        if ((dirtyFlags & 0x90L) != 0) {
            addressJavaLangObjectNotNull = (address) != (null);
            addressJavaLangObjectNull = (address) == (null);
            if (address != null) {
                addressReceiveName = address.getReceiveName();
                addressIsDefault = address.getIsDefault();
                addressReceiveMobile = address.getReceiveMobile();
            }
            // read address.isDefault == 1
            addressIsDefaultInt1 = (addressIsDefault) == (1);
        }
        // Example: the bean notifies BR.freightAmount, which sets 0x40. Then 0x40 & 0xc1 is
        // non-zero, so freight is re-read. But 0x40 & 0x81 is 0, so this inner block is skipped.
        if ((dirtyFlags & 0xc1L) != 0) {
            if (data != null) {
                // read data.freightAmount
                dataFreightAmount = data.getFreightAmount();
            }
            dataFreightAmountJavaLangObjectNull = (dataFreightAmount) == (null);
            if ((dirtyFlags & 0xc1L) != 0) {
                if (dataFreightAmountJavaLangObjectNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x81L) != 0) {
                if (data != null) {
                    dataProductName = data.getProductName();
                    dataDeliveryWay = data.getDeliveryWay();
                    dataSellPrice = data.getSellPrice();
                    dataSkuImgUrl = data.getSkuImgUrl();
                }
                dataDeliveryWayJavaLangObjectNull = (dataDeliveryWay) == (null);
                dataSellPriceJavaLangObjectNull = (dataSellPrice) == (null);
                if ((dirtyFlags & 0x81L) != 0) {
                    if (dataDeliveryWayJavaLangObjectNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x81L) != 0) {
                    if (dataSellPriceJavaLangObjectNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
        }

        // batch finished
        // read "¥" + (data.freightAmount == null ? "" : data.freightAmount)
        String freightAmountText = ((dirtyFlags & 0xc1L) != 0) ? ("¥" + (dataFreightAmountJavaLangObjectNull ? "" : dataFreightAmount)) : null;
        String deliveryWayText = null;
        String sellPriceText = null;
        if ((dirtyFlags & 0x81L) != 0) {
            // When the delivery way is null, the Chinese placeholder text is shown instead of
            // leaving the view blank.
            deliveryWayText = dataDeliveryWayJavaLangObjectNull ? "暂无，信息获取中…" : dataDeliveryWay;
            // This format puts a space after the sign, unlike freight and goods amount. For
            // example, "12.50" gives "¥ 12.50" and null gives "¥ ".
            sellPriceText = "¥ " + (dataSellPriceJavaLangObjectNull ? "" : dataSellPrice);
        }
        String goodsAmountText = null;
        if ((dirtyFlags & 0x8aL) != 0) {
            goodsAmountText = "¥" + (vmGoodsAmountGetJavaLangObjectNull ? "" : vmGoodsAmountGet);
        }

        if ((dirtyFlags & 0x90L) != 0) {
            // The address card shows only when an address exists. The select-address control shows
            // only when it does not, so exactly one of the two is visible.
            ViewAdaptersKt.setVisibility(this.clAddressInfo, addressJavaLangObjectNotNull);
            TextViewBindingAdapter.setText(this.textView, addressReceiveMobile);
            ViewAdaptersKt.setVisibility(this.tvDefTag, addressIsDefaultInt1);
            TextViewBindingAdapter.setText(this.tvName, addressReceiveName);
            ViewAdaptersKt.setVisibility(this.tvSelectAddress, addressJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // One listener serves all five clickable views. A null onClick removes the listener
            // from all of them.
            this.clAddressInfo.setOnClickListener(onClick);
            this.ivAdd.setOnClickListener(onClick);
            this.ivSubtract.setOnClickListener(onClick);
            this.tvOrderPay.setOnClickListener(onClick);
            this.tvSelectAddress.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // These adapters run only when 0x80 is set, meaning the constructor pass or a later
            // invalidateAll. Backgrounds, the text watcher and bold styling are set up once, not
            // on every data change.
            com.beltebex.common.binding.adapter.ViewAdaptersKt.viewBackground(this.clAddressInfo, ("4"), (int)0xffffffff, false, (java.lang.Integer)null, 0.0f, 0, 0);
            com.beltebex.common.binding.adapter.ViewAdaptersKt.viewBackground(this.tvDefTag, ("2"), (int)0xffffe7e7, false, (java.lang.Integer)null, 0.0f, 0, 0);
            com.beltebex.common.binding.adapter.ViewAdaptersKt.viewBackground(this.tvEarn, ("15"), (int)0xfffff0f0, false, (java.lang.Integer)null, 0.0f, 0, 0);
            // Installs the inverse listener that sends edits to vm.remarkStr. Because it is
            // guarded by 0x80, replacing the view model does not reinstall it, but the listener
            // reads mVm at the moment of each edit.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvOrderMessage, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvOrderMessageandroidTextAttrChanged);
            com.beltebex.common.binding.adapter.ViewAdaptersKt.setTextMediumBold(this.tvSellPrice, true);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, goodsAmountText);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView14, freightAmountText);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // Loads the SKU image with a corner value of 4. A null URL is passed straight through
            // to the adapter.
            ImageAdaptersKt.loadImage(this.orderTvGoodsImage, dataSkuImgUrl, (Drawable) null, (Drawable) null, 4.0f, 0.0f, 0.0f, 0.0f, 0.0f, (Float) null, (Integer) null);
            TextViewBindingAdapter.setText(this.orderTvGoodsTitle, dataProductName);
            TextViewBindingAdapter.setText(this.tvDeliveryMethod, deliveryWayText);
            TextViewBindingAdapter.setText(this.tvSellPrice, sellPriceText);
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            // Writes the model's remark text into the field. This also runs after the inverse
            // listener sets remarkStr, since that change raises bit 0x4.
            TextViewBindingAdapter.setText(this.tvOrderMessage, vmRemarkStrGet);
        }
    }
}
