/*
 * Concrete binding for the mall search screen that keeps a bit mask of what changed and applies it
 * to the views in executeBindings. Setters and observed-field changes only set bits and request a
 * rebind. The next pass reads and clears the mask and runs just the view updates whose bits are
 * set. Text flows both ways: vm.word fills the input, and edits go back into vm.word through the
 * inverse listener. Tapping tvSearch calls vm.search through the click callback, and sortType and
 * sortClick are forwarded into the included sort layout's binding, which is executed last.
 */
package com.renneren.module.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renneren.module.mall.BR;

public class ActivityMallSearchBindingImpl extends ActivityMallSearchBinding implements com.renneren.module.mall.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots, matching the count given to mapBindings; the sort layout is included under
        // the root (index 0) and stored at slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_goods_mall_sort"},
            new int[] {4},
            new int[] { com.renneren.module.goods.R.layout.layout_goods_mall_sort});
        // Views that carry an id but no expression get slots 5 to 8, and the private constructor
        // casts those same slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renneren.module.mall.R.id.toolbar, 5);
        sViewsWithIds.put(com.renneren.module.mall.R.id.iv_back, 6);
        sViewsWithIds.put(com.renneren.module.mall.R.id.refresh_layout, 7);
        sViewsWithIds.put(com.renneren.module.mall.R.id.rv_mall_search, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.word.get()
            //         is vm.word.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // vm.word
            androidx.databinding.ObservableField<java.lang.String> vmWord = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.word != null
            boolean vmWordJavaLangObjectNull = false;
            // vm
            com.renneren.module.mall.search.MallSearchViewModel vm = mVm;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmWord = vm.getWord();

                vmWordJavaLangObjectNull = (vmWord) != (null);
                if (vmWordJavaLangObjectNull) {

                    vmWord.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Every bit starts set, but the constructor's invalidateAll replaces this with the initial bit
     * alone.
     */
    private long mDirtyFlags = -1L;

    public ActivityMallSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a nine-element array indexed as in the
        // static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMallSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: id 0 is vm.word and id 1 is the included sort binding,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.beltebex.common.widget.XEditText) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (com.renneren.module.goods.databinding.LayoutGoodsMallSortBinding) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags that mapBindings used to find the bound views stops them being matched
        // again.
        this.etInput.setTag(null);
        // Registers the included binding as a child, so its changes reach onChangeMallGoodsSort.
        setContainedBinding(this.mallGoodsSort);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvSearch.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.renneren.module.mall.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the initial bit, and every mask in executeBindings includes it, so the
                // next pass runs all sections (for example 0x20 & 0x29 = 0x20, which is not zero).
                mDirtyFlags = 0x20L;
        }
        // The included layout must also rebind in full, or its views would keep stale values.
        mallGoodsSort.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts, because executeBindings runs it through
        // executeBindingsOn.
        if (mallGoodsSort.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type for a known id fails at the cast.
        if (BR.sortType == variableId) {
            setSortType((java.lang.Integer) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.renneren.module.mall.search.MallSearchViewModel) variable);
        }
        else if (BR.sortClick == variableId) {
            setSortClick((kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSortType(@Nullable java.lang.Integer SortType) {
        // Each setter stores the value, sets its bit under the lock, notifies observers of this
        // binding and schedules executeBindings; the views do not change until that pass runs.
        this.mSortType = SortType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.sortType);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.renneren.module.mall.search.MallSearchViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setSortClick(@Nullable kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit> SortClick) {
        this.mSortClick = SortClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.sortClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mallGoodsSort.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmWord((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMallGoodsSort((com.renneren.module.goods.databinding.LayoutGoodsMallSortBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all), which is what ObservableField.set reports, marks the
     * word as dirty; any other id returns false and schedules nothing.
     */
    private boolean onChangeVmWord(androidx.databinding.ObservableField<java.lang.String> VmWord, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMallGoodsSort(com.renneren.module.goods.databinding.LayoutGoodsMallSortBinding MallGoodsSort, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the mask together under the lock means bits set while the views
        // update are kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer sortType = mSortType;
        com.renneren.module.mall.search.MallSearchViewModel vm = mVm;
        kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit> sortClick = mSortClick;
        androidx.databinding.ObservableField<java.lang.String> vmWord = null;
        java.lang.String vmWordGet = null;

        // 0x29 means vm.word changed, vm was replaced, or this is the initial pass (0x1 | 0x8 |
        // 0x20).
        if ((dirtyFlags & 0x29L) != 0) {
            if (vm != null) {
                // read vm.word
                vmWord = vm.getWord();
            }
            // Moves observation to the current word field, or drops it when vm or word is null, so
            // a replaced vm stops driving the input.
            updateRegistration(0, vmWord);
            if (vmWord != null) {
                // read vm.word.get()
                vmWordGet = vmWord.get();
            }
        }
        if (((dirtyFlags & 0x29L) != 0)) {

            // A null word sets empty text. TextViewBindingAdapter.setText skips the call when the
            // text is unchanged, which stops the inverse listener's write-back from looping.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, vmWordGet);
        }
        // These run only on the initial bit, so the watcher, background and click listener are
        // installed once per invalidateAll.
        if (((dirtyFlags & 0x20L) != 0)) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
            // The literal arguments are passed through to viewBackground exactly as written.
            com.beltebex.common.binding.adapter.ViewAdaptersKt.viewBackground(this.mboundView1, "18", -723724, false, (java.lang.Integer) null, 0f, 0, 0);
            this.tvSearch.setOnClickListener(mCallback1);
        }
        // 0x30 is the sortClick bit or the initial bit.
        if ((dirtyFlags & 0x30L) != 0) {

            this.mallGoodsSort.setSortClick(sortClick);
        }
        // 0x24 is the sortType bit or the initial bit.
        if ((dirtyFlags & 0x24L) != 0) {

            this.mallGoodsSort.setSortType(sortType);
        }
        // Runs after both values have been set, so the included layout applies them in this same
        // pass.
        executeBindingsOn(mallGoodsSort);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.renneren.module.mall.search.MallSearchViewModel vm = mVm;

        // If vm is null, the tap does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {

            vm.search();
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.word
        flag 1 (0x2L): mallGoodsSort
        flag 2 (0x4L): sortType
        flag 3 (0x8L): vm
        flag 4 (0x10L): sortClick
        flag 5 (0x20L): null
    flag mapping end*/
}
