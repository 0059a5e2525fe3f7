/*
 * Connects HomeOtherFragment's bound view fields to the inflated layout and clears them again. The
 * constructor runs from ButterKnife.bind in the fragment's view-creation body, finds each id in
 * the source view and assigns the matching field. unbind, called from onDestroyView through the
 * fragment's unbinder field, sets every field back to null and drops the fragment reference.
 */
package com.ixrito.com.feng.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class HomeOtherFragment_ViewBinding implements Unbinder {
  private HomeOtherFragment target;

  public HomeOtherFragment_ViewBinding(HomeOtherFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has the
    // wrong type, so view creation fails instead of leaving a null field.
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvZonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'tvZonghe'", TextView.class);
    // The line views are plain View fields, so they are looked up without a type cast.
    target.lineZonghe = Utils.findRequiredView(source, R.id.line_zonghe, "field 'lineZonghe'");
    target.llZonghe = Utils.findRequiredViewAsType(source, R.id.ll_zonghe, "field 'llZonghe'", LinearLayout.class);
    target.tvYongjin = Utils.findRequiredViewAsType(source, R.id.tv_yongjin, "field 'tvYongjin'", TextView.class);
    target.ivYongjin = Utils.findRequiredViewAsType(source, R.id.iv_yongjin, "field 'ivYongjin'", ImageView.class);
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
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeOtherFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, srl is null, which the fragment's response handlers check before touching any
    // view.
    target.rvGoods = null;
    target.tvZonghe = null;
    target.lineZonghe = null;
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
    target.srl = null;
    target.llNoData = null;
  }
}
