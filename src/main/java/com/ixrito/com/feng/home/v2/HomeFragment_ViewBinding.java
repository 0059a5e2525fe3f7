/*
 * Connects HomeFragment's view fields to the views of an inflated layout: the constructor looks up
 * each id inside source and assigns the view, cast to the field's type, to the matching field.
 * unbind sets all those fields back to null. The constructor must run first because unbind reads
 * the target it stores, and unbind can succeed only once per instance.
 */
package com.ixrito.com.feng.home.v2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;
import com.ixrito.nestedrecyclerview.ParentRecyclerView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as already cleared.
     */
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another class fails right away
        // instead of leaving a null field, and the quoted text names the field in that error
        // message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.refresh_header = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'refresh_header'", ClassicsHeader.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'mRecyclerView'", ParentRecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
        target.iv_toolbar = Utils.findRequiredViewAsType(source, R.id.iv_toolbar, "field 'iv_toolbar'", ImageView.class);
        target.home_v2_iv_header_bg = Utils.findRequiredViewAsType(source, R.id.home_v2_iv_header_bg, "field 'home_v2_iv_header_bg'", ImageView.class);
        target.ll_home_v2_sign = Utils.findRequiredViewAsType(source, R.id.ll_home_v2_sign, "field 'll_home_v2_sign'", LinearLayout.class);
        target.ll_home_v2_msg = Utils.findRequiredViewAsType(source, R.id.ll_home_v2_msg, "field 'll_home_v2_msg'", LinearLayout.class);
        target.iv_home_v2_msg = Utils.findRequiredViewAsType(source, R.id.iv_home_v2_msg, "field 'iv_home_v2_msg'", ImageView.class);
        target.home_v2_fl_search = Utils.findRequiredViewAsType(source, R.id.home_v2_fl_search, "field 'home_v2_fl_search'", FrameLayout.class);
        target.home_v2_tv_search = Utils.findRequiredViewAsType(source, R.id.home_v2_tv_search, "field 'home_v2_tv_search'", TextView.class);
        target.iv_home_v2_floating = Utils.findRequiredViewAsType(source, R.id.iv_home_v2_floating, "field 'iv_home_v2_floating'", ImageView.class);
        target.fl_experience_float = Utils.findRequiredViewAsType(source, R.id.fl_experience_float, "field 'fl_experience_float'", FrameLayout.class);
        target.iv_experience_float_close = Utils.findRequiredViewAsType(source, R.id.iv_experience_float_close, "field 'iv_experience_float_close'", ImageView.class);
        target.tv_experience_float_msg = Utils.findRequiredViewAsType(source, R.id.tv_experience_float_msg, "field 'tv_experience_float_msg'", TextView.class);
        target.tv_open_card_btn = Utils.findRequiredViewAsType(source, R.id.tv_open_card_btn, "field 'tv_open_card_btn'", TextView.class);
        target.tv_message_unread = Utils.findRequiredViewAsType(source, R.id.tv_message_unread, "field 'tv_message_unread'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read into a local before the field is cleared, so the fields below can still be nulled
        // through it.
        HomeFragment target = this.target;
        if (target == null) {
            // Reached on a second call, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // These are the same seventeen fields the constructor filled; after unbind, the fragment's
        // view fields stay null until a new binding is constructed.
        target.refreshLayout = null;
        target.refresh_header = null;
        target.mRecyclerView = null;
        target.toolbar = null;
        target.iv_toolbar = null;
        target.home_v2_iv_header_bg = null;
        target.ll_home_v2_sign = null;
        target.ll_home_v2_msg = null;
        target.iv_home_v2_msg = null;
        target.home_v2_fl_search = null;
        target.home_v2_tv_search = null;
        target.iv_home_v2_floating = null;
        target.fl_experience_float = null;
        target.iv_experience_float_close = null;
        target.tv_experience_float_msg = null;
        target.tv_open_card_btn = null;
        target.tv_message_unread = null;
    }
}
