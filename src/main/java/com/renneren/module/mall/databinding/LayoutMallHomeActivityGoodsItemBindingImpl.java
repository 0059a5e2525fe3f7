/*
 * Fills a mall activity goods item: the first main image of the goods bean is loaded into the
 * image view, and the discount and earn labels get fixed backgrounds. setData and invalidateAll
 * set dirty bits and request a rebind, and executeBindings updates only the views whose bits are
 * set. No field is observed, so changes made inside the bean appear only after setData or
 * invalidateAll runs again.
 */
package com.renneren.module.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renneren.module.mall.BR;
import com.renneren.module.mall.R;

public class LayoutMallHomeActivityGoodsItemBindingImpl extends LayoutMallHomeActivityGoodsItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only tv_amount has an id-only slot (4). Slots 0 to 3 are the tagged root, image,
        // discount and earn views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_amount, 4);
    }
    /**
     * The bits are 0x1 for data and 0x2 for full invalidation. The constructor's invalidateAll
     * replaces the all-set starting value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public LayoutMallHomeActivityGoodsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutMallHomeActivityGoodsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed local fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvDiscount.setTag(null);
        this.tvEarn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 selects every branch in executeBindings, because each mask there includes
                // it.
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
        // Any other id returns false and leaves the binding untouched.
        if (BR.data == variableId) {
            setData((com.renneren.module.goods.bean.MallGoodsListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.renneren.module.goods.bean.MallGoodsListBean Data) {
        this.mData = Data;
        synchronized(this) {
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
        // Flags are copied and cleared under the lock, so bits set during the pass wait for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renneren.module.goods.bean.MallGoodsListBean data = mData;

        java.lang.String dataImgUrlDataGetMainUrlInt0ImgUrl = null;
        java.util.List<com.renneren.module.goods.bean.ImageHWBean> dataGetMainUrl = null;
        com.renneren.module.goods.bean.ImageHWBean dataGetMainUrlInt0 = null;

        // 0x3 covers a new bean or full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {



                // Null data, a null list or an empty list all leave the URL null. For example, a
                // bean whose main URL list is empty skips get(0), and loadImage receives null.
                if (data != null) {
                    // read data.getMainUrl()
                    dataGetMainUrl = data.getMainUrl();
                }


                // read data.getMainUrl().get(0)
                dataGetMainUrlInt0 = (dataGetMainUrl != null && !dataGetMainUrl.isEmpty()) ? dataGetMainUrl.get(0) : null;


                // A null first element also leaves the URL null.
                if (dataGetMainUrlInt0 != null) {
                    // read data.getMainUrl().get(0).imgUrl
                    dataImgUrlDataGetMainUrlInt0ImgUrl = dataGetMainUrlInt0.getImgUrl();
                }
        }
        // The image reloads on every data change or invalidation, with fixed styling arguments
        // next to the URL.
        if ((dirtyFlags & 0x3L) != 0) {

            com.beltebex.common.binding.adapter.ImageAdaptersKt.loadImage(this.mboundView1, dataImgUrlDataGetMainUrlInt0ImgUrl, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null, 4.0f, 0f, 0f, 0f, 0f, 0.5f, 469762048);
        }
        // The backgrounds are constant and are set only on full invalidation. Neither tvAmount nor
        // the label texts are set in this method.
        if ((dirtyFlags & 0x2L) != 0) {

            com.beltebex.common.binding.adapter.ViewAdaptersKt.viewBackground(this.tvDiscount, "2", 0xff414141, false, (java.lang.Integer) null, 0f, 0, 0);
            com.beltebex.common.binding.adapter.ViewAdaptersKt.viewBackground(this.tvEarn, "2", 0xfffff0f0, false, (java.lang.Integer) null, 0f, 0, 0);
        }
    }
}
