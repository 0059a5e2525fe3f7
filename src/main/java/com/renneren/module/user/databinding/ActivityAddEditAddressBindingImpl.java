/*
 * Binds the add and edit address form to an AddEditAddressViewModel through a 6-bit dirty mask.
 * Bits 0 to 3 stand for the name, phone, districtStr and address fields, bit 4 for the vm, and bit
 * 5 for a full refresh. setVm and changes to the observed fields set bits and request a rebind.
 * executeBindings then copies the fields into the views. Text typed into the three edit fields
 * goes back through the inverse listeners into the same fields, which fire a rebind that writes
 * the same text again. TextViewBindingAdapter.setText skips that write when the contents are
 * unchanged, so the loop stops.
 */
package com.renneren.module.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renneren.module.user.BR;

/**
 * Binds the address form two ways: name, phone and detail address follow vm.name, vm.phone and
 * vm.address and write back as the user types; the district text follows vm.districtStr. The save
 * button runs vm.addUserAddress().
 */
public class ActivityAddEditAddressBindingImpl extends ActivityAddEditAddressBinding {

    /**
     * No included binding layouts are used.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the three views with no binding expression are listed here, in slots 6 to 8. The
        // bound views in slots 1 to 5 are found through their binding tags in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renneren.module.user.R.id.toolbar, 6);
        sViewsWithIds.put(com.renneren.module.user.R.id.iv_back, 7);
        sViewsWithIds.put(com.renneren.module.user.R.id.tv_title, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Listener of the save button; it holds the current vm.
    private OnClickListenerImpl mVmAddUserAddressAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // A TextWatcher on etName calls this after each edit. It reads mVm at that moment, so text
        // typed while no vm is set is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of vm.name.get()
            //         is vm.name.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etName);
            com.renneren.module.user.address.AddEditAddressViewModel vm = mVm;
            if (vm != null) {
                // Both the vm and its field are checked for null. A missing one drops the typed
                // text instead of throwing.
                androidx.databinding.ObservableField<java.lang.String> vmName = vm.getName();
                if (vmName != null) {
                    // Setting the field notifies this binding, which marks bit 0x1 and sets etName
                    // again. That echo changes nothing because the text already matches.
                    vmName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.phone.get()
            //         is vm.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // This is the same flow as the name listener, carrying etPhone's text into vm.phone
            // and causing bit 0x2 to be set.
            com.renneren.module.user.address.AddEditAddressViewModel vm = mVm;
            if (vm != null) {
                androidx.databinding.ObservableField<java.lang.String> vmPhone = vm.getPhone();
                if (vmPhone != null) {
                    vmPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etAddressandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.address.get()
            //         is vm.address.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAddress);
            // This is the same flow again, for etAddress into vm.address, which sets bit 0x8.
            com.renneren.module.user.address.AddEditAddressViewModel vm = mVm;
            if (vm != null) {
                androidx.databinding.ObservableField<java.lang.String> vmAddress = vm.getAddress();
                if (vmAddress != null) {
                    vmAddress.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityAddEditAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 slots are the root at 0, five bound views at 1 to 5, and the three mapped ids at 6
        // to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityAddEditAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 4 local fields reserves one registration per observable: 0 for name, 1 for
        // phone, 2 for districtStr and 3 for address. The views go to the parent ordered by field;
        // for example, etAddress comes from slot 4 and tvTitle from slot 8.
        super(bindingComponent, root, 4
            , (com.beltebex.common.widget.XEditText) bindings[4]
            , (com.beltebex.common.widget.XEditText) bindings[1]
            , (com.beltebex.common.widget.XEditText) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags that mapBindings used to locate these views frees each view's tag for
        // other code.
        this.mboundView0.setTag(null);
        this.etName.setTag(null);
        this.etPhone.setTag(null);
        this.tvDistrict.setTag(null);
        this.etAddress.setTag(null);
        this.tvCommit.setTag(null);
        setRootTag(root);
        // Starts the first full bind. Until setVm runs, mVm is null, so the fields are shown empty
        // and no click listener is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is in every mask that executeBindings checks. This one bit therefore
                // reruns every section, including the watcher setup.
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
        // Only BR.vm is accepted; any other id returns false and changes nothing.
        if (BR.vm == variableId) {
            setVm((com.renneren.module.user.address.AddEditAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.renneren.module.user.address.AddEditAddressViewModel Vm) {
        // mVm is assigned before the flag is set, so the rebind that follows reads the new vm.
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 is part of all five masks in executeBindings. Changing the vm therefore
            // rereads every field and rebuilds the click listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the registration slot passed to updateRegistration. That is how a
        // change is tied back to one field without comparing objects.
        switch (localFieldId) {
            case 0 :
                return onChangeVmName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmDistrictStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmName(androidx.databinding.ObservableField<java.lang.String> VmName, int fieldId) {
        // ObservableField reports changes with BR._all, so any other field id is ignored and
        // returns false, meaning no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * This marks bit 0x2 when vm.phone changes.
     */
    private boolean onChangeVmPhone(androidx.databinding.ObservableField<java.lang.String> VmPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * This marks bit 0x4, which only refreshes tvDistrict.
     */
    private boolean onChangeVmDistrictStr(androidx.databinding.ObservableField<java.lang.String> VmDistrictStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * This marks bit 0x8 when vm.address changes.
     */
    private boolean onChangeVmAddress(androidx.databinding.ObservableField<java.lang.String> VmAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock. A change that arrives during the bind
            // sets new bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVm is read once, so every section in this pass uses the same vm.
        com.renneren.module.user.address.AddEditAddressViewModel vm = mVm;

        androidx.databinding.ObservableField<java.lang.String> vmName = null;
        java.lang.String vmNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmPhone = null;
        java.lang.String vmPhoneGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmDistrictStr = null;
        java.lang.String vmDistrictStrGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmAddress = null;
        java.lang.String vmAddressGet = null;
        OnClickListenerImpl vmAddUserAddressListener = null;

        // Mask 0x31 joins the name bit 0x1 with the vm bit 0x10 and the full-refresh bit 0x20. For
        // example, setVm alone gives flags 0x10, and 0x10 AND 0x31 equals 0x10, which is nonzero,
        // so this section runs.
        if ((dirtyFlags & 0x31L) != 0) {

                if (vm != null) {
                    // read vm.name
                    vmName = vm.getName();
                }
                // This moves the slot 0 listener onto the current field and drops the old one.
                // When the vm is null the slot is cleared, and the view is set to null text.
                updateRegistration(0, vmName);
                if (vmName != null) {
                    // read vm.name.get()
                    vmNameGet = vmName.get();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (vm != null) {
                    // read vm.phone
                    vmPhone = vm.getPhone();
                }
                updateRegistration(1, vmPhone);
                if (vmPhone != null) {
                    // read vm.phone.get()
                    vmPhoneGet = vmPhone.get();
                }
        }
        // The districtStr section follows the same steps. Its text only goes one way: tvDistrict
        // gets no watcher.
        if ((dirtyFlags & 0x34L) != 0) {

                if (vm != null) {
                    // read vm.districtStr
                    vmDistrictStr = vm.getDistrictStr();
                }
                updateRegistration(2, vmDistrictStr);
                if (vmDistrictStr != null) {
                    // read vm.districtStr.get()
                    vmDistrictStrGet = vmDistrictStr.get();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                if (vm != null) {
                    // read vm.address
                    vmAddress = vm.getAddress();
                }
                updateRegistration(3, vmAddress);
                if (vmAddress != null) {
                    // read vm.address.get()
                    vmAddressGet = vmAddress.get();
                }
        }
        // Mask 0x30 covers the vm and full-refresh bits only, because the listener depends on
        // nothing but which vm is set.
        if ((dirtyFlags & 0x30L) != 0) {

                if (vm != null) {
                    // read vm::addUserAddress
                    vmAddUserAddressListener = (((mVmAddUserAddressAndroidViewViewOnClickListener == null) ? (mVmAddUserAddressAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmAddUserAddressAndroidViewViewOnClickListener).setValue(vm));
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, vmNameGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, vmPhoneGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // tvDistrict is a TextView with no inverse listener. Its text changes only when
            // vm.districtStr changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDistrict, vmDistrictStrGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAddress, vmAddressGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The listener passed here is null when there is no vm, which clears any earlier click
            // handler.
            this.tvCommit.setOnClickListener(vmAddUserAddressListener);
        }
        // The watchers that write the typed text back are installed once.
        if ((dirtyFlags & 0x20L) != 0) {

            // Only the after-change callback is set, and it is the inverse listener that writes
            // back to vm.name. The three null arguments leave the other TextWatcher stages unused.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAddressandroidTextAttrChanged);
        }
    }
    /**
     * This forwards a click to addUserAddress on the vm it holds.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.renneren.module.user.address.AddEditAddressViewModel value;
        public OnClickListenerImpl setValue(com.renneren.module.user.address.AddEditAddressViewModel value) {
            this.value = value;
            // Returning null for a null vm means an instance is only installed while it holds a
            // vm, so onClick always has one to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.addUserAddress();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmName
        flag 1 (0x2L): vmPhone
        flag 2 (0x4L): vmDistrictStr
        flag 3 (0x8L): vmAddress
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
}
