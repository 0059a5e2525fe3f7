/*
 * Exposes the two text views dateSwitchReset and dateSwitchSure and a RecyclerView from the
 * order_date_switch_pop layout as final fields, along with inflate and bind factories for that
 * layout id. No bindable variable is declared, so the list contents and any click handling must be
 * set on these views from outside the binding.
 */
package com.renneren.module.order.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renneren.module.order.R;

/**
 * The views are assigned once in the constructor and never replaced.
 */
public abstract class OrderDateSwitchPopBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView dateSwitchReset;

    @NonNull
    public final android.widget.TextView dateSwitchSure;

    /**
     * Nothing in this class sets an adapter or items on the list.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvDateSwitch;

    /**
     * The three views must be passed in the order the concrete subclass casts them: slots 1, 2 and
     * then 3.
     */
    protected OrderDateSwitchPopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView dateSwitchReset
        , android.widget.TextView dateSwitchSure
        , androidx.recyclerview.widget.RecyclerView rvDateSwitch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateSwitchReset = dateSwitchReset;
        this.dateSwitchSure = dateSwitchSure;
        this.rvDateSwitch = rvDateSwitch;
    }
    /**
     * Uses the default component; the overload that takes an explicit component is deprecated.
     */
    @NonNull
    public static OrderDateSwitchPopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OrderDateSwitchPopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.order_date_switch_pop, root, attachToRoot, component);
    }
    @NonNull
    public static OrderDateSwitchPopBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, with no parent to resolve the root's layout parameters.
     */
    @NonNull
    @Deprecated
    public static OrderDateSwitchPopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<OrderDateSwitchPopBinding>inflateInternal(inflater, R.layout.order_date_switch_pop, null, false, component);
    }
    /**
     * Returns the binding for a view that was already inflated from order_date_switch_pop.
     */
    public static OrderDateSwitchPopBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OrderDateSwitchPopBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (OrderDateSwitchPopBinding)bind(component, view, R.layout.order_date_switch_pop);
    }
}
