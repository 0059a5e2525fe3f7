/*
 * Lets BaseQuickAdapter rows use data-binding layouts. getItemView inflates each row through
 * DataBindingUtil and tags its root view with the binding; convert reads that tag back and passes
 * the binding with the item to the subclass.
 */
package com.beltebex.core.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beltebex.core.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A single-layout list adapter whose rows are inflated through data binding. The row's binding is
 * kept on its root view and handed to {@link #convert(BaseViewHolder, ViewDataBinding, Object)}.
 */
public abstract class BaseDataBindingAdapter<T, B extends ViewDataBinding> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseDataBindingAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    protected abstract void convert(BaseViewHolder holder, B binding, T item);

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        @SuppressWarnings("unchecked")
        B binding = (B) helper.itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        convert(helper, binding, item);
        if (binding != null) {
            // Applies the new values at once, so a recycled row does not show the previous item's
            // data until the next frame.
            binding.executePendingBindings();
        }
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        // DataBindingUtil gives null for a layout that is not a data-binding layout; such rows are
        // inflated the plain way, and the subclass then gets a null binding.
        if (binding == null) {
            return super.getItemView(layoutResId, parent);
        }
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }
}
