/*
 * Drives the mall sort bar from three inputs: sortType picks which of three tabs is bold and which
 * of three indicator images is visible, and sets the image and rotation of ivMallSort; listType
 * picks the drawable of ivMallAdapterSwitch; sortClick receives the sort value that a tab click
 * asks for. Setters and invalidateAll record bits in mDirtyFlags and request a rebind, and
 * executeBindings later consumes the bits, adds extra per-branch bits and updates only the
 * affected views. Tab clicks go through three OnClickListener objects that call back into
 * _internalCallbackOnClick with ids 1 to 3, which reads mSortClick at click time.
 */
package com.renneren.module.goods.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.renneren.module.goods.BR;
import com.renneren.module.goods.R;
import com.beltebex.common.binding.adapter.ViewAdaptersKt;

public class LayoutGoodsMallSortBindingImpl extends LayoutGoodsMallSortBinding implements com.renneren.module.goods.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view here is found through binding tags; none is looked up by id only.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    public LayoutGoodsMallSortBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: root at 0, tabs at 1, 3 and 6, indicator images at 2, 4 and 7, ivMallSort at
        // 5 and ivMallAdapterSwitch at 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutGoodsMallSortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.ivMallAdapterSwitch.setTag(null);
        this.ivMallSort.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvTab1.setTag(null);
        this.tvTab2.setTag(null);
        this.tvTab3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.renneren.module.goods.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.renneren.module.goods.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.renneren.module.goods.generated.callback.OnClickListener(this, 1);
        // Must come after the listeners are built, since the 0x8 bit it sets is what makes the
        // first bind attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes both the 0x9 and 0xa tests, so a full refresh rebinds every sortType
                // and listType view as well as the click listeners.
                mDirtyFlags = 0x8L;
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
        // An id that matches none of the three variables returns false so the caller knows it was
        // not taken.
        boolean variableSet = true;
        if (BR.sortType == variableId) {
            setSortType((java.lang.Integer) variable);
        }
        else if (BR.listType == variableId) {
            setListType((java.lang.Integer) variable);
        }
        else if (BR.sortClick == variableId) {
            setSortClick((kotlin.jvm.functions.Function1<java.lang.Integer,kotlin.Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSortType(@Nullable java.lang.Integer SortType) {
        this.mSortType = SortType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sortType);
        super.requestRebind();
    }
    @Override
    public void setListType(@Nullable java.lang.Integer ListType) {
        this.mListType = ListType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listType);
        super.requestRebind();
    }
    @Override
    public void setSortClick(@Nullable kotlin.jvm.functions.Function1<java.lang.Integer,kotlin.Unit> SortClick) {
        this.mSortClick = SortClick;
        synchronized(this) {
            // No check in executeBindings tests 0x4: the click handlers read mSortClick when a tab
            // is clicked, so a new callback takes effect without updating any view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.sortClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the bits in one locked step keeps a setter that runs during
            // this pass from being lost; its bit waits for the next pass.
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so the whole pass works on one set of values.
        java.lang.Integer sortType = mSortType;
        java.lang.Integer listType = mListType;
        kotlin.jvm.functions.Function1<java.lang.Integer,kotlin.Unit> sortClick = mSortClick;

        int androidxDatabindingViewDataBindingSafeUnboxSortType = 0;
        float ivMallSortAndroidSdkVersion11CastActivitySortTypeInt180F = 0;
        boolean activitySortTypeInt0 = false;
        boolean activitySortTypeInt1 = false;
        boolean activitySortTypeInt2 = false;
        boolean activitySortTypeInt2Tab = false;
        boolean activitySortTypeInt3 = false;
        android.graphics.drawable.Drawable ivMallSortAndroidxAppcompatContentResResourcesGetDrawableIvMallSortContextGoodsIcMallSortDownIvMallSortContextGoodsIcMallSortDef = null;
        int androidxDatabindingViewDataBindingSafeUnboxListType = 0;
        boolean listTypeBooleanTrue = false;
        android.graphics.drawable.Drawable ivMallAdapterSwitchAndroidxAppcompatContentResResourcesGetDrawableIvMallAdapterSwitchContextGoodsIcMallAdapterSwitchIvMallAdapterSwitchContextGoodsIcMallAdapterSwitchGrid = null;
        boolean activitySortTypeInt1ActivitySortTypeInt2 = false;
        boolean activitySortTypeInt1ActivitySortTypeInt2Tab = false;

        if ((dirtyFlags & 0x9L) != 0) {


            // A null sortType leaves the unboxed value at 0, so it is shown like sort type 0: tab
            // 1 bold and its indicator visible.
            if (sortType != null) {
                // read safeUnbox(sortType)
                androidxDatabindingViewDataBindingSafeUnboxSortType = androidx.databinding.ViewDataBinding.safeUnbox(sortType);
            }


            activitySortTypeInt0 = androidxDatabindingViewDataBindingSafeUnboxSortType == 0;
            activitySortTypeInt3 = 3 == androidxDatabindingViewDataBindingSafeUnboxSortType;
            activitySortTypeInt1 = androidxDatabindingViewDataBindingSafeUnboxSortType == 1;
        // The extra bits decide whether the sortType == 2 checks further down run: when sortType
        // is 1 they are skipped because the ternaries already yield true; otherwise 0x400 and
        // 0x1000 turn them on.
        if((dirtyFlags & 0x9L) != 0) {
            if(activitySortTypeInt1) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
            }
        }
        if((dirtyFlags & 0x9L) != 0) {
            if(activitySortTypeInt1) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
                // read (safeUnbox(sortType) == 1) ? 180 : 0
                ivMallSortAndroidSdkVersion11CastActivitySortTypeInt180F = ((activitySortTypeInt1) ? (180) : (0));
        }

        // Only a listType change or a full refresh reaches this block, so a sortType change leaves
        // the switch drawable alone.
        if ((dirtyFlags & 0xaL) != 0) {

                // read safeUnbox(listType)
                androidxDatabindingViewDataBindingSafeUnboxListType = androidx.databinding.ViewDataBinding.safeUnbox(listType);
                // read (safeUnbox(listType)) == (0)
                listTypeBooleanTrue = ((androidxDatabindingViewDataBindingSafeUnboxListType) == (0));
        if((dirtyFlags & 0xaL) != 0) {
            if(listTypeBooleanTrue) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }

                // read ((safeUnbox(listType)) == (0)) ? @drawable/goods_ic_mall_adapter_switch : @drawable/goods_ic_mall_adapter_switch_grid
                ivMallAdapterSwitchAndroidxAppcompatContentResResourcesGetDrawableIvMallAdapterSwitchContextGoodsIcMallAdapterSwitchIvMallAdapterSwitchContextGoodsIcMallAdapterSwitchGrid = ((listTypeBooleanTrue) ? (AppCompatResources.getDrawable(ivMallAdapterSwitch.getContext(), R.drawable.goods_ic_mall_adapter_switch)) : (AppCompatResources.getDrawable(ivMallAdapterSwitch.getContext(), R.drawable.goods_ic_mall_adapter_switch_grid)));
        }

        // Reached only when sortType is not 1, because only that branch set 0x400 and 0x1000.
        if ((dirtyFlags & 0x400L) != 0) {
                // read safeUnbox(sortType) == 2
                activitySortTypeInt2 = androidxDatabindingViewDataBindingSafeUnboxSortType == 2;
        }
        if ((dirtyFlags & 0x1000L) != 0) {
                // read 2 == safeUnbox(sortType)
                activitySortTypeInt2Tab = 2 == androidxDatabindingViewDataBindingSafeUnboxSortType;
        }

        // Example: sortType 2 sets 0x400 and 0x1000, both == 2 checks are true, so ivMallSort
        // shows goods_ic_mall_sort_down unrotated and tab 2 is bold; sortType 1 short-circuits to
        // true and the icon is also rotated 180; sortType 0 or 3 gives false and
        // goods_ic_mall_sort_def.
        if ((dirtyFlags & 0x9L) != 0) {

                // read (safeUnbox(sortType) == 1) ? true : (safeUnbox(sortType) == 2)
                activitySortTypeInt1ActivitySortTypeInt2 = ((activitySortTypeInt1) ? (true) : (activitySortTypeInt2));
                activitySortTypeInt1ActivitySortTypeInt2Tab = ((activitySortTypeInt1) ? (true) : (activitySortTypeInt2Tab));
        if((dirtyFlags & 0x9L) != 0) {
            if(activitySortTypeInt1ActivitySortTypeInt2) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

                // read (safeUnbox(sortType) == 1 || safeUnbox(sortType) == 2) ? @drawable/goods_ic_mall_sort_down : @drawable/goods_ic_mall_sort_def
                ivMallSortAndroidxAppcompatContentResResourcesGetDrawableIvMallSortContextGoodsIcMallSortDownIvMallSortContextGoodsIcMallSortDef = ((activitySortTypeInt1ActivitySortTypeInt2) ? (AppCompatResources.getDrawable(ivMallSort.getContext(), R.drawable.goods_ic_mall_sort_down)) : (AppCompatResources.getDrawable(ivMallSort.getContext(), R.drawable.goods_ic_mall_sort_def)));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivMallAdapterSwitch, ivMallAdapterSwitchAndroidxAppcompatContentResResourcesGetDrawableIvMallAdapterSwitchContextGoodsIcMallAdapterSwitchIvMallAdapterSwitchContextGoodsIcMallAdapterSwitchGrid);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // setRotation is applied only when getBuildSdkInt() reports 11 or higher; the drawable
            // and the tab updates below run on any level.
            if(getBuildSdkInt() >= 11) {
                this.ivMallSort.setRotation(ivMallSortAndroidSdkVersion11CastActivitySortTypeInt180F);
            }
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivMallSort, ivMallSortAndroidxAppcompatContentResResourcesGetDrawableIvMallSortContextGoodsIcMallSortDownIvMallSortContextGoodsIcMallSortDef);
            // Exactly one tab gets true for both its indicator and its bold text when sortType is
            // 0 to 3, with 1 and 2 both mapping to tab 2; any other value passes false to all six
            // calls.
            ViewAdaptersKt.setVisibility(this.mboundView2, activitySortTypeInt0);
            ViewAdaptersKt.setVisibility(this.mboundView4, activitySortTypeInt1ActivitySortTypeInt2Tab);
            ViewAdaptersKt.setVisibility(this.mboundView7, activitySortTypeInt3);
            ViewAdaptersKt.setTextMediumBold(this.tvTab1, activitySortTypeInt0);
            ViewAdaptersKt.setTextMediumBold(this.tvTab2, activitySortTypeInt1ActivitySortTypeInt2Tab);
            ViewAdaptersKt.setTextMediumBold(this.tvTab3, activitySortTypeInt3);
        }
        // Listeners are attached only on a full refresh; they never need reattaching because they
        // look up mSortClick when clicked.
        if ((dirtyFlags & 0x8L) != 0) {

            this.tvTab1.setOnClickListener(mCallback1);
            this.tvTab2.setOnClickListener(mCallback2);
            this.tvTab3.setOnClickListener(mCallback3);
        }
    }
    /**
     * Maps a click to the sort value handed to sortClick: tab 1 asks for 0, tab 3 for 3, and tab 2
     * toggles, asking for 2 only when the current sortType is 1 and for 1 otherwise. Example:
     * sortType null, 0, 2 or 3 makes a tab 2 click ask for 1; sortType 1 makes it ask for 2. With
     * no sortClick set a click does nothing, and the binding never changes sortType itself, so the
     * bar changes only when a new sortType is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // sortClick
                kotlin.jvm.functions.Function1<java.lang.Integer,kotlin.Unit> sortClick = mSortClick;
                java.lang.Boolean sortClickNotNull = null;
                // sortClick != null
                sortClickNotNull = ((sortClick) != (null));
                if (sortClickNotNull) {

                    sortClick.invoke(0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // sortType
                java.lang.Integer sortType = mSortType;
                // sortClick
                kotlin.jvm.functions.Function1<java.lang.Integer,kotlin.Unit> sortClick = mSortClick;
                java.lang.Boolean sortClickNotNull = null;
                java.lang.Boolean sortTypeIntegerEqualsInt11 = null;
                // sortClick != null
                sortClickNotNull = ((sortClick) != (null));
                if (sortClickNotNull) {
                    // sortType == 1
                    sortTypeIntegerEqualsInt11 = androidx.databinding.ViewDataBinding.safeUnbox(sortType) == 1;

                    if (sortTypeIntegerEqualsInt11) {

                        sortClick.invoke(2);
                    }
                    else {

                        sortClick.invoke(1);
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // sortClick
                kotlin.jvm.functions.Function1<java.lang.Integer,kotlin.Unit> sortClick = mSortClick;
                java.lang.Boolean sortClickNotNull = null;
                // sortClick != null
                sortClickNotNull = ((sortClick) != (null));
                if (sortClickNotNull) {

                    sortClick.invoke(3);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sortType
        flag 1 (0x2L): listType
        flag 2 (0x4L): sortClick
        flag 3 (0x8L): null
        flag 4 (0x10L): (sortType == 1 || sortType == 2) for ivMallSort drawable is false
        flag 5 (0x20L): (sortType == 1 || sortType == 2) for ivMallSort drawable is true
        flag 6 (0x40L): sortType == 1 is false
        flag 7 (0x80L): sortType == 1 is true
        flag 8 (0x100L): listType == 0 is false
        flag 9 (0x200L): listType == 0 is true
        flag 10 (0x400L): sortType == 1 is false, ivMallSort drawable checks sortType == 2
        flag 11 (0x800L): sortType == 1 is true
        flag 12 (0x1000L): sortType == 1 is false, tab 2 checks sortType == 2
        flag 13 (0x2000L): sortType == 1 is true
    flag mapping end*/
}
