/*
 * Binds the views of the PrivilegeOrderListFragment layout to the fragment's fields when
 * constructed, and clears those fields again in unbind. The constructor must run with the inflated
 * root as source before the fragment touches any bound field. unbind may run once, after which the
 * fragment holds no view references from this binding.
 */
package com.ixrito.com.feng.mine.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PrivilegeOrderListFragment_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null means the binding is already cleared.
     */
    private PrivilegeOrderListFragment target;

    public PrivilegeOrderListFragment_ViewBinding(PrivilegeOrderListFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing from source or the
        // view has another type, so a layout change fails here rather than as a later null.
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        target.rv_order = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rv_order'", RecyclerView.class);
        target.tv_order_list_tab1 = Utils.findRequiredViewAsType(source, R.id.tv_order_list_tab1, "field 'tv_order_list_tab1'", TextView.class);
        target.ll_order_list_tab2 = Utils.findRequiredViewAsType(source, R.id.ll_order_list_tab2, "field 'll_order_list_tab2'", LinearLayout.class);
        target.tv_order_list_tab2 = Utils.findRequiredViewAsType(source, R.id.tv_order_list_tab2, "field 'tv_order_list_tab2'", TextView.class);
        // Looked up without a type check, so a view of any kind with this id is accepted.
        target.v_order_unread = Utils.findRequiredView(source, R.id.v_order_unread, "field 'v_order_unread'");
        target.tv_order_list_tab3 = Utils.findRequiredViewAsType(source, R.id.tv_order_list_tab3, "field 'tv_order_list_tab3'", TextView.class);
        target.tv_order_list_tab4 = Utils.findRequiredViewAsType(source, R.id.tv_order_list_tab4, "field 'tv_order_list_tab4'", TextView.class);
        target.tv_order_list_tab5 = Utils.findRequiredViewAsType(source, R.id.tv_order_list_tab5, "field 'tv_order_list_tab5'", TextView.class);

        // The field name differs from the layout id, so renaming either one means changing this
        // line.
        target.status_container = Utils.findRequiredViewAsType(source, R.id.privilege_order_status_container, "field 'status_container'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        PrivilegeOrderListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields are nulled, so any second call hits the
        // exception above.
        this.target = null;

        target.refresh_layout = null;
        target.rv_order = null;
        target.tv_order_list_tab1 = null;
        target.ll_order_list_tab2 = null;
        target.tv_order_list_tab2 = null;
        target.v_order_unread = null;
        target.tv_order_list_tab3 = null;
        target.tv_order_list_tab4 = null;
        target.tv_order_list_tab5 = null;

        target.status_container = null;
    }
}
