/*
 * Keeps four views of the product detail's SKU-and-address row in step with one observable
 * MallGoodsDetailBean: the chosen SKU text, the address, the freight text and the visibility of a
 * note. setData registers the bean as local field 0, so the bean's own property notifications
 * arrive in onFieldChange, which turns each known property id into one dirty bit. executeBindings
 * later takes and clears those bits under the lock and updates only the views whose mask matches.
 * Bit 0x1 (a new bean or all properties) and bit 0x20 (invalidateAll) match every mask.
 */
package com.renneren.module.goods.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renneren.module.goods.BR;

/**
 * Binds the SKU text, the address, the freight and the "cannot ship" note, each redrawn by its own
 * property notification of the detail.
 */
public class LayoutGoodsMallDetailSkuAddressItemBindingImpl extends LayoutGoodsMallDetailSkuAddressItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions get slots 5 to 13, after the five bound views in
        // slots 0 to 4, and are handed to the superclass as named fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renneren.module.goods.R.id.fl_address, 5);
        sViewsWithIds.put(com.renneren.module.goods.R.id.fl_discount_tags, 6);
        sViewsWithIds.put(com.renneren.module.goods.R.id.fl_preferred_service, 7);
        sViewsWithIds.put(com.renneren.module.goods.R.id.fl_sku, 8);
        sViewsWithIds.put(com.renneren.module.goods.R.id.goods_tv_tag, 9);
        sViewsWithIds.put(com.renneren.module.goods.R.id.goods_tv_tag_earn, 10);
        sViewsWithIds.put(com.renneren.module.goods.R.id.iv_preferred_service_tab, 11);
        sViewsWithIds.put(com.renneren.module.goods.R.id.iv_preferred_service_to, 12);
        sViewsWithIds.put(com.renneren.module.goods.R.id.rv_preferred_service, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public LayoutGoodsMallDetailSkuAddressItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 is the slot count for mapBindings and must exceed the highest slot index, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutGoodsMallDetailSkuAddressItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single registration made in
        // setData; the casts must follow the superclass parameter order.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared after mapping, and setRootTag then ties the root to
        // this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules the first pass; although mDirtyFlags starts as all ones, invalidateAll
        // replaces it with 0x20, which still matches every mask in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        boolean variableSet = true;
        // Only BR.data is accepted; any other id returns false, and a value of another type throws
        // ClassCastException.
        if (BR.data == variableId) {
            setData((com.renneren.module.goods.bean.MallGoodsDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.renneren.module.goods.bean.MallGoodsDetailBean Data) {
        // Registering before storing the field moves the property listener from the previous bean
        // to this one; with a null bean, executeBindings writes null texts and shows the note.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only registration, so any other id falls through to false
                // and schedules nothing.
                return onChangeData((com.renneren.module.goods.bean.MallGoodsDetailBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.renneren.module.goods.bean.MallGoodsDetailBean Data, int fieldId) {
        // BR._all arrives when the bean reports every property changed; bit 0x1 belongs to all
        // four masks, so every view is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selectSkuStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.selectAddressStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.currentFreightStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.canShip) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Other property ids of the bean set no bit and return false, so no rebind is requested
        // for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a notification arriving during
            // binding re-marks bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renneren.module.goods.bean.MallGoodsDetailBean data = mData;

        java.lang.String dataSelectSkuStr = null;
        java.lang.CharSequence dataSelectAddressStr = null;
        java.lang.CharSequence dataCurrentFreightStr = null;
        // These defaults apply when data is null: null texts and, through the false value, a
        // visible note.
        boolean dataCanShip = false;
        int canShipVisibility = 0;

        // Mask 0x23 is the SKU bit 0x2 plus the data bit 0x1 and the invalidate bit 0x20; with
        // only 0x2 set, 0x2 & 0x25 is zero, so the address is not reread.
        if ((dirtyFlags & 0x23L) != 0) {

                if (data != null) {
                    // read data.selectSkuStr
                    dataSelectSkuStr = data.getSelectSkuStr();
                }
        }
        if ((dirtyFlags & 0x25L) != 0) {

                if (data != null) {
                    // read data.selectAddressStr
                    dataSelectAddressStr = data.getSelectAddressStr();
                }
        }
        if ((dirtyFlags & 0x29L) != 0) {

                if (data != null) {
                    // read data.currentFreightStr
                    dataCurrentFreightStr = data.getCurrentFreightStr();
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {

                if (data != null) {
                    // read data.canShip
                    dataCanShip = data.isCanShip();
                }
                // The note shows only when the address cannot be shipped to; a missing detail
                // counts as not shippable.
                canShipVisibility = dataCanShip ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Writes reuse the same masks as the reads above, so each view is written only when its
        // value was read in this pass.
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataSelectSkuStr);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataSelectAddressStr);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataCurrentFreightStr);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Only visibility is bound on this view.
            this.mboundView4.setVisibility(canShipVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.selectSkuStr
        flag 2 (0x4L): data.selectAddressStr
        flag 3 (0x8L): data.currentFreightStr
        flag 4 (0x10L): data.canShip
        flag 5 (0x20L): null
    flag mapping end*/
}
