/*
 * Fills a staggered-grid goods cell from a MallGoodsListBean: the image view gets the url of the
 * first mainUrl entry, and the cell and both tag views get fixed backgrounds. setData stores the
 * bean, sets the data flag and schedules a rebind. executeBindings later takes a copy of the flags
 * and clears them under the lock, then applies only the steps those flags ask for.
 */
package com.renneren.module.goods.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renneren.module.goods.BR;
import com.renneren.module.goods.R;
import com.beltebex.common.binding.adapter.ImageAdaptersKt;
import com.beltebex.common.binding.adapter.ViewAdaptersKt;

/**
 * Binds one MallGoodsListBean into a staggered-grid cell. Bit 0x1 marks a changed data value. Bit 0x2
 * marks the first pass, which also applies the fixed backgrounds.
 */
public class LayoutGoodsMallStaggeredGridItemBindingImpl extends LayoutGoodsMallStaggeredGridItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots in the bindings array:
        // the title goes to slot 4 and the price to slot 5, as the private constructor's casts
        // expect.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_goods_title, 4);
        sViewsWithIds.put(R.id.tv_mall_list_price, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutGoodsMallStaggeredGridItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into an array of 6 slots, 0 to 5, one for each
        // mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutGoodsMallStaggeredGridItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order 1, 3, 2, 4, 5 matches the base constructor's image, earn tag, tag, title and
        // price parameters. A local field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Tags used to find the bound views are cleared once the views are mapped; setRootTag
        // links the root view to this binding.
        this.ivGoodsImg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGoodsEarnTag.setTag(null);
        this.tvGoodsTag.setTag(null);
        setRootTag(root);
        // Sets the first-pass flag, so the first executeBindings also draws the backgrounds.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 alone still passes the 0x3 mask, so the image is
                // loaded as well.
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
        // Only BR.data is handled; any other id returns false and changes nothing.
        if (BR.data == variableId) {
            setData((com.renneren.module.goods.bean.MallGoodsListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.renneren.module.goods.bean.MallGoodsListBean Data) {
        this.mData = Data;
        synchronized(this) {
            // ORing keeps a pending first pass: 0x2 | 0x1 = 0x3, so both the image and the
            // backgrounds are applied.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        // requestRebind schedules executeBindings instead of running it at once.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this handles no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then clearing under the lock means a setData during this pass sets fresh
            // flags and triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renneren.module.goods.bean.MallGoodsListBean data = mData;
        java.lang.String dataMainUrlGetImgUrlImageHWBeanGetMainUrlIntDataMainUrlGetImgUrlImageHWBeanGetMainUrlInt = null;
        java.util.List<com.renneren.module.goods.bean.ImageHWBean> DataGetMainUrl = null;
        com.renneren.module.goods.bean.ImageHWBean dataMainUrl = null;

        // Runs on a data change or on the first pass. A null bean, a null list or a missing first
        // entry (getFromList gives null when the index is out of range) leaves the url null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.mainUrl
                    DataGetMainUrl = data.getMainUrl();
                }


                if (DataGetMainUrl != null) {
                    // read data.mainUrl.get(0)
                    dataMainUrl = getFromList(DataGetMainUrl, 0);
                }


                if (dataMainUrl != null) {
                    // read data.mainUrl.get(0).imgUrl
                    dataMainUrlGetImgUrlImageHWBeanGetMainUrlIntDataMainUrlGetImgUrlImageHWBeanGetMainUrlInt = dataMainUrl.getImgUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null url still reaches loadImage, so that adapter decides what the image shows
            // then.
            ImageAdaptersKt.loadImage(this.ivGoodsImg, dataMainUrlGetImgUrlImageHWBeanGetMainUrlIntDataMainUrlGetImgUrlImageHWBeanGetMainUrlInt, (android.graphics.drawable.Drawable)null, (android.graphics.drawable.Drawable)null, 4.0f, 0.0f, 0.0f, 0.0f, 0.0f, (java.lang.Float)null, (java.lang.Integer)null);
        }
        // The backgrounds depend on no variable, so only the first pass (0x2) applies them, and
        // later data changes leave them as they are.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewAdaptersKt.viewBackground(this.mboundView0, "4", (java.lang.Integer)getColorFromResource(mboundView0, R.color.white), false, (java.lang.Integer)null, 0.0f, 0 , 0 );
            ViewAdaptersKt.viewBackground(this.tvGoodsEarnTag, "2", (java.lang.Integer)0xffff3333, false, (java.lang.Integer)null, 0.0f, 0 , 0 );
            ViewAdaptersKt.viewBackground(this.tvGoodsTag, "2", (java.lang.Integer)0xff414141, false, (java.lang.Integer)null, 0.0f, 0 , 0 );
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
