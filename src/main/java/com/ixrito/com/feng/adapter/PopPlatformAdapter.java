/*
 * Shows a list of selectable options in pop_item rows, each displaying the item's type text. The
 * item's check flag decides the row style: checked rows get the checked background, white text and
 * a medium sans-serif face, and unchecked rows get the plain style.
 */
package com.ixrito.com.feng.adapter;

import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.common.model.PopInfo;

import java.util.List;

public class PopPlatformAdapter  extends BaseQuickAdapter<PopInfo, BaseViewHolder> {
    public PopPlatformAdapter(List<PopInfo> data) {
        super(R.layout.pop_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopInfo item) {
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        TextView tv_item = helper.getView(R.id.tv_item);
        tv_item.setText(item.getType());
        // Both branches set background, colour and typeface, so a recycled row never keeps the
        // other state's style.
        if (item.isCheck()){
            ll_item.setBackgroundResource(R.drawable.bg_pop_item_check);
            tv_item.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_item.setTypeface(Typeface.create("sans-serif-medium",Typeface.NORMAL));
        }else {
            ll_item.setBackgroundResource(R.drawable.bg_pop_item_uncheck);
            tv_item.setTextColor(mContext.getResources().getColor(R.color.color22));
            tv_item.setTypeface(Typeface.create("sans-serif",Typeface.NORMAL));
        }
    }
}
