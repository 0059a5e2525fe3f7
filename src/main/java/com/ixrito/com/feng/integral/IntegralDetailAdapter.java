/*
 * Binds IntegralInfo rows into integral_item layouts, showing time and description on every row,
 * plus an amount and title that depend on a mode: type 0 shows "+" with the title, and type 1
 * shows "-" with the expense type.
 */
package com.ixrito.com.feng.integral;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.common.model.IntegralInfo;
import com.ixrito.common.utils.Util;

import java.util.List;

public class IntegralDetailAdapter extends BaseQuickAdapter<IntegralInfo, BaseViewHolder> {

     /**
      * 0 selects income rows and 1 selects expense rows; any other value leaves tv_num and
      * tv_title as a recycled holder last set them.
      */
     private int type = 0;

    public IntegralDetailAdapter(List<IntegralInfo> data, int type) {
        super(R.layout.integral_item, data);
        this.type = type;
    }

    /**
     * Rebinds every row so the sign and title source switch at once.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralInfo item) {
        // A null time or an empty description shows as an empty string instead of stale text.
        helper.setText(R.id.tv_time, item.getCreateTime() == null ? "" : item.getCreateTime())
                .setText(R.id.tv_describe, Util.isEmpty(item.getUseDescribe()) ? "" : item.getUseDescribe());
        if (type == 0) {
            helper.setText(R.id.tv_num, "+"+item.getFnAmount())
                    .setText(R.id.tv_title, item.getTitle());
        } else if (1 == type) {
            helper.setText(R.id.tv_num, "-"+item.getFnAmount())
                    .setText(R.id.tv_title, item.getExpendType());
        }
    }
}
