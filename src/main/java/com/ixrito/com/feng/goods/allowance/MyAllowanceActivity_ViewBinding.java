/*
 * Binds the views of the allowance record screen to the activity's fields by id, and nulls them
 * again in unbind. No click listeners are set up here; the back button is wired by the activity
 * itself.
 */
package com.ixrito.com.feng.goods.allowance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyAllowanceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MyAllowanceActivity target;

  public MyAllowanceActivity_ViewBinding(MyAllowanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id stops construction rather than leaving a field null.
   */
  public MyAllowanceActivity_ViewBinding(MyAllowanceActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_allowance_rlv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_allowance_srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mAllowanceAmountTv = Utils.findRequiredViewAsType(source, R.id.my_allowance_amonut, "field 'mAllowanceAmountTv'", TextView.class);
    target.mTodayAllowanceTv = Utils.findRequiredViewAsType(source, R.id.today_allowance_tv, "field 'mTodayAllowanceTv'", TextView.class);
    target.mBackImg = Utils.findRequiredViewAsType(source, R.id.my_allowance_back_img, "field 'mBackImg'", ImageView.class);
    target.mEmptyV = Utils.findRequiredViewAsType(source, R.id.my_allowance_empty, "field 'mEmptyV'", TextView.class);
    target.mTitleView = Utils.findRequiredView(source, R.id.my_allowance_titleview, "field 'mTitleView'");
  }

  @Override
  public void unbind() {
    MyAllowanceActivity target = this.target;
    // Calling unbind twice throws, because the fields have already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mAllowanceAmountTv = null;
    target.mTodayAllowanceTv = null;
    target.mBackImg = null;
    target.mEmptyV = null;
    target.mTitleView = null;
  }
}
