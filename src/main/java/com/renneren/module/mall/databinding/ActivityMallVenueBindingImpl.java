/*
 * Binds the mall venue screen. A venue data object supplies the brand logo, the brand name and the
 * remaining-time text, and a sort type and a sort-click callback are forwarded into an included
 * sort layout. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes those bits, clears them under the instance lock and updates only the
 * views whose bits are set. Field changes on the observed venue object come back through
 * onFieldChange and set bits the same way. The included sort binding shares this binding's
 * lifecycle owner, pending state and invalidation, and it is executed at the end of every pass.
 */
package com.renneren.module.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renneren.module.mall.BR;
import com.renneren.module.mall.R;

public class ActivityMallVenueBindingImpl extends ActivityMallVenueBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The twenty-six slots match the view count passed to mapBindings. The sort layout is
        // included inside slot 1 (the app bar), and its binding lands in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1, 
            new String[] {"layout_goods_mall_sort"},
            new int[] {6},
            new int[] {com.renneren.module.goods.R.layout.layout_goods_mall_sort});
        // Views that have ids but no binding expressions take slots 7 to 25. Slots 0 to 5 hold the
        // views that are tagged for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 7);
        sViewsWithIds.put(R.id.iv_blur_img, 8);
        sViewsWithIds.put(R.id.cl_header, 9);
        sViewsWithIds.put(R.id.tv_venue_introduction, 10);
        sViewsWithIds.put(R.id.iv_arrow_down, 11);
        sViewsWithIds.put(R.id.v_line, 12);
        sViewsWithIds.put(R.id.rv_service, 13);
        sViewsWithIds.put(R.id.v_service, 14);
        sViewsWithIds.put(R.id.iv_service_to, 15);
        sViewsWithIds.put(R.id.group_service, 16);
        sViewsWithIds.put(R.id.iv_venue_basic_info, 17);
        sViewsWithIds.put(R.id.tv_discount_info, 18);
        sViewsWithIds.put(R.id.tb_toolbar, 19);
        sViewsWithIds.put(R.id.toolbar, 20);
        sViewsWithIds.put(R.id.iv_back, 21);
        sViewsWithIds.put(R.id.iv_search, 22);
        sViewsWithIds.put(R.id.tv_search, 23);
        sViewsWithIds.put(R.id.refresh_layout, 24);
        sViewsWithIds.put(R.id.rv_goods, 25);
    }
    /**
     * The bits are 0x1 for data, 0x2 for the included sort layout, 0x4 for sort type, 0x8 for sort
     * click, 0x10 for the data's time-left field and 0x20 for full invalidation. The field starts
     * with every bit set, but the constructor's invalidateAll replaces that with 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityMallVenueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityMallVenueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the venue data and slot 1 for
        // the included sort binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (com.renneren.module.goods.databinding.LayoutGoodsMallSortBinding) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            );
        // This clears the binding tags that mapBindings read to find these views.
        this.appbarLayout.setTag(null);
        this.flSearch.setTag(null);
        this.ivVenueLogo.setTag(null);
        setContainedBinding(this.mallGoodsSort);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvVenueName.setTag(null);
        setRootTag(root);
        // With only 0x20 set, the first pass runs every branch in executeBindings, because each
        // mask there includes 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending bits are replaced by 0x20,
                // which still selects every branch in executeBindings.
                mDirtyFlags = 0x20L;
        }
        // The included layout is invalidated as well, so both refresh in the same pass.
        mallGoodsSort.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first. If there are none, pending work in the included sort
            // layout still counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mallGoodsSort.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false so the caller can tell that the variable does not belong to
        // this layout. A value of the wrong type throws ClassCastException at the cast.
        if (BR.data == variableId) {
            setData((com.renneren.module.mall.bean.MallHomeActivityBean.ActivityVoBean) variable);
        }
        else if (BR.sortType == variableId) {
            setSortType((java.lang.Integer) variable);
        }
        else if (BR.sortClick == variableId) {
            setSortClick((kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.renneren.module.mall.bean.MallHomeActivityBean.ActivityVoBean Data) {
        // Registering slot 0 makes property changes on the new data object arrive in onFieldChange
        // as local field 0. sortType and sortClick are plain values and refresh only when their
        // setters run.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setSortType(@Nullable java.lang.Integer SortType) {
        this.mSortType = SortType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.sortType);
        super.requestRebind();
    }
    public void setSortClick(@Nullable kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit> SortClick) {
        this.mSortClick = SortClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.sortClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner, so both bindings observe against one lifecycle.
        mallGoodsSort.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the venue data and slot 1 is the included sort binding. Any other slot reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.renneren.module.mall.bean.MallHomeActivityBean.ActivityVoBean) object, fieldId);
            case 1 :
                return onChangeMallGoodsSort((com.renneren.module.goods.databinding.LayoutGoodsMallSortBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.renneren.module.mall.bean.MallHomeActivityBean.ActivityVoBean Data, int fieldId) {
        // A whole-object change marks everything derived from data (0x1). A timeLeft change sets
        // only 0x10, which refreshes the time-left text but not the logo or the name. Any other
        // field returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.timeLeft) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMallGoodsSort(com.renneren.module.goods.databinding.LayoutGoodsMallSortBinding MallGoodsSort, int fieldId) {
        // Only whole-binding changes of the sort layout set 0x2. No mask in executeBindings tests
        // 0x2, so this bit only keeps hasPendingBindings true until the next pass, where
        // executeBindingsOn refreshes the included layout.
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
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so setters that run during the pass set
        // fresh bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renneren.module.mall.bean.MallHomeActivityBean.ActivityVoBean data = mData;
        java.lang.Integer sortType = mSortType;
        kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit> sortClick = mSortClick;

        java.lang.String dataGetBrandLogoUrl = null;
        java.lang.String dataGetBrandName = null;
        android.text.SpannableStringBuilder dataGetMallVenueTimeLeftDataGetTimeLeft = null;
        java.lang.String dataGetTimeLeft = null;

        // 0x31 covers data, timeLeft and full invalidation. For example, if only timeLeft changed
        // (0x10), the logo and name reads are skipped, and their null locals are never applied
        // because the branch at the logo and name setters needs 0x21.
        if ((dirtyFlags & 0x31L) != 0) {


            if ((dirtyFlags & 0x21L) != 0) {

                // With null data both strings stay null, which clears the logo and the name. The
                // time-left text also becomes null.
                if (data != null) {
                    // read data.getBrandLogoUrl()
                    dataGetBrandLogoUrl = data.getBrandLogoUrl();
                    // read data.getBrandName()
                    dataGetBrandName = data.getBrandName();
                }
            }


                // read data.getTimeLeft()
                dataGetTimeLeft = (data != null) ? data.getTimeLeft() : null;


                // read data.getMallVenueTimeLeft(data.getTimeLeft())
                dataGetMallVenueTimeLeftDataGetTimeLeft = (data != null) ? data.getMallVenueTimeLeft(dataGetTimeLeft) : null;
        }
        // This runs only on full invalidation, because the search box background uses fixed
        // arguments that depend on no variable.
        if ((dirtyFlags & 0x20L) != 0) {

            com.beltebex.common.binding.adapter.ViewAdaptersKt.viewBackground(this.flSearch, "18", 0xfff5f5f5, false, (java.lang.Integer) null, 0f, 0, 0);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            com.beltebex.common.binding.adapter.ImageAdaptersKt.loadImage(this.ivVenueLogo, dataGetBrandLogoUrl, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null, (java.lang.Float) null, 0f, 0f, 0f, 0f, (java.lang.Float) null, (java.lang.Integer) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVenueName, dataGetBrandName);
        }
        // The sort callback and the sort type are pushed into the included binding only when their
        // own bit or full invalidation is set.
        if ((dirtyFlags & 0x28L) != 0) {

            this.mallGoodsSort.setSortClick(sortClick);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.mallGoodsSort.setSortType(sortType);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataGetMallVenueTimeLeftDataGetTimeLeft);
        }
        // This runs the included layout's pending bindings on every pass, after the values above
        // have been handed to it.
        executeBindingsOn(mallGoodsSort);
    }
}
