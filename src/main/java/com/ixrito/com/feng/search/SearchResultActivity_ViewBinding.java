/*
 * Wires SearchResultActivity's view fields to its layout's views, in the Butterknife style. It
 * follows the same bind-then-unbind contract as the SearchActivity binding. The constructor
 * resolves each id in the source view, which defaults to the window's decor view, and stores the
 * result on the activity. unbind clears the target and nulls every bound field, and a second call
 * throws. The bound views form a search bar, a condition row of sortable columns, a goods list
 * inside a refresh layout, a suggestion list, a coupon toggle and a tab layout.
 */
package com.ixrito.com.feng.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;
import com.google.android.material.tabs.TabLayout;

public class SearchResultActivity_ViewBinding implements Unbinder {
    private SearchResultActivity target;

    /**
     * The decor view is searched, so the activity's content view must be set before this
     * constructor runs.
     */
    public SearchResultActivity_ViewBinding(SearchResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
        this.target = target;

        // The ids for back, the search field, clear, the search button, the tab and the suggestion
        // list are the same ones the SearchActivity binding uses. Each lookup throws if the id is
        // missing or the type differs.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        // The Zonghe column binds only a text view and a container. The next three columns each
        // bind four views: text, icon, line and container.
        target.tvZonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'tvZonghe'", TextView.class);
        target.llZonghe = Utils.findRequiredViewAsType(source, R.id.ll_zonghe, "field 'llZonghe'", LinearLayout.class);
        target.tvYongjin = Utils.findRequiredViewAsType(source, R.id.tv_yongjin, "field 'tvYongjin'", TextView.class);
        target.ivYongjin = Utils.findRequiredViewAsType(source, R.id.iv_yongjin, "field 'ivYongjin'", ImageView.class);
        // Line views such as lineYongjin are bound as plain View without a type check.
        target.lineYongjin = Utils.findRequiredView(source, R.id.line_yongjin, "field 'lineYongjin'");
        target.llYongjin = Utils.findRequiredViewAsType(source, R.id.ll_yongjin, "field 'llYongjin'", LinearLayout.class);
        target.tvXiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'tvXiaoliang'", TextView.class);
        target.ivXiaoliang = Utils.findRequiredViewAsType(source, R.id.iv_xiaoliang, "field 'ivXiaoliang'", ImageView.class);
        target.lineXiaoliang = Utils.findRequiredView(source, R.id.line_xiaoliang, "field 'lineXiaoliang'");
        target.llXiaoliang = Utils.findRequiredViewAsType(source, R.id.ll_xiaoliang, "field 'llXiaoliang'", LinearLayout.class);
        target.tvJiage = Utils.findRequiredViewAsType(source, R.id.tv_jiage, "field 'tvJiage'", TextView.class);
        target.ivJiage = Utils.findRequiredViewAsType(source, R.id.iv_jiage, "field 'ivJiage'", ImageView.class);
        target.lineJiage = Utils.findRequiredView(source, R.id.line_jiage, "field 'lineJiage'");
        target.llJiage = Utils.findRequiredViewAsType(source, R.id.ll_jiage, "field 'llJiage'", LinearLayout.class);
        target.llCondition = Utils.findRequiredViewAsType(source, R.id.ll_condition, "field 'llCondition'", LinearLayout.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.rv_search_suggest = Utils.findRequiredViewAsType(source, R.id.rv_search_suggest, "field 'rv_search_suggest'", RecyclerView.class);
        // rl_only_coupons and ivOffOn are bound as separate fields, so the container and its icon
        // can be changed independently.
        target.rl_only_coupons = Utils.findRequiredViewAsType(source, R.id.rl_only_coupons, "field 'rl_only_coupons'", RelativeLayout.class);
        target.ivOffOn = Utils.findRequiredViewAsType(source, R.id.iv_off_on, "field 'ivOffOn'", ImageView.class);
        target.tabSearch = Utils.findRequiredViewAsType(source, R.id.search_tab, "field 'tabSearch'", TabLayout.class);
    }

    @Override
    public void unbind() {
        SearchResultActivity target = this.target;
        // A null target means this binding was already cleared, so a repeat unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so any later call to unbind fails fast at the
        // guard.
        this.target = null;

        // Nulling every field releases the activity's references to the layout's views.
        target.llBack = null;
        target.etSearch = null;
        target.ivClear = null;
        target.tvSearch = null;
        target.tvZonghe = null;
        target.llZonghe = null;
        target.tvYongjin = null;
        target.ivYongjin = null;
        target.lineYongjin = null;
        target.llYongjin = null;
        target.tvXiaoliang = null;
        target.ivXiaoliang = null;
        target.lineXiaoliang = null;
        target.llXiaoliang = null;
        target.tvJiage = null;
        target.ivJiage = null;
        target.lineJiage = null;
        target.llJiage = null;
        target.llCondition = null;
        target.rvGoods = null;
        target.srl = null;
        target.rv_search_suggest = null;
        target.rl_only_coupons = null;
        target.ivOffOn = null;
        target.tabSearch = null;
    }
}
