/*
 * Connects PrivilegeDetailActivity's annotated fields to views. The constructor looks up each
 * required view by id under source, assigns it to the activity's fields, and attaches a debounced
 * click on my_order_tv that calls gotoMyOrder. unbind reverses this by clearing the fields and the
 * listener, and it may run only once.
 */
package com.ixrito.com.feng.goods.privilege;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class PrivilegeDetailActivity_ViewBinding implements Unbinder {
    private PrivilegeDetailActivity target;
    private View myOrderTv;

    public PrivilegeDetailActivity_ViewBinding(PrivilegeDetailActivity target) {
        // The one-argument form searches the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PrivilegeDetailActivity_ViewBinding(final PrivilegeDetailActivity target, View source) {
        this.target = target;

        target.couponContainer = Utils.findRequiredViewAsType(source, R.id.privilege_coupon_container, "field 'couponContainer'", LinearLayout.class);
        target.couponGetTv = Utils.findRequiredViewAsType(source, R.id.privilege_coupon_get, "field 'couponGetTv'", TextView.class);
        target.buyBtn = Utils.findRequiredViewAsType(source, R.id.member_imme_buy_btn, "field 'buyBtn'", Button.class);
        target.unPayRemind = Utils.findRequiredView(source, R.id.v_unpay_remind, "field 'unPayRemind'");
        View view;
        // The view is kept so that unbind can remove its click listener.
        view = Utils.findRequiredView(source, R.id.my_order_tv, "method 'gotoMyOrder'");
        myOrderTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoMyOrder();
            }
        });
    }

    @Override
    public void unbind() {
        PrivilegeDetailActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.couponContainer = null;
        target.couponGetTv = null;
        target.buyBtn = null;
        target.unPayRemind = null;

        myOrderTv.setOnClickListener(null);
        myOrderTv = null;
    }
}
