/*
 * Binds IntegralDetailActivity's annotated view fields by looking up each id in a source view and
 * checking its type, then clears them all on unbind. ButterKnife.bind finds this class through its
 * name, the target class name with "_ViewBinding" appended, and uses the activity's decor view as
 * the source.
 */
package com.ixrito.com.feng.integral;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;
import com.google.android.material.appbar.AppBarLayout;

public class IntegralDetailActivity_ViewBinding implements Unbinder {
    private IntegralDetailActivity target;

    /**
     * Uses the window's decor view, so every id is searched across the whole activity layout.
     */
    public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or has a different view type; the
        // quoted field name is used only in that error message.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llThreeTitle = Utils.findRequiredViewAsType(source, R.id.ll_three_title, "field 'llThreeTitle'", LinearLayout.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.integralNum = Utils.findRequiredViewAsType(source, R.id.integral_num, "field 'integralNum'", TextView.class);
        target.integralToday = Utils.findRequiredViewAsType(source, R.id.integral_today, "field 'integralToday'", TextView.class);
        target.llHuihuan1 = Utils.findRequiredViewAsType(source, R.id.ll_huihuan1, "field 'llHuihuan1'", LinearLayout.class);
        target.llHuihuan2 = Utils.findRequiredViewAsType(source, R.id.ll_huihuan2, "field 'llHuihuan2'", LinearLayout.class);
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", FrameLayout.class);
        target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    }

    /**
     * Clears the target reference first and then every bound field, so a second call fails instead
     * of silently doing nothing.
     */
    @Override
    public void unbind() {
        IntegralDetailActivity target = this.target;
        // A second unbind throws IllegalStateException because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.llThreeTitle = null;
        target.tvDetail = null;
        target.rlTitle = null;
        target.integralNum = null;
        target.integralToday = null;
        target.llHuihuan1 = null;
        target.llHuihuan2 = null;
        target.appbarLayout = null;
        target.rlContainer = null;
        target.llData = null;
    }
}
