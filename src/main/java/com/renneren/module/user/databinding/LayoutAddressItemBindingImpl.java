/*
 * Writes an AddressBean into the address-item views through a dirty-flag cycle. The constructor
 * maps the layout into an 8-slot array, keeps the root, name, mobile and default-tag views, and
 * calls invalidateAll. setData stores the bean, sets bit 0x1 and requests a rebind.
 * executeBindings later reads and clears the bits under the object's lock; when either bit is set,
 * it copies the name, mobile and default state into the views. No observable fields are
 * registered, so only setData and invalidateAll lead to an update.
 */
package com.renneren.module.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renneren.module.user.BR;

/**
 * Binds the receiver, phone and default state; the adapter sets the address text.
 */
public class LayoutAddressItemBindingImpl extends LayoutAddressItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expression get fixed slots 5–7 of the bindings array. The
        // constructor reads those same slots back as tvAddressInfo, tvEdit and tvDelete.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renneren.module.user.R.id.tv_address_info, 5);
        sViewsWithIds.put(com.renneren.module.user.R.id.tv_edit, 6);
        sViewsWithIds.put(com.renneren.module.user.R.id.tv_delete, 7);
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

    public LayoutAddressItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array, one slot for each index 0–7 read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutAddressItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match sViewsWithIds: delete is slot 7 and edit is slot 6, so
        // swapping the indexes would wire each button to the other's field. The 0 says no
        // observable fields are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvUnchecked.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // finds this instance.
        setRootTag(root);
        // Marks the whole binding dirty so the first pass fills the views even if setData is never
        // called. With a null bean, the texts are cleared, the default tag is hidden and
        // tvUnchecked shows its not-default label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops a pending 0x1 bit, which loses nothing because executeBindings
                // treats both bits alike.
                mDirtyFlags = 0x2L;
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
        // Only the data variable is accepted; any other id returns false and changes nothing.
        if (BR.data == variableId) {
            setData((com.renneren.module.user.bean.AddressBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.renneren.module.user.bean.AddressBean Data) {
        this.mData = Data;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses to read and clear the bits,
            // so a setData during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset in one locked step; mData is read afterwards, so the pass
        // uses the latest bean even if it changed after the copy.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renneren.module.user.bean.AddressBean data = mData;

        java.lang.String dataReceiveName = null;
        java.lang.String dataReceiveMobile = null;
        boolean isDefault = false;

        // The 0x3 mask covers both the data bit and the invalidate-all bit. For example, after
        // setData alone the flags are 0x1, 0x1 & 0x3 is nonzero, and the bean is read.
        if ((dirtyFlags & 0x3L) != 0) {

                // Only getIsDefault() of exactly 1 counts as default; 0, 2 or any other value
                // counts as not default, and so does a null bean.
                if (data != null) {
                    // read data.receiveName
                    dataReceiveName = data.getReceiveName();
                    // read data.receiveMobile
                    dataReceiveMobile = data.getReceiveMobile();
                    // read data.isDefault == 1
                    isDefault = data.getIsDefault() == 1;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataReceiveName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataReceiveMobile);
            // GONE rather than INVISIBLE, so a hidden default tag takes no space in the row.
            this.mboundView3.setVisibility(isDefault ? android.view.View.VISIBLE : android.view.View.GONE);
            // The default address shows as chosen; the others offer to become the default.
            this.tvUnchecked.setSelected(isDefault);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnchecked, isDefault ? "默认地址" : "设为默认");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
