/*
 * Fills every @BindView field of ThemeActActivity by looking up each id under a root view and
 * checking its type, and clears the same fields again on unbind. A binding holds the activity from
 * construction until unbind, and unbind may be called only once. The field set here must match the
 * @BindView fields in the activity and the ids in its layout.
 */
package com.ixrito.com.feng.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class ThemeActActivity_ViewBinding implements Unbinder {
    private ThemeActActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * or the lookups fail.
     */
    public ThemeActActivity_ViewBinding(ThemeActActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Keeps target so that unbind can later null the same fields. Every lookup searches below
     * source.
     */
    public ThemeActActivity_ViewBinding(ThemeActActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has a different type,
        // naming the quoted field in the message. So a layout that drops one of these ids fails at
        // bind time rather than on first use.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llThreeTitle = Utils.findRequiredViewAsType(source, R.id.ll_three_title, "field 'llThreeTitle'", LinearLayout.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvZonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'tvZonghe'", TextView.class);
        target.llZonghe = Utils.findRequiredViewAsType(source, R.id.ll_zonghe, "field 'llZonghe'", LinearLayout.class);
        target.tvYongjin = Utils.findRequiredViewAsType(source, R.id.tv_yongjin, "field 'tvYongjin'", TextView.class);
        target.ivYongjin = Utils.findRequiredViewAsType(source, R.id.iv_yongjin, "field 'ivYongjin'", ImageView.class);
        target.llYongjin = Utils.findRequiredViewAsType(source, R.id.ll_yongjin, "field 'llYongjin'", LinearLayout.class);
        target.tvXiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'tvXiaoliang'", TextView.class);
        target.ivXiaoliang = Utils.findRequiredViewAsType(source, R.id.iv_xiaoliang, "field 'ivXiaoliang'", ImageView.class);
        target.llXiaoliang = Utils.findRequiredViewAsType(source, R.id.ll_xiaoliang, "field 'llXiaoliang'", LinearLayout.class);
        target.tvJiage = Utils.findRequiredViewAsType(source, R.id.tv_jiage, "field 'tvJiage'", TextView.class);
        target.ivJiage = Utils.findRequiredViewAsType(source, R.id.iv_jiage, "field 'ivJiage'", ImageView.class);
        target.llJiage = Utils.findRequiredViewAsType(source, R.id.ll_jiage, "field 'llJiage'", LinearLayout.class);
        target.llCondition = Utils.findRequiredViewAsType(source, R.id.ll_condition, "field 'llCondition'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SwipeRefreshLayout.class);
        target.ivAct = Utils.findRequiredViewAsType(source, R.id.iv_act, "field 'ivAct'", ImageView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ThemeActActivity target = this.target;
        // target is nulled on the first call, so a second unbind reaches this check and throws
        // instead of running silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field drops the activity's references to the views, so the view tree is no
        // longer held through them after unbind.
        target.llBack = null;
        target.tvTitle = null;
        target.llThreeTitle = null;
        target.tvDetail = null;
        target.rlTitle = null;
        target.tvZonghe = null;
        target.llZonghe = null;
        target.tvYongjin = null;
        target.ivYongjin = null;
        target.llYongjin = null;
        target.tvXiaoliang = null;
        target.ivXiaoliang = null;
        target.llXiaoliang = null;
        target.tvJiage = null;
        target.ivJiage = null;
        target.llJiage = null;
        target.llCondition = null;
        target.rv = null;
        target.srf = null;
        target.ivAct = null;
        target.llNoData = null;
    }
}
