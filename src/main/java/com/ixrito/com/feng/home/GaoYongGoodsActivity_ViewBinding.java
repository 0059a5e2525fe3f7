/*
 * Fills GaoYongGoodsActivity's view fields from a view tree by id and clears them again on unbind.
 * All lookups happen in the two-argument constructor, and unbind nulls the same eleven fields. A
 * field added to one list must also be added to the other. The fields are assigned from this
 * class, so they cannot be private in the activity.
 */
package com.ixrito.com.feng.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class GaoYongGoodsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; null after unbind, which is how a repeated unbind is detected.
     */
    private GaoYongGoodsActivity target;

    public GaoYongGoodsActivity_ViewBinding(GaoYongGoodsActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source can be any view that holds every listed id, for example an inflated layout instead of
     * the decor view.
     */
    public GaoYongGoodsActivity_ViewBinding(GaoYongGoodsActivity target, View source) {
        this.target = target;

        // Each lookup fails at once with the field name if the id is missing or the view has
        // another type.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        // Lookups run in this order, so when one fails, the fields before it are already set on
        // the activity.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.tabViewPager = Utils.findRequiredViewAsType(source, R.id.tabViewPager, "field 'tabViewPager'", ViewPager.class);
        target.tabHome = Utils.findRequiredViewAsType(source, R.id.tabHome, "field 'tabHome'", ImageView.class);
        target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
        target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
        target.llThreeTitle = Utils.findRequiredViewAsType(source, R.id.ll_three_title, "field 'llThreeTitle'", LinearLayout.class);
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    }

    @Override
    public void unbind() {
        GaoYongGoodsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so this object no longer refers to the activity once unbind
        // returns.
        this.target = null;

        target.rlTitle = null;
        target.llBack = null;
        target.tvTitle = null;
        target.tvDetail = null;
        target.tabLayout = null;
        target.tabViewPager = null;
        target.tabHome = null;
        target.llTab = null;
        target.llData = null;
        target.llThreeTitle = null;
        target.ivAd = null;
    }
}
