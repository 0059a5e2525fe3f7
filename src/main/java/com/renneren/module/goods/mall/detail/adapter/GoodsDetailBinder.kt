package com.renneren.module.goods.mall.detail.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseViewHolder
import com.beltebex.common.utils.LogUtils

/**
 * description:
 *
 * 里面涉及多种不同样式的 ItemViewType
 * 不能一个 ViewHolder 直接承载, 拆分每一种样式为一个 Binder
 */
abstract class GoodsDetailBinder<T>(val context: Context) {
    // 当前是否是显示状态的
    // 如果 onViewAttachedToWindow 了, 表示当前须要处理相应逻辑
    // 否则不处理
    protected var viewAttached = false

    // 刷新计数器
    protected var refreshCount = -1

    /**
     * Clears cached state only when refreshCount differs from the last one seen, so the first call
     * always clears because the stored count starts at -1. bindData runs on every call.
     */
    open fun init(
        helper: BaseViewHolder?,
        data: T,
        refreshCount: Int
    ) {
        // 刷新计数变化时
        // 会刷新数据并清除内部数据
        // 然后刷新 UI
        if (this.refreshCount != refreshCount) {
            // The count is stored only after clearing succeeds, so if clearing throws, the next
            // init clears again.
            this.refreshAndClearData(data)
            this.refreshCount = refreshCount
        }
        this.bindData(helper, data)
    }

    /**
     * 绑定数据
     */
    abstract fun bindData(helper: BaseViewHolder?, data: T)

    // 刷新过后, 清除当前数据内部缓存
    // 防止后面的数据不能刷新
    open fun refreshAndClearData(data: T) {}

    // 下面是生命周期,
    open fun onResume() {}

    open fun onStop() {}

    // 下面是 ViewHolder 的

    open fun onViewAttachedToWindow(holder: BaseViewHolder?) {
        // Subclasses read this flag to skip work while the item is off screen.
        this.viewAttached = true
        LogUtils.w("${this} >> onViewAttachedToWindow")
    }

    open fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        this.viewAttached = false
        LogUtils.w("${this} >> onViewDetachedFromWindow")
    }

    open fun onDestroy() {}
}
