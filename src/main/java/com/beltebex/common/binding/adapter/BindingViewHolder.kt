/*
 * Exposes the data binding that the adapter stores as a tag on the item view, and the cast fails
 * if no binding was stored.
 */
package com.beltebex.common.binding.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.beltebex.common.R

class BindingViewHolder(view: View?) : BaseViewHolder(view!!) {
    val binding: ViewDataBinding
        get() = itemView.getTag(R.id.BaseQuickAdapter_databinding_support) as ViewDataBinding
}
