/*
 * Fills TBCPSActivity's view fields from a view tree by id and clears them on unbind. It covers
 * thirteen fields, including the AppBarLayout and the browse-tips text. The constructor and unbind
 * walk the same fields in the same order, so any change must be made in both places. The
 * activity's fields are written from this class, so they cannot be private.
 */
package com.ixrito.com.feng.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class TBCPSActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; set to null by unbind, so a second unbind is detected and rejected.
     */
    private TBCPSActivity target;

    public TBCPSActivity_ViewBinding(TBCPSActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source only needs to contain every listed id; the single-argument form passes the decor
     * view.
     */
    public TBCPSActivity_ViewBinding(TBCPSActivity target, View source) {
        this.target = target;

        // Each lookup fails at once with the field name if the id is missing or the view has
        // another type.
        target.tabViewPager = Utils.findRequiredViewAsType(source, R.id.tabViewPager, "field 'tabViewPager'", ViewPager.class);
        // A failing lookup leaves the fields bound before it already set on the activity.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tabHome = Utils.findRequiredViewAsType(source, R.id.tabHome, "field 'tabHome'", ImageView.class);
        target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.llThreeTitle = Utils.findRequiredViewAsType(source, R.id.ll_three_title, "field 'llThreeTitle'", LinearLayout.class);
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
        target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
        target.tvBrowseTips = Utils.findRequiredViewAsType(source, R.id.tv_browse_tips, "field 'tvBrowseTips'", TextView.class);
    }

    @Override
    public void unbind() {
        TBCPSActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropped before the fields are nulled, so this binding keeps no reference to the activity
        // afterwards.
        this.target = null;

        // Nulls exactly the fields set in the constructor, so the views can be freed with the
        // activity's layout.
        target.tabViewPager = null;
        target.tabLayout = null;
        target.llBack = null;
        target.tabHome = null;
        target.llData = null;
        target.ivAd = null;
        target.tvTitle = null;
        target.tvDetail = null;
        target.rlTitle = null;
        target.llThreeTitle = null;
        target.appbarLayout = null;
        target.llTab = null;
        target.tvBrowseTips = null;
    }
}
