/*
 * Base for home row binders. init calls refreshAndClearData only when the refresh count it
 * receives differs from the stored one, then always calls bindData. Per-refresh state is therefore
 * reset once and kept across rebinds, and viewAttached follows attach and detach.
 */
package com.ixrito.com.feng.home.v2.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.common.utils.LogUtils;

public abstract class HomeBinder<T> {

    /**
     * Starts at -1 so the first init always runs refreshAndClearData.
     */
    protected int refreshCount = -1;
    abstract void bindData(BaseViewHolder helper, T data);

    public void refreshAndClearData(T data) { }

    protected boolean viewAttached = false;

    public void init(BaseViewHolder helper, T data, int refreshCount) {
        if (this.refreshCount != refreshCount) {
            refreshAndClearData(data);
            this.refreshCount = refreshCount;
        }
        bindData(helper, data);
    }

    public void onDestroy() {}

    public void onResume() {}

    public void onStop() {}

    public void onViewAttachedToWindow(BaseViewHolder holder) {
        viewAttached = true;
        LogUtils.w(this + " >> onViewAttachedToWindow");
    }

    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        viewAttached = false;
        LogUtils.w(this + " >> onViewDetachedFromWindow");
    }
}
