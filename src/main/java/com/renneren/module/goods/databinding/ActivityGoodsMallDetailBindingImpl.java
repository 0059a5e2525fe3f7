/*
 * Concrete binding for the detail screen. It keeps three tab groups in step with vm.selectedIndex
 * and wires their clicks to vm.scrollTo. It also hands the shared onClick listener to the buy,
 * customer-service, to-main and share views. Setters and the observed field only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes a snapshot of the flags and
 * updates only the views whose bits are set: 0x1 selectedIndex changed, 0x2 vm replaced, 0x4
 * onClick replaced, 0x8 full refresh. Tab clicks come back through _internalCallbackOnClick with a
 * source id from 1 to 3.
 */
package com.renneren.module.goods.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renneren.module.goods.BR;
import com.renneren.module.goods.R;

public class ActivityGoodsMallDetailBindingImpl extends ActivityGoodsMallDetailBinding implements com.renneren.module.goods.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // sViewsWithIds gives the bindings slot, from 15 to 19, for views that have an id but no
        // binding expression, so mapBindings can place them by id. The layout has no included
        // layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gd_rv, 15);
        sViewsWithIds.put(R.id.tv_hint, 16);
        sViewsWithIds.put(R.id.bottom_view, 17);
        sViewsWithIds.put(R.id.toolbar_tab, 18);
        sViewsWithIds.put(R.id.toolbar, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView10;
    /**
     * The views come in three tab groups, each a FrameLayout, a TextView and an ImageView: 4/5/6,
     * 7/8/9 and 10/11/12. The frame takes the click, the text shows the selected style and the
     * image is shown only for the selected tab.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.FrameLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each listener carries a source id: mCallback4 has 1, mCallback5 has 2 and mCallback6 has 3.
     * On a click it calls _internalCallbackOnClick with that id.
     */
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;

    public ActivityGoodsMallDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 20 slots. Tagged views go to their
        // own index, and id-only views go to the slots in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityGoodsMallDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, which is only vm.selectedIndex, registered as
        // local field 0. The slot indices must match the mapping used by mapBindings, or the casts
        // fail.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[16]
            );
        // These views carried the tags that mapBindings used to find them, and the tags are
        // cleared once the views are captured.
        this.clRoom.setTag(null);
        this.gdBtnBuy.setTag(null);
        this.gdLlCustomerService.setTag(null);
        this.gdLlToMain.setTag(null);
        this.ivBack.setTag(null);
        this.ivShare.setTag(null);
        this.mboundView10 = (android.widget.FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.renneren.module.goods.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.renneren.module.goods.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.renneren.module.goods.generated.callback.OnClickListener(this, 2);
        // Marks a full refresh so that the first executeBindings sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x8 alone passes every mask test in executeBindings, so any
                // partial flags are folded into it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was ignored.
        if (BR.vm == variableId) {
            setVm((com.renneren.module.goods.mall.detail.MallGoodsDetailViewModel) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.renneren.module.goods.mall.detail.MallGoodsDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 makes executeBindings read vm.selectedIndex again and re-register the
            // observer on the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0x4 re-applies the click listener only, and leaves the tab styling alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the ObservableField registered by updateRegistration(0, ...) in
        // executeBindings. No other local field exists.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSelectedIndex((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSelectedIndex(androidx.databinding.ObservableField<java.lang.Integer> VmSelectedIndex, int fieldId) {
        // ObservableField.set reports with BR._all, so only that id marks the selection dirty.
        // Returning true lets the framework schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter running during the bind
        // leaves new bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renneren.module.goods.mall.detail.MallGoodsDetailViewModel vm = mVm;
        int selectedIndexOneTextColor = 0;
        int selectedIndexZeroTextColor = 0;
        boolean isSelectedIndexTwo = false;
        androidx.databinding.ObservableField<java.lang.Integer> vmSelectedIndex = null;
        java.lang.Integer vmSelectedIndexGet = null;
        int vmSelectedIndexValue = 0;
        boolean isSelectedIndexOne = false;
        boolean isSelectedIndexZero = false;
        android.view.View.OnClickListener onClick = mOnClick;
        int selectedIndexTwoTextColor = 0;

        // 0xb is 0x1, 0x2 and 0x8 together: a selection change, a new view model or a full
        // refresh.
        if ((dirtyFlags & 0xbL) != 0) {

                // read vm.selectedIndex
                vmSelectedIndex = (vm != null) ? vm.getSelectedIndex() : null;
                // This swaps the observer to the current field, or drops it when the field is
                // null, so changes on a replaced view model no longer cause rebinds.
                updateRegistration(0, vmSelectedIndex);

                // When the view model or its field is null, the value stays null and safeUnbox
                // gives 0, so the first tab is styled as selected. A value outside 0 to 2 leaves
                // all three unselected.
                if (vmSelectedIndex != null) {
                    // read vm.selectedIndex.get()
                    vmSelectedIndexGet = vmSelectedIndex.get();
                }

                // read safeUnbox(vm.selectedIndex.get())
                vmSelectedIndexValue = androidx.databinding.ViewDataBinding.safeUnbox(vmSelectedIndexGet);
            // read (safeUnbox(vm.selectedIndex.get()) == 1)
            isSelectedIndexOne = (vmSelectedIndexValue) == (1);
            // read (safeUnbox(vm.selectedIndex.get()) == 0)
            isSelectedIndexZero = (vmSelectedIndexValue) == (0);
            // read (safeUnbox(vm.selectedIndex.get()) == 2)
            isSelectedIndexTwo = (vmSelectedIndexValue) == (2);
            // These bits are set only in the local copy of the flags, one for each side of each
            // comparison.
            if((dirtyFlags & 0xbL) != 0) {
                if(isSelectedIndexOne) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(isSelectedIndexZero) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(isSelectedIndexTwo) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read ((safeUnbox(vm.selectedIndex.get()) == 1)) ? 0xff222222 : 0xff666666
                selectedIndexOneTextColor = ((isSelectedIndexOne) ? (-14540254) : (-10066330));
                // read ((safeUnbox(vm.selectedIndex.get()) == 0)) ? 0xff222222 : 0xff666666
                selectedIndexZeroTextColor = ((isSelectedIndexZero) ? (-14540254) : (-10066330));
                // read ((safeUnbox(vm.selectedIndex.get()) == 2)) ? 0xff222222 : 0xff666666
                selectedIndexTwoTextColor = ((isSelectedIndexTwo) ? (-14540254) : (-10066330));
        }
        // 0xc is 0x4 or 0x8. One listener serves all four views and must tell them apart by the
        // view it receives. A null listener removes their click handling.
        if ((dirtyFlags & 0xcL) != 0) {

            this.gdBtnBuy.setOnClickListener(onClick);
            this.gdLlCustomerService.setOnClickListener(onClick);
            this.gdLlToMain.setOnClickListener(onClick);
            this.ivShare.setOnClickListener(onClick);
        }
        // Only on a full refresh: the fixed background and icon tint for back and share, and the
        // tab listeners, which never change. ivBack gets no click listener from this binding.
        if ((dirtyFlags & 0x8L) != 0) {

            com.beltebex.common.binding.adapter.ViewAdaptersKt.viewBackground(this.ivBack, "15", androidx.databinding.ViewDataBinding.getColorFromResource(this.ivBack, R.color.black80), false, (java.lang.Integer) null, (float) 0.0, 0, 0);
            com.beltebex.common.binding.adapter.ImageAdaptersKt.svgAndColor(this.ivBack, androidx.databinding.ViewDataBinding.getColorFromResource(this.ivBack, R.color.white), (android.graphics.drawable.Drawable) null);
            com.beltebex.common.binding.adapter.ViewAdaptersKt.viewBackground(this.ivShare, "15", androidx.databinding.ViewDataBinding.getColorFromResource(this.ivShare, R.color.black80), false, (java.lang.Integer) null, (float) 0.0, 0, 0);
            com.beltebex.common.binding.adapter.ImageAdaptersKt.svgAndColor(this.ivShare, androidx.databinding.ViewDataBinding.getColorFromResource(this.ivShare, R.color.white), (android.graphics.drawable.Drawable) null);
            this.mboundView10.setOnClickListener(mCallback6);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView7.setOnClickListener(mCallback5);
        }
        // Example: selectedIndex 1 gives a bold mboundView8 in the first color and a visible
        // mboundView9. Tabs 0 and 2 get regular text in the second color and hidden indicators.
        if ((dirtyFlags & 0xbL) != 0) {

            com.beltebex.common.binding.adapter.ViewAdaptersKt.setTextMediumBold(this.mboundView11, isSelectedIndexTwo);
            this.mboundView11.setTextColor(selectedIndexTwoTextColor);
            com.beltebex.common.binding.adapter.ViewAdaptersKt.setVisibility(this.mboundView12, isSelectedIndexTwo);
            com.beltebex.common.binding.adapter.ViewAdaptersKt.setTextMediumBold(this.mboundView5, isSelectedIndexZero);
            this.mboundView5.setTextColor(selectedIndexZeroTextColor);
            com.beltebex.common.binding.adapter.ViewAdaptersKt.setVisibility(this.mboundView6, isSelectedIndexZero);
            com.beltebex.common.binding.adapter.ViewAdaptersKt.setTextMediumBold(this.mboundView8, isSelectedIndexOne);
            this.mboundView8.setTextColor(selectedIndexOneTextColor);
            com.beltebex.common.binding.adapter.ViewAdaptersKt.setVisibility(this.mboundView9, isSelectedIndexOne);
        }
    }
    /**
     * mVm is read once, so the whole click uses one view model. When it is null the click does
     * nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.renneren.module.goods.mall.detail.MallGoodsDetailViewModel vm = mVm;



        // Source id n scrolls to index n minus 1: frame 4 goes to 0, frame 7 to 1 and frame 10 to
        // 2, which are the same indices that executeBindings compares for styling.
        switch(sourceId) {
            case 3: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    // vm.scrollTo(2)
                    vm.scrollTo(2);
                }
                break;
            }
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    // vm.scrollTo(0)
                    vm.scrollTo(0);
                }
                break;
            }
            case 2: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    // vm.scrollTo(1)
                    vm.scrollTo(1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
