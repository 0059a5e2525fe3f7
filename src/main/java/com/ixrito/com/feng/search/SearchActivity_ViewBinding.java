/*
 * Wires SearchActivity's view fields to the views in its layout, in the Butterknife style. The
 * constructor finds each view by resource id in a source view and assigns it to a field on the
 * activity. The one-argument form uses the window's decor view, so it needs the content view to be
 * set already. unbind drops the activity and nulls every field it assigned. It may be called only
 * once per binding, because a second call throws.
 */
package com.ixrito.com.feng.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;
import com.ixrito.common.view.AutoNewLineLayout;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    /**
     * Searching the decor view covers the whole window content, so the layout must be inflated
     * before this runs.
     */
    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is absent or the view has the wrong type.
        // The quoted field description is what that error message names.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
        target.searchHistory = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistory'", AutoNewLineLayout.class);
        target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
        target.searchFind = Utils.findRequiredViewAsType(source, R.id.search_find, "field 'searchFind'", AutoNewLineLayout.class);
        target.llSearchFind = Utils.findRequiredViewAsType(source, R.id.ll_search_find, "field 'llSearchFind'", LinearLayout.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.tabSearch = Utils.findRequiredViewAsType(source, R.id.search_tab, "field 'tabSearch'", TabLayout.class);
        target.searchBanner = Utils.findRequiredViewAsType(source, R.id.search_banner, "field 'searchBanner'", Banner.class);
        target.searchRankRlv = Utils.findRequiredViewAsType(source, R.id.hot_search_rlv, "field 'searchRankRlv'", RecyclerView.class);
        // rankContainer is taken as a plain View with no type check, so any view type with this id
        // binds.
        target.rankContainer = Utils.findRequiredView(source, R.id.search_rank_container, "field 'rankContainer'");
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
        target.rv_search_suggest = Utils.findRequiredViewAsType(source, R.id.rv_search_suggest, "field 'rv_search_suggest'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's reference is cleared before the fields, so any later unbind call hits the
        // guard above.
        this.target = null;

        // Nulling each field releases the activity's references to the views after unbinding.
        target.llBack = null;
        target.etSearch = null;
        target.tvClear = null;
        target.searchHistory = null;
        target.llHistory = null;
        target.searchFind = null;
        target.llSearchFind = null;
        target.ivClear = null;
        target.tvSearch = null;
        target.tabSearch = null;
        target.searchBanner = null;
        target.searchRankRlv = null;
        target.rankContainer = null;
        target.scroll_view = null;
        target.rv_search_suggest = null;
    }
}
