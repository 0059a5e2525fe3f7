/*
 * Fills an activity card from a MallHomeActivityBean: logo image, brand name, three tag slots and
 * the remaining-time text. The bean arrives through setData, while its activityVo is watched as
 * local field 0. onFieldChange turns that object's change events into dirty bits, and
 * executeBindings reads every value from mData on each pass. The bits are 0x1 for the whole
 * activityVo, 0x2 for its timeLeft alone, 0x4 for new data and 0x8 for a full refresh. Two masks,
 * 0xf and 0xd, decide which reads and writes each pass performs.
 */
package com.renneren.module.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renneren.module.mall.BR;

/**
 * Binds an activity card: brand logo and name, up to three service tags and the countdown. The
 * activity (data.activityVo) is observed, so the home countdown redraws only tvEntTime through
 * BR.timeLeft.
 */
public class LayoutMallHomeActivityItemBindingImpl extends LayoutMallHomeActivityItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only iv_to and rv_act_goods are found by id. Slots 1 to 6 hold the bound views found by
        // their tags, and slot 0 is the root.
        sViewsWithIds.put(com.renneren.module.mall.R.id.iv_to, 7);
        sViewsWithIds.put(com.renneren.module.mall.R.id.rv_act_goods, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutMallHomeActivityItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutMallHomeActivityItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves one listener slot for the observed activityVo.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each bound view loses its marker tag once mapping is done.
        this.ivActImg.setTag(null);
        this.tvActTitle.setTag(null);
        this.tvActTag1.setTag(null);
        this.tvActTag2.setTag(null);
        this.tvActTag3.setTag(null);
        this.tvEntTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks, so invalidateAll rewrites every view.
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
        boolean variableSet = true;
        if (BR.data == variableId) {
            // A value of another type throws ClassCastException at the cast; any other id returns
            // false.
            setData((com.renneren.module.mall.bean.MallHomeActivityBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.renneren.module.mall.bean.MallHomeActivityBean Data) {
        this.mData = Data;
        synchronized(this) {
            // Only the data bit is set here. The activityVo listener moves to the new object
            // during the next executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot returns false, which requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDataActivityVo((com.renneren.module.mall.bean.MallHomeActivityBean.ActivityVoBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataActivityVo(com.renneren.module.mall.bean.MallHomeActivityBean.ActivityVoBean DataActivityVo, int fieldId) {
        // BR._all arrives when the activity reports that any of its properties may have changed,
        // so it marks the whole-activity bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.timeLeft) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other properties of the activity are ignored; returning false means they cause no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are taken and cleared under the lock. A notification arriving mid-pass
            // therefore sets a fresh bit and schedules another pass.
            mDirtyFlags = 0;
        }
        com.renneren.module.mall.bean.MallHomeActivityBean data = mData;

        com.renneren.module.mall.bean.MallHomeActivityBean.ActivityVoBean dataActivityVo = null;
        java.lang.String dataActivityVoBrandLogoUrl = null;
        java.lang.String dataActivityVoBrandName = null;
        java.util.List<com.renneren.module.goods.bean.MallGoodsDetailBean.ServiceTagsBean> dataActivityVoServiceTags = null;
        com.renneren.module.goods.bean.MallGoodsDetailBean.ServiceTagsBean tag1 = null;
        com.renneren.module.goods.bean.MallGoodsDetailBean.ServiceTagsBean tag2 = null;
        com.renneren.module.goods.bean.MallGoodsDetailBean.ServiceTagsBean tag3 = null;
        java.lang.String dataActivityVoTimeLeft = null;
        java.lang.String entTimeText = null;

        // Every bit enters here, including a timeLeft-only change, because the activity must be
        // read to get the new time.
        if ((dirtyFlags & 0xfL) != 0) {

                if (data != null) {
                    // read data.activityVo
                    dataActivityVo = data.getActivityVo();
                }
                // Registered on every pass, so a new row drops the listener of the previous
                // activity.
                updateRegistration(0, dataActivityVo);

            // 0xd combines 0x1, 0x4 and 0x8. A timeLeft-only pass skips this block, which leaves
            // the tag locals null, but the views that use them are skipped by the same mask below.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (dataActivityVo != null) {
                        // read data.activityVo.brandLogoUrl
                        dataActivityVoBrandLogoUrl = dataActivityVo.getBrandLogoUrl();
                        // read data.activityVo.brandName
                        dataActivityVoBrandName = dataActivityVo.getBrandName();
                        // read data.activityVo.serviceTags
                        dataActivityVoServiceTags = dataActivityVo.getServiceTags();
                    }
                    // With a null list, all three tags stay null.
                    if (dataActivityVoServiceTags != null) {
                        // read data.activityVo.serviceTags[0..2]
                        tag1 = getFromList(dataActivityVoServiceTags, 0);
                        // getFromList returns null for an index past the end. For example, a list
                        // of two tags leaves tag3 null, and its slot is set to GONE.
                        tag2 = getFromList(dataActivityVoServiceTags, 1);
                        tag3 = getFromList(dataActivityVoServiceTags, 2);
                    }
            }

                // Read outside the 0xd block, so that a timeLeft-only pass still picks up the new
                // value.
                if (dataActivityVo != null) {
                    // read data.activityVo.timeLeft
                    dataActivityVoTimeLeft = dataActivityVo.getTimeLeft();
                }
                // read ("距结束 " + data.activityVo.timeLeft)
                entTimeText = dataActivityVoTimeLeft == null ? null : "距结束 " + dataActivityVoTimeLeft;
        }
        // Uses the same 0xd mask as the reads above, so these views are written only in passes
        // where their values were computed.
        if ((dirtyFlags & 0xdL) != 0) {

            com.beltebex.common.binding.adapter.ImageAdaptersKt.loadImage(this.ivActImg, dataActivityVoBrandLogoUrl, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null, 4.0f, 0f, 0f, 0f, 0f, (java.lang.Float) null, (java.lang.Integer) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActTitle, dataActivityVoBrandName);
            // A missing tag hides its slot.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActTag1, tag1 == null ? null : tag1.getName());
            this.tvActTag1.setVisibility(tag1 == null ? android.view.View.GONE : android.view.View.VISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActTag2, tag2 == null ? null : tag2.getName());
            this.tvActTag2.setVisibility(tag2 == null ? android.view.View.GONE : android.view.View.VISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActTag3, tag3 == null ? null : tag3.getName());
            this.tvActTag3.setVisibility(tag3 == null ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Written on every pass, which is how a timeLeft notification reaches the screen.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEntTime, entTimeText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataActivityVo
        flag 1 (0x2L): dataActivityVo.timeLeft
        flag 2 (0x4L): data
        flag 3 (0x8L): null
    flag mapping end*/
}
