/*
 * ButterKnife creates this binding when onCreateViewBody calls ButterKnife.bind. It assigns each
 * annotated view field of TeamFragment from the inflated layout by id, and its unbind, called from
 * onDestroyView, nulls those fields again.
 */
package com.ixrito.com.feng.mine.team;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class TeamFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null target marks the binding as cleared.
     */
    private TeamFragment target;

    /**
     * Each lookup throws if its id is missing from the layout, and the typed lookups also throw if
     * the view has another class; the field name in each message identifies the failing binding.
     */
    public TeamFragment_ViewBinding(TeamFragment target, View source) {
        this.target = target;

        target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
        target.lineTab1 = Utils.findRequiredView(source, R.id.line_tab1, "field 'lineTab1'");
        target.llTab1 = Utils.findRequiredViewAsType(source, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
        target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
        target.lineTab2 = Utils.findRequiredView(source, R.id.line_tab2, "field 'lineTab2'");
        target.llTab2 = Utils.findRequiredViewAsType(source, R.id.ll_tab2, "field 'llTab2'", LinearLayout.class);
        target.tvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
        target.lineTab3 = Utils.findRequiredView(source, R.id.line_tab3, "field 'lineTab3'");
        target.llTab3 = Utils.findRequiredViewAsType(source, R.id.ll_tab3, "field 'llTab3'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.tvNoTeam = Utils.findRequiredViewAsType(source, R.id.tv_no_team, "field 'tvNoTeam'", TextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TeamFragment target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind call hits the check above.
        this.target = null;

        // Nulling every field drops the fragment's references to the destroyed view hierarchy.
        target.tvTab1 = null;
        target.lineTab1 = null;
        target.llTab1 = null;
        target.tvTab2 = null;
        target.lineTab2 = null;
        target.llTab2 = null;
        target.tvTab3 = null;
        target.lineTab3 = null;
        target.llTab3 = null;
        target.rv = null;
        target.srl = null;
        target.tvNoTeam = null;
        target.llNoData = null;
    }
}
