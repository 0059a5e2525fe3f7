/*
 * Holds references to the three images and three text views of the pay-result header layout and
 * declares no bindable variables. It offers the same inflate and bind factories as the other
 * bindings, each passing layout_pay_result_header to the data binding library, which builds the
 * concrete subclass and fills these fields through the protected constructor.
 */
package com.renneren.module.order.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renneren.module.order.R;

public abstract class LayoutPayResultHeaderBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivListTitle;

    @NonNull
    public final android.widget.ImageView ivPayResult;

    @NonNull
    public final android.widget.ImageView ivResultHeader;

    @NonNull
    public final android.widget.TextView tvPayResultBtn1;

    @NonNull
    public final android.widget.TextView tvPayResultBtn2;

    @NonNull
    public final android.widget.TextView tvPayResultMsg;

    /**
     * The view parameters must arrive in the same order the concrete subclass casts them from its
     * binding array.
     */
    protected LayoutPayResultHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivListTitle
        , android.widget.ImageView ivPayResult
        , android.widget.ImageView ivResultHeader
        , android.widget.TextView tvPayResultBtn1
        , android.widget.TextView tvPayResultBtn2
        , android.widget.TextView tvPayResultMsg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivListTitle = ivListTitle;
        this.ivPayResult = ivPayResult;
        this.ivResultHeader = ivResultHeader;
        this.tvPayResultBtn1 = tvPayResultBtn1;
        this.tvPayResultBtn2 = tvPayResultBtn2;
        this.tvPayResultMsg = tvPayResultMsg;
    }
    /**
     * Uses the default component; the four-argument overload below is deprecated in favour of this
     * one.
     */
    @NonNull
    public static LayoutPayResultHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPayResultHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_pay_result_header, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutPayResultHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so root layout parameters are left
     * unresolved.
     */
    @NonNull
    @Deprecated
    public static LayoutPayResultHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<LayoutPayResultHeaderBinding>inflateInternal(inflater, R.layout.layout_pay_result_header, null, false, component);
    }
    /**
     * Wraps a view already inflated from layout_pay_result_header and returns its binding.
     */
    public static LayoutPayResultHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutPayResultHeaderBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (LayoutPayResultHeaderBinding)bind(component, view, R.layout.layout_pay_result_header);
    }
}
